/*
 * Carries a list of ready player names as JSON under pri, with the names stored in the ru array.
 * Utils converts in both directions using the element key u, so toJSON and fromJSON must keep
 * passing the same key.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomReadyInfoResponse {

    public String[] readyUsers;
    public final String serviceId = "phom";
    public final String responseId = "RP188";

    public PhomReadyInfoResponse(String[] readyUsers) {

        this.readyUsers = readyUsers;
    }

    public PhomReadyInfoResponse() {

    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("pri", jResponse);
            // The same key u is passed to jsonArrayToStringArray in fromJSON, so the two calls
            // must be changed together.
            jResponse.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomReadyInfoResponse fromJSON(String ji) {
        // If pri or ru is missing, or parsing fails, readyUsers stays null rather than becoming an
        // empty array.
        PhomReadyInfoResponse phomReadyInfoResponse = new PhomReadyInfoResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("pri");
                if (data != null) {
                    phomReadyInfoResponse.readyUsers = Utils.jsonArrayToStringArray(data.getJSONArray("ru"), "u");

                }

            }

        } catch (Exception e) {
        }
        return phomReadyInfoResponse;
    }
}
