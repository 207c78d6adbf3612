/*
 * Encodes response RP187 as an object under "psb": a boolean result, a bet amount and the user's
 * money. fromJSON decodes it with the matching boolean and long getters.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomSetBetMoneyResponse {
    public final String serviceId = "phom";
    public final String responseId = "RP187";
    public boolean result;
    public long betMoney;
    public long userMoney;

    public PhomSetBetMoneyResponse() {
    }

    /**
     * userMoney is not a parameter here, so toJSON writes whatever was assigned to the field
     * afterwards, which is 0 by default.
     */
    public PhomSetBetMoneyResponse(boolean result, long betMoney) {
        this.result = result;
        this.betMoney = betMoney;
    }

    public String toJSON() {
        JSONObject jsonOrder = new JSONObject();
        JSONObject command = new JSONObject();
        try {
            jsonOrder.put("psb", command);
            command.put("r", result);
            command.put("bm", betMoney);
            command.put("um", userMoney);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonOrder.toString();
    }

    public static PhomSetBetMoneyResponse fromJSON(String message) {
        PhomSetBetMoneyResponse obj = new PhomSetBetMoneyResponse();

        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {

                JSONObject psb = objJson.getJSONObject("psb");
                if (psb != null) {
                    // Reads run in sequence and exceptions are swallowed. A message lacking "um"
                    // still yields result and betMoney, with userMoney left at 0.
                    obj.result = psb.getBoolean("r");
                    obj.betMoney = psb.getLong("bm");
                    obj.userMoney = psb.getLong("um");
                }
            }
        } catch (Exception e) {

        }
        return obj;
    }
}
