/*
 * Builds and reads the JSON for a receive-card command. The user name, table id and turn counter
 * go under "prc", written by toJSON and read back in the same order by fromJSON.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomReceiveCardRequest {

    public final String requestID = "RQ155";
    public final String serviceId = "phom";
    public String userName;
    public String tableId;
    /**
     * Sent as "tc" and read with getInt; a value that is not a number makes fromJSON stop with
     * userName and tableId already set.
     */
    public int turnCounter;

    public PhomReceiveCardRequest() {

    }

    public PhomReceiveCardRequest(String userName, String tableId, int turnCounter) {
        this.userName = userName;

        this.tableId = tableId;
        this.turnCounter = turnCounter;
    }

    /**
     * Errors while building are printed to the error stream, and the partly built string is still
     * returned.
     */
    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("prc", objX);
            objX.put("un", userName);
            objX.put("ti", tableId);
            objX.put("tc", turnCounter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * A parse failure is not reported to the caller; null fields on the returned object are the
     * only sign that "prc" or one of its keys was absent.
     */
    public static PhomReceiveCardRequest fromJSON(String ji) {
        PhomReceiveCardRequest obj = new PhomReceiveCardRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("prc");
                if (objX != null) {
                    obj.userName = objX.getString("un");
                    obj.tableId = objX.getString("ti");
                    obj.turnCounter = objX.getInt("tc");

                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
