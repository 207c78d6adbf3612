/*
 * Follows the GetFLFriendsRequest pattern with the outer key "gtpf" and its own requestID: a user
 * name and a game id written as "un" and "gi". Each fromJSON accepts only its own outer key.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTPFriendsRequest {

    public final String requestID = "RQ61";
    public final String serviceId = "com";
    private String userName;
    public String gameId;

    public GetTPFriendsRequest() {
    }

    public GetTPFriendsRequest(String userName, String gameid) {
        this.userName = userName;
        this.gameId = gameid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Output: {"gtpf":{"un":userName,"gi":gameId}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("gtpf", jo);
            jo.put("un", userName);
            jo.put("gi", gameId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * userName is assigned first, so a missing "gi" still returns the user name, with gameId null.
     */
    public static GetTPFriendsRequest fromJSON(String ji) {
        GetTPFriendsRequest obj = new GetTPFriendsRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("gtpf");
                if (jo != null) {
                    obj.userName = jo.getString("un");
                    obj.gameId = jo.getString("gi");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
