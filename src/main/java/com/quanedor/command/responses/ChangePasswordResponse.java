/*
 * Converts a response with no payload to and from {"cpr":{}}. Neither direction carries data
 * beyond the wrapper key.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ChangePasswordResponse
{
    /**
     * Fixed per-class tags; toJSON leaves them out of the output.
     */
    public final String serviceId = "com";
    public final String responseId = "RP30";

        public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("cpr", joData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }


    /**
     * Returns a fresh instance in all cases; invalid JSON or a missing "cpr" is caught and
     * ignored.
     */
    public static ChangePasswordResponse fromJSON(String ji)
    {
        ChangePasswordResponse response = new ChangePasswordResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("cpr");
            }
        } catch (Exception e) {
        }

        return response;
    }
}
