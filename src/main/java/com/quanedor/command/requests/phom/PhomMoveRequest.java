/*
 * Encodes a move of one card at the current turn counter, with the user name and table id, under
 * the "pmr" key, and decodes the same layout. The constructor takes userName, tableId, card,
 * turnCounter, which differs from the order in which the keys are written.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomMoveRequest {

    public final String requestID = "RQ158";
    public final String serviceId = "phom";
    public String userName;
    public String tableId;
    /**
     * A single int card value, sent as "c".
     */
    public int card;
    public int turnCounter;

    public PhomMoveRequest() {
    }

    public PhomMoveRequest(String userName, String tableId, int card, int turnCounter) {
        this.userName = userName;
        this.tableId = tableId;
        this.card = card;
        this.turnCounter = turnCounter;
    }

    /**
     * For card 12 and turnCounter 4, the inner object gets "c":12 and "tc":4 beside "un" and "ti".
     */
    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("pmr", objX);

            objX.put("un", userName);
            objX.put("ti", tableId);
            objX.put("tc", turnCounter);
            objX.put("c", card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Reads un, ti, tc and c in turn; a parse error is ignored and leaves the remaining fields at
     * null or 0.
     */
    public static PhomMoveRequest fromJSON(String ji) {
        PhomMoveRequest obj = new PhomMoveRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("pmr");
                if (objX != null) {

                    obj.userName = objX.getString("un");
                    obj.tableId = objX.getString("ti");
                    obj.turnCounter = objX.getInt("tc");
                    obj.card = objX.getInt("c");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
