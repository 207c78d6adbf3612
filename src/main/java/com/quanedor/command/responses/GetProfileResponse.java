/*
 * Serializes a user's full profile (identity, contact, status, money, config and agency fields) as
 * {"afrr":{...}} and parses it back into an Account. toJSON always writes an empty "pw", while
 * fromJSON copies whatever "pw" holds into the password field, so a round trip through these two
 * methods yields an empty password. Avatar and province fall back to "" when null or absent; every
 * other key is required on read.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Account;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetProfileResponse {
    public final String serviceId = "com";
    public final String responseId = "RP6";
    /**
     * Set to a new Account by the default constructor, but setAccount can replace it with null,
     * after which toJSON throws NullPointerException.
     */
    private Account account;

    public GetProfileResponse() {
        account = new Account();
    }

    public Account getAccount() {
        // Both branches return the field itself, so null is returned as null.
        return account == null ? null : account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String toJSON() {
        JSONObject jo = new JSONObject();
        JSONObject datas = new JSONObject();
        try {
            jo.put("afrr", datas);

            // Account
            datas.put("un", account.userName);
            // The slot is filled with "" regardless of account.password, so the serialized profile
            // never carries the stored password value.
            datas.put("pw", "");
            datas.put("a", account.avatar);
            datas.put("s", account.status);
            datas.put("us", account.userStatus);
            datas.put("m", account.money);
            datas.put("se", account.sex);
            datas.put("fn", account.fullName);
            datas.put("yb", account.yearBorn);
            datas.put("ad", account.address);
            datas.put("in", account.identityNumber);
            datas.put("p", account.phone);
            datas.put("pr", account.province);
            datas.put("c", account.config);
            datas.put("am", account.associateMobileNumber);
            datas.put("ag", account.agency);
        } catch (JSONException ex) {			
            ex.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * acc is created outside the try so the catch block can still attach it: if, say, "s" is not a
     * number, the response holds an account with userName, password and avatar set and every later
     * field left as the Account constructor set it.
     */
    public static GetProfileResponse fromJSON(String ji) {
        GetProfileResponse response = new GetProfileResponse();
        Account acc = new Account();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject datas = jo.getJSONObject("afrr");
                if (datas != null) {					
                    acc.userName = datas.getString("un");
                    acc.password = datas.getString("pw");

                    if (datas.isNull("a")) {
                        acc.avatar = "";
                    } else {
                        acc.avatar = datas.getString("a");
                    }

                    acc.status = datas.getInt("s");
                    acc.userStatus = datas.getString("us");
                    acc.money = datas.getLong("m");
                    acc.sex = datas.getInt("se");
                    acc.fullName = datas.getString("fn");
                    acc.yearBorn = datas.getString("yb");
                    acc.address = datas.getString("ad");
                    acc.identityNumber = datas.getString("in");
                    // Province is read before phone, unlike the write order in toJSON; lookups are
                    // by key, so the order makes no difference.
                    if (datas.isNull("pr")) {
                        acc.province = "";
                    } else {
                        acc.province = datas.getString("pr");
                    }
                    acc.phone = datas.getString("p");
                    acc.config = datas.getInt("c");
                    acc.associateMobileNumber = datas.getString("am");
                    acc.agency = datas.getString("ag");
                    response.setAccount(acc);
                }
            }
        } catch (Exception ex) {
            response.setAccount(acc);
        }
        return response;
    }
}
