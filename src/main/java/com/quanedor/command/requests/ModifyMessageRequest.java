/*
 * Pairs a numeric id with a user name and serializes them as {"mmr":{"id":...,"un":...}}, with
 * fromJSON reading the same keys back.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ModifyMessageRequest {

    public final String requestID = "RQ42";
    public final String serviceId = "com";
    public long id;
    public String userName;

    public ModifyMessageRequest() {
    }

    public ModifyMessageRequest(long id, String userName) {
        this.id = id;
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("mmr", jsonObject);
            // Stored as a JSON number so fromJSON's getLong can read it back; for example, id 42
            // is written as "id":42.
            jsonObject.put("id", id);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Reads id before un; if id is missing or not a number, the exception also skips un, leaving
     * id 0 and userName null.
     */
    public static ModifyMessageRequest fromJSON(String ji) {
        ModifyMessageRequest modifyMessageRequest = new ModifyMessageRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("mmr");
                if (jsonObject != null) {
                    modifyMessageRequest.id = jsonObject.getLong("id");
                    modifyMessageRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return modifyMessageRequest;
    }

}
