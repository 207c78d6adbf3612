/*
 * Carries a player's profile as an Account plus a Record and maps it to JSON under "bgpi". The
 * account uses keys "un", "a" and "m", and the record uses "e", "l", "er", "w", "lo" and "ca". Its
 * service id is "com" and its response id "RP268", but the JSON carries neither tag.
 */
package com.quanedor.command.responses.bacay;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayGetPlayerInfoResponse {

    // Data Member
    public final String serviceId = "com";
    public final String responseId = "RP268";
    public Account account;
    public Record record;

    public BaCayGetPlayerInfoResponse() {
    }

    public BaCayGetPlayerInfoResponse(Account account, Record record) {
        this.account = account;
        this.record = record;
    }

    // Method
    //convert to JSON String data
    public String toJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();
        try {
            jsonObj.put("bgpi", jsonSub);
            // account and record must both be set. A null one throws NullPointerException, which
            // the JSONException handler does not catch.
            jsonSub.put("un", account.userName);
            jsonSub.put("a", account.avatar);
            jsonSub.put("m", account.money);
            jsonSub.put("e", record.exp);
            jsonSub.put("l", record.level);
            jsonSub.put("er", record.expReq);
            jsonSub.put("w", record.win);
            jsonSub.put("lo", record.loose);
            jsonSub.put("ca", record.cancel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    //convert JSON string data to response object user
    public static BaCayGetPlayerInfoResponse fromJSON(String ji) {
        BaCayGetPlayerInfoResponse obj = new BaCayGetPlayerInfoResponse();
        JSONObject jsonSub;
        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null) {
                jsonSub = jsonObj.getJSONObject("bgpi");
                if (jsonSub != null) {

                    Account account = new Account();

                    account.userName = jsonSub.getString("un");

                    // A missing or JSON null avatar is stored as an empty string, never null.
                    if (jsonSub.isNull("a")) {
                        account.avatar = "";
                    } else {
                        account.avatar = jsonSub.getString("a");
                    }

                    // Money and experience are read as long, while the remaining record counters
                    // are read as int.
                    account.money = jsonSub.getLong("m");

                    Record record = new Record();
                    record.exp = jsonSub.getLong("e");
                    record.level = jsonSub.getInt("l");
                    record.expReq = jsonSub.getInt("er");
                    record.win = jsonSub.getInt("w");
                    record.loose = jsonSub.getInt("lo");
                    record.cancel = jsonSub.getInt("ca");

                    // Both fields are assigned only after all ten keys parsed, so any failure
                    // leaves account and record null together.
                    obj.account = account;
                    obj.record = record;
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
