/*
 * Describes one player's move and converts it to and from JSON under pmr: the card played, the
 * next turn, the newTurn and isFinished flags, the turn counter, and the currentVong and
 * userDauVong values. toJSON writes the keys un, t, nt, tc, if, cv, uv and c, and fromJSON reads
 * the same eight keys back into the same fields.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomMoveResponse {
    public String userName;
    public int card;
    public String turn;
    public boolean newTurn;
    public int turnCounter;
    public boolean isFinished;
    public int currentVong;
    public String userDauVong;
    public final String serviceId = "phom";
    public final String responseId = "RP185";

    /**
     * card is the second parameter here but is written last by toJSON. Key order inside a JSON
     * object has no effect on how fromJSON reads it.
     */
    public PhomMoveResponse(String userName,int card,  String turn, boolean newTurn, int turnCounter, boolean isFinished,int currentVong, String userDauVong) {
        this.userName = userName;
        this.card = card;
        this.turn = turn;
        this.newTurn = newTurn;
        this.turnCounter = turnCounter;
        this.isFinished = isFinished;
        this.currentVong = currentVong;
        this.userDauVong = userDauVong;
    }

    public PhomMoveResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("pmr", jResponse);
            jResponse.put("un", userName);

            jResponse.put("t", turn);
            jResponse.put("nt", newTurn);
            jResponse.put("tc", turnCounter);
            jResponse.put("if", isFinished);
            jResponse.put("cv", currentVong);
            jResponse.put("uv",userDauVong);
            jResponse.put("c",card);
        } catch (JSONException e) {

            // The failure is only printed, so the caller gets whatever keys were put before it.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomMoveResponse fromJSON(String ji) {
        // Keys are read in a fixed order. If one is missing or has the wrong type, the exception
        // is swallowed: fields read so far are kept and the rest stay at Java defaults (null, 0,
        // false).
        PhomMoveResponse tienLenMoveResponse = new PhomMoveResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("pmr");
                if (data != null) {
                    tienLenMoveResponse.userName = data.getString("un");
                    tienLenMoveResponse.turn = data.getString("t");
                    tienLenMoveResponse.newTurn = data.getBoolean("nt");
                    tienLenMoveResponse.turnCounter = data.getInt("tc");
                    tienLenMoveResponse.isFinished = data.getBoolean("if");
                    tienLenMoveResponse.currentVong = data.getInt("cv");
                    tienLenMoveResponse.userDauVong = data.getString("uv");
                    tienLenMoveResponse.card = data.getInt("c");
                }

            }

        } catch (Exception e) {
        }
        return tienLenMoveResponse;
    }
}
