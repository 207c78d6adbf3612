/*
 * Carries one user name, set via setUserName, and converts it to and from {"rir":{"un":...}} JSON.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RewardInfoRequest {

    /**
     * Per-instance constants that toJSON does not write.
     */
    public final String requestID = "RQ23";
    public final String serviceId = "com";
    public String userName;

    public RewardInfoRequest() {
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
            // The inner object is stored by reference before "un" is put, so the later put still
            // reaches the output string.
            jsonObjectRequest.put("rir", jsonObject);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * On invalid input or a missing key the exception is discarded and userName stays null.
     */
    public static RewardInfoRequest fromJSON(String ji) {
        RewardInfoRequest rewardInfoRequest = new RewardInfoRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("rir");
                if (jsonObject != null) {
                    rewardInfoRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return rewardInfoRequest;
    }
}
