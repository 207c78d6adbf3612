/*
 * Describes the outcome of joining a "bacay" table: a success flag, table id, money, host, whether
 * the game has started, and the seated players, all under "bcji". The players are three parallel
 * arrays, userList, moneyOfUser and avatarList. toJSON merges them into one "ua" list of objects
 * with "u", "mu" and "al", and fromJSON splits that list back into the arrays.
 */
package com.quanedor.command.responses.bacay;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayJoinInfoResponse {

    // Data Member
    public final String serviceId = "bacay";
    public final String responseId = "RP256";
    /**
     * userList, moneyOfUser and avatarList share one index per player.
     */
    public String[] userList;
    public long[] moneyOfUser;
    public String[] avatarList;
    public boolean result;
    public String tableId;
    public long money;
    public String tableHost;
    public boolean isStarted;

    public BaCayJoinInfoResponse() {
    }

    public BaCayJoinInfoResponse(Object[] userList, long[] moneyOfUser, String[] avatarList, boolean result, String tableId, long money, String tableHost, boolean isStarted) {
        // userList is copied element by element with a String cast, so any non-String entry throws
        // ClassCastException. The other two arrays are kept by reference.
        this.userList = new String[userList.length];
        for (int i = 0; i < userList.length; i++) {
            this.userList[i] = (String) userList[i];
        }
        this.moneyOfUser = moneyOfUser;
        this.avatarList = avatarList;
        this.result = result;
        this.tableId = tableId;
        this.money = money;
        this.tableHost = tableHost;
        this.isStarted = isStarted;
    }

    // Method
    public String toJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSub = new JSONObject();
        try {

            jsonObj.put("bcji", jsonSub);
            jsonSub.put("r", result);
            jsonSub.put("ti", tableId);
            jsonSub.put("m", money);
            JSONArray jsonChilds = new JSONArray();

            // A JSONException inside the player loop ends the list early. "ua", "th" and "is" are
            // still written, with the players added so far.
            try {
                int length = userList.length;
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonN = new JSONObject();
                        jsonN.put("u", userList[i]);
                        // moneyOfUser and avatarList must be at least as long as userList, or the
                        // index throws ArrayIndexOutOfBoundsException, which escapes toJSON.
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
            jsonSub.put("is", isStarted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsonObj.toString();
    }

    //convert JSON string data to response object user
    public static BaCayJoinInfoResponse fromJSON(String ji) {
        // Parse errors are swallowed without logging and without changing result. A reply with "r"
        // true but a broken "ua" therefore still reports result true.
        BaCayJoinInfoResponse res = new BaCayJoinInfoResponse();
        JSONObject jsonSub;
        try {
            JSONObject jsonObj = new JSONObject(ji);
            if (jsonObj != null) {
                jsonSub = jsonObj.getJSONObject("bcji");
                if (jsonSub != null) {
                    res.result = jsonSub.getBoolean("r");
                    res.tableId = jsonSub.getString("ti");
                    res.money = jsonSub.getLong("m");

                    JSONArray jsonUAs = jsonSub.getJSONArray("ua");
                    int count = jsonUAs.length();

                    // The length of "ua" sizes all three arrays, so an empty list gives
                    // zero-length arrays.
                    res.userList = new String[count];
                    res.moneyOfUser = new long[count];
                    res.avatarList = new String[count];
                    JSONObject jsonUA;
                    for (int i = 0; i < count; i++) {
                        jsonUA = jsonUAs.getJSONObject(i);
                        res.userList[i] = jsonUA.getString("u");
                        res.moneyOfUser[i] = jsonUA.getLong("mu");
                        // A missing or null avatar becomes an empty string for every entry read.
                        if (!jsonUA.isNull("al")) {
                            res.avatarList[i] = jsonUA.getString("al");
                        } else {
                            res.avatarList[i] = "";
                        }
                    }
                    // Host and the started flag are read after the player loop. A bad player entry
                    // leaves them null and false, while result, tableId and money keep what was
                    // read.
                    res.tableHost = jsonSub.getString("th");
                    res.isStarted = jsonSub.getBoolean("is");
                }
            }
        } catch (Exception e) {
        }
        return res;
    }
}
