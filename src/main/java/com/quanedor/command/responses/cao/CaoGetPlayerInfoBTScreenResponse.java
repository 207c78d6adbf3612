/*
 * Carries one player's profile, combining account fields (name, avatar, money) and record fields
 * (experience, level, wins, losses, cancels), flattened into a single "cgpi" object. toJSON reads
 * both objects and fromJSON rebuilds new Account and Record instances from the same nine keys.
 */
package com.quanedor.command.responses.cao;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Player account and record info
 * RP237
 */
public class CaoGetPlayerInfoBTScreenResponse {

    /**
     * Tagged with the "com" service rather than "baicao".
     */
    public final String serviceId = "com";
    public final String responseId = "RP237";

    public Account account;
    public Record record;

    public  CaoGetPlayerInfoBTScreenResponse() {}

    public  CaoGetPlayerInfoBTScreenResponse(Account account, Record record) {
        this.account = account;
        this.record = record;
    }

    /**
     * account and record must both be set first; a null one throws NullPointerException, which the
     * JSONException catch does not handle.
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
     * The Account and Record are built locally and attached only after all nine reads succeed. Any
     * failure, such as a missing "m", prints the stack trace and leaves both account and record
     * null, never half-filled.
     */
    public static CaoGetPlayerInfoBTScreenResponse fromJSON(String ji) {
        CaoGetPlayerInfoBTScreenResponse obj = new CaoGetPlayerInfoBTScreenResponse ();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cgpi = root.getJSONObject("cgpi");
                if( cgpi != null ) {
                    Account account = new Account();
                    account.userName = cgpi.getString("un");
                    // An absent "a" key or a JSON null value both become "", so a decoded account
                    // always has a non-null avatar.
                    if(cgpi.isNull("a")) {
                        account.avatar = "";
                    } else {
                        account.avatar = cgpi.getString("a");
                    }
                    account.money = cgpi.getLong("m");
                    Record record = new Record();
                    record.exp = cgpi.getLong("e");
                    // expReq, win, loose and cancel are read as int even though exp is read as
                    // long.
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
