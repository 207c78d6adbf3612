/*
 * Carries the end-of-game result for a table under the "cfr" key. The per-player results are held
 * as parallel arrays, where index i of order, winningMoney, winningXp and accounts describes the
 * same entry. toJSON hands the encoding of users, results and remaining cards to Utils. fromJSON
 * decodes the "od" and "un" arrays itself, so its expected keys must match what those Utils
 * methods write.
 */
package com.quanedor.command.responses.cao;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Receive when finishing game
 */
public class CaoFinishResponse {
    public final String serviceId = "baicao";
    public final String responseId = "RP224";

    /**
     * Parallel arrays: fromJSON fills index i of all four from the i-th "od" entry, so they always
     * have the same length after decoding.
     */
    public String[] order;
    public long winningMoney[];
    public long winningXp[];
    public String tableId;
    public long accounts[];
    public String[] userList;
    /**
     * After fromJSON, each element is an int[] holding the cards of one remaining hand.
     */
    public Vector remainingCards;

    public CaoFinishResponse () {
        
    }
    
    public CaoFinishResponse(String[] order, long[] winningMoney, long[] winningXp, int tableType, String tableId, long[] accounts, String[] userList, Vector remainingCards) {
        this.order = order;
        this.winningMoney = winningMoney;
        this.winningXp = winningXp;
        this.tableId = tableId;
        this.accounts = accounts;
        this.userList = userList;
        this.remainingCards = remainingCards;
    }

    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject cfr = new JSONObject();
        try {
            root.put("cfr",cfr);
            cfr.put("ti",tableId);
            cfr.put("ul",Utils.stringArrayToJsonArray(userList,"u"));
            cfr.put("od",Utils.orderToJSON(order,winningMoney,winningXp,accounts));
            // Under "un" this message stores remaining cards, not a user name.
            cfr.put("un",Utils.remainingCardsToJSON(remainingCards));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }
    
    public static CaoFinishResponse fromJSON(String ji) {
        CaoFinishResponse obj = new CaoFinishResponse();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cfr = root.getJSONObject("cfr");
                if( cfr != null ) {
                    obj.tableId = cfr.getString("ti");
                    obj.userList = Utils.jsonArrayToStringArray(cfr.getJSONArray("ul"), "u");
                    JSONArray od = cfr.getJSONArray("od");
                    // All four arrays are sized from the entry count; for example, 3 entries give
                    // arrays of length 3. If entry 1 fails to parse, slots 1 and 2 keep null or 0,
                    // and remainingCards stays null.
                    int nOrder = od.length();
                    obj.order = new String[nOrder];
                    obj.winningMoney = new long[nOrder];
                    obj.winningXp = new long[nOrder];
                    obj.accounts = new long[nOrder];
                    for(int i = 0; i < nOrder; i++) {
                        JSONObject jo = od.getJSONObject(i);
                        obj.order[i] = jo.getString("o");
                        obj.winningMoney[i] = jo.getLong("wm");
                        obj.winningXp[i] = jo.getLong("wx");
                        obj.accounts[i] = jo.getLong("a");
                    }
                    // Each "un" entry is an object whose "ia" array decodes into one int[] with
                    // item key "c", appended to the Vector in array order.
                    JSONArray un = cfr.getJSONArray("un");
                    int nCard = un.length();
                    obj.remainingCards = new Vector();
                    for(int i = 0; i < nCard; i++) {
                        JSONObject jo = un.getJSONObject(i);
                        obj.remainingCards.addElement(Utils.jsonArrayToIntArray(jo.getJSONArray("ia"), "c"));
                    }
                }
            }
        } catch(Exception e) {
        }
        return obj;
    }
}
