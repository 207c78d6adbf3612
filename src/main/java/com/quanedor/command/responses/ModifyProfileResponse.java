/*
 * Represents a modify-profile reply with no payload. toJSON emits an empty object under "mpr", and
 * fromJSON merely probes for that key.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ModifyProfileResponse {
    public final String serviceId = "com";
    public final String responseId = "RP22";

    public ModifyProfileResponse() {
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("mpr", subResult);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static ModifyProfileResponse fromJSON(String ji) {
        ModifyProfileResponse response = new ModifyProfileResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                // The value is ignored. A missing key or unparsable input is swallowed, so the
                // returned instance is identical in every case.
                o.getJSONObject("mpr");
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
