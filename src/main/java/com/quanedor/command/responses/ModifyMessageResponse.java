/*
 * Represents a modify-message reply with no payload. toJSON emits an empty object under "mmr", and
 * fromJSON merely probes for that key.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ModifyMessageResponse {
    public final String serviceId = "com";
    public final String responseId = "RP42";

    public ModifyMessageResponse() {
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("mmr", subResult);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static ModifyMessageResponse fromJSON(String ji) {
        ModifyMessageResponse response = new ModifyMessageResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                // Only checks that the key exists. A failure is swallowed, so the same empty
                // instance comes back whatever the input holds.
                o.getJSONObject("mmr");
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
