/*
 * Carries a sender name and message text in the JSON form {"afrr":{"f":from,"m":message}}. The
 * values come from the two-argument constructor or the setters. toJSON writes them, and fromJSON
 * reads them straight back into the private fields.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ChatFriendOnlineResponse
{
    public final String serviceId = "com";
    public final String responseId = "RP38";

    private String from;
    private String message;


    /**
     * The no-argument form that fromJSON uses before it fills the fields itself.
     */
    public ChatFriendOnlineResponse() {
    }

    public ChatFriendOnlineResponse(String from, String message) {
        this.from = from;
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("afrr", joData);
            joData.put("f", from);
            joData.put("m", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }


    /**
     * Every exception is swallowed, so invalid JSON or a missing "afrr" returns a response with
     * both fields null.
     */
    public static ChatFriendOnlineResponse fromJSON(String ji)
    {
        ChatFriendOnlineResponse response = new ChatFriendOnlineResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("afrr");
                // "f" is read before "m", so input that has "f" but no "m" yields a response with
                // from set and message still null.
                if (joData != null)
                {
                    response.from = joData.getString("f");
                    response.message = joData.getString("m");
                }
            }
        } catch (Exception e) {
        }

        return response;
    }
}
