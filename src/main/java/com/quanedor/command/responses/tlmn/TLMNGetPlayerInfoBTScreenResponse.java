/*
 * Sends a player profile for response RP167 under "tgps". It holds user name, avatar and money
 * from an Account, then experience, level, required experience and win, loss and cancel counts
 * from a Record. Its serviceId is "com", not a game service. TLMNGetPlayerInfoResponse uses the
 * identical key set, so both produce the same JSON for the same data.
 */
package com.quanedor.command.responses.tlmn;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNGetPlayerInfoBTScreenResponse {
    public final String serviceId = "com";
    public final String responseId = "RP167";
    public Account account;
    public Record record;

    public TLMNGetPlayerInfoBTScreenResponse() {

    }

    public TLMNGetPlayerInfoBTScreenResponse(Account account, Record record) {
        this.account = account;
        this.record = record;
    }

    public String toJSON() {
        JSONObject jsonOrder = new JSONObject();
        JSONObject command = new JSONObject();
        try {
            // account and record are dereferenced without checks, so a null in either throws a
            // NullPointerException. The JSONException handler does not catch it.
            jsonOrder.put("tgps", command);

            //account
            command.put("un", account.userName);
            command.put("a", account.avatar);
            command.put("m", account.money);

            //record
            command.put("e", record.exp);
            command.put("l", record.level);
            command.put("er", record.expReq);
            command.put("w", record.win);
            command.put("lo", record.loose);
            command.put("ca", record.cancel);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonOrder.toString();
    }

    public static TLMNGetPlayerInfoBTScreenResponse fromJSON(String message) {
        TLMNGetPlayerInfoBTScreenResponse obj = new TLMNGetPlayerInfoBTScreenResponse();
        try {
            JSONObject objJson = new JSONObject(message);
            if (objJson != null) {
                JSONObject tgps = objJson.getJSONObject("tgps");
                if (tgps != null) {
                    //readInfo
                    Account tempAcc = new Account();

                    tempAcc.userName = tgps.getString("un");
                    //check avatar is null
                    if (tgps.isNull("a")) {
                        tempAcc.avatar = "";
                    } else {
                        tempAcc.avatar = tgps.getString("a");
                    }
                    tempAcc.money = tgps.getLong("m");

                    //record
                    Record record = new Record();
                    record.exp = tgps.getLong("e");
                    record.level = tgps.getInt("l");
                    record.expReq = tgps.getInt("er");
                    record.win = tgps.getInt("w");
                    record.loose = tgps.getInt("lo");
                    record.cancel = tgps.getInt("ca");


                    // The Account and Record are built in locals and assigned only here, so any
                    // failed read leaves both fields null rather than half filled.
                    obj.account = tempAcc;
                    obj.record = record;
                }

            }
        } catch (Exception e) {

        }
        return obj;
    }
}
