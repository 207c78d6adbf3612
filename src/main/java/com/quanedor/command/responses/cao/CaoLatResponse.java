/*
 * Carries a single card being turned over: who turned it, at which table, the position and the
 * card value. These are written under the "cclr" key as "ti", "un", "pl" and "bl", and read back
 * by fromJSON.
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Receive when a player turns over a card
 */
public class CaoLatResponse {
    public final String serviceId = "baicao";
    public final String responseId = "RP220";

    public String userName;
    public String tableId;
    public int posLat; // position lat
    public int baiLat; // hand card lat

    public CaoLatResponse () {
        
    }
    
    public  CaoLatResponse( String userName, String tableId, int posLat, int baiLat ) {
        this.userName = userName;
        this.tableId = tableId;
        this.posLat = posLat;
        this.baiLat = baiLat;
    }

    /**
     * The output has the shape {"cclr":{"ti":...,"un":...,"pl":...,"bl":...}}, with both int
     * fields written as JSON numbers.
     */
    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject cclr = new JSONObject();
        try {
            root.put("cclr" , cclr);
            cclr.put("ti",tableId);
            cclr.put("un",userName);
            cclr.put("pl",posLat);
            cclr.put("bl",baiLat);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Fields are read in order and errors are swallowed. A missing "pl" gives an instance with
     * tableId and userName set but posLat and baiLat both 0, which cannot be told apart from a
     * real zero value.
     */
    public static CaoLatResponse fromJSON(String ji) {
        CaoLatResponse obj = new CaoLatResponse ();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject cclr = root.getJSONObject("cclr");
                if( cclr != null ) {
                    obj.tableId = cclr.getString("ti");
                    obj.userName = cclr.getString("un");
                    obj.posLat = cclr.getInt("pl");
                    obj.baiLat = cclr.getInt("bl");
                }
            }
        } catch(Exception e) {
        }
        return obj;
    }
}
