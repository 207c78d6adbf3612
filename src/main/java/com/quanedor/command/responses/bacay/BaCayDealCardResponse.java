/*
 * Describes a deal of cards together with a bet amount for the "bacay" service, serialized under
 * "bdc" with bet "b" and cards "cs". Both directions hand the card array to Utils with the element
 * key "c". toJSON and fromJSON must therefore keep using the same key to stay compatible.
 */
package com.quanedor.command.responses.bacay;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayDealCardResponse {
    // Data Members
    public final String serviceId = "bacay";
    public final String responseId = "RP253";
    public int[] cards;
    public long bet;

    public BaCayDealCardResponse() {
    }

    public BaCayDealCardResponse(int[] cards, long bet) {
        this.cards = cards;
        this.bet = bet;
    }
    
    public String toJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();

        try {

            jsonObj.put("bdc", jsonSub);
            jsonSub.put("b", bet);
            // The card array goes through Utils with element key "c"; fromJSON passes the same key
            // when decoding.
            jsonSub.put("cs", Utils.intArrayToJsonArray(cards, "c"));

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    public static BaCayDealCardResponse fromJSON(String ji) {
        BaCayDealCardResponse res = new BaCayDealCardResponse();
        JSONObject jsonSub;

        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null) {
                jsonSub = jsonObj.getJSONObject("bdc");

                if (jsonSub != null) {
                    res.bet = jsonSub.getLong("b");
                    // The bet is read before the cards. A malformed "cs" array therefore still
                    // leaves bet set while cards stays null, and the exception is swallowed.
                    res.cards = Utils.jsonArrayToIntArray(jsonSub.getJSONArray("cs"), "c");
                }
            }

        } catch (Exception e) {
        }
        return res;
    }
}
