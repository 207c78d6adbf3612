/*
 * Requests one page of a user's messages: the user name and an int page number travel in a "gmr"
 * object as "un" and "p". The page is a public field, written as a JSON number and read back with
 * getInt.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetMessagesRequest {

    public final String requestID = "RQ39";
    public final String serviceId = "com";
    private String userName;
    public int page;

    public GetMessagesRequest() {
    }

    public GetMessagesRequest(String userName, int page) {
        this.userName = userName;
        this.page = page;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Output: {"gmr":{"un":userName,"p":page}}, for example {"gmr":{"un":"u1","p":2}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("gmr", jo);
            jo.put("un", userName);
            jo.put("p", page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * If "p" is missing, userName is already set and page stays 0, which looks the same as an
     * explicit page 0.
     */
    public static GetMessagesRequest fromJSON(String ji) {
        GetMessagesRequest obj = new GetMessagesRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                JSONObject jo = jOut.getJSONObject("gmr");
                if (jo != null) {
                    obj.userName = jo.getString("un");
                    obj.page = jo.getInt("p");
                }
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
