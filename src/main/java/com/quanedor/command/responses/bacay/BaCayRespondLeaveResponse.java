/*
 * Carries a table id, exitName, a result flag and a kicked flag, converted to and from a JSON
 * string under "bcrl" with keys ti, en, r and ik.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayRespondLeaveResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP252";
    public String tableId;
    public String exitName;
    public boolean result;
    /**
     * Stays false when the four-argument constructor is not used, or when fromJSON fails before it
     * reaches "ik".
     */
    public boolean isKicked = false;
    public int type;

    public BaCayRespondLeaveResponse() {
    }

    public BaCayRespondLeaveResponse(String tableId, String exitName,
            boolean result, boolean isKicked) {
        this.tableId = tableId;
        this.exitName = exitName;
        this.result = result;
        this.isKicked = isKicked;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo1.put("bcrl", jo2);
            jo2.put("ti", tableId);
            jo2.put("en", exitName);
            jo2.put("r", result);
            jo2.put("ik", isKicked);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return jo1.toString();
    }

    /**
     * Keys are read in the order ti, en, r, ik, and the first missing one ends reading; for
     * example, input without "r" returns tableId and exitName set but result and isKicked false.
     */
    public static BaCayRespondLeaveResponse fromJSON(String ji) {

        BaCayRespondLeaveResponse response = new BaCayRespondLeaveResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bcrl");
                if (jo2 != null) {
                    response.tableId = jo2.getString("ti");
                    response.exitName = jo2.getString("en");
                    response.result = jo2.getBoolean("r");
                    response.isKicked = jo2.getBoolean("ik");

                }
            }

        } catch (Exception e) {
        }


        return response;
    }
}
