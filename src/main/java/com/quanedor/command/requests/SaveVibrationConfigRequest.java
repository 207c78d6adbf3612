/*
 * Pairs a user name with an int setting and converts them to and from {"sbc":{"un":...,"c":...}}
 * JSON.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class SaveVibrationConfigRequest {

    public final String requestID = "RQ31";
    public final String serviceId = "com";
    public String userName;
    /**
     * Written as a JSON number under "c" and read back with getInt; it defaults to 0, the same
     * value fromJSON leaves when parsing fails.
     */
    public int config;

    public SaveVibrationConfigRequest() {
    }

    public SaveVibrationConfigRequest(String userName, int config) {
        this.userName = userName;
        this.config = config;
    }

    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("sbc", jsonObject);
            jsonObject.put("un", userName);
            jsonObject.put("c", config);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * Swallows all exceptions and returns the partly filled object, so the caller cannot tell a
     * parsed 0 from a failed read.
     */
    public static SaveVibrationConfigRequest fromJSON(String ji) {
        SaveVibrationConfigRequest saveVibrationConfigRequest = new SaveVibrationConfigRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("sbc");
                if (jsonObject != null) {
                    // un is read before c, so a missing un also leaves config at 0 even if "c" is
                    // present.
                    saveVibrationConfigRequest.userName = jsonObject.getString("un");
                    saveVibrationConfigRequest.config = jsonObject.getInt("c");
                }
            }
        } catch (Exception ex) {
        }
        return saveVibrationConfigRequest;
    }

}
