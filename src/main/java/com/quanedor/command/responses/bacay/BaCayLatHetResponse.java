/*
 * Reports the cards one player turned over at a "bacay" table, along with the user name and table
 * id, in JSON under "bclh" as "ti", "un" and "cs". Cards pass through Utils helpers with element
 * key "c" in both directions, so the two methods share one array format.
 */
package com.quanedor.command.responses.bacay;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayLatHetResponse {
    // Data Members
    public final String serviceId = "bacay";
    public final String responseId = "RP255";
    public String userName;
    public String tableId;
    public int[] baisLat;

    public BaCayLatHetResponse() {
    }

    public BaCayLatHetResponse(String userName, String tableId, int[] baisLat) {
        this.userName = userName;
        this.tableId = tableId;
        this.baisLat = baisLat;
    }

    // Method
    public String toJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();
        try {
            jsonObj.put("bclh", jsonSub);
            jsonSub.put("ti", tableId);
            jsonSub.put("un", userName);
            // The cards use the element key "c"; fromJSON must decode with that same key.
            jsonSub.put("cs", Utils.intArrayToJsonArray(baisLat, "c"));

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    public static BaCayLatHetResponse fromJSON(String ji) {
        BaCayLatHetResponse res = new BaCayLatHetResponse();
        JSONObject jsonSub;

        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null) {
                jsonSub = jsonObj.getJSONObject("bclh");

                if (jsonSub != null) {

                    res.tableId = jsonSub.getString("ti");
                    res.userName = jsonSub.getString("un");
                    // Cards are read last. A bad "cs" therefore leaves tableId and userName set
                    // with baisLat null, and the exception is swallowed.
                    res.baisLat = Utils.jsonArrayToIntArray(jsonSub.getJSONArray("cs"), "c");

                }
            }
        } catch (Exception e) {
        }

        return res;
    }
}
