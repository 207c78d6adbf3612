/*
 * Converts a max-players setting for a table into JSON under "psmp" and back. The constructor
 * takes maxPlayers first, then tableId, then userName, which differs from the order of the keys in
 * toJSON.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomSetMaxPlayersRequest {

    public final String requestID = "RQ160";
    public final String serviceId = "phom";

    /**
     * An int sent as "mp"; no range check is made here, so any int is written as given.
     */
    public int maxPlayers;
    public String tableId;
    public String userName;

    public PhomSetMaxPlayersRequest() {

    }

    public PhomSetMaxPlayersRequest(int maxPlayers, String tableId, String userName) {
        this.maxPlayers = maxPlayers;
        this.tableId = tableId;
        this.userName = userName;
    }

    /**
     * For maxPlayers 4 on table "t1", the inner object holds "ti":"t1", "mp":4 and "un".
     */
    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("psmp", objX);

            objX.put("ti", tableId);
            objX.put("mp", maxPlayers);
            objX.put("un", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Reads ti, mp and un in that order; the first failure silently ends reading and leaves the
     * later fields unset.
     */
    public static PhomSetMaxPlayersRequest fromJSON(String ji) {
        PhomSetMaxPlayersRequest obj = new PhomSetMaxPlayersRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("psmp");
                if (objX != null) {
                    obj.tableId = objX.getString("ti");
                    obj.maxPlayers = objX.getInt("mp");
                    obj.userName = objX.getString("un");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
