/*
 * Holds a list of Message records plus a finished flag, and converts them to and from
 * {"gmr":{"ua":[{"i","un","mf","m","ir"}...],"f":finished}}. addMessage appends to the list,
 * getMessages returns the internal Vector itself, and fromJSON fills both the list and the flag.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Message;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetMessagesResponse
{
    public final String serviceId = "com";
    public final String responseId = "RP40";
    /**
     * Written under "f" beside the array. When parsing, it is read only after every message, so
     * any bad entry leaves it false.
     */
    public boolean finished = false;

    private Vector messages = new Vector();

    public void addMessage(Message acc)
    {
        messages.addElement(acc);
    }

    /**
     * Returns the internal Vector rather than a copy, so changes the caller makes show up in later
     * toJSON output.
     */
    public Vector getMessages()
    {
        return messages;
    }

    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        if (messages != null)
        {
            try {
                joRes.put("gmr", joData);

                JSONArray ja = new JSONArray();
                // A JSONException inside the loop keeps the messages serialized so far, and "ua"
                // and "f" are still written afterwards.
                try {
                    int size = messages.size();
                    if (size > 0)
                    {
                        for (int i=0; i<size; i++)
                        {
                            Message r = (Message) messages.elementAt(i);
                            JSONObject jo = new JSONObject();

                            jo.put("i", r.id);
                            jo.put("un", r.userName);
                            jo.put("mf", r.messageFrom);
                            jo.put("m", r.message);
                            jo.put("ir", r.isRead);

                            ja.put(jo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                joData.put("ua", ja);
                joData.put("f", finished);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return joRes.toString();
    }

    /**
     * Messages are appended one at a time. If entries 0 and 1 are valid and entry 2 lacks "ir",
     * the response holds two messages and finished stays false. Invalid JSON or a missing "gmr"
     * returns an empty list.
     */
    public static GetMessagesResponse fromJSON(String ji)
    {
        GetMessagesResponse response = new GetMessagesResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("gmr");
                if (joData != null)
                {
                    JSONArray ja = joData.getJSONArray("ua");
                    int numUsers = ja.length();
                    for (int i=0; i<numUsers; i++)
                    {
                        JSONObject jo = ja.getJSONObject(i);

                        Message r = new Message();
                        r.id = jo.getLong("i");
                        r.userName = jo.getString("un");
                        r.messageFrom = jo.getString("mf");
                        r.message = jo.getString("m");
                        r.isRead = jo.getBoolean("ir");
                        response.addMessage(r);
                    }

                    response.finished = joData.getBoolean("f");

                    return response;
                }
            }
        } catch (Exception e) {
        }

        return response;
    }
}
