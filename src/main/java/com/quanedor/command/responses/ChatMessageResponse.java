/*
 * Produces and accepts a response with no payload, shaped {"cmr":{}}. ChatNormalMesgResponse uses
 * the same wrapper key, with content inside it.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ChatMessageResponse
{
    /**
     * Fixed tags; toJSON does not write them.
     */
    public final String serviceId = "com";
    public final String responseId = "RP39";

    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("cmr", joData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }


    /**
     * Never returns null. Parse failures are caught, and the returned instance holds no data
     * either way.
     */
    public static ChatMessageResponse fromJSON(String ji)
    {
        ChatMessageResponse response = new ChatMessageResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("cmr");
            }
        } catch (Exception e) {
        }

        return response;
    }

}
