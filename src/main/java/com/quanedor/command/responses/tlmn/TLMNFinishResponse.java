/*
 * Reports response RP154 under "tfr": a table id, a user list, a win type, a ranking of entries
 * with money, experience and account values, and a Vector of remaining card arrays. toJSON hands
 * the four parallel ranking arrays to Utils.orderToJSON and the card Vector to
 * Utils.remainingCardsToJSON. fromJSON unpacks the same structures by hand with its own loops.
 */
package com.quanedor.command.responses.tlmn;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNFinishResponse {
    public final String serviceId = "tlmn";
    public final String responseId = "RP154";
    /**
     * order, winningMoney, winningXp and accounts are parallel arrays: index i of each describes
     * the same entry. fromJSON allocates all four at the length of "od".
     */
    public String[] order; //thu tu nguoi thang
    public long[] winningMoney;  //tien thang
    public long[] winningXp; // EXP thang
    public int winType;
    public int remainCardsValue[];
    public String tableId;
    public long accounts[];
    public String userList[];
    public Vector<int[]> remainingCards;

    public TLMNFinishResponse() {
    }

    public TLMNFinishResponse(String[] order, long winningMoney[], long winningXp[], int winType, int tableType, String tableId, long accounts[], String userList[], Vector<int[]> remainingCards) {
        this.order = order;
        this.winningMoney = winningMoney;
        this.winningXp = winningXp;
        this.winType = winType;
        this.tableId = tableId;
        this.accounts = accounts;
        this.userList = userList;
        this.remainingCards = remainingCards;
    }

    public String toJSON() {
        JSONObject result = new JSONObject();
        JSONObject tfr = new JSONObject();
        try {
            result.put("tfr", tfr);
            tfr.put("ti", tableId);
            tfr.put("ul", Utils.stringArrayToJsonArray(userList, "u"));
            tfr.put("wt", winType);
            // fromJSON expects each "od" entry to be an object with keys "o", "wm", "wx" and "a".
            // It expects each "un" entry to hold an int array under "ia" with element key "c". The
            // Utils helpers must produce exactly these shapes.
            tfr.put("od", Utils.orderToJSON(order, winningMoney, winningXp, accounts));
            tfr.put("un", Utils.remainingCardsToJSON(remainingCards));

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static TLMNFinishResponse fromJSON(String message) {
        TLMNFinishResponse obj = new TLMNFinishResponse();
        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {
                JSONObject tfr = objJson.getJSONObject("tfr");
                if (tfr != null) {
                    obj.tableId = tfr.getString("ti");
                    obj.userList = Utils.jsonArrayToStringArray(tfr.getJSONArray("ul"), "u");
                    obj.winType = tfr.getInt("wt");
                    JSONArray ja = tfr.getJSONArray("od");
                    int n = ja.length();
                    obj.order = new String[n];
                    obj.winningMoney = new long[n];
                    obj.winningXp = new long[n];
                    // The arrays are allocated before the loop, so if entry i fails, every slot
                    // from i onward keeps its default. With three entries where the second lacks
                    // "wx", order[1] and winningMoney[1] are set, winningXp[1] is 0, index 2 stays
                    // null or 0, and remainingCards stays null.
                    obj.accounts = new long[n];

                    //winning money
                    for (int i = 0; i < n; i++) {
                        JSONObject tmp = ja.getJSONObject(i);
                        obj.order[i] = tmp.getString("o");
                        obj.winningMoney[i] = tmp.getLong("wm");
                        obj.winningXp[i] = tmp.getLong("wx");
                        obj.accounts[i] = tmp.getLong("a");
                    }

                    ja = tfr.getJSONArray("un");
                    n = ja.length();
                    obj.remainingCards = new Vector<>();
                    for (int i = 0; i < n; i++) {
                        JSONObject tmp = ja.getJSONObject(i);
                        JSONArray ja2 = tmp.getJSONArray("ia");
                        int[] temp = Utils.jsonArrayToIntArray(ja2, "c");
                        obj.remainingCards.addElement(temp);
                    }
                }
            }
        } catch (Exception e) {
        }

        return obj;
    }
}
