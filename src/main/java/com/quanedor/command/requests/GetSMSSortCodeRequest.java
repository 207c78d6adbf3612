/*
 * Carries no data and no identifier constants; it only writes, and looks up, an empty object under
 * "gsc".
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetSMSSortCodeRequest {

    public GetSMSSortCodeRequest() {
    }

    /**
     * Always returns {"gsc":{}}.
     */
    public String toJSON() {
        JSONObject jOut = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jOut.put("gsc", jo);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jOut.toString();
    }

    /**
     * The fetched value is thrown away and failures are swallowed, so any input, valid or not,
     * yields the same empty object.
     */
    public static GetSMSSortCodeRequest fromJSON(String ji) {
        GetSMSSortCodeRequest obj = new GetSMSSortCodeRequest();
        try {
            JSONObject jOut = new JSONObject(ji);
            if (jOut != null) {
                jOut.getJSONObject("gsc");
            }
        } catch (Exception e) {
        }
        return obj;
    }
}
