/*
 * Pairs a user name with a turn counter and converts the pair to and from JSON shaped as {"prc":
 * {"un": ..., "tc": ...}}. fromJSON reads exactly the two keys that toJSON writes.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomReceiveCardResponse {
    public String userName;
    public int turnCounter;
    
    public final String serviceId = "phom";
    public final String responseId = "RP180";

    /**
     * The counter argument is named turnCounterInfo but is stored unchanged in turnCounter, which
     * is the value sent as tc.
     */
    public PhomReceiveCardResponse(String userName,  int turnCounterInfo ) {
        this.userName = userName;
        this.turnCounter = turnCounterInfo;
    }

    public PhomReceiveCardResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("prc", jResponse);
            jResponse.put("un", userName);
            jResponse.put("tc", turnCounter);
        } catch (JSONException e) {

            // The exception is printed and swallowed, so the returned string may lack un or tc.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomReceiveCardResponse fromJSON(String ji) {
        // If un parses but tc is missing or not an int, userName is kept and turnCounter stays 0,
        // because the exception after the first assignment is swallowed.
        PhomReceiveCardResponse phomBo1cayReceiveCardResponse = new PhomReceiveCardResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("prc");
                if (data != null) {
                    phomBo1cayReceiveCardResponse.userName = data.getString("un");
                    phomBo1cayReceiveCardResponse.turnCounter = data.getInt("tc");
                }

            }

        } catch (Exception e) {
        }
        return phomBo1cayReceiveCardResponse;
    }

}
