/*
 * Serializes a user name under "gspr" with key "un". Its fromJSON reads nothing from its input and
 * returns a new GetFriendsRequest, not a GetFriendInfoRequest.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetFriendInfoRequest {

    public final String requestID = "RQ64";
    public final String serviceId = "com";
    private String userName;

    public GetFriendInfoRequest() {
    }

    public GetFriendInfoRequest(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Produces {"gspr":{"un":userName}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("gspr", jo);
            jo.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * The input string is never read; the result is a fresh GetFriendsRequest whose userName is
     * null whatever ji contains.
     */
    public static GetFriendsRequest fromJSON(String ji) {
        GetFriendsRequest obj = new GetFriendsRequest();

        return obj;
    }
}
