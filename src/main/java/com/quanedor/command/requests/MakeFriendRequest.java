/*
 * Holds two user names, friendOf and userName, and writes them as
 * {"mfr":{"fo":friendOf,"un":userName}}; fromJSON reads the same pair back.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class MakeFriendRequest {

    public final String requestID = "RQ44";
    public final String serviceId = "com";
    public String userName;
    public String friendOf;
    public MakeFriendRequest(){
        super();
    }
    /**
     * friendOf comes first here, matching the key order "fo" then "un" used when writing and
     * reading.
     */
    public MakeFriendRequest(String friendOf,String userName){
        this.friendOf = friendOf;
        this.userName = userName;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            topObject.put("mfr", obj);
            obj.put("fo", this.friendOf);
            obj.put("un", this.userName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static MakeFriendRequest fromJSON(String str){
        MakeFriendRequest result = new MakeFriendRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // If "fo" is missing, neither field is set, since the throw skips the "un" read;
                // if only "un" is missing, friendOf keeps its value.
                JSONObject obj = topObject.getJSONObject("mfr");
                if (obj != null) {
                    result.friendOf = obj.getString("fo");
                    result.userName = obj.getString("un");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
