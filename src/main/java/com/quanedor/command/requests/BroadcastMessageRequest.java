/*
 * Wraps a single message text in a JSON object keyed "bcm" and reads it back with fromJSON.
 * BroadcastMessagesRequest has the same inner shape under a different outer key, and each fromJSON
 * looks only for its own key, so their strings are not interchangeable.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BroadcastMessageRequest {

    public final String requestID = "RQ33";
    public final String serviceId = "com";
    private String message;

    public BroadcastMessageRequest() {
    }

    public BroadcastMessageRequest(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Output: {"bcm":{"m":message}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("bcm", jo);
            jo.put("m", message);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Input such as {"bms":{"m":"hi"}} has no "bcm" key, so the lookup throws, the exception is
     * swallowed and message stays null.
     */
    public static BroadcastMessageRequest fromJSON(String ji) {
        BroadcastMessageRequest obj = new BroadcastMessageRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("bcm");
                if (jo != null) {
                    obj.message = jo.getString("m");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
