/*
 * Serializes a ready or not-ready flag for a user at a table under "prr" and parses it back. The
 * boolean travels as "r", next to "un" and "ti".
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomReadyRequest {

    public final String requestID = "RQ153";
    public final String serviceId = "phom";
    public String userName;
    public String tableId;

    /**
     * Defaults to false on a default-constructed object, so an input that fails to parse reads as
     * not ready.
     */
    public boolean ready;

    public PhomReadyRequest() {

    }

    public PhomReadyRequest(String userName, String tableId, boolean ready) {
        this.userName = userName;

        this.tableId = tableId;
        this.ready = ready;
    }

    /**
     * With ready true, the result is {"prr":{"un":...,"ti":...,"r":true}}.
     */
    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("prr", objX);
            objX.put("un", userName);
            objX.put("ti", tableId);

            objX.put("r", ready);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * "r" is read with getBoolean after the user name and table id; if parsing stops before it,
     * ready remains false.
     */
    public static PhomReadyRequest fromJSON(String ji) {
        PhomReadyRequest obj = new PhomReadyRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("prr");
                if (objX != null) {
                    obj.userName = objX.getString("un");
                    obj.tableId = objX.getString("ti");

                    obj.ready = objX.getBoolean("r");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
