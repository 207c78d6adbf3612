/*
 * Represents a make-friend reply that carries no data. toJSON writes an empty object under "mfr",
 * and fromJSON only looks up that key.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class MakeFriendResponse  {
    public final String serviceId = "com";
    public final String responseId = "RP43";

    public MakeFriendResponse() {
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("mfr", subResult);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static MakeFriendResponse fromJSON(String ji) {
        MakeFriendResponse response = new MakeFriendResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                // The lookup result is discarded. A missing key throws, and the exception is
                // swallowed, so a fresh instance is returned either way.
                o.getJSONObject("mfr");
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
