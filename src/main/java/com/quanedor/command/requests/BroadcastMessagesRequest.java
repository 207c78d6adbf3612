/*
 * Uses the single-message shape of BroadcastMessageRequest, but under the outer key "bms" and with
 * its own requestID. The message is the only data carried. Serialization and parsing mirror each
 * other, and parsing never throws.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BroadcastMessagesRequest {

    public final String requestID = "RQ124";
    public final String serviceId = "com";
    private String message;

    public BroadcastMessagesRequest() {
    }

    public BroadcastMessagesRequest(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Yields {"bms":{"m":message}}; an exception while putting is only printed, so the caller
     * always gets a string back.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("bms", jo);
            jo.put("m", message);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Returns an object with a null message instead of failing when the text is not valid JSON or
     * lacks "bms" or "m".
     */
    public static BroadcastMessagesRequest fromJSON(String ji) {
        BroadcastMessagesRequest obj = new BroadcastMessagesRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("bms");
                if (jo != null) {
                    obj.message = jo.getString("m");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
