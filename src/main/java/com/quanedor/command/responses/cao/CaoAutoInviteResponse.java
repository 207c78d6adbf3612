/*
 * Carries an invitation to join a table between JSON text and public fields. toJSON nests tableId,
 * roomType, invitor and betMoney under the "cai" key with short names ("ti", "rt", "i", "bm"), and
 * fromJSON reads the same keys back into a new instance.
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Invitation to join a table in Cao game
 * RP235
 */
public class CaoAutoInviteResponse {

    /**
     * Constants of every instance; toJSON does not write them into the JSON output.
     */
    public final String serviceId = "baicao";
    public final String responseId = "RP235";

    public String tableId;
    public int roomType;
    public String invitor;
    public long betMoney;

    public  CaoAutoInviteResponse() {}

    public  CaoAutoInviteResponse(String tableId, int roomType, String invitor, long betMoney) {
        this.tableId = tableId;
        this.roomType = roomType;
        this.invitor = invitor;
        this.betMoney = betMoney;
    }

    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject cai = new JSONObject();
        try {
            // The inner object is attached to root before it is filled; this works because root
            // holds the same object, so the later puts still appear in the output.
            root.put("cai" , cai);
            cai.put("ti",tableId);
            cai.put("rt",roomType);
            cai.put("i",invitor);
            cai.put("bm",betMoney);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    /**
     * A key that is missing or has the wrong type throws inside the try and is swallowed, so the
     * result keeps what was read before it. For example, with no "rt", tableId is set while
     * roomType stays 0, invitor null and betMoney 0.
     */
    public static CaoAutoInviteResponse fromJSON(String ji) {
        CaoAutoInviteResponse obj = new CaoAutoInviteResponse ();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cai = root.getJSONObject("cai");
                if( cai != null ) {
                    obj.tableId = cai.getString("ti");
                    obj.roomType = cai.getInt("rt");
                    obj.invitor = cai.getString("i");
                    obj.betMoney = cai.getLong("bm");
                }
            }
        } catch(Exception e) {
        }
        return obj;
    }
}
