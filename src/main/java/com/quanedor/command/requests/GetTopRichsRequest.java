/*
 * Carries one page number as {"gtr":{"p":page}}. toJSON builds that text, and fromJSON parses it
 * into a new instance, keeping page 0 when the text cannot be read.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopRichsRequest {
    public final String requestID = "RQ26";
    public final String serviceId = "com";
    private int page;
    public GetTopRichsRequest(){
        super();
    }
    public GetTopRichsRequest(int page){
        this.page=page;
    }
    public int getPage() {
        return page;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            // The nested object is placed in the wrapper before it is filled; it is shared by
            // reference, so "p" is included.
            topObject.put("gtr", obj);
            obj.put("p", this.page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetTopRichsRequest fromJSON(String str){
        GetTopRichsRequest result = new GetTopRichsRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                // For example, {"gtr":{"p":1}} sets page to 1. Malformed text or missing keys end
                // in the empty catch with page 0.
                JSONObject obj = topObject.getJSONObject("gtr");
                if (obj != null) {
                    result.page = obj.getInt("p");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
