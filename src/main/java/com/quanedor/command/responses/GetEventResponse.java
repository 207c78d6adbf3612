/*
 * Carries one event string as {"ger":{"e":event}}. toJSON writes the field under "e", and fromJSON
 * reads it back from there.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetEventResponse
{
    public final String serviceId = "com";
    public final String responseId = "RP44";

    private String event;


    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Only the event field is written; serviceId and responseId are not part of the JSON.
     */
    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("ger", joData);
            
            joData.put("e", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }


    /**
     * Any failure, such as invalid JSON, a missing "ger" or a missing "e", is swallowed and leaves
     * event null, so a null getEvent() means nothing was read.
     */
    public static GetEventResponse fromJSON(String ji)
    {
        GetEventResponse response = new GetEventResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("ger");
                if (joData != null)
                {
                    response.event = joData.getString("e");
                }
            }
        } catch (Exception e) {
        }

        return response;
    }
}
