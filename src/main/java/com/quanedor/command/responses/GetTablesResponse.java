/*
 * Carries the tables of a room (string id, bet amount, locked flag, player count) as
 * {"gtr":{"ua":[...]}}. addTable appends to a Vector in order, getTables copies it to an array,
 * toJSON writes each table as one array element, and fromJSON rebuilds the list through addTable.
 * "ua" is always written, so an empty table list round trips to an empty response.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Table;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTablesResponse {
    public final String serviceId = "com";
    public final String responseId = "RP5";
    /**
     * Holds only Table objects; getTables and toJSON cast each element.
     */
    private Vector tables;

    public GetTablesResponse() {
        tables = new Vector();
    }

    public void addTable(Table table) {
        tables.addElement(table);
    }

    /**
     * Returns null when no table was added, so callers cannot assume an array.
     */
    public Table[] getTables() {
        Table[] rs = null;
        if (tables.isEmpty()) return null;
        rs = new Table[tables.size()];
        for (int i = 0; i < tables.size(); i++) {
            rs[i] = (Table) tables.elementAt(i);
        }
        return rs;
    }

    public String toJSON() {
        JSONObject jo = new JSONObject();
        JSONObject datas = new JSONObject();
        try {
            jo.put("gtr", datas);

            JSONArray ujs = new JSONArray();
            try {
                int size = tables.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        Table table = (Table) tables.elementAt(i);
                        JSONObject tableJO = new JSONObject();
                        // The table id is written as is and read back with getString, unlike the
                        // integer room ids in the rooms response.
                        tableJO.put("i", table.id);
                        tableJO.put("ba", table.betAmount);
                        tableJO.put("l", table.locked);
                        tableJO.put("pq", table.playerQuantity);
                        ujs.put(tableJO);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Sits after the inner try, so even when one table fails to serialize, the tables
            // already appended are sent.
            datas.put("ua", ujs);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jo.toString();
    }	

    /**
     * Every key is required here; a table missing any of them ends the parse silently and the
     * response keeps only the tables read before it.
     */
    public static GetTablesResponse fromJSON(String ji) {
        GetTablesResponse response = new GetTablesResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject datas = jo.getJSONObject("gtr");
                if (datas != null) {
                    JSONArray ja = datas.getJSONArray("ua");
                    int numUsers = ja.length();
                    for (int i = 0; i < numUsers; i++) {
                        Table table = new Table();
                        JSONObject tableJO = ja.getJSONObject(i);
                        table.id = tableJO.getString("i");
                        table.betAmount = tableJO.getLong("ba");
                        table.locked = tableJO.getBoolean("l");
                        table.playerQuantity = tableJO.getInt("pq");
                        response.addTable(table);
                    }
                }
            }
        } catch (Exception ex) {}
        return response;
    }
}
