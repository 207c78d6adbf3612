/*
 * Uses the same three-field layout as AddMessageRequest, with from, to and message under keys "f",
 * "t" and "m", but wrapped in the outer key "cmr" and tagged with a different requestID. Each
 * fromJSON looks for its own outer key, so JSON from one class parsed by the other gives an object
 * with all fields null.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ChatMessageRequest {

    public final String requestID = "RQ37";
    public final String serviceId = "com";
    private String from;
    private String to;
    private String message;

    public ChatMessageRequest() {
    }

    public ChatMessageRequest(String from, String to, String message) {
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
     * Builds {"cmr":{"f":from,"t":to,"m":message}}; a JSONException is printed, not rethrown.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("cmr", jo);
            jo.put("f", from);
            jo.put("t", to);
            jo.put("m", message);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Parses only text wrapped in "cmr"; for {"cmr":{"f":"a","t":"b"}} the result has from "a", to
     * "b" and message null.
     */
    public static ChatMessageRequest fromJSON(String ji) {
        ChatMessageRequest obj = new ChatMessageRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("cmr");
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
