/*
 * Wraps a single event string as {"ser":{"e":...}} JSON and parses it back; it holds an event
 * string rather than a user name.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class SaveEventRequest {

    public final String requestID = "RQ46";
    public final String serviceId = "com";
    /**
     * Sent as-is under "e"; if it is null the key is omitted, and fromJSON then leaves event null.
     */
    public String event;

    public SaveEventRequest() {
    }

    public SaveEventRequest(String event) {
        this.event = event;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("ser", jsonObject);
            jsonObject.put("e", event);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Returns a new object even on failure; only a valid "ser" object holding an "e" value sets
     * event.
     */
    public static SaveEventRequest fromJSON(String ji) {
        SaveEventRequest saveEventRequest = new SaveEventRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("ser");
                if (jsonObject != null) {
                    saveEventRequest.event = jsonObject.getString("e");
                }
            }
        } catch (Exception ex) {
        }
        return saveEventRequest;
    }

}
