/*
 * Has no data fields: its JSON form is just an empty object under "ger", and fromJSON only looks
 * that key up.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetEventRequest {

    public final String requestID = "RQ45";
    public final String serviceId = "com";

    public GetEventRequest() {
    }

    /**
     * Always yields {"ger":{}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("ger", jo);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * The lookup's result is discarded, and a missing "ger" or bad JSON is swallowed, so the same
     * empty object comes back either way.
     */
    public static GetEventRequest fromJSON(String ji) {
        GetEventRequest obj = new GetEventRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                jOut.getJSONObject("ger");
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
