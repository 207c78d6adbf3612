/*
 * Carries a result flag, a bet amount and userMoney under "bcsb" with keys r, bm and um, converted
 * to and from a JSON string.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCaySetBetMoneyResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP257";
    public boolean result;
    public long betMoney;
    /**
     * The two-argument constructor leaves userMoney at 0, so toJSON writes 0 for "um" unless the
     * field is assigned directly first.
     */
    public long userMoney;

    public BaCaySetBetMoneyResponse() {
    }

    public BaCaySetBetMoneyResponse(boolean result, long betMoney) {
        this.result = result;
        this.betMoney = betMoney;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo1.put("bcsb", jo2);
            jo2.put("r", result);
            jo2.put("bm", betMoney);
            jo2.put("um", userMoney);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return jo1.toString();
    }

    /**
     * The three keys are read in order, so a missing "um" still leaves result and betMoney filled
     * and userMoney at 0.
     */
    public static BaCaySetBetMoneyResponse fromJSON(String ji) {

        BaCaySetBetMoneyResponse response = new BaCaySetBetMoneyResponse();
        try {
            JSONObject jo = new JSONObject(ji);

            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bcsb");
                if (jo2 != null) {
                    response.result = jo2.getBoolean("r");
                    response.betMoney = jo2.getLong("bm");
                    response.userMoney = jo2.getLong("um");
                }
            }
        } catch (Exception e) {
        }
        return response;
    }
}
