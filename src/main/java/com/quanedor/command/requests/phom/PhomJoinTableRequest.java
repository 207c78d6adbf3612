/*
 * Represents a join-table command in JSON under "pjt": user name, room type, table id, a password
 * flag and, only when that flag is true, the password. fromJSON applies the same flag check, so
 * the flag decides whether "tp" is both written and read.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomJoinTableRequest {

    public final String requestID = "RQ150";
    public final String serviceId = "phom";
    public String userName;
    public int roomType;
    public String tableId;
    /**
     * Defaults to false, so an object from the empty constructor sends no password key.
     */
    public boolean hasPassword = false;
    public String tablePassword;

    public PhomJoinTableRequest() {

    }

    public PhomJoinTableRequest(String userName, int roomType, String tableId, boolean hasPassword, String tablePassword) {
        this.userName = userName;
        this.roomType = roomType;
        this.tableId = tableId;
        this.hasPassword = hasPassword;
        this.tablePassword = tablePassword;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("pjt", objX);
            objX.put("un", userName);
            objX.put("rt", roomType);
            objX.put("ti", tableId);
            objX.put("hp", hasPassword);
            // "tp" is added only when hasPassword is true; with false, tablePassword is left out
            // even if it was set.
            if (hasPassword) {
                objX.put("tp", tablePassword);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    public static PhomJoinTableRequest fromJSON(String ji) {
        PhomJoinTableRequest obj = new PhomJoinTableRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("pjt");
                if (objX != null) {
                    obj.userName = objX.getString("un");
                    obj.roomType = objX.getInt("rt");
                    obj.tableId = objX.getString("ti");
                    // The flag is read before the password, so "tp" is looked up only when "hp" is
                    // true; when it is false, tablePassword stays null.
                    obj.hasPassword = objX.getBoolean("hp");
                    if (obj.hasPassword) {
                        obj.tablePassword = objX.getString("tp");
                    }
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
