/*
 * Builds and parses the JSON for a paged request under the "gtbc" key. toJSON writes the page as
 * {"gtbc":{"p":page}}, and fromJSON reads that shape back into a fresh instance.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopBaCayRequest {
    /**
     * Fixed identifier kept on each instance. toJSON does not write it, so it is not part of the
     * JSON text.
     */
    public final String requestID = "RQ214";
    public final String serviceId = "com";
    /**
     * Zero when built with the no-argument constructor, which fromJSON uses before it reads "p".
     */
    private int page;
    public GetTopBaCayRequest(){
        super();
    }
    public GetTopBaCayRequest(int page){
        this.page=page;
    }
    public int getPage() {
        return page;
    }
    public String toJSON() {
        JSONObject topObject = new JSONObject();
        JSONObject obj = new JSONObject();
        try {
            topObject.put("gtbc", obj);
            obj.put("p", this.page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return topObject.toString();
    }
    public static GetTopBaCayRequest fromJSON(String str){
        GetTopBaCayRequest result = new GetTopBaCayRequest();
        try {
            JSONObject topObject = new JSONObject(str);
            if (topObject != null) {
                JSONObject obj = topObject.getJSONObject("gtbc");
                if (obj != null) {
                    result.page = obj.getInt("p");
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
