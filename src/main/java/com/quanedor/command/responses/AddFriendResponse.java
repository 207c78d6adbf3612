/*
 * Carries one Friend to and from the JSON form {"afr":{"un","fo","io","a","m","us"}}. toJSON
 * flattens the friend given to setFriend, and fromJSON rebuilds a Friend from the same six keys
 * and stores it with setFriend.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Friend;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class AddFriendResponse
{
    private Friend friend;

    public final String serviceId = "com";
    public final String responseId = "RP36";

    public Friend getFriend() {
        return friend;
    }


    public void setFriend(Friend friend) {
        this.friend = friend;
    }



    /**
     * The friend must be set first: a null friend throws NullPointerException, which the
     * JSONException handler does not catch.
     */
    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("afr", joData);
            
            joData.put("un", friend.userName);
            joData.put("fo", friend.friendOf);
            joData.put("io", friend.isOnline);
            joData.put("a", friend.avatar);
            joData.put("m", friend.money);
            joData.put("us", friend.userStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }


    /**
     * Every exception is swallowed, so if any key fails, setFriend is never reached and getFriend
     * returns null. For example, input without "us" gives a response with no friend.
     */
    public static AddFriendResponse fromJSON(String ji)
    {
        AddFriendResponse obj = new AddFriendResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("afr");

                if (joData != null)
                {
                    Friend r = new Friend();
                    r.userName = joData.getString("un");
                    r.friendOf = joData.getString("fo");
                    r.isOnline = joData.getBoolean("io");
                    // A missing or JSON-null avatar becomes "", so a parsed Friend never has a
                    // null avatar.
                    if (joData.isNull("a"))
                        r.avatar = "";
                    else
                        r.avatar = joData.getString("a");
                    r.money = joData.getLong("m");
                    r.userStatus = joData.getString("us");

                    obj.setFriend(r);
                }
            }
        } catch (Exception e) {
        }

        return obj;
    }
}
