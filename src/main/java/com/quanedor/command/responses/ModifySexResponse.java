/*
 * Carries an Account in the reply to a sex change and converts it to and from JSON under the
 * wrapper key "msr". Each Account field maps to a short key. toJSON needs an account set
 * beforehand. fromJSON builds a new Account and attaches it only after every field has been read.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Account;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class ModifySexResponse {

    public final String serviceId = "com";
    public final String responseId = "RP21";

    /**
     * Null until setAccount or a successful fromJSON. If it is null, toJSON throws a
     * NullPointerException, which its JSONException catch does not handle.
     */
    private Account account;

    public ModifySexResponse() {
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String toJSON() {
        JSONObject result = new JSONObject();

        JSONObject subResult = new JSONObject();
        try {
            result.put("msr", subResult);

            subResult.put("un", account.userName);
            // The password is always written as an empty string, never the account's own value.
            subResult.put("pw", "");
            subResult.put("a", account.avatar);
            subResult.put("s", account.status);
            subResult.put("us", account.userStatus);
            subResult.put("m", account.money);
            subResult.put("se", account.sex);
            subResult.put("yb", account.yearBorn);
            subResult.put("ad", account.address);
            subResult.put("in", account.identityNumber);
            subResult.put("p", account.phone);
            subResult.put("pr", account.province);
            subResult.put("c", account.config);
            subResult.put("an", account.associateMobileNumber);
            subResult.put("ag", account.agency);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    public static ModifySexResponse fromJSON(String ji) {
        ModifySexResponse response = new ModifySexResponse();
        try {
            JSONObject o = new JSONObject(ji);
            if (o != null) {
                JSONObject subResult = o.getJSONObject("msr");
                if (subResult != null) {
                    Account acc = new Account();
                    acc.userName = subResult.getString("un");
                    acc.password = subResult.getString("pw");
                    // isNull is true for both a JSON null and an absent key. Either way the avatar
                    // becomes an empty string instead of ending the parse.
                    if(subResult.isNull("a"))
                        acc.avatar = "";
                    else
                        acc.avatar = subResult.getString("a");
                    acc.status = subResult.getInt("s");
                    acc.userStatus = subResult.getString("us");
                    acc.money = subResult.getLong("m");
                    acc.sex = subResult.getInt("se");
                    acc.yearBorn = subResult.getString("yb");
                    acc.address = subResult.getString("ad");
                    acc.identityNumber = subResult.getString("in");
                    acc.phone = subResult.getString("p");
                    acc.province = subResult.getString("pr");
                    acc.config = subResult.getInt("c");
                    acc.associateMobileNumber = subResult.getString("an");
                    acc.agency = subResult.getString("ag");

                    // Reached only when every read above succeeded. One missing or mistyped field,
                    // such as a non-numeric "s", leaves getAccount returning null.
                    response.setAccount(acc);
                }
            }
        } catch (Exception ex) {
        }
        return response;
    }
}
