/*
 * Converts response RP199 to and from JSON under "prrc": a user name, a card, a turn counter and a
 * Vector of int[] card groups. toJSON writes each group as an object holding its length "cn" and
 * its cards "pc". fromJSON rebuilds the Vector from "pc" alone and never reads "cn".
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRespondReceiveCardResponse {

    public final String serviceId = "phom";
    public final String responseId = "RP199";
    /**
     * Every element must be an int[]. toJSON casts each one, and a ClassCastException is not
     * caught by its JSONException handlers.
     */
    public Vector phomCards;
    public String userName;
    public int card;
    public int turnCounter;

    public PhomRespondReceiveCardResponse() {
        phomCards = new Vector();
    }

    public PhomRespondReceiveCardResponse(String userName, int card, int turnCounter, Vector phomCards) {
        this.userName = userName;
        this.card = card;
        this.turnCounter = turnCounter;
        this.phomCards = phomCards;
    }

    public String toJSON() {
        JSONObject result = new JSONObject();
        JSONObject prrc = new JSONObject();
        try {
            result.put("prrc", prrc);
            prrc.put("un", userName);
            prrc.put("tc", this.turnCounter);
            prrc.put("c", card);

            JSONArray ja = new JSONArray();
            try {
                // This inner catch keeps the groups added before a failing put, so "pa" is still
                // written. For groups {3,4,5} and {7,8} the array holds two objects with "cn" 3
                // and 2; an empty Vector gives an empty "pa".
                int n = phomCards.size();
                if (n > 0) {
                    for (int i = 0; i < n; i++) {
                        JSONObject jsonOrder = new JSONObject();
                        jsonOrder.put("cn", ((int[]) phomCards.elementAt(i)).length);
                        jsonOrder.put("pc", Utils.intArrayToJsonArray((int[]) phomCards.elementAt(i), "c"));
                        ja.put(jsonOrder);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            prrc.put("pa", ja);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static PhomRespondReceiveCardResponse fromJSON(String message) {
        PhomRespondReceiveCardResponse obj = new PhomRespondReceiveCardResponse();
        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {
                JSONObject prrc = objJson.getJSONObject("prrc");
                if (prrc != null) {
                    obj.userName = prrc.getString("un");
                    obj.turnCounter = prrc.getInt("tc");
                    obj.card = prrc.getInt("c");

                    JSONArray ja = prrc.getJSONArray("pa");
                    // The Vector is replaced only once "pa" is reached. If an earlier key fails,
                    // the empty Vector from the default constructor remains.
                    obj.phomCards = new Vector();
                    int n = ja.length();

                    for (int i = 0; i < n; i++) {
                        JSONObject tmp = ja.getJSONObject(i);
                        JSONArray jaCard = tmp.getJSONArray("pc");
                        obj.phomCards.addElement(Utils.jsonArrayToIntArray(jaCard, "c"));
                    }
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
