/*
 * Carries a feedback message and its sender, and converts them to and from a JSON string where
 * both values sit in an object under the key "afr". toJSON and fromJSON use the same inner keys,
 * "f" and "m", so fromJSON reads back a string that toJSON made.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class AddFeedbackRequest {

    /**
     * Fixed for every instance and not written by toJSON, which emits only the nested fields.
     */
    public final String requestID = "RQ47";
    public final String serviceId = "com";
    private String from;
    private String message;

    public AddFeedbackRequest() {
    }

    public AddFeedbackRequest(String from, String message) {
        this.from = from;
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds {"afr":{"f":from,"m":message}}; a JSONException is only printed, so a string is still
     * returned.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("afr", jo);
            jo.put("f", from);
            jo.put("m", message);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Never throws: bad JSON or a missing "afr", "f" or "m" is swallowed, so if "m" is absent the
     * result has from set and message null.
     */
    public static AddFeedbackRequest fromJSON(String ji) {
        AddFeedbackRequest obj = new AddFeedbackRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("afr");
                if (jo != null) {
                    obj.from = jo.getString("f");
                    obj.message = jo.getString("m");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
