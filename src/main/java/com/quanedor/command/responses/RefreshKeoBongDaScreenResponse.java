/*
 * Represents a reply to a screen refresh that carries no data. toJSON writes an empty object under
 * "rkbd", and fromJSON only checks for that key.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class RefreshKeoBongDaScreenResponse {
    public final String serviceId = "com";
    public final String responseId = "RP300";

    public RefreshKeoBongDaScreenResponse() {
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("rkbd", subResult);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static RefreshKeoBongDaScreenResponse fromJSON(String ji) {
        RefreshKeoBongDaScreenResponse response = new RefreshKeoBongDaScreenResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                // The looked-up object is thrown away. Any failure, including a missing key, is
                // swallowed, so every call returns an identical empty instance.
                o.getJSONObject("rkbd");
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
