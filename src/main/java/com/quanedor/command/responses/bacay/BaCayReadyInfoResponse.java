/*
 * Carries a list of ready user names and converts it to and from a JSON string under "bcri". The
 * names sit in the array "ru", which Utils builds and reads with the per-item key "u".
 */
package com.quanedor.command.responses.bacay;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayReadyInfoResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP258";
    public String[] readyUsers;

    public BaCayReadyInfoResponse() {
    }

    public BaCayReadyInfoResponse(String[] readyUsers) {
        this.readyUsers = readyUsers;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo1.put("bcri", jo2);
            // The same "u" key must be passed to Utils.jsonArrayToStringArray in fromJSON so that
            // a written message reads back the same.
            jo2.put("ru", Utils.stringArrayToJsonArray(this.readyUsers, "u"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo1.toString();
    }

    public static BaCayReadyInfoResponse fromJSON(String ji) {

        BaCayReadyInfoResponse response = new BaCayReadyInfoResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bcri");
                if (jo2 != null) {
                    // If "bcri" or "ru" is missing, the exception is swallowed and readyUsers
                    // stays null.
                    response.readyUsers = Utils.jsonArrayToStringArray(jo2.getJSONArray("ru"), "u");
                }
            }

        } catch (Exception e) {
        }
        return response;
    }
}
