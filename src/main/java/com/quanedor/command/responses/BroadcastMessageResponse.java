/*
 * Encodes and decodes a broadcast response with no payload, as {"bmr":{}}. The parse in fromJSON
 * only looks up the wrapper and never fills a field.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BroadcastMessageResponse {

    public final String serviceId = "com";
    public final String responseId = "RP34";

    public BroadcastMessageResponse() {
    }

    public String toJSON() {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("bmr", joData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }

    /**
     * Always returns a non-null response, even when ji is not valid JSON or lacks "bmr", because
     * every exception is caught.
     */
    public static BroadcastMessageResponse fromJSON(String ji) {
        BroadcastMessageResponse response = new BroadcastMessageResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null) {
                JSONObject joData = joRes.getJSONObject("bmr");
                
            }
        } catch (Exception e) {
        }

        return response;
    }
}
