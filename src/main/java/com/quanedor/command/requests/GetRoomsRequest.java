/*
 * Holds a game id and a user name and serializes them under "grr" as "gi" and "un". gameId has a
 * getter and setter and userName is a public field; both are written and read by the JSON methods.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetRoomsRequest {

    public final String requestID = "RQ3";
    public final String serviceId = "com";
    private String gameId;
    public String userName;
    public GetRoomsRequest() {
    }

    public GetRoomsRequest(String gameId, String userName) {
        this.gameId = gameId;
        this.userName = userName;
    }
    
    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Gives {"grr":{"gi":gameId,"un":userName}}.
     */
    public String toJSON() {
                
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("grr", jo);
            jo.put("gi", gameId);
            jo.put("un", userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * Reads gameId, then userName; a missing "un" leaves userName null with gameId set, and no
     * error is reported.
     */
    public static GetRoomsRequest fromJSON(String ji) {
        GetRoomsRequest obj = new GetRoomsRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("grr");
                if (jo != null) {
                    obj.gameId = jo.getString("gi");
                    obj.userName = jo.getString("un");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
