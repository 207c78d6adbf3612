/*
 * Serializes a set-password command: the password, table id and user name go under "pstp" as "tp",
 * "ti" and "un", and fromJSON reads the same three keys.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomSetTablePasswordRequest {

    public final String requestID = "RQ161";
    public final String serviceId = "phom";

    /**
     * Always written by toJSON, unlike PhomJoinTableRequest, which writes a password only when its
     * flag is true.
     */
    public String tablePassword;
    public String tableId;
    public String userName;

    public PhomSetTablePasswordRequest() {

    }

    /**
     * The arguments come in the order password, table id, user name.
     */
    public PhomSetTablePasswordRequest(String tablePassword, String tableId, String userName) {
        this.tablePassword = tablePassword;
        this.tableId = tableId;
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("pstp", objX);

            objX.put("ti", tableId);
            objX.put("tp", tablePassword);
            objX.put("un", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Any exception during parsing is dropped. Fields read before the failure keep their values
     * and the rest remain null.
     */
    public static PhomSetTablePasswordRequest fromJSON(String ji) {
        PhomSetTablePasswordRequest obj = new PhomSetTablePasswordRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("pstp");
                if (objX != null) {
                    obj.tableId = objX.getString("ti");
                    obj.tablePassword = objX.getString("tp");
                    obj.userName = objX.getString("un");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
