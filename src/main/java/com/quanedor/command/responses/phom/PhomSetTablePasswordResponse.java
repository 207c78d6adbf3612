/*
 * Wraps a single flag for response RP196, written as "ps" inside an object keyed "psbt" and read
 * back the same way.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomSetTablePasswordResponse {
    public final String serviceId = "phom";
    public final String responseId = "RP196";
    /**
     * Starts false. fromJSON also returns false when the message cannot be parsed or lacks "psbt"
     * or "ps", so the caller cannot tell a parse failure from an explicit false.
     */
    public boolean passwordSet = false;

    public PhomSetTablePasswordResponse() {
    }

    public PhomSetTablePasswordResponse(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }

    public String toJSON() {
        JSONObject jsonOrder = new JSONObject();
        JSONObject command = new JSONObject();
        try {
            jsonOrder.put("psbt", command);
            command.put("ps", passwordSet);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonOrder.toString();
    }

    public static PhomSetTablePasswordResponse fromJSON(String message) {
        PhomSetTablePasswordResponse obj = new PhomSetTablePasswordResponse();

        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {
                JSONObject psbt = objJson.getJSONObject("psbt");
                if (psbt != null) {
                    obj.passwordSet = psbt.getBoolean("ps");
                }
            }
        } catch (Exception e) {

        }
        return obj;
    }
}
