/*
 * Carries six values (game id, user name, friend name, table id, room type and bet) under "ifr"
 * with short keys. fromJSON reads them back in the same order into a new instance.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class InviteFriendRequest {

    public final String requestID = "RQ59";
    public final String serviceId = "com";
    public String gameId;
    public String userName;
    public String friendToInvite;
    public String tableId;
    public int roomType;
    /**
     * A long, read back with getLong, so bets above the int range round-trip unchanged.
     */
    public long betMoney;
    public InviteFriendRequest(){
        super();
    }
    /**
     * The argument order matches the field order and the key order used by toJSON and fromJSON:
     * gi, un, fi, ti, rt, bm.
     */
    public InviteFriendRequest(String gameId,String userName,String friendToInvite,String tableId,int roomType,long betMoney){
        this.gameId=gameId;
        this.userName=userName;
        this.friendToInvite=friendToInvite;
        this.tableId=tableId;
        this.roomType=roomType;
        this.betMoney = betMoney;
    }
    public String getGameId() {
        return gameId;
    }
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            // The nested object is put into the wrapper before it is filled; because it is held by
            // reference, all six keys still appear in the output.
            topObject.put("ifr", obj);
            obj.put("gi", this.gameId);
            obj.put("un", this.userName);
            obj.put("fi", this.friendToInvite);
            obj.put("ti", this.tableId);
            obj.put("rt", this.roomType);
            obj.put("bm", this.betMoney);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static InviteFriendRequest fromJSON(String str){
        InviteFriendRequest result = new InviteFriendRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // Each failed read stops the rest. With "rt" missing, the four strings are kept
                // while roomType and betMoney stay 0.
                JSONObject obj = topObject.getJSONObject("ifr");
                if (obj != null) {
                    result.gameId = obj.getString("gi");
                    result.userName = obj.getString("un");
                    result.friendToInvite = obj.getString("fi");
                    result.tableId = obj.getString("ti");
                    result.roomType = obj.getInt("rt");
                    result.betMoney = obj.getLong("bm");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
