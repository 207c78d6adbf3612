/*
 * Builds and parses the JSON form of a leave-table command. The table id and user name sit under a
 * "pde" wrapper key, written by toJSON and read back by fromJSON with the same inner keys "ti" and
 * "un".
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomDoExitRequest {

    /**
     * Constant tags that stay on the object only; the JSON produced by toJSON carries neither of
     * them.
     */
    public final String requestID = "RQ151";
    public final String serviceId = "phom";
    public String userName;
    public String tableId;

    public PhomDoExitRequest() {

    }

    public PhomDoExitRequest(String userName, String tableId) {
        this.userName = userName;

        this.tableId = tableId;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("pde", objX);
            objX.put("ti", tableId);
            objX.put("un", userName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Any parse failure or missing key is caught and ignored. userName is read after tableId, so a
     * missing "un" leaves tableId set and userName null.
     */
    public static PhomDoExitRequest fromJSON(String ji) {
        PhomDoExitRequest obj = new PhomDoExitRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("pde");
                if (objX != null) {
                    obj.tableId = objX.getString("ti");
                    obj.userName = objX.getString("un");

                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
