/*
 * Represents a remove-friend reply with no payload. toJSON emits an empty object under "rfr", and
 * fromJSON merely probes for that key.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RemoveFriendResponse {
    public final String serviceId = "com";
    public final String responseId = "RP37";

    public RemoveFriendResponse() {
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("rfr", subResult);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static RemoveFriendResponse fromJSON(String ji) {
        RemoveFriendResponse response = new RemoveFriendResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                // Only checks that the key exists. A failure is swallowed, so the returned
                // instance is the same whatever the input holds.
                o.getJSONObject("rfr");
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
