/*
 * Carries a friends list of TopPlayer entries as {"gtf":{"ua":[...]}}. addTopPlayer appends in
 * order, getTopPlayers copies the Vector to an array, toJSON writes name, level, experience,
 * avatar and status per entry, and fromJSON rebuilds the list through addTopPlayer. "ua" is always
 * written, so an empty list serializes as "ua":[] and parses back to an empty response.
 */
package com.quanedor.command.responses;

import com.quanedor.data.TopPlayer;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTPFriendsResponse {
    public final String serviceId = "com";
    public final String responseId = "RP56";
    /**
     * Holds only TopPlayer objects, cast back on every read.
     */
    private Vector friends;// TopPlayer

    public GetTPFriendsResponse() {
        friends = new Vector();
    }

    public void addTopPlayer(TopPlayer acc) {
        friends.addElement(acc);
    }

    /**
     * Returns null rather than an empty array when the list is empty; the array is new per call
     * but its elements are the stored objects.
     */
    public TopPlayer[] getTopPlayers() {
        TopPlayer[] rs = null;
        if (friends.size() == 0) return null;
        rs = new TopPlayer[friends.size()];
        for (int i = 0; i < friends.size(); i++) {
            rs[i] = (TopPlayer) friends.elementAt(i);
        }
        return rs;
    }

    public String toJSON() {
        JSONObject jo = new JSONObject();
        // A JSONException on one entry stops the loop, but "ua" is still put afterwards with the
        // entries already appended, so the output is a shorter list rather than none.
        JSONObject datas = new JSONObject();
        try {
            jo.put("gtf", datas);

            JSONArray ujs = new JSONArray();
            try {
                int size = friends.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {						
                        TopPlayer acc = (TopPlayer) friends.elementAt(i);
                        JSONObject accJO = new JSONObject();
                        accJO.put("un", acc.userName);
                        accJO.put("l", acc.level);
                        accJO.put("e", acc.exp);
                        accJO.put("a", acc.avatar);
                        accJO.put("us", acc.userStatus);
                        ujs.put(accJO);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            datas.put("ua", ujs);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }	

    /**
     * Entries before a failing element are kept and the exception is discarded; a missing "un",
     * "l", "e" or "us" ends the parse, while a missing or null "a" only yields "".
     */
    public static GetTPFriendsResponse fromJSON(String ji) {
        GetTPFriendsResponse response = new GetTPFriendsResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject datas = jo.getJSONObject("gtf");
                if (datas != null) {
                    JSONArray ja = datas.getJSONArray("ua");
                    int numUsers = ja.length();
                    for (int i = 0; i < numUsers; i++) {
                        TopPlayer pa = new TopPlayer();
                        JSONObject accJO = ja.getJSONObject(i);
                        pa.userName = accJO.getString("un");
                        pa.level = accJO.getInt("l");
                        // Experience is read back with getInt.
                        pa.exp = accJO.getInt("e");
                        if (accJO.isNull("a")) {
                            pa.avatar = "";
                        } else {
                            pa.avatar = accJO.getString("a");
                        }
                        pa.userStatus = accJO.getString("us");
                        response.addTopPlayer(pa);
                    }
                }
            }
        } catch (Exception ex) {}
        return response;
    }
}
