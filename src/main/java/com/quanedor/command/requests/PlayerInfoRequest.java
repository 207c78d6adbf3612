/*
 * Carries one user name and converts it to and from {"pi":{"un":...}} JSON, with setUserName
 * filling the field before toJSON.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PlayerInfoRequest {

    public final String requestID = "RQ48";
    public final String serviceId = "com";
    public String userName;

    public PlayerInfoRequest() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // ProfileInfoRequest writes the same "pi" wrapper and "un" key, so the two classes
            // produce identical strings for the same user name and each fromJSON accepts the
            // other's output.
            jsonObjectRequest.put("pi", jsonObject);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Errors are swallowed; without a "pi" object holding an "un" value, the returned userName
     * stays null.
     */
    public static PlayerInfoRequest fromJSON(String ji) {
        PlayerInfoRequest playerInfoRequest = new PlayerInfoRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("pi");
                if (jsonObject != null) {
                    playerInfoRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return playerInfoRequest;
    }
}
