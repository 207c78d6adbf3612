/*
 * Asks for the tables of one room in one game: a string game id and an int room id, serialized
 * under "gtr" as "gi" and "ri". Both fields are private with getters and setters. The room id
 * travels as a JSON number, and fromJSON reads it with getInt.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTablesRequest {

    public final String requestID = "RQ4";
    public final String serviceId = "com";
    private String gameId;
    private int roomId;
    
    public GetTablesRequest() {
    }

    public GetTablesRequest(String gameId, int roomid) {
        this.gameId = gameId;
        this.roomId = roomid;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Produces {"gtr":{"gi":gameId,"ri":roomId}}, for example {"gtr":{"gi":"g1","ri":3}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("gtr", jo);
            jo.put("gi", gameId);
            jo.put("ri", roomId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * A missing or non-numeric "ri" leaves roomId at 0 with gameId already set, and the exception
     * is swallowed.
     */
    public static GetTablesRequest fromJSON(String ji) {
        GetTablesRequest obj = new GetTablesRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("gtr");
                if (jo != null) {
                    obj.gameId = jo.getString("gi");
                    obj.roomId = jo.getInt("ri");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
