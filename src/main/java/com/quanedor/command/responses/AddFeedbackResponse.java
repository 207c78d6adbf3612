/*
 * Serializes and parses an empty feedback response whose JSON is a single "afb" key holding an
 * empty object, {"afb":{}}. toJSON builds that shape, and fromJSON returns a new instance whether
 * or not the input parses.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class AddFeedbackResponse
{
    /**
     * Fixed tags carried by every instance; toJSON does not write them into the JSON.
     */
    public final String serviceId = "com";
    public final String responseId = "RP46";


    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("afb", joData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }


    public static AddFeedbackResponse fromJSON(String ji)
    {
        AddFeedbackResponse obj = new AddFeedbackResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("afb");
            }
        } catch (Exception e) {
        }

        return obj;
    }
}
