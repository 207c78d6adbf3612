/*
 * Answers a save of the vibration setting. toJSON writes only an empty object under "svc", and
 * fromJSON only checks for that key. The config held through setVibrationConfig is therefore
 * neither sent nor restored by these two methods.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class SaveVibrationConfigResponse {

    public final String serviceId = "com";
    public final String responseId = "RP32";

    public SaveVibrationConfigResponse() {
    }

    private int config;

    /**
     * Returns the int config widened to a long, so any value set by setVibrationConfig comes back
     * unchanged.
     */
    public long getVibrationConfig() {
        return config;
    }

    public void setVibrationConfig(int config) {
        this.config = config;
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("svc", subResult);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static SaveVibrationConfigResponse fromJSON(String ji) {
        SaveVibrationConfigResponse response = new SaveVibrationConfigResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                o.getJSONObject("svc");
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
