/*
 * Carries one flag saying whether a table password was set, written as "ps" inside a "bcst" object
 * and read back the same way.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCaySetTablePasswordResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP266";
    /**
     * Defaults to false, which is also what fromJSON returns when the string cannot be parsed or
     * lacks "bcst" or "ps".
     */
    public boolean passwordSet = false;

    public BaCaySetTablePasswordResponse() {
    }

    public BaCaySetTablePasswordResponse(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo1.put("bcst", jo2);
            jo2.put("ps", passwordSet);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return jo1.toString();
    }

    public static BaCaySetTablePasswordResponse fromJSON(String ji) {

        BaCaySetTablePasswordResponse response = new BaCaySetTablePasswordResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bcst");
                if (jo2 != null) {
                    response.passwordSet = jo2.getBoolean("ps");
                }
            }
        } catch (Exception e) {
        }


        return response;
    }

}
