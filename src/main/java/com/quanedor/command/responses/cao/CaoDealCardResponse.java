/*
 * Carries the cards dealt to a player and the bet under the "cdc" key. Card arrays are converted
 * by Utils with the per-item key "c" in both directions, so toJSON and fromJSON must keep using
 * the same item key.
 */
package com.quanedor.command.responses.cao;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Receive when server deal card
 */
public class CaoDealCardResponse {
    public final String serviceId = "baicao";
    public final String responseId = "RP223";

    public int[] cards;
    public long bet;

    public CaoDealCardResponse () {
        
    }
    
    public  CaoDealCardResponse(int[] cards, long bet) {
        this.cards = cards;
        this.bet = bet;
    }

    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject cdc = new JSONObject();
        try {
            root.put("cdc" ,cdc);
            cdc.put("b",bet);
            // The "c" passed here must match the item key that fromJSON passes to
            // jsonArrayToIntArray.
            cdc.put("cs",Utils.intArrayToJsonArray(cards,"c"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    public static CaoDealCardResponse fromJSON(String ji) {
        CaoDealCardResponse obj = new CaoDealCardResponse();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cdc = root.getJSONObject("cdc");
                if( cdc != null ) {
                    // bet is read before cards, so a missing "cs" leaves bet set and cards null.
                    obj.bet = cdc.getLong("b");
                    obj.cards = Utils.jsonArrayToIntArray(cdc.getJSONArray("cs"),"c");
                }
            }
        } catch(Exception e) {
        }
        return obj;
    }
}
