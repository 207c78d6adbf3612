/*
 * Carries one user name and converts it to and from JSON under the outer key "gfr" with the inner
 * key "un". fromJSON reverses toJSON and never throws.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetFriendsRequest {

    public final String requestID = "RQ34";
    public final String serviceId = "com";
    private String userName;

    public GetFriendsRequest() {
    }

    public GetFriendsRequest(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Builds {"gfr":{"un":userName}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("gfr", jo);
            jo.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Returns an object with a null userName when the text is not JSON, lacks "gfr" or lacks "un";
     * parse errors are swallowed.
     */
    public static GetFriendsRequest fromJSON(String ji) {
        GetFriendsRequest obj = new GetFriendsRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("gfr");
                if (jo != null) {
                    obj.userName = jo.getString("un");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
