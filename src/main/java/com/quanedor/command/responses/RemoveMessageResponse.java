/*
 * Represents a remove-message reply with no payload. toJSON emits an empty object under "rmr", and
 * fromJSON merely probes for that key.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RemoveMessageResponse {
    public final String serviceId = "com";
    public final String responseId = "RP41";

    public RemoveMessageResponse() {
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("rmr", subResult);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static RemoveMessageResponse fromJSON(String ji) {
        RemoveMessageResponse response = new RemoveMessageResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                // The value is ignored. A missing key or unparsable input is swallowed, so the
                // returned instance is identical in every case.
                o.getJSONObject("rmr");
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
