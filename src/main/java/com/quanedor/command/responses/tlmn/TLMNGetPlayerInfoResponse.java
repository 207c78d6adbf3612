/*
 * Carries a player profile for response RP168 in the same "tgps" layout as
 * TLMNGetPlayerInfoBTScreenResponse. It holds name, avatar and money from an Account, followed by
 * experience, level, required experience and win, loss and cancel counts from a Record. Its
 * serviceId is "com".
 */
package com.quanedor.command.responses.tlmn;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNGetPlayerInfoResponse {
    public final String serviceId = "com";
    public final String responseId = "RP168";
    public Account account;
    public Record record;

    public TLMNGetPlayerInfoResponse() {

    }

    public TLMNGetPlayerInfoResponse(Account account, Record record) {
        this.account = account;
        this.record = record;
    }

    public String toJSON() {
        JSONObject jsonOrder = new JSONObject();
        JSONObject command = new JSONObject();
        try {
            // Both account and record must be non-null. A NullPointerException from either escapes
            // toJSON, because only JSONException is caught.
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

    public static TLMNGetPlayerInfoResponse fromJSON(String message) {
        TLMNGetPlayerInfoResponse obj = new TLMNGetPlayerInfoResponse();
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


                    // The finished locals are assigned only after every read succeeds. A message
                    // missing any key, such as "ca", leaves account and record both null.
                    obj.account = tempAcc;
                    obj.record = record;
                }

            }
        } catch (Exception e) {

        }
        return obj;
    }
}
