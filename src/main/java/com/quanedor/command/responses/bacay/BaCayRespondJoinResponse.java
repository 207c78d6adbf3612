/*
 * Carries a result flag, a table id, money, the table host, a started flag, ready users and a
 * per-user roster, all nested under "bcrj". toJSON merges the three parallel arrays userList,
 * moneyOfUser and avatarList into one JSON array "ua" of objects keyed u, mu and al. fromJSON
 * splits that array back into three arrays of equal length.
 */
package com.quanedor.command.responses.bacay;

import com.quanedor.util.Utils;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayRespondJoinResponse {

    public final String serviceId = "bacay";
    public final String responseId = "RP264";
    public String[] userList;
    public long[] moneyOfUser;
    public String[] avatarList;
    public boolean result;
    public String tableId;
    public long money;
    public String tableHost;
    public boolean isStarted = false;
    public String[] readyUsers;

    public BaCayRespondJoinResponse() {
    }

    /**
     * Each userList element is cast to String, so a non-String element throws ClassCastException;
     * a null userList throws NullPointerException before any field is set.
     */
    public BaCayRespondJoinResponse(Object[] userList, long[] moneyOfUser,
            String[] avatarList, boolean result, String tableId, long money,
            String tableHost, boolean isStarted, String[] readyUsers) {
        this.userList = new String[userList.length];
        for (int i = 0; i < userList.length; i++) {
            this.userList[i] = (String)userList[i];
        }
        this.moneyOfUser = moneyOfUser;
        this.avatarList = avatarList;
        this.result = result;
        this.tableId = tableId;
        this.money = money;
        this.tableHost = tableHost;
        this.isStarted = isStarted;
        this.readyUsers = readyUsers;
    }

    public String toJSON() {
        JSONObject jo1 = new JSONObject();
        JSONObject jo2 = new JSONObject();
        try {
            jo1.put("bcrj", jo2);
            jo2.put("r", this.result);
            jo2.put("ti", this.tableId);
            jo2.put("m", this.money);

            JSONArray ja = new JSONArray();

            // The inner try lets a JSONException inside the loop stop adding entries while "ua" is
            // still written with the entries added so far.
            try {
                // moneyOfUser and avatarList must hold at least as many entries as userList; a
                // shorter one throws ArrayIndexOutOfBoundsException, which neither catch clause
                // handles, so it propagates out of toJSON.
                int size = this.userList.length;
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject tmp = new JSONObject();
                        tmp.put("u", this.userList[i]);
                        tmp.put("mu", this.moneyOfUser[i]);
                        tmp.put("al", this.avatarList[i]);

                        ja.put(tmp);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            jo2.put("ua", ja);
            jo2.put("th", this.tableHost);
            jo2.put("is", isStarted);
            jo2.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return jo1.toString();
    }

    public static BaCayRespondJoinResponse fromJSON(String ji) {

        BaCayRespondJoinResponse response = new BaCayRespondJoinResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject jo2 = jo.getJSONObject("bcrj");
                if (jo2 != null) {
                    response.result = jo2.getBoolean("r");
                    response.tableId = jo2.getString("ti");
                    response.money = jo2.getLong("m");

                    JSONArray ja = jo2.getJSONArray("ua");

                    // The three arrays are all sized from "ua" so they stay parallel; for example,
                    // two entries give three arrays of length 2.
                    int numUsers = ja.length();

                    response.userList = new String[numUsers];
                    response.moneyOfUser = new long[numUsers];
                    response.avatarList = new String[numUsers];

                    JSONObject tmp;

                    for (int i = 0; i < numUsers; i++) {
                        tmp = ja.getJSONObject(i);
                        response.userList[i] = tmp.getString("u");
                        response.moneyOfUser[i] = tmp.getLong("mu");

                        // isNull is true both for a JSON null and for an absent "al", and either
                        // case becomes an empty string, so each entry that is read gets a non-null
                        // avatar.
                        if (!tmp.isNull("al")) {
                            response.avatarList[i] = tmp.getString("al");
                        } else {
                            response.avatarList[i] = "";
                        }
                    }

                    // th, is and ru are read after the roster, so a malformed roster entry leaves
                    // tableHost null, isStarted false and readyUsers null.
                    response.tableHost = jo2.getString("th");
                    response.isStarted = jo2.getBoolean("is");
                    response.readyUsers = Utils.jsonArrayToStringArray(jo2.getJSONArray("ru"), "u");
                }
            }

        } catch (Exception e) {
        }


        return response;
    }
}
