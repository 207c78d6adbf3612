/*
 * Carries a top-player list as {"gtf":{"ua":[...]}}, with the same keys per entry (name, level,
 * experience, avatar, status) as the friends and GetTopBigTwoResponse messages. Because the
 * top-level key matches theirs, text from one can be parsed by another, and the payload alone does
 * not say which list it is. addTopBaCay appends in order, getBaCayTopPlayers copies to an array,
 * and fromJSON rebuilds the Vector through addTopBaCay.
 */
package com.quanedor.command.responses;

import com.quanedor.data.TopPlayer;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopBaCayResponse {
    public final String serviceId = "com";
    public final String responseId = "RP269";
    /**
     * Holds only TopPlayer objects, cast back on every read.
     */
    private Vector topBaCay;

    public GetTopBaCayResponse() {
        topBaCay = new Vector();
    }

    public void addTopBaCay(TopPlayer acc) {
        topBaCay.addElement(acc);
    }

    /**
     * Returns null, not an empty array, when the list is empty.
     */
    public TopPlayer[] getBaCayTopPlayers() {
        TopPlayer[] rs = null;
        if (topBaCay.size() == 0) return null;
        rs = new TopPlayer[topBaCay.size()];
        for (int i = 0; i < topBaCay.size(); i++) {
            rs[i] = (TopPlayer) topBaCay.elementAt(i);
        }
        return rs;
    }

    public String toJSON() {
        JSONObject jo = new JSONObject();
        JSONObject datas = new JSONObject();
        try {
            jo.put("gtf", datas);

            // "ua" is put even if this array stays empty or a later entry throws, so the output
            // always has the array with whatever entries were appended.
            JSONArray ujs = new JSONArray();
            try {
                int size = topBaCay.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {						
                        TopPlayer acc = (TopPlayer) topBaCay.elementAt(i);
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
     * Players parsed before a failing element are kept and the exception is dropped; for example,
     * a second entry without "us" leaves a response with one player.
     */
    public static GetTopBaCayResponse fromJSON(String ji) {
        GetTopBaCayResponse response = new GetTopBaCayResponse();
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
                        pa.exp = accJO.getInt("e");
                        // isNull covers both an absent "a" and a JSON null, giving "" in either
                        // case.
                        if (accJO.isNull("a")) {
                            pa.avatar = "";
                        } else {
                            pa.avatar = accJO.getString("a");
                        }
                        pa.userStatus = accJO.getString("us");
                        response.addTopBaCay(pa);
                    }
                }
            }
        } catch (Exception ex) {}
        return response;
    }
}
