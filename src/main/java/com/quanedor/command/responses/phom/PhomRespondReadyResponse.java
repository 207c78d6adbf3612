/*
 * Carries the list of ready user names for response RP192 to and from JSON, nesting it as an array
 * under "ru" inside an object keyed "prr". toJSON and fromJSON both use the Utils array helpers
 * with the element key "u", so a change to that key has to be made on both sides.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRespondReadyResponse {
    public final String serviceId = "phom";
    public final String responseId = "RP192";
    public String[] readyUsers = null;

    public PhomRespondReadyResponse() {
    }

    public PhomRespondReadyResponse(String[] readyUsers) {
        this.readyUsers = readyUsers;
    }

    public String toJSON() {
        JSONObject result = new JSONObject();
        JSONObject prr = new JSONObject();
        try {
            // The inner object is attached before it is filled; the outer object keeps a reference
            // to it, so the later "ru" still appears in the output.
            result.put("prr", prr);
            prr.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return result.toString();
    }

    public static PhomRespondReadyResponse fromJSON(String message) {
        PhomRespondReadyResponse obj = new PhomRespondReadyResponse();

        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {

                JSONObject prr = objJson.getJSONObject("prr");
                if (prr != null) {
                    // Any parse failure, such as a missing "prr" or "ru", is swallowed, and
                    // readyUsers stays null.
                    obj.readyUsers = Utils.jsonArrayToStringArray(prr.getJSONArray("ru"), "u");
                }
            }
        } catch (Exception e) {

        }
        return obj;
    }
}
