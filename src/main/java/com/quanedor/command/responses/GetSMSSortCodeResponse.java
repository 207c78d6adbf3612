/*
 * Wraps a single SMS short-code string as {"gssc":{"sc":...}} and parses it back; if parsing fails
 * or "sc" is missing, fromJSON returns a response whose smsSortCode is still null.
 */
package com.quanedor.command.responses;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetSMSSortCodeResponse {
    public String smsSortCode;

    public GetSMSSortCodeResponse() {
    }

    public String toJSON() {
        JSONObject jo = new JSONObject();
        JSONObject datas = new JSONObject();
        try {
            jo.put("gssc", datas);
            datas.put("sc", smsSortCode);
        } catch (JSONException ex) {			
            ex.printStackTrace();
        }
        return jo.toString();
    }

    public static GetSMSSortCodeResponse fromJSON(String ji) {
        GetSMSSortCodeResponse response = new GetSMSSortCodeResponse();
        try {
            JSONObject jo = new JSONObject(ji);
            if (jo != null) {
                JSONObject datas = jo.getJSONObject("gssc");
                if (datas != null) {
                    response.smsSortCode = datas.getString("sc");
                }
            }
        } catch (Exception ex) {}
        return response;
    }
}
