/*
 * Carries one user name, set through setUserName, and converts it to and from {"pis":{"un":...}}
 * JSON.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PlayerInfoBTScreenRequest {

    /**
     * Instance constants that are not included in the JSON output.
     */
    public final String requestID = "RQ49";
    public final String serviceId = "com";
    public String userName;

    public PlayerInfoBTScreenRequest() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * If userName was never set, the "un" key is left out and the result is {"pis":{}}.
     */
    public String toJSON() {
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObjectRequest.put("pis", jsonObject);
            jsonObject.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObjectRequest.toString();
    }

    /**
     * A missing "pis" or "un" key, or malformed input, is swallowed and yields an object whose
     * userName is null.
     */
    public static PlayerInfoBTScreenRequest fromJSON(String ji) {
        PlayerInfoBTScreenRequest playerInfoBTScreenRequest = new PlayerInfoBTScreenRequest();
        try {
            JSONObject jsonObjectRequest = new JSONObject(ji);
            if (jsonObjectRequest != null) {
                JSONObject jsonObject = jsonObjectRequest.getJSONObject("pis");
                if (jsonObject != null) {
                    playerInfoBTScreenRequest.userName = jsonObject.getString("un");
                }
            }
        } catch (Exception ex) {
        }
        return playerInfoBTScreenRequest;
    }

}
