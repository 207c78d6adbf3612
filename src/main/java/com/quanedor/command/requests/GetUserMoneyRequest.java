/*
 * Carries a user name and a page number as {"gum":{"un":userName,"p":page}} and rebuilds an
 * instance from that JSON. The page stays 0 unless it is set through the int constructor, by
 * assignment, or by parsing.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Lấy Kem của người dùng
 */
public class GetUserMoneyRequest {

    public final String requestID = "RQ24";
    public final String serviceId = "com";
    public String userName;
    /**
     * Public, so callers may set it directly as well as through the int constructor.
     */
    public int page=0;
    public GetUserMoneyRequest(){
    }
    public GetUserMoneyRequest(int page){
        this.page=page;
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
            topObject.put("gum", obj);
            obj.put("un", this.userName);
            obj.put("p", this.page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetUserMoneyRequest fromJSON(String str){
        GetUserMoneyRequest result = new GetUserMoneyRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // Keys are read in order, "un" then "p". If "p" is missing, the name is still kept
                // and page stays 0, while a missing "un" leaves both unset.
                JSONObject obj = topObject.getJSONObject("gum");
                if (obj != null) {
                    result.userName = obj.getString("un");
                    result.page = obj.getInt("p");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
