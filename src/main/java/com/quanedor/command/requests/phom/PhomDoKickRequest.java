/*
 * Turns a kick command into JSON and back. toJSON puts the table id, user name and requested user
 * under "pdk", and fromJSON reads those three keys from the same wrapper.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomDoKickRequest {

    public final String requestID = "RQ157";
    public final String serviceId = "phom";
    public String userName;
    public String tableId;
    /**
     * Serialized under "ur", separate from userName ("un"); the constructor takes them as two
     * distinct names.
     */
    public String userRequested;

    public PhomDoKickRequest() {

    }

    /**
     * This constructor fills every serialized field; fromJSON uses the empty one and assigns the
     * fields afterwards.
     */
    public PhomDoKickRequest(String userName, String tableId, String userRequested) {
        this.userName = userName;

        this.tableId = tableId;
        this.userRequested = userRequested;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("pdk", objX);
            objX.put("ti", tableId);
            objX.put("un", userName);
            objX.put("ur", userRequested);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * Reads "ti", "un", then "ur". The first missing key stops reading and the exception is
     * discarded, so later fields stay null.
     */
    public static PhomDoKickRequest fromJSON(String ji) {
        PhomDoKickRequest obj = new PhomDoKickRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("pdk");
                if (objX != null) {
                    obj.tableId = objX.getString("ti");
                    obj.userName = objX.getString("un");

                    obj.userRequested = objX.getString("ur");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
