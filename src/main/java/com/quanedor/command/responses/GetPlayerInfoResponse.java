/*
 * Converts a player's account summary (name, avatar, money) and game record (experience, level,
 * required experience, wins, losses, cancels) to and from a JSON string of the form
 * {"ggpi":{...}}. toJSON reads the public account and record fields and writes them under short
 * keys, and fromJSON reads the same keys back into new Account and Record objects, so the two key
 * sets must stay in step. The cancel count travels as "ca" in this message.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetPlayerInfoResponse {
    /**
     * Fixed identifiers for this response type; toJSON does not write either of them into the
     * JSON.
     */
    public final String serviceId = "com";
    public final String responseId = "RP47";
    public Account account;
    public Record record;

    /**
     * Leaves account and record null; fromJSON fills them, while toJSON needs both to be set.
     */
    public GetPlayerInfoResponse() {
    }

    public GetPlayerInfoResponse(Account account, Record record) {
        this.account = account;
        this.record = record;
    }

    /**
     * A JSONException is printed and the text built so far is still returned; a null account or
     * record throws NullPointerException, which this handler does not catch, so it reaches the
     * caller.
     */
    public String toJSON() {
        JSONObject jo = new JSONObject();
        JSONObject datas = new JSONObject();
        try {
            jo.put("ggpi", datas);

            // Account
            datas.put("un", account.userName);
            datas.put("a", account.avatar);
            datas.put("m", account.money);

            // Record
            datas.put("e", record.exp);
            datas.put("l", record.level);
            datas.put("er", record.expReq);
            datas.put("w", record.win);
            datas.put("lo", record.loose);
            datas.put("ca", record.cancel);
        } catch (JSONException ex) {			
            ex.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * Any exception (bad JSON, missing key, non-numeric value) is discarded and the object is
     * returned anyway; because account and record are assigned only after every read succeeds, a
     * failed parse leaves both null rather than half filled.
     */
    public static GetPlayerInfoResponse fromJSON(String ji) {
        GetPlayerInfoResponse obj = new GetPlayerInfoResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject datas = jo.getJSONObject("ggpi");
                if (datas != null) {
                    Account account = new Account();
                    account.userName = datas.getString("un");                                        

                    // isNull is true both when "a" is absent and when it holds JSON null, so the
                    // avatar becomes "" instead of ending the parse.
                    if (datas.isNull("a")) {
                        account.avatar = "";
                    } else {
                        account.avatar = datas.getString("a");
                    }

                    account.money = datas.getLong("m");

                    Record record = new Record();
                    record.exp = datas.getLong("e");
                    record.level = datas.getInt("l");
                    record.expReq = datas.getInt("er");
                    record.win = datas.getInt("w");
                    record.loose = datas.getInt("lo");
                    record.cancel = datas.getInt("ca");

                    obj.account = account;
                    obj.record = record;
                }
            }
        } catch (Exception ex) {}
        return obj;
    }
}
