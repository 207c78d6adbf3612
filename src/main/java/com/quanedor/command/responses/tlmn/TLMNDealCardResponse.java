/*
 * Encodes response RP153 under "tdc": an int array of cards, a turn value, a first-deal flag, a
 * turn counter and a bet. The cards go out through Utils.intArrayToJsonArray and come back through
 * Utils.jsonArrayToIntArray, both with element key "c", so the two helpers must stay in step.
 */
package com.quanedor.command.responses.tlmn;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNDealCardResponse {
    public final String serviceId = "tlmn";
    public final String responseId = "RP153";

    /**
     * Stays null until fromJSON reaches "cs", which is the last key it reads.
     */
    public int cards[];
    public String turn;
    public boolean firstdeal;
    public int turnCounter;
    public long bet;

    public TLMNDealCardResponse() {
    }

    public TLMNDealCardResponse(int[] cards, String turn, boolean firstdeal, int turnCounter, long bet) {
        this.cards = cards;
        this.turn = turn;
        this.firstdeal = firstdeal;
        this.turnCounter = turnCounter;
        this.bet = bet;
    }

    public String toJSON() {
        JSONObject res = new JSONObject();
        JSONObject command = new JSONObject();
        try {
            res.put("tdc", command);
            command.put("t", turn);
            command.put("fd", firstdeal);
            command.put("tc", turnCounter);
            command.put("b", bet);
            command.put("cs", Utils.intArrayToJsonArray(cards, "c"));

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return res.toString();
    }

    public static TLMNDealCardResponse fromJSON(String message) {
        TLMNDealCardResponse obj = new TLMNDealCardResponse();

        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {
                JSONObject tdc = objJson.getJSONObject("tdc");
                if (tdc != null) {
                    // Reads run in order "t", "fd", "tc", "b", "cs", and any exception is
                    // swallowed. A message missing "b" yields turn, firstdeal and turnCounter, but
                    // leaves bet 0 and cards null.
                    obj.turn = tdc.getString("t");
                    obj.firstdeal = tdc.getBoolean("fd");
                    obj.turnCounter = tdc.getInt("tc");
                    obj.bet = tdc.getLong("b");
                    obj.cards = Utils.jsonArrayToIntArray(tdc.getJSONArray("cs"), "c");
                }
            }
        } catch (Exception e) {

        }
        return obj;
    }
}
