/*
 * Carries a list of per-game player records as {"grr":{"ua":[...]}}. Records collect in a Vector
 * through addRecord in insertion order; getRecords copies them to an array, toJSON writes one
 * object per record, and fromJSON rebuilds the list through addRecord. Each entry carries the game
 * and user name plus experience, level, required experience and win, loss, draw and cancel counts,
 * with cancel stored under "c" here.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Record;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetRecordsResponse {
    public final String serviceId = "com";
    public final String responseId = "RP23";
    /**
     * Holds only Record objects; getRecords and toJSON cast each element back to Record.
     */
    private Vector records;

    public GetRecordsResponse() {
        records = new Vector();
    }

    public void addRecord(Record record) {
        records.addElement(record);
    }

    /**
     * Returns null, not an empty array, when nothing was added, so callers must test for null;
     * each call builds a new array that shares the same Record objects.
     */
    public Record[] getRecords() {
        Record[] rs = null;
        if (records.size() == 0) return null;
        rs = new Record[records.size()];
        for (int i = 0; i < records.size(); i++) {
            rs[i] = (Record) records.elementAt(i);
        }
        return rs;
    }

    public String toJSON() {
        JSONObject jo = new JSONObject();
        JSONObject datas = new JSONObject();
        try {
            jo.put("grr", datas);

            JSONArray ujs = new JSONArray();
            try {
                int size = records.size();
                // With no records, "ua" is never put, so an empty response serializes as
                // {"grr":{}}; fromJSON on that text throws inside getJSONArray and returns an
                // empty response, which matches the input.
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject userJO = new JSONObject();
                        Record record = (Record) records.elementAt(i);

                        userJO.put("g", record.game);
                        userJO.put("un", record.userName);
                        userJO.put("e", record.exp);
                        userJO.put("l", record.level);
                        userJO.put("er", record.expReq);
                        userJO.put("w", record.win);
                        userJO.put("lo", record.loose);
                        userJO.put("d", record.draw);
                        userJO.put("c", record.cancel);

                        ujs.put(userJO);
                    }

                    // Put inside the same try as the loop, so a failure on any record drops the
                    // whole "ua" array while the outer "grr" object is still returned.
                    datas.put("ua", ujs);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * Records parsed before an error are kept: if the third element lacks "d", the loop stops
     * there and the response holds the first two records.
     */
    public static GetRecordsResponse fromJSON(String ji) {
        GetRecordsResponse response = new GetRecordsResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject datas = jo.getJSONObject("grr");
                if (datas != null) {
                    JSONArray ja = datas.getJSONArray("ua");
                    int numUsers = ja.length();
                    for (int i = 0; i < numUsers; i++) {
                        JSONObject userJO = ja.getJSONObject(i);
                        Record record = new Record();

                        record.game = userJO.getString("g");
                        record.userName = userJO.getString("un");
                        record.exp = userJO.getLong("e");
                        record.level = userJO.getInt("l");
                        record.expReq = userJO.getInt("er");
                        record.win = userJO.getInt("w");
                        record.loose = userJO.getInt("lo");
                        record.draw = userJO.getInt("d");
                        record.cancel = userJO.getInt("c");

                        response.addRecord(record);
                    }
                }
            }
        } catch (Exception ex) {}
        return response;
    }
}
