/*
 * Converts a request holding a user name, table id and turn counter to JSON under the "php" key
 * and back again. toJSON and fromJSON share the inner keys "un", "ti" and "tc".
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomHaPhomRequest {

    public final String requestID = "RQ165";
    public final String serviceId = "phom";

    public String userName;
    public String tableId;
    /**
     * Sent as an int under "tc"; a default-constructed object sends 0.
     */
    public int turnCounter;

    public PhomHaPhomRequest() {

    }

    public PhomHaPhomRequest(String userName, String tableId, int turnCounter) {

        this.userName = userName;
        this.tableId = tableId;
        this.turnCounter = turnCounter;

    }

    /**
     * For turnCounter 3 the output looks like {"php":{"un":...,"ti":...,"tc":3}}; JSON errors are
     * printed, not thrown.
     */
    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();

        try {
            jobj.put("php", objX);
            objX.put("un", userName);
            objX.put("ti", tableId);
            objX.put("tc", turnCounter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Failures inside parsing are swallowed. If "tc" is missing or not a number, userName and
     * tableId are already filled and turnCounter stays 0.
     */
    public static PhomHaPhomRequest fromJSON(String ji) {
        PhomHaPhomRequest obj = new PhomHaPhomRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("php");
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
