/*
 * Holds a message with its sender and recipient and serializes it as an "amr" object with keys
 * "f", "t" and "m". fromJSON reads the same keys back. Parse failures never escape; they leave an
 * object holding whatever fields were read before the failure.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class AddMessageRequest {

    public final String requestID = "RQ38";
    public final String serviceId = "com";
    private String from;
    private String to;
    private String message;

    public AddMessageRequest() {
    }

    public AddMessageRequest(String from, String to, String message) {
        this.from = from;
        this.to = to;
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Produces {"amr":{"f":from,"t":to,"m":message}}; the inner object is attached before it is
     * filled, which works because put keeps the reference, so the later puts appear in the output.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("amr", jo);
            jo.put("f", from);
            jo.put("t", to);
            jo.put("m", message);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Reads in the order from, to, message; a missing "t", for example, leaves from set and both
     * to and message null.
     */
    public static AddMessageRequest fromJSON(String ji) {
        AddMessageRequest obj = new AddMessageRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("amr");
                if (jo != null) {
                    obj.from = jo.getString("f");
                    obj.to = jo.getString("t");
                    obj.message = jo.getString("m");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
