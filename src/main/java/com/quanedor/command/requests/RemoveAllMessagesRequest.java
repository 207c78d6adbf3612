/*
 * Converts a single user name to and from {"ram":{"un":...}} JSON; toJSON and fromJSON must keep
 * the same two keys.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RemoveAllMessagesRequest {

    /**
     * Not serialized; every instance carries the same values.
     */
    public final String requestID = "RQ41";
    public final String serviceId = "com";
    public String userName;

    public RemoveAllMessagesRequest() {
    }

    public RemoveAllMessagesRequest(String userName) {
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("ram", jsonObject);
            // With a null userName the key is dropped and the result is {"ram":{}}.
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * A failed parse is not reported: the caller gets an object with a null userName and must
     * check that field itself.
     */
    public static RemoveAllMessagesRequest fromJSON(String ji) {
        RemoveAllMessagesRequest removeAllMessagesRequest = new RemoveAllMessagesRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("ram");
                if (jsonObject != null) {
                    removeAllMessagesRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return removeAllMessagesRequest;
    }

}
