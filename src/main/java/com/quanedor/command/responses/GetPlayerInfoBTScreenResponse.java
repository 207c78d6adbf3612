/*
 * Bundles an Account and a Record into one flat JSON object under "ggpi", with the keys un, a and
 * m from the account and e, l, er, w, lo and ca from the record. toJSON flattens both objects.
 * fromJSON builds a new Account and a new Record from those keys and attaches them only at the
 * end.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetPlayerInfoBTScreenResponse
{
    public final String serviceId = "com";
    public final String responseId = "RP48";

    public Account account;
    public Record record;

    public GetPlayerInfoBTScreenResponse() {
    }

    public GetPlayerInfoBTScreenResponse(Account account, Record record) {
        this.account = account;
        this.record = record;
    }

    /**
     * Both account and record must be non-null; a null one throws NullPointerException, which is
     * not caught here.
     */
    public String toJSON()
    {
        JSONObject joRes = new JSONObject();
        JSONObject joData = new JSONObject();
        try {
            joRes.put("ggpi", joData);

            joData.put("un", account.userName);
            joData.put("a", account.avatar);
            joData.put("m", account.money);
            joData.put("e", record.exp);
            joData.put("l", record.level);
            joData.put("er", record.expReq);
            joData.put("w", record.win);
            joData.put("lo", record.loose);
            joData.put("ca", record.cancel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joRes.toString();
    }

    public static GetPlayerInfoBTScreenResponse fromJSON(String ji)
    {
        GetPlayerInfoBTScreenResponse obj = new GetPlayerInfoBTScreenResponse();
        try {
            JSONObject joRes = new JSONObject(ji);
            if (joRes != null)
            {
                JSONObject joData = joRes.getJSONObject("ggpi");

                if (joData != null)
                {
                    Account account = new Account();
                    account.userName = joData.getString("un");
                    // A missing or JSON-null avatar becomes "".
                    if (joData.isNull("a"))
                        account.avatar = "";
                    else
                        account.avatar = joData.getString("a");
                    account.money = joData.getLong("m");

                    Record record = new Record();
                    // exp is read as a long, while level, expReq, win, loose and cancel are read
                    // as ints.
                    record.exp = joData.getLong("e");
                    record.level = joData.getInt("l");
                    record.expReq = joData.getInt("er");
                    record.win = joData.getInt("w");
                    record.loose = joData.getInt("lo");
                    record.cancel = joData.getInt("ca");

                    // Both fields are assigned only after every key has been read, so a failure on
                    // any key, for example a missing "ca", leaves account and record both null
                    // rather than half-filled.
                    obj.account = account;
                    obj.record = record;
                }
            }
        } catch (Exception e) {
        }

        return obj;
    }
}
