/*
 * Carries a player's profile for the "bacay" service, split into an Account and a Record. The
 * Account holds name, avatar and money; the Record holds experience, level, required experience,
 * wins, losses and cancels. toJSON flattens both into one JSON object under "bgpi", and fromJSON
 * rebuilds the two objects from that single level of keys.
 */
package com.quanedor.command.responses.bacay;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayGetPlayerInfoBTScreenResponse {

    // Data Member
    public final String serviceId = "bacay";
    public final String responseId = "RP267";
    /**
     * Both account and record must be non-null before toJSON is called.
     */
    public Account account;
    public Record record;

    public BaCayGetPlayerInfoBTScreenResponse() {
    }

    public BaCayGetPlayerInfoBTScreenResponse(Account account, Record record) {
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
            // A null account or record throws NullPointerException here. That exception is not a
            // JSONException, so the handler below does not catch it and toJSON fails.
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
    public static BaCayGetPlayerInfoBTScreenResponse fromJSON(String ji) {
        // Exceptions are swallowed. A null account on return marks input that was unreadable or
        // missing "bgpi" or a required key.
        BaCayGetPlayerInfoBTScreenResponse obj = new BaCayGetPlayerInfoBTScreenResponse();
        JSONObject jsonSub;
        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null) {
                jsonSub = jsonObj.getJSONObject("bgpi");
                if (jsonSub != null) {

                    Account account = new Account();

                    account.userName = jsonSub.getString("un");

                    // A missing or JSON null avatar becomes an empty string, so a successfully
                    // parsed account never has a null avatar.
                    if (jsonSub.isNull("a")) {
                        account.avatar = "";
                    } else {
                        account.avatar = jsonSub.getString("a");
                    }

                    account.money = jsonSub.getLong("m");

                    // Experience is read as long. Level, required experience and the win, loss and
                    // cancel counts are read as int.
                    Record record = new Record();
                    record.exp = jsonSub.getLong("e");
                    record.level = jsonSub.getInt("l");
                    record.expReq = jsonSub.getInt("er");
                    record.win = jsonSub.getInt("w");
                    record.loose = jsonSub.getInt("lo");
                    record.cancel = jsonSub.getInt("ca");

                    // The new Account and Record are assigned only after every key was read. On
                    // any parse failure both fields stay null rather than half filled.
                    obj.account = account;
                    obj.record = record;
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
