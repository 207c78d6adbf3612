/*
 * Carries the money amount of the top-up reply as a long under "m" inside the wrapper "tuc".
 * fromJSON reads it back from the same keys.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TopUpCardResponse {
    public final String serviceId = "com";
    public final String responseId = "RP53";

    public TopUpCardResponse() {
    }

    /**
     * Besides fromJSON, this is the only way to set money, since the field is private and the
     * class has no setter or getter for it.
     */
    public TopUpCardResponse(long money) {
        this.money = money;
    }

    private long money;

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("tuc", subResult);

            subResult.put("m", money);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Reads the amount with getLong. On any failure, such as a missing "tuc" or "m", money stays
     * 0.
     */
    public static TopUpCardResponse fromJSON(String ji) {
        TopUpCardResponse response = new TopUpCardResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                JSONObject subResult = o.getJSONObject("tuc");
                if (subResult != null) {
                    response.money = subResult.getLong("m");
                }
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
