/*
 * Turns a page number into {"gtc":{"p":page}} and rebuilds an instance from that text. fromJSON
 * starts from the no-argument constructor, so anything it cannot read stays at its default.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopCaoRequest {
    public final String requestID = "RQ194";
    public final String serviceId = "com";
    /**
     * Set only by the int constructor or by fromJSON; there is no setter.
     */
    private int page;
    public GetTopCaoRequest(){
        super();
    }
    public GetTopCaoRequest(int page){
        this.page=page;
    }
    public int getPage() {
        return page;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            topObject.put("gtc", obj);
            obj.put("p", this.page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetTopCaoRequest fromJSON(String str){
        GetTopCaoRequest result = new GetTopCaoRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // Input without "gtc", or with a non-numeric "p", throws into the empty catch, so
                // the result keeps page 0.
                JSONObject obj = topObject.getJSONObject("gtc");
                if (obj != null) {
                    result.page = obj.getInt("p");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
