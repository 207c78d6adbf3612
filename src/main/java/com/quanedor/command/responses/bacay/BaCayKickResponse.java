/*
 * Carries the name of a player removed from a "bacay" table. toJSON writes it as
 * {"bckr":{"en":name}}, and fromJSON reads it back from the same layout.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

// Response Sever
public class BaCayKickResponse {

    // Data Members
    public final String serviceId = "bacay";
    public final String responseId = "RP261";
    /**
     * Name of the player who left or was removed; it is the only payload field.
     */
    public String exitName;

    public BaCayKickResponse() {
    }

    public BaCayKickResponse(String exitName) {
        this.exitName = exitName;
    }
    // Method

    public String toJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();
        try {
            jsonObj.put("bckr", jsonSub);
            jsonSub.put("en", exitName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    /**
     * Returns an object with exitName null when the input is not JSON, lacks "bckr" or lacks "en".
     * The exception is discarded.
     */
    public static BaCayKickResponse fromJSON(String ji) {
        BaCayKickResponse obj = new BaCayKickResponse();
        JSONObject jsonSub;
        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null) {
                jsonSub = jsonObj.getJSONObject("bckr");
                if (jsonSub != null) {
                    obj.exitName = jsonSub.getString("en");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
