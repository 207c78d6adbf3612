/*
 * Wraps a single user name as {"mlcm":{"un":...}} JSON and parses it back; toJSON and fromJSON
 * share the "mlcm" and "un" keys.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ModifyLastCheckMessageRequest {

    /**
     * Not written by toJSON or read by fromJSON, so it is lost on a round trip and stays 0 after
     * parsing.
     */
    public long id;
    public final String requestID = "RQ43";
    public final String serviceId = "com";
    public String userName;

    public ModifyLastCheckMessageRequest() {
    }

    public ModifyLastCheckMessageRequest(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("mlcm", jsonObject);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Returns a new object whose userName stays null when the string is not valid JSON or lacks
     * the mlcm or un key, since every error is swallowed.
     */
    public static ModifyLastCheckMessageRequest fromJSON(String ji) {
        ModifyLastCheckMessageRequest modifyLastCheckMessageRequest = new ModifyLastCheckMessageRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("mlcm");
                if (jsonObject != null) {
                    modifyLastCheckMessageRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return modifyLastCheckMessageRequest;
    }

}
