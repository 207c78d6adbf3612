/*
 * Carries an array of ready user names under "bcrr", stored as the array "ru" through Utils
 * helpers with the per-item key "u". It has the same shape as the ready-info message but a
 * different wrapper key and response id.
 */
package com.quanedor.command.responses.bacay;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayRespondReadyResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP262";
    public String[] readyUsers;

    public BaCayRespondReadyResponse() {
    }

    public BaCayRespondReadyResponse(String[] readyUsers) {
        this.readyUsers = readyUsers;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo1.put("bcrr", jo2);
            jo2.put("ru", Utils.stringArrayToJsonArray(this.readyUsers, "u"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return jo1.toString();
    }

    /**
     * Returns an object with readyUsers null if the string is not valid JSON or lacks "bcrr" or
     * "ru", because the exception is caught and ignored.
     */
    public static BaCayRespondReadyResponse fromJSON(String ji) {

        BaCayRespondReadyResponse response = new BaCayRespondReadyResponse();
        try {
            JSONObject jo = new JSONObject(ji);

            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bcrr");
                if (jo2 != null) {
                    response.readyUsers = Utils.jsonArrayToStringArray(
                            jo2.getJSONArray("ru"), "u");
                }
            }

        } catch (Exception e) {
        }

        return response;
    }
}
