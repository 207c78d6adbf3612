/*
 * Serializes a request with a table id, user name, turn counter, one card value and an int array
 * of cards under the "pec" key, and parses the same shape back. The array goes through Utils in
 * both directions with the element key "c". Both Utils calls must use that same key for cards to
 * be restored.
 */
package com.quanedor.command.requests.phom;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Yêu cầu ăn 1 lá bài
 *
 */
public class PhomEatCardRequest {

    public final String requestID = "RQ164";
    public final String serviceId = "phom";

    public String userName;
    public String tableId;
    /**
     * Sent as "tc"; fromJSON reads it with getInt, so it must arrive as a JSON number.
     */
    public int turnCounter;
    public int[] cards;
    /**
     * A single int sent as "ce", kept apart from the cards array.
     */
    public int cardToEat;

    public PhomEatCardRequest() {

    }

    public PhomEatCardRequest(String userName, String tableId, int turnCounter, int cardToEat, int[] cards) {

        this.userName = userName;
        this.tableId = tableId;
        this.turnCounter = turnCounter;
        this.cards = cards;
        this.cardToEat = cardToEat;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();

        try {
            jobj.put("pec", objX);
            objX.put("un", userName);
            objX.put("ti", tableId);
            objX.put("tc", turnCounter);
            objX.put("ce", cardToEat);
            objX.put("cs", Utils.intArrayToJsonArray(cards, "c"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * The cards array is read last. If "cs" is missing or malformed, the scalar fields are already
     * set while cards stays null.
     */
    public static PhomEatCardRequest fromJSON(String ji) {
        PhomEatCardRequest obj = new PhomEatCardRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("pec");
                if (objX != null) {
                    obj.userName = objX.getString("un");
                    obj.tableId = objX.getString("ti");
                    obj.turnCounter = objX.getInt("tc");
                    obj.cardToEat = objX.getInt("ce");
                    obj.cards = Utils.jsonArrayToIntArray(objX.getJSONArray("cs"), "c");

                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
