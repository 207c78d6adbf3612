/*
 * Carries a player's profile under the "cgpi" key with the same nine-key flat layout as the RP237
 * profile message, combining Account name, avatar and money with Record experience, level and game
 * counts. toJSON and fromJSON are the two directions of that mapping.
 */
package com.quanedor.command.responses.cao;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Player account and record info
 * RP238
 */
public class CaoGetPlayerInfoResponse {

    public final String serviceId = "com";
    public final String responseId = "RP238";

    public Account account;
    public Record record;

    public CaoGetPlayerInfoResponse() {
    }

    public  CaoGetPlayerInfoResponse(Account account, Record record) {
        this.account = account;
        this.record = record;
    }

    /**
     * Requires non-null account and record; a null one throws NullPointerException, which escapes
     * the JSONException catch.
     */
    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject cgpi = new JSONObject();
        try {
            root.put("cgpi" , cgpi);
            cgpi.put("un",account.userName);
            cgpi.put("a",account.avatar);
            cgpi.put("m",account.money);
            cgpi.put("e",record.exp);
            cgpi.put("l",record.level);
            cgpi.put("er",record.expReq);
            cgpi.put("w",record.win);
            cgpi.put("lo",record.loose);
            cgpi.put("ca",record.cancel);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Because account and record are assigned only at the end, a parse failure on any key leaves
     * both null, and the stack trace is printed.
     */
    public static CaoGetPlayerInfoResponse fromJSON(String ji) {
        CaoGetPlayerInfoResponse obj = new CaoGetPlayerInfoResponse ();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cgpi = root.getJSONObject("cgpi");
                if( cgpi != null ) {
                    Account account = new Account();
                    account.userName = cgpi.getString("un");
                    // A missing or JSON-null avatar is stored as "", keeping the avatar non-null
                    // for callers.
                    if(cgpi.isNull("a")) {
                        account.avatar = "";
                    } else {
                        account.avatar = cgpi.getString("a");
                    }
                    account.money = cgpi.getLong("m");
                    Record record = new Record();
                    record.exp = cgpi.getLong("e");
                    record.level = cgpi.getInt("l");
                    record.expReq = cgpi.getInt("er");
                    record.win = cgpi.getInt("w");
                    record.loose = cgpi.getInt("lo");
                    record.cancel = cgpi.getInt("ca");
                    obj.account = account;
                    obj.record = record;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
