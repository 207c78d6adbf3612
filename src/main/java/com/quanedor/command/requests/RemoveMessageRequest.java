/*
 * Pairs a long message id with a user name and serializes them as {"rmr":{"id":...,"un":...}};
 * fromJSON reverses this using the same keys.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RemoveMessageRequest {

    public final String requestID = "RQ40";
    public final String serviceId = "com";
    /**
     * Defaults to 0, which is also what fromJSON leaves when the id key is absent or unreadable.
     */
    public long id;
    public String userName;

    public RemoveMessageRequest() {
    }

    public RemoveMessageRequest(long id, String userName) {
        this.id = id;
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("rmr", jsonObject);
            jsonObject.put("id", id);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    public static RemoveMessageRequest fromJSON(String ji) {
        RemoveMessageRequest removeMessageRequest = new RemoveMessageRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("rmr");
                if (jsonObject != null) {
                    // getLong runs first, so a bad or missing id aborts before un is read; for
                    // example, {"rmr":{"un":"x"}} yields id 0 and a null userName.
                    removeMessageRequest.id = jsonObject.getLong("id");
                    removeMessageRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return removeMessageRequest;
    }

}
