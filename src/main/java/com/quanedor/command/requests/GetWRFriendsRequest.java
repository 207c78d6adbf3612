/*
 * Pairs a user name with a game id under "gwrf", as {"gwrf":{"un":userName,"gi":gameId}}. toJSON
 * writes the pair, and fromJSON reads it back into a new instance.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetWRFriendsRequest {

    public final String requestID = "RQ58";
    public final String serviceId = "com";
    /**
     * Private, unlike gameId, so outside code reaches it only through the accessors or the
     * two-argument constructor.
     */
    private String userName;
    public String gameId;
    public GetWRFriendsRequest(){
        super();
    }
    public GetWRFriendsRequest(String userName,String gameId){
        this.userName = userName;
        this.gameId = gameId;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            topObject.put("gwrf", obj);
            obj.put("un", this.userName);
            obj.put("gi", this.gameId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetWRFriendsRequest fromJSON(String str){
        GetWRFriendsRequest result = new GetWRFriendsRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // "un" is read before "gi". Input with only "un" yields that name and a null
                // gameId, because the failing read jumps to the empty catch.
                JSONObject obj = topObject.getJSONObject("gwrf");
                if (obj != null) {
                   result.userName = obj.getString("un");
                    result.gameId = obj.getString("gi");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
