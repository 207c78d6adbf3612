/*
 * Carries a find-and-join request: a user name, room type and starting table number under "prfj".
 * The starting table defaults to -1 and is always written, so an object from the two-argument
 * constructor still sends "ft":-1.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRequestFindAndJoinTableRequest {

    public final String requestID = "RQ159";
    public final String serviceId = "phom";
    public String userName;
    public int roomType;
    /**
     * Stays -1 unless the three-argument constructor sets it; toJSON sends it either way.
     */
    public int fromTable = -1;

    public PhomRequestFindAndJoinTableRequest() {

    }

    /**
     * Leaves fromTable at its default of -1.
     */
    public PhomRequestFindAndJoinTableRequest(String userName, int roomType) {
        this.userName = userName;
        this.roomType = roomType;
    }

    public PhomRequestFindAndJoinTableRequest(String userName, int roomType, int fromTable) {
        this.userName = userName;
        this.roomType = roomType;
        this.fromTable = fromTable;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("prfj", objX);
            objX.put("un", userName);
            objX.put("rt", roomType);
            objX.put("ft", fromTable);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * "ft" is read with getInt. If it is absent, the exception is swallowed and fromTable keeps
     * the -1 from its field initializer, while userName and roomType are already filled.
     */
    public static PhomRequestFindAndJoinTableRequest fromJSON(String ji) {
        PhomRequestFindAndJoinTableRequest obj = new PhomRequestFindAndJoinTableRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("prfj");
                if (objX != null) {
                    obj.userName = objX.getString("un");
                    obj.roomType = objX.getInt("rt");
                    obj.fromTable = objX.getInt("ft");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
