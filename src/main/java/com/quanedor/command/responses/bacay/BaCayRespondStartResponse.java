/*
 * Carries a table id and an integer timer under "bcrs" with keys ti and t. The two fields are
 * private, so their values are set only by the constructors and by fromJSON, which can assign them
 * because it is a static method of the same class.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayRespondStartResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP259";
    private String tableId;
    private int timer;

    public BaCayRespondStartResponse() {
    }

    public BaCayRespondStartResponse(String tableId, int timer) {
        this.tableId = tableId;
        this.timer = timer;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo1.put("bcrs", jo2);
            jo2.put("ti", tableId);
            jo2.put("t", timer);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return jo1.toString();
    }

    /**
     * On any parse failure the result keeps tableId null and timer 0, or has only tableId set if
     * "t" alone is missing.
     */
    public static BaCayRespondStartResponse fromJSON(String ji) {

        BaCayRespondStartResponse response = new BaCayRespondStartResponse();
        try {
            JSONObject jo = new JSONObject(ji);

            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bcrs");
                if (jo2 != null) {
                    response.tableId = jo2.getString("ti");
                    response.timer = jo2.getInt("t");
                }
            }
        } catch (Exception e) {
        }

        return response;
    }
}
