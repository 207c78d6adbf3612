/*
 * Describes the result of joining a "bacay" table reached through a search: a success flag, table
 * id, money, host and the seated players, all under "bjif". Players are held as three parallel
 * arrays, userList, moneyOfUser and avatarList, indexed together. toJSON merges them into one "ua"
 * list of objects with "u", "mu" and "al", and fromJSON splits that list back into the arrays.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayJoinInfoFromFindResponse {
    
    // Data Member
    public final String serviceId = "bacay";
    public final String responseId = "RP263";
    /**
     * userList, moneyOfUser and avatarList are parallel: index i of each describes the same
     * player.
     */
    public String[] userList;
    public long[] moneyOfUser;
    public String[] avatarList;
    public boolean result;
    public String tableId;
    public long money;
    public String tableHost;

    public BaCayJoinInfoFromFindResponse() {
    }

    public BaCayJoinInfoFromFindResponse(Object[] userList, long[] moneyOfUser, String[] avatarList, boolean result, String tableId, long money, String tableHost) {
        // Each element is cast to String, so a non-String entry throws ClassCastException.
        // userList is copied into a new array, while moneyOfUser and avatarList are stored as
        // given.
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
    }

    // Method
    //convert to JSON String data
    public String toJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();
        try {

            jsonObj.put("bjif", jsonSub);
            jsonSub.put("r", result);
            jsonSub.put("ti", tableId);
            jsonSub.put("m", money);
            JSONArray jsonChilds = new JSONArray();

            // The inner try stops the player list at the first failing entry. "ua" is then still
            // written with the entries already added, followed by "th".
            try {
                int length = userList.length;
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonN = new JSONObject();
                        jsonN.put("u", userList[i]);
                        // moneyOfUser and avatarList must be at least as long as userList. A
                        // shorter one throws ArrayIndexOutOfBoundsException, which neither handler
                        // catches, so toJSON throws.
                        jsonN.put("mu", moneyOfUser[i]);
                        jsonN.put("al", avatarList[i]);
                        jsonChilds.put(jsonN);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonSub.put("ua", jsonChilds);
            jsonSub.put("th", tableHost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    //convert JSON string data to response object user
    public static BaCayJoinInfoFromFindResponse fromJSON(String ji) {
        BaCayJoinInfoFromFindResponse res = new BaCayJoinInfoFromFindResponse();
        JSONObject jsonSub;
        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null) {
                jsonSub = jsonObj.getJSONObject("bjif");
                if (jsonSub != null) {
                    res.result = jsonSub.getBoolean("r");
                    res.tableId = jsonSub.getString("ti");
                    res.money = jsonSub.getLong("m");
                    
                    // The size of "ua" fixes all three arrays. An empty list yields three
                    // zero-length arrays rather than null.
                    JSONArray jsonUAs = jsonSub.getJSONArray("ua");
                    int count = jsonUAs.length();

                    res.userList = new String[count];
                    res.moneyOfUser = new long[count];
                    res.avatarList = new String[count];
                    JSONObject jsonUA;
                    for (int i = 0; i < count; i++) {
                        jsonUA = jsonUAs.getJSONObject(i);
                        res.userList[i] = jsonUA.getString("u");
                        res.moneyOfUser[i] = jsonUA.getLong("mu");
                        // A missing or null "al" is stored as an empty string, so every entry that
                        // was read has a non-null avatar.
                        if (!jsonUA.isNull("al")) {
                            res.avatarList[i] = jsonUA.getString("al");
                        } else {
                            res.avatarList[i] = "";
                        }
                    }
                    // "th" is read after the user loop. A bad user entry leaves tableHost null,
                    // while tableId and money are already set and result is set to false.
                    res.tableHost = jsonSub.getString("th");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This also covers input that is not JSON or lacks "bjif". A false result therefore
            // means either a refused join or a reply that could not be read.
            res.result = false;
        }
        return res;
    }
}
