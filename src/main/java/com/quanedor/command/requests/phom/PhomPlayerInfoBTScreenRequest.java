/*
 * Wraps a player-info lookup for one user name. toJSON places the name under "ppis" as "un", and
 * fromJSON reads it back from the same place.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomPlayerInfoBTScreenRequest {

    public final String requestID = "RQ163";
    /**
     * serviceId is "com" here; like requestID, it stays on the object and is not part of the JSON.
     */
    public final String serviceId = "com";

    public String userName;

    /**
     * No constructor takes the name, so set it with setUserName or the public field before calling
     * toJSON; otherwise userName is still null when toJSON runs.
     */
    public PhomPlayerInfoBTScreenRequest() {

    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String toJSON() {
        JSONObject jobj = new JSONObject();
        JSONObject objX = new JSONObject();
        try {
            jobj.put("ppis", objX);
            objX.put("un", userName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    /**
     * A missing "ppis" or "un" key, or unparsable text, is caught and gives back an object whose
     * userName is null.
     */
    public static PhomPlayerInfoBTScreenRequest fromJSON(String ji) {
        PhomPlayerInfoBTScreenRequest obj = new PhomPlayerInfoBTScreenRequest();
        try {
            JSONObject jobj = new JSONObject(ji);
            if (jobj != null) {
                JSONObject objX = jobj.getJSONObject("ppis");
                if (objX != null) {
                    obj.userName = objX.getString("un");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
