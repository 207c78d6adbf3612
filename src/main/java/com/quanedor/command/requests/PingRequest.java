/*
 * Builds the JSON string {"pr":{}}, an empty object under the "pr" key; it holds no state and has
 * no fromJSON counterpart.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PingRequest {

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("pr", jsonObject);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }
}
