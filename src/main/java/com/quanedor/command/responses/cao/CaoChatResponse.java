/*
 * Carries one chat message at a table, with tableId, userName and content under the "ccr" key as
 * "ti", "un" and "c". toJSON writes that layout and fromJSON reads it back.
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Receive when someone chat
 */
public class CaoChatResponse {
    public final String serviceId = "baicao";
    public final String responseId = "RP230";

    public String tableId;
    public String userName; // which player
    public String content; // content of chat

    public CaoChatResponse () {
        
    }
    
    public  CaoChatResponse(String tableId, String userName, String content ) {
        this.tableId = tableId;
        this.userName = userName;
        this.content = content;
    }

    /**
     * Produces text shaped like {"ccr":{"ti":...,"un":...,"c":...}}; the field order inside the
     * braces is left to JSONObject.
     */
    public String toJSON() {
        JSONObject root = new JSONObject();
        JSONObject ccr = new JSONObject();
        try {
            root.put("ccr" ,ccr);
            ccr.put("ti",tableId);
            ccr.put("un",userName);
            ccr.put("c",content);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Unparsable text or a missing "ccr" yields an instance with all fields null. A missing "un"
     * keeps tableId, since the fields are read in order, but leaves userName and content null.
     */
    public static CaoChatResponse fromJSON(String ji) {
        CaoChatResponse obj = new CaoChatResponse();
        try {
            JSONObject root = new JSONObject(ji);
            if(root!= null) {
                JSONObject ccr = root.getJSONObject("ccr");
                if( ccr != null ) {
                    obj.tableId = ccr.getString("ti");
                    obj.userName = ccr.getString("un");
                    obj.content = ccr.getString("c");
                }
            }
        } catch(Exception e) {
        }
        return obj;
    }

}
