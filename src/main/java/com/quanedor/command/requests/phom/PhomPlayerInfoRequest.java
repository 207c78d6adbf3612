/*
 * Uses the same single-field shape under the key "ppi": toJSON writes the user name as "un", and
 * fromJSON restores it.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomPlayerInfoRequest {

    /**
     * The request id and the "com" service id live only on the object, not in the JSON.
     */
    public final String requestID = "RQ162";
    public final String serviceId = "com";

    public String userName;

    /**
     * This empty constructor is the only one, so userName must be assigned through setUserName or
     * directly before toJSON.
     */
    public PhomPlayerInfoRequest() {

    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("ppi", objX);
            objX.put("un", userName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Errors from parsing or a missing key are dropped, and the returned object has userName still
     * null.
     */
    public static PhomPlayerInfoRequest fromJSON(String ji) {
        PhomPlayerInfoRequest obj = new PhomPlayerInfoRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("ppi");
                if (objX != null) {
                    obj.userName = objX.getString("un");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
