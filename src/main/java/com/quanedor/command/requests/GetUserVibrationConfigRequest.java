/*
 * Wraps a single user name as {"guvc":{"un":userName}} for sending, and fromJSON parses that shape
 * back into a new instance.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Lấy cấu hình rung của người dùng
 */
public class GetUserVibrationConfigRequest {

    public final String requestID = "RQ32";
    public final String serviceId = "com";
    /**
     * Null until it is set through setUserName or fromJSON. It is the only value toJSON writes
     * under "guvc".
     */
    public String userName;
    public GetUserVibrationConfigRequest(){
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            topObject.put("guvc", obj);
            obj.put("un", this.userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetUserVibrationConfigRequest fromJSON(String str){
        GetUserVibrationConfigRequest result = new GetUserVibrationConfigRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // Malformed text, a missing "guvc" object or a missing "un" key all throw into the
                // empty catch, which returns an instance with userName still null.
                JSONObject obj = topObject.getJSONObject("guvc");
                if (obj != null) {
                    result.userName = obj.getString("un");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
