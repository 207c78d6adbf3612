/*
 * Carries the name of a kicked player as "en" under the "cckr" key, with toJSON and fromJSON
 * mapping the field both ways.
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Receive when kick
 */
public class CaoKickResponse {

    public final String serviceId = "baicao";
    public final String responseId = "RP231";

    public String exitName;

    public CaoKickResponse () {}

    public CaoKickResponse(String exitName) {
        this.exitName = exitName;
    }

    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject cckr = new JSONObject();
        try {
            root.put("cckr" ,cckr);
            cckr.put("en",exitName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Bad text or a missing "cckr" or "en" returns an instance whose exitName is null.
     */
    public static CaoKickResponse fromJSON(String ji) {
        CaoKickResponse obj = new CaoKickResponse();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cckr = root.getJSONObject("cckr");
                if( cckr != null ) {
                    obj.exitName = cckr.getString("en");
                }
            }
        } catch(Exception e) {
        }
        return obj;
    }
}
