/*
 * Wraps a page number as {"gtp":{"p":page}} for sending, and fromJSON parses the same shape back
 * into a new instance, defaulting the page to 0 on any failure.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopPhomRequest {
    public final String requestID = "RQ56";
    public final String serviceId = "com";
    private int page;
    public GetTopPhomRequest(){
        super();
    }
    public GetTopPhomRequest(int page){
        this.page=page;
    }
    public int getPage() {
        return page;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            // Wrapper first, then the field: the nested object is held by reference, so "p" still
            // ends up inside the output.
            topObject.put("gtp", obj);
            obj.put("p", this.page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetTopPhomRequest fromJSON(String str){
        GetTopPhomRequest result = new GetTopPhomRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                JSONObject obj = topObject.getJSONObject("gtp");
                if (obj != null) {
                    // With input {"gtp":{"p":4}}, page becomes 4. Any parse or key error leaves it
                    // at 0.
                    result.page = obj.getInt("p");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
