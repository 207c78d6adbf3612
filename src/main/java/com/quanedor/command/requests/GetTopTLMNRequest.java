/*
 * Sends a page number under the "gttl" key as {"gttl":{"p":page}}, and fromJSON reverses that into
 * a fresh instance, defaulting page to 0.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopTLMNRequest {
    public final String requestID = "RQ55";
    public final String serviceId = "com";
    /**
     * Holds the only value this request carries; it is fixed at construction or by fromJSON.
     */
    private int page;
    public GetTopTLMNRequest(){
        super();
    }
    public GetTopTLMNRequest(int page){
        this.page=page;
    }
    public int getPage() {
        return page;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            topObject.put("gttl", obj);
            obj.put("p", this.page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetTopTLMNRequest fromJSON(String str){
        GetTopTLMNRequest result = new GetTopTLMNRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // A failed lookup of "gttl" or "p" throws, and the empty catch returns the
                // instance untouched, so page stays 0.
                JSONObject obj = topObject.getJSONObject("gttl");
                if (obj != null) {
                    result.page = obj.getInt("p");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
