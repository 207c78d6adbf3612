/*
 * Holds a table snapshot and converts it to and from JSON under pcrj: a result flag, table id,
 * money, host, started flag, ready names, and one entry per seated user. userList, moneyOfUser and
 * avatarList are parallel arrays: index i of each describes the same user and is packed into one
 * ua object with keys u, mu and al. fromJSON unpacks ua back into three arrays of equal length.
 * turn and usersCards are not written or read by either method.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRespondJoinResponse {

    public String[] userList;
    public long[] moneyOfUser;
    public String[] avatarList;
    public boolean result;
    public String tableId;
    public long money;
    public String tableHost;
    public boolean isStarted;
    public String[] readyUsers;
    public String turn;

    public Vector usersCards;
    public final String serviceId = "phom";
    public final String responseId = "RP194";

    /**
     * userList must be non-null. It is copied element by element into a new String[], casting each
     * entry, so a non-String element throws ClassCastException here. The other arrays are kept by
     * reference.
     */
    public PhomRespondJoinResponse(Object[] userList, long[] moneyOfUser, String[] avatarList, boolean result, String tableId, long money, String tableHost, boolean isStarted,  String[] readyUsers, String turn) {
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
        this.readyUsers = readyUsers;
        this.turn = turn;
    }

    public PhomRespondJoinResponse() {
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        JSONObject jResponse = new JSONObject();
        try {
            json.put("pcrj", jResponse);
            jResponse.put("r", result);
            jResponse.put("ti", tableId);
            jResponse.put("m", money);
            JSONArray userArray = new JSONArray();
            try {
                // The loop runs to userList's length, so moneyOfUser and avatarList need at least
                // as many entries. Otherwise an ArrayIndexOutOfBoundsException escapes, since only
                // JSONException is caught.
                int numUsers = userList.length;
                if (numUsers > 0) {
                    for (int i = 0; i < numUsers; i++) {
                        JSONObject user = new JSONObject();
                        user.put("u", userList[i]);
                        user.put("mu", moneyOfUser[i]);
                        user.put("al", avatarList[i]);
                        userArray.put(user);
                    }
                }
            } catch (JSONException e) {

                // A failing user entry is printed and the remaining users are skipped, but ua is
                // still added with the users already put.
                e.printStackTrace();
            }
            jResponse.put("ua", userArray);
            jResponse.put("th", tableHost);
            jResponse.put("is", isStarted);
            // Ready names use the element key u, matching the read at the end of fromJSON.
            jResponse.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return json.toString();
    }

    public static PhomRespondJoinResponse fromJSON(String ji) {
        PhomRespondJoinResponse phomRespondJoinResponse = new PhomRespondJoinResponse();
        try {
            JSONObject json = new JSONObject(ji);
            if (json != null) {
                final JSONObject data = json.getJSONObject("pcrj");
                if (data != null) {
                    phomRespondJoinResponse.result = data.getBoolean("r");
                    phomRespondJoinResponse.tableId = data.getString("ti");
                    phomRespondJoinResponse.money = data.getLong("m");
                    // All three arrays are sized from ua's length before the loop; for example,
                    // three user objects give three slots in each.
                    final JSONArray usersArray = data.getJSONArray("ua");
                    int numberOfUsers = usersArray.length();
                    phomRespondJoinResponse.userList = new String[numberOfUsers];
                    phomRespondJoinResponse.moneyOfUser = new long[numberOfUsers];
                    phomRespondJoinResponse.avatarList = new String[numberOfUsers];
                    int i = 0;
                    for (i = 0; i < numberOfUsers; i++) {
                        final JSONObject Object1 = usersArray.getJSONObject(i);
                        phomRespondJoinResponse.userList[i] = Object1.getString("u");
                        phomRespondJoinResponse.moneyOfUser[i] = Object1.getLong("mu");
                        // A missing or JSON-null al becomes an empty string, so no entry the loop
                        // completes holds null in avatarList.
                        if (!Object1.isNull("al")) {
                            phomRespondJoinResponse.avatarList[i] = (String) Object1.getString("al");
                        } else {
                            phomRespondJoinResponse.avatarList[i] =  "";
                        }
                    }

                    // These are read after the user loop, so a bad ua entry leaves tableHost,
                    // readyUsers and isStarted at null or false.
                    phomRespondJoinResponse.tableHost = data.getString("th");
                    phomRespondJoinResponse.isStarted = data.getBoolean("is");
                    phomRespondJoinResponse.readyUsers = Utils.jsonArrayToStringArray(data.getJSONArray("ru"), "u");

                }

            }

        } catch (Exception e) {
        }
        return phomRespondJoinResponse;
    }

}
