/*
 * Wraps one user name as {"raip":{"un":...}} JSON and reads it back; it differs from
 * RejectAllAutoInvitePlayRequest only in its wrapper key and requestID.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RejectAutoInvitePlayRequest {

    public final String requestID = "RQ54";
    public final String serviceId = "com";
    public String userName;

    public RejectAutoInvitePlayRequest() {
    }

    public RejectAutoInvitePlayRequest(String userName) {
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // The inner object is linked before "un" is added; because it is held by reference,
            // the name still appears in the output.
            jsonObjectRequest.put("raip", jsonObject);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * All exceptions are swallowed, so a string without "raip" or "un" yields a null userName.
     */
    public static RejectAutoInvitePlayRequest fromJSON(String ji) {
        RejectAutoInvitePlayRequest rejectAutoInvitePlayRequest = new RejectAutoInvitePlayRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("raip");
                if (jsonObject != null) {
                    rejectAutoInvitePlayRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return rejectAutoInvitePlayRequest;
    }

}
