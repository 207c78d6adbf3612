/*
 * Writes a page number as {"gtp":{"p":page}} and reads that shape back into a new instance. The
 * wrapper and field keys are the same as in GetTopPhomRequest.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopPoker3Request {
    public final String requestID = "RQ52";
    public final String serviceId = "com";
    /**
     * Defaults to 0 through the no-argument constructor and is read back only through getPage.
     */
    private int page;
    public GetTopPoker3Request(){
        super();
    }
    public GetTopPoker3Request(int page){
        this.page=page;
    }
    public int getPage() {
        return page;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            topObject.put("gtp", obj);
            obj.put("p", this.page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetTopPoker3Request fromJSON(String str){
        GetTopPoker3Request result = new GetTopPoker3Request();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // A missing "gtp" object or "p" key throws, and the empty catch returns the
                // instance with page still 0.
                JSONObject obj = topObject.getJSONObject("gtp");
                if (obj != null) {
                    result.page = obj.getInt("p");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
