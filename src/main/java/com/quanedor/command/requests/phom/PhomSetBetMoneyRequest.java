/*
 * Sends a bet amount for a table under "psbm" as JSON and reads it back. The amount is a long
 * written as "bm" and parsed with getLong, so it is not narrowed to int on either side.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomSetBetMoneyRequest {

    public final String requestID = "RQ152";
    public final String serviceId = "phom";
    public String userName;
    public String tableId;

    public long betMoney;

    public PhomSetBetMoneyRequest() {

    }

    /**
     * Takes userName, tableId, betMoney, matching the order of the keys in toJSON.
     */
    public PhomSetBetMoneyRequest(String userName, String tableId, long betMoney) {
        this.userName = userName;

        this.betMoney = betMoney;
        this.tableId = tableId;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("psbm", objX);
            objX.put("un", userName);
            objX.put("ti", tableId);
            objX.put("bm", betMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * If "bm" is missing or the input does not parse, the error is ignored; betMoney then stays 0
     * while the user and table are already set.
     */
    public static PhomSetBetMoneyRequest fromJSON(String ji) {
        PhomSetBetMoneyRequest obj = new PhomSetBetMoneyRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("psbm");
                if (objX != null) {
                    obj.userName = objX.getString("un");
                    obj.tableId = objX.getString("ti");
                    obj.betMoney = objX.getLong("bm");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
