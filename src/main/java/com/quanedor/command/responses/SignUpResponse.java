/*
 * Carries the agency name in the sign-up reply, written as "an" inside the wrapper "sur". fromJSON
 * reads the same keys back.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class SignUpResponse {
    public final String serviceId = "com";
    public final String responseId = "RP3";

    public SignUpResponse() {
    }

    public String agencyName;

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("sur", subResult);

            subResult.put("an", agencyName);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * A missing wrapper, a missing "an" or unparsable input is swallowed, and agencyName is left
     * null in the returned object.
     */
    public static SignUpResponse fromJSON(String ji) {
        SignUpResponse response = new SignUpResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                JSONObject subResult = o.getJSONObject("sur");
                if (subResult != null) {
                    response.agencyName = subResult.getString("an");
                }
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
