/*
 * Converts a response to and from JSON under prec. It has scalar entries un, tc, cv, uv, ex and
 * ba, plus two nested arrays built from untyped Vectors. baiRac becomes ua, an array of objects
 * with a name n, a count cn and a card list rc. phomCards becomes pa, an array of objects with cn
 * and pc. fromJSON rebuilds both Vectors in the same shapes but ignores every cn, taking sizes
 * from the card arrays instead.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRespondEatCardResponse {
    public String userName;
    public int baiAn;
    public int turnCounter;
    // Each element is a Vector of { String userName, int[] cards }
    public Vector baiRac = new Vector();
    // Each element is an int[] of cards
    public Vector phomCards = new Vector();
    /**
     * Written under ex and read back with getLong rather than getInt, keeping it as a long on both
     * sides.
     */
    public long excharge;
    public int currentVong;
    public String userDauVong;
    public final String serviceId = "phom";
    public final String responseId = "RP200";

    /**
     * The Vectors are stored as given, not copied. Their elements must match the shapes described
     * at the fields, because toJSON casts them without checking.
     */
    public PhomRespondEatCardResponse(String userName, int turnCounterInfo, long excharge, int baiAn, Vector baiRac, Vector phomCards, int currentVong, String userDauVong) {
        this.userName = userName;
        this.baiAn = baiAn;
        this.turnCounter = turnCounterInfo;
        this.excharge = excharge;
        this.baiRac = baiRac;
        this.phomCards = phomCards;
        this.currentVong = currentVong;
        this.userDauVong = userDauVong;
    }

    public PhomRespondEatCardResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("prec", jResponse);
            jResponse.put("un", userName);
            jResponse.put("tc", turnCounter);
            jResponse.put("cv", currentVong);
            jResponse.put("uv", userDauVong);
            jResponse.put("ex", excharge);
            jResponse.put("ba", baiAn);

            JSONArray userAnArray = new JSONArray();
            try {
                // Each baiRac element must be a two-item Vector with a String at index 0 and an
                // int[] at index 1. Any other shape throws ClassCastException, which this
                // JSONException handler does not catch.
                int numBaiAn = baiRac.size();
                if (numBaiAn > 0) {
                    for (int i = 0; i < numBaiAn; i++) {
                        JSONObject userAn = new JSONObject();
                        Vector userAnBaiInfo = (Vector) baiRac.elementAt(i);
                        userAn.put("n", (String) userAnBaiInfo.elementAt(0));
                        // cn repeats the card count; for {12, 25, 38} it is 3. fromJSON never
                        // reads it and relies on the contents of rc instead.
                        int numBai = ((int[]) userAnBaiInfo.elementAt(1)).length;
                        userAn.put("cn", numBai);
                        userAn.put("rc", Utils.intArrayToJsonArray((int[]) userAnBaiInfo.elementAt(1), "c"));
                        userAnArray.put(userAn);
                    }
                }
            } catch (JSONException e) {

                // A failure inside the loop is printed here, so the outer put of ua still runs
                // with the entries added so far.
                e.printStackTrace();
            }
            jResponse.put("ua", userAnArray);

            JSONArray allUserCardsArray = new JSONArray();
            try {
                int numPhomCards = phomCards.size();
                if (numPhomCards > 0) {
                    for (int i = 0; i < numPhomCards; i++) {
                        JSONObject allusercards = new JSONObject();

                        // Each phomCards element must be an int[]. Its length goes into cn
                        // alongside the cards in pc.
                        int numCards = ((int[]) phomCards.elementAt(i)).length;
                        allusercards.put("cn", numCards);
                        allusercards.put("pc", Utils.intArrayToJsonArray((int[]) phomCards.elementAt(i), "c"));
                        allUserCardsArray.put(allusercards);
                    }
                }
            } catch (JSONException e) {

                // As with ua, a failure here still lets pa be attached with the groups built
                // before it.
                e.printStackTrace();
            }
            jResponse.put("pa", allUserCardsArray);

        } catch (JSONException e) {

            // Reached only if a put on jResponse itself fails; the string built so far is still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomRespondEatCardResponse fromJSON(String ji) {
        // Scalars are read first. ua and pa are required: if ua is missing, parsing stops, so
        // baiRac and phomCards both keep the empty Vectors from their field initializers.
        PhomRespondEatCardResponse phomRespondEatCardResponse = new PhomRespondEatCardResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("prec");
                if (data != null) {
                    phomRespondEatCardResponse.userName = data.getString("un");
                    phomRespondEatCardResponse.turnCounter = data.getInt("tc");
                    phomRespondEatCardResponse.currentVong = data.getInt("cv");
                    phomRespondEatCardResponse.userDauVong = data.getString("uv");
                    phomRespondEatCardResponse.excharge = data.getLong("ex");
                    phomRespondEatCardResponse.baiAn = data.getInt("ba");
                    final JSONArray userBaiRac = data.getJSONArray("ua");
                    // A fresh Vector is filled in the same order as the ua array.
                    phomRespondEatCardResponse.baiRac = new Vector();
                    int numberOfRaredCard = userBaiRac.length();
                    int i = 0;
                    for (i = 0; i < numberOfRaredCard; i++) {
                        final JSONObject Object1 = userBaiRac.getJSONObject(i);
                        final JSONArray userCards = Object1.getJSONArray("rc");
                        // Rebuilds the {name, int[]} pair in the order toJSON casts it, so the
                        // parsed object can be serialized again.
                        Vector userAnBaiInfo = new Vector();
                        String userNameToAdd = Object1.getString("n");
                        userAnBaiInfo.addElement(userNameToAdd);
                        userAnBaiInfo.addElement(Utils.jsonArrayToIntArray(userCards, "c"));


                        phomRespondEatCardResponse.baiRac.addElement(userAnBaiInfo);
                    }

                    final JSONArray allUserBai = data.getJSONArray("pa");
                    phomRespondEatCardResponse.phomCards = new Vector();
                    int numberOfUserCards = allUserBai.length();
                    // Reuses the index i from the ua loop; the for statement resets it to 0.
                    for (i = 0; i < numberOfUserCards; i++) {
                        final JSONObject Object1 = allUserBai.getJSONObject(i);
                        final JSONArray Cards = Object1.getJSONArray("pc");
                        // Each pa entry contributes one int[] taken from pc with element key c,
                        // the same key toJSON used.
                        phomRespondEatCardResponse.phomCards.addElement(Utils.jsonArrayToIntArray(Cards, "c"));
                    }

                }

            }

        } catch (Exception e) {
        }
        return phomRespondEatCardResponse;
    }
}
