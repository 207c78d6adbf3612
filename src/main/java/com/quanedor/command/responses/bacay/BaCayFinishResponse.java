/*
 * Holds the end-of-round results of a "bacay" table under "bcf": the table id, the player list, a
 * result row per player and each player's remaining cards. Four parallel arrays (order,
 * winningMoney, winningXp and accounts) share one index, so entry i of each belongs to the same
 * row. toJSON hands the arrays to Utils helpers. fromJSON decodes the rows itself from the keys
 * "o", "wm", "wx" and "a", and decodes the card lists from "ia".
 */
package com.quanedor.command.responses.bacay;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayFinishResponse {

    // Data Members
    public final String serviceId = "bacay";
    public final String responseId = "RP254";
    public String[] order;
    public long[] winningMoney;
    public long[] winningXp;
    public String tableId;
    public long accounts[];
    public String[] userList;
    /**
     * One int array per entry of the "un" JSON list, kept in list order.
     */
    public Vector<int[]> remainingCards;

    public BaCayFinishResponse() {
    }

    public BaCayFinishResponse(String[] order, long[] winningMoney, long[] winningXp, int tableType, String tableId, long[] accounts, String[] userList, Vector<int[]> remainingCards) {
        this.order = order;
        this.winningMoney = winningMoney;
        this.winningXp = winningXp;
        this.tableId = tableId;
        this.accounts = accounts;
        this.userList = userList;
        this.remainingCards = remainingCards;
    }

    public String toJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();

        try {

            jsonObj.put("bcf", jsonSub);
            jsonSub.put("ti", tableId);
            jsonSub.put("ul", Utils.stringArrayToJsonArray(userList, "u"));
            // The four arrays are passed together so Utils can pair them by index into the "od"
            // rows.
            jsonSub.put("od", Utils.orderToJSON(order, winningMoney, winningXp, accounts));
            jsonSub.put("un", Utils.remainingCardsToJSON(remainingCards));

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    public static BaCayFinishResponse fromJSON(String ji) {
        BaCayFinishResponse res = new BaCayFinishResponse();
        JSONObject jsonSub;

        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null) {
                jsonSub = jsonObj.getJSONObject("bcf");

                if (jsonSub != null) {

                    res.tableId = jsonSub.getString("ti");
                    res.userList = Utils.jsonArrayToStringArray(jsonSub.getJSONArray("ul"), "u");

                    // The length of "od" sets the size of all four arrays. They therefore always
                    // match each other, even when "ul" holds a different number of users.
                    JSONArray jsonOds = jsonSub.getJSONArray("od");
                    int count = jsonOds.length();
                    res.order = new String[count];
                    res.winningMoney = new long[count];
                    res.winningXp = new long[count];
                    res.accounts = new long[count];

                    // Each row fills index i of every array at once. A row missing any key stops
                    // the loop, and the later indexes keep null or 0.
                    for (int i = 0; i < count; i++) {
                        JSONObject jsonOd = jsonOds.getJSONObject(i);
                        res.order[i] = jsonOd.getString("o");
                        res.winningMoney[i] = jsonOd.getLong("wm");
                        res.winningXp[i] = jsonOd.getLong("wx");
                        res.accounts[i] = jsonOd.getLong("a");
                    }

                    // Rows are read before cards. A bad "un" entry leaves the row arrays filled
                    // but remainingCards only partly built, since the Vector is assigned before
                    // its loop.
                    JSONArray jsonUns = jsonSub.getJSONArray("un");
                    int count1 = jsonUns.length();
                    res.remainingCards = new Vector<int[]>();
                    for (int i = 0; i < count1; i++) {
                        JSONObject jsonUn = jsonUns.getJSONObject(i);
                        // Each entry's card list is read from its "ia" array with element key "c",
                        // matching the key used for card arrays elsewhere in these responses.
                        res.remainingCards.addElement(Utils.jsonArrayToIntArray(jsonUn.getJSONArray("ia"), "c"));
                    }
                }
            }

        } catch (Exception e) {
        }
        return res;
    }
}
