/*
 * Serializes a page number and a game id as {"gtbt":{"p":page,"cg":currentGameId}} and parses that
 * shape back into a new instance.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopBigTwoRequest {
    public final String requestID = "RQ27";
    public final String serviceId = "com";
    private int page;
    public String currentGameId;
    public GetTopBigTwoRequest(){
        super();
    }
    public GetTopBigTwoRequest(int page,String currentGameId){
        this.page=page;
        this.currentGameId=currentGameId;
    }
    public int getPage() {
        return page;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            // The nested object is stored by reference, so the puts that follow it still appear in
            // the returned text.
            topObject.put("gtbt", obj);
            obj.put("p", this.page);
            obj.put("cg", this.currentGameId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetTopBigTwoRequest fromJSON(String str){
        GetTopBigTwoRequest result = new GetTopBigTwoRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // A missing key throws, and the empty catch keeps whatever was read before it. For
                // example, {"gtbt":{"p":2}} gives page 2 with currentGameId left null.
                JSONObject obj = topObject.getJSONObject("gtbt");
                if (obj != null) {
                    result.page = obj.getInt("p");
                    result.currentGameId = obj.getString("cg");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
