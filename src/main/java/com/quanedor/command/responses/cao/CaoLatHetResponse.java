/*
 * Carries the cards a player turns over all at once, with the table and user under the "cclh" key.
 * The card values go through Utils with the per-item key "c", and fromJSON must use the same item
 * key as toJSON.
 */
package com.quanedor.command.responses.cao;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Receive when a player turns over all cards
 */
public class CaoLatHetResponse {
    public final String serviceId = "baicao";
    public final String responseId = "RP225";

    public String userName;
    public String tableId;
    /**
     * Card values in the order of the JSON array; after a failed parse this stays null.
     */
    public int[] baisLat;

    public CaoLatHetResponse () {
        
    }
    
    public  CaoLatHetResponse( String userName, String tableId, int[] baisLat ) {
        this.userName = userName;
        this.tableId = tableId;
        this.baisLat = baisLat;
    }

    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject cclh = new JSONObject();
        try {
            root.put("cclh" ,cclh);
            cclh.put("ti",tableId);
            cclh.put("un",userName);
            cclh.put("cs",Utils.intArrayToJsonArray(baisLat,"c"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    /**
     * tableId and userName are read before the cards, so a missing "cs" keeps both names and
     * leaves baisLat null.
     */
    public static CaoLatHetResponse fromJSON(String ji) {
        CaoLatHetResponse obj = new CaoLatHetResponse ();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cclh = root.getJSONObject("cclh");
                if( cclh != null ) {
                    obj.tableId = cclh.getString("ti");
                    obj.userName = cclh.getString("un");
                    obj.baisLat = Utils.jsonArrayToIntArray(cclh.getJSONArray("cs"),"c");
                }
            }
        } catch(Exception e) {
        }
        return obj;
    }
}
