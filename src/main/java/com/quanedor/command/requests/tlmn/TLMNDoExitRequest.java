/*
 * Serialises a table id and a user name under "tde", and rebuilds an instance from the same shape.
 * toJSON and fromJSON must agree on the "tde", "ti" and "un" keys for a round trip to restore both
 * fields.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNDoExitRequest {
	public String userName;
	public String tableId;
	
	// Empty contructor
	public TLMNDoExitRequest()
	{
	}

	// Constructor
    public TLMNDoExitRequest(String aUserName, String aTableId) {
    	userName = aUserName;
    	tableId = aTableId;
    }

    // Convert Request to JSON string
    public String toJSON() {
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tde", infoJS);
            infoJS.put("ti", tableId);
            infoJS.put("un", userName);
        } catch (JSONException e) {

            // A failed put is only printed, and the method still returns the outer object as built
            // so far.
            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNDoExitRequest fromJSON(String ji){
    	// Never returns null. On bad input or a missing "tde" object, the returned instance simply
    	// keeps null fields.
    	TLMNDoExitRequest obj = new TLMNDoExitRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tde");
                    if ( extrajs != null){
                    	obj.tableId = extrajs.getString("ti");
                    	obj.userName = extrajs.getString("un");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
