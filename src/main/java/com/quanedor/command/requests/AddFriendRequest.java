/*
 * Carries two user names, friendOf and userName, as public fields and round-trips them through a
 * JSON string nested under "afrr" with keys "fo" and "un".
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class AddFriendRequest {

    public final String requestID = "RQ35";
    public final String serviceId = "com";
    public String friendOf;
    public String userName;

    public AddFriendRequest() {
    }

    public AddFriendRequest(String friendOf, String userName) {

        this.friendOf = friendOf;
        this.userName = userName;
    }

    /**
     * Output shape: {"afrr":{"fo":friendOf,"un":userName}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("afrr", jo);
            jo.put("fo", friendOf);
            jo.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Fields are filled in order, so if "un" is absent the exception is swallowed after friendOf
     * is already set, and userName stays null.
     */
    public static AddFriendRequest fromJSON(String ji) {
        AddFriendRequest obj = new AddFriendRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("afrr");
                if (jo != null) {
                    obj.friendOf = jo.getString("fo");
                    obj.userName = jo.getString("un");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
