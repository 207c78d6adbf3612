/*
 * Pairs a user name and turn counter with a list of card groups and converts them to and from JSON
 * under prhp. toJSON turns each int[] in phomCards into an object in the pa array, holding its
 * length cn and its cards pc, built by Utils with the element key c. fromJSON rebuilds one int[]
 * per object from pc alone.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRespondHaPhomResponse {
    public String userName;
    public int turnCounter;
    /**
     * Each element must be an int[], since toJSON casts without checking. The Vector starts empty,
     * so toJSON on a default instance writes an empty pa array.
     */
    public Vector phomCards = new Vector();
    public final String serviceId = "phom";
    public final String responseId = "RP203";

    /**
     * Keeps the given Vector reference, replacing the empty default.
     */
    public PhomRespondHaPhomResponse(String userName, int turnCounterInfo,  Vector phomCards) {
        this.userName = userName;
        this.turnCounter = turnCounterInfo;
        this.phomCards = phomCards;
    }

    public PhomRespondHaPhomResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("prhp", jResponse);
            jResponse.put("un", userName);
            jResponse.put("tc", turnCounter);

            JSONArray allUserCardsArray = new JSONArray();
            try {
                int numPhomCards = phomCards.size();
                if (numPhomCards > 0) {
                    for (int i = 0; i < numPhomCards; i++) {
                        JSONObject allusercards = new JSONObject();

                        int numCards = ((int[]) phomCards.elementAt(i)).length;
                        // For a group {4, 5, 6}, cn is 3. The element key c used for pc must match
                        // the one passed to jsonArrayToIntArray in fromJSON.
                        allusercards.put("cn", numCards);
                        allusercards.put("pc", Utils.intArrayToJsonArray((int[]) phomCards.elementAt(i),"c"));
                        allUserCardsArray.put(allusercards);
                    }
                }
            } catch (JSONException e) {

                // Printing here still lets pa be attached with the groups added before the
                // failure.
                e.printStackTrace();
            }
            jResponse.put("pa", allUserCardsArray);

        } catch (JSONException e) {

            // Reached only if a put on jResponse fails; the partial string is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomRespondHaPhomResponse fromJSON(String ji) {
        PhomRespondHaPhomResponse phomRespondHaPhomResponse = new PhomRespondHaPhomResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("prhp");
                if (data != null) {
                    phomRespondHaPhomResponse.userName = data.getString("un");
                    // If pa is missing, the exception skips the rest: userName and turnCounter
                    // stay set and phomCards keeps its default empty Vector.
                    phomRespondHaPhomResponse.turnCounter = data.getInt("tc");

                    final JSONArray allUserBai = data.getJSONArray("pa");
                    // Replaced before the loop, so a bad entry partway through leaves only the
                    // groups parsed before it.
                    phomRespondHaPhomResponse.phomCards = new Vector();
                    int numberOfUserCards = allUserBai.length();
                    int i = 0;
                    for (i = 0; i < numberOfUserCards; i++) {
                        final JSONObject Object1 = allUserBai.getJSONObject(i);
                        final JSONArray Cards = Object1.getJSONArray("pc");
                        phomRespondHaPhomResponse.phomCards.addElement(Utils.jsonArrayToIntArray(Cards,"c"));
                    }

                }

            }

        } catch (Exception e) {
        }
        return phomRespondHaPhomResponse;
    }
}
