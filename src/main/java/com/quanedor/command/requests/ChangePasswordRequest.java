/*
 * Carries a user name, a password and an auth key as public fields and turns them into a "cpr"
 * JSON object with keys "un", "pw" and "ak". fromJSON reads the same three keys in that order and
 * swallows any error.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ChangePasswordRequest {

    public final String requestID = "RQ29";
    public final String serviceId = "com";
    public String userName;
    public String password;
    public String authKey;

    public ChangePasswordRequest() {
    }

    public ChangePasswordRequest(String userName, String password,String authkey) {

        this.userName = userName;
        this.password = password;
        this.authKey = authkey;
    }

    /**
     * Output is {"cpr":{"un":userName,"pw":password,"ak":authKey}}; the password is written as
     * given, with no transformation here.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("cpr", jo);
            jo.put("un", userName);
            jo.put("pw", password);
            jo.put("ak", authKey);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * A missing "pw" stops reading there: userName is set, password and authKey stay null, and no
     * exception reaches the caller.
     */
    public static ChangePasswordRequest fromJSON(String ji) {
        ChangePasswordRequest obj = new ChangePasswordRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("cpr");
                if (jo != null) {
                    obj.userName = jo.getString("un");
                    obj.password = jo.getString("pw");
                    obj.authKey = jo.getString("ak");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
