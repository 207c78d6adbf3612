/*
 * Carries a chat line's sender, receiver and text as {"cmr":{"f":from,"t":to,"m":chatContent}}. It
 * shares responseId RP39 and the "cmr" key with ChatMessageResponse but has serviceId "chat".
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ChatNormalMesgResponse
{
    public final String serviceId = "chat";
    public final String responseId = "RP39";

    public String from;
    public String to;
    public String chatContent;

    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            // The inner object is filled before it is attached under "cmr", the reverse of the
            // order the sibling classes use; the resulting string has the same shape.
            joData.put("f", from);
            joData.put("t", to);
            joData.put("m", chatContent);
            joRes.put("cmr", joData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }


    public static ChatNormalMesgResponse fromJSON(String ji)
    {
        ChatNormalMesgResponse response = new ChatNormalMesgResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("cmr");
                // Fields are read in the order f, t, m, so a missing "t" leaves from set while to
                // and chatContent stay null.
                if (joData != null)
                {
                    response.from = joData.getString("f");
                    response.to = joData.getString("t");
                    response.chatContent = joData.getString("m");
                }
            }
        } catch (Exception e) {
        }

        return response;
    }

}
