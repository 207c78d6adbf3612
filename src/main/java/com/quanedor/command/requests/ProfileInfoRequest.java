/*
 * Wraps a single user name as {"pi":{"un":...}} JSON and reads it back; the only state is that
 * name, set through setUserName or by fromJSON.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ProfileInfoRequest {

    /**
     * Held on each instance but not written by toJSON.
     */
    public final String requestID = "RQ5";
    public final String serviceId = "com";
    public String userName;

    public ProfileInfoRequest() {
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
            // Same wrapper key as PlayerInfoRequest, so output from either class parses with the
            // other's fromJSON; only requestID differs between them, and it is not serialized.
            jsonObjectRequest.put("pi", jsonObject);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    public static ProfileInfoRequest fromJSON(String ji) {
        ProfileInfoRequest profileInfoRequest = new ProfileInfoRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("pi");
                if (jsonObject != null) {
                    profileInfoRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return profileInfoRequest;
    }
}
