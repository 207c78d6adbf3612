/*
 * Holds the friend list and converts it to and from {"gfr":{"ua":[...]}}. Each entry carries un,
 * fo, io, a, m, us and in, and carries rt, rn and tn only when in is true. toJSON walks the Vector
 * in order, fromJSON rebuilds Friends and appends them through addFriend, and getFriends hands
 * back a copy as an array.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Friend;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetFriendsResponse
{
    public final String serviceId = "com";
    public final String responseId = "RP35";

    /**
     * Neither toJSON nor fromJSON touches this value, so it stays 0 unless a caller sets it
     * directly.
     */
    public int newRes = 0;
    private Vector friends = new Vector();

    public void addFriend(Friend acc)
    {
        friends.addElement(acc);
    }

    /**
     * Yields null for an empty list rather than a zero-length array.
     */
    public Friend[] getFriends()
    {
        if (friends.isEmpty()) return null;
        Friend[] rs = new Friend[friends.size()];
        for (int i=0; i<friends.size(); i++)
            rs[i] = (Friend) friends.elementAt(i);
        return rs;
    }

    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("gfr", joData);

            JSONArray ja = new JSONArray();
            // If a put fails partway, the entries already added are kept, and "ua" is still
            // written with them.
            try {
                int size = friends.size();
                if (size > 0)
                {
                    for (int i=0; i<size; i++)
                    {
                        Friend r = (Friend) friends.elementAt(i);
                        JSONObject jo = new JSONObject();

                        jo.put("un", r.userName);
                        jo.put("fo", r.friendOf);
                        jo.put("io", r.isOnline);
                        jo.put("a", r.avatar);
                        jo.put("m", r.money);
                        jo.put("us", r.userStatus);
                        jo.put("in", r.isInTable);
                        // The table location is included only when isInTable is true, which
                        // matches the conditional read in fromJSON.
                        if (r.isInTable) {
                            jo.put("rt", r.roomType);
                            jo.put("rn", r.roomNumber);
                            jo.put("tn", r.tableNumber);
                        }
                        ja.put(jo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            joData.put("ua", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }

    /**
     * Parsing stops at the first bad entry and keeps the entries before it; an array whose first
     * entry lacks "fo" yields an empty list. Every failure is swallowed, so a non-null response
     * always comes back.
     */
    public static GetFriendsResponse fromJSON(String ji)
    {
        GetFriendsResponse response = new GetFriendsResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("gfr");
                if (joData != null)
                {
                    JSONArray ja = joData.getJSONArray("ua");
                    int numUsers = ja.length();
                    for (int i=0; i<numUsers; i++)
                    {
                        Friend r = new Friend();
                        JSONObject jo = ja.getJSONObject(i);
                        r.userName = jo.getString("un");
                        r.friendOf = jo.getString("fo");
                        r.isOnline = jo.getBoolean("io");
                        // A missing or JSON-null "a" becomes "", so avatar is never null after
                        // parsing.
                        if (jo.isNull("a"))
                            r.avatar = "";
                        else
                            r.avatar = jo.getString("a");
                        r.money = jo.getLong("m");
                        r.userStatus = jo.getString("us");
                        r.isInTable = jo.getBoolean("in");
                        if (r.isInTable)
                        {
                            r.roomType = jo.getInt("rt");
                            r.roomNumber = jo.getInt("rn");
                            r.tableNumber = jo.getInt("tn");
                        }

                        response.addFriend(r);
                    }
                    return response;
                }
            }
        } catch (Exception e) {
        }

        return response;
    }

}
