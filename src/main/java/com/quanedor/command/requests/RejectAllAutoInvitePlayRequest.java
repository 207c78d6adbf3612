/*
 * Wraps one user name as {"raai":{"un":...}} JSON and parses it back with the same two keys.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RejectAllAutoInvitePlayRequest {

    /**
     * Fixed per-instance constants that toJSON leaves out.
     */
    public final String requestID = "RQ53";
    public final String serviceId = "com";
    public String userName;

    public RejectAllAutoInvitePlayRequest() {
    }

    /**
     * A null userName passed here makes toJSON emit {"raai":{}}, which fromJSON turns back into an
     * object with a null userName.
     */
    public RejectAllAutoInvitePlayRequest(String userName) {
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("raai", jsonObject);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Never throws: invalid JSON or a missing key ends the try block, and the new, possibly empty
     * object is returned.
     */
    public static RejectAllAutoInvitePlayRequest fromJSON(String ji) {
        RejectAllAutoInvitePlayRequest rejectAllAutoInvitePlayRequest = new RejectAllAutoInvitePlayRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("raai");
                if (jsonObject != null) {
                    rejectAllAutoInvitePlayRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return rejectAllAutoInvitePlayRequest;
    }

}
