/*
 * Carries a user name, a table id and two integers, posLat and baiLat, and converts them to and
 * from a JSON string wrapped in a "bclr" object. toJSON and fromJSON use the same short keys ti,
 * un, pl and bl, so a key renamed in one must be renamed in the other.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayLatResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP250";
    public String userName;
    public String tableId;
    public int posLat = 0;
    public int baiLat = 0;

    public BaCayLatResponse(){
    }

    public BaCayLatResponse(String userName, String tableId,
            int posLat, int baiLat) {
        this.userName = userName;
        this.tableId = tableId;
        this.posLat = posLat;
        this.baiLat = baiLat;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            // jo2 is attached before its keys are added; they still appear in the output because
            // jo1 is printed only after every put.
            jo1.put("bclr", jo2);
            jo2.put("ti", this.tableId);
            jo2.put("un", this.userName);
            jo2.put("pl",this.posLat);
            jo2.put("bl",this.baiLat);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo1.toString();
    }

    /**
     * Never returns null: a parse error or missing key silently ends reading, so for input lacking
     * "pl" tableId and userName are set while posLat and baiLat stay 0.
     */
    public static BaCayLatResponse fromJSON(String ji) {
        BaCayLatResponse response = new BaCayLatResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bclr");
                if (jo2 != null) {
                    response.tableId = jo2.getString("ti");
                    response.userName = jo2.getString("un");
                    response.posLat = jo2.getInt("pl");
                    response.baiLat = jo2.getInt("bl");
                }
            }

        } catch (Exception e) {
        }

        return response;
    }
}
