/*
 * Combines a move update (user, card, turn, newTurn, counter, finished flag, currentVong,
 * userDauVong) with a list of card groups, converted to and from JSON under prm. The scalar keys
 * are the same as in PhomMoveResponse. phomCards is written to pa as objects with cn and pc, as
 * PhomRespondHaPhomResponse does. fromJSON reads all eight scalar keys, then rebuilds phomCards
 * from pc and ignores cn.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRespondMoveResponse {
    public String userName;
    public int card;
    public String turn;
    public boolean newTurn;
    public int turnCounter;
    public boolean isFinished;
    public int currentVong;
    public String userDauVong;
    /**
     * Each element must be an int[]. The default empty Vector makes toJSON emit an empty pa array.
     */
    public Vector phomCards = new Vector();
    public final String serviceId = "phom";
    public final String responseId = "RP204";

    /**
     * phomCards is stored by reference, so later changes the caller makes to that Vector show up
     * in the next toJSON call.
     */
    public PhomRespondMoveResponse(String userName, int card, String turn, boolean newTurn, int turnCounter, boolean isFinished, int currentVong, String userDauVong, Vector phomCards) {
        this.userName = userName;
        this.card = card;
        this.turn = turn;
        this.newTurn = newTurn;
        this.turnCounter = turnCounter;
        this.isFinished = isFinished;
        this.currentVong = currentVong;
        this.userDauVong = userDauVong;
        this.phomCards = phomCards;
    }

    public PhomRespondMoveResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("prm", jResponse);
            jResponse.put("un", userName);
            jResponse.put("t", turn);
            jResponse.put("nt", newTurn);
            jResponse.put("tc", turnCounter);
            jResponse.put("if", isFinished);
            jResponse.put("cv", currentVong);
            jResponse.put("uv", userDauVong);
            // card is written after the turn fields; key order inside the object does not affect
            // fromJSON.
            jResponse.put("c", card);
            JSONArray allUserCardsArray = new JSONArray();
            try {
                // A non-int[] element throws ClassCastException, which this handler does not
                // catch, so it escapes toJSON.
                int numPhomCards = phomCards.size();
                if (numPhomCards > 0) {
                    for (int i = 0; i < numPhomCards; i++) {
                        JSONObject allusercards = new JSONObject();

                        // For a group {10, 11, 12}, cn is 3; fromJSON rebuilds the group from pc
                        // only.
                        int numCards = ((int[]) phomCards.elementAt(i)).length;
                        allusercards.put("cn", numCards);
                        allusercards.put("pc", Utils.intArrayToJsonArray((int[]) phomCards.elementAt(i),"c"));
                        allUserCardsArray.put(allusercards);
                    }
                }
            } catch (JSONException e) {

                // The failure is printed and ignored, so the groups added so far are still
                // attached as pa.
                e.printStackTrace();
            }
            jResponse.put("pa", allUserCardsArray);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomRespondMoveResponse fromJSON(String ji) {
        // Scalars are assigned first. If pa is missing, they stay set and phomCards keeps its
        // default empty Vector. If one pa entry is bad, phomCards holds only the groups before it.
        PhomRespondMoveResponse tienLenMoveResponse = new PhomRespondMoveResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("prm");
                if (data != null) {
                    tienLenMoveResponse.userName = data.getString("un");
                    tienLenMoveResponse.turn = data.getString("t");
                    tienLenMoveResponse.newTurn = data.getBoolean("nt");
                    tienLenMoveResponse.turnCounter = data.getInt("tc");
                    tienLenMoveResponse.isFinished = data.getBoolean("if");
                    tienLenMoveResponse.currentVong = data.getInt("cv");
                    tienLenMoveResponse.userDauVong = data.getString("uv");
                    tienLenMoveResponse.card = data.getInt("c");
                    
                    final JSONArray allUserBai = data.getJSONArray("pa");
                    // A fresh Vector is filled in the same order as the pa array.
                    tienLenMoveResponse.phomCards = new Vector();
                    int numberOfUserCards = allUserBai.length();
                    int i = 0;
                    // Uses the element key c, the same key toJSON passes to intArrayToJsonArray.
                    for (i = 0; i < numberOfUserCards; i++) {
                        final JSONObject Object1 = allUserBai.getJSONObject(i);
                        final JSONArray userCards = Object1.getJSONArray("pc");
                        tienLenMoveResponse.phomCards.addElement(Utils.jsonArrayToIntArray(userCards,"c"));
                    }

                }

            }

        } catch (Exception e) {
        }
        return tienLenMoveResponse;
    }
}
