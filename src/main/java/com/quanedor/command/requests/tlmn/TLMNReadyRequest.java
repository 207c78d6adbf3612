/*
 * Serialises a ready flag for a user and table under "trr" with the keys "un", "ti" and "r", and
 * parses the same layout back. The flag travels as a JSON boolean, so fromJSON reads it with
 * getBoolean.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNReadyRequest {
	public String userName;
	public String tableId;
	/**
	 * Defaults to false. A failed parse that never reaches "r" also leaves it false, which looks
	 * the same as a real false.
	 */
	public boolean ready;
	
	// Empty contructor
	public TLMNReadyRequest()
	{
	}

	// Constructor
    public TLMNReadyRequest(String aUserName, String aTableId, boolean aReady) {
    	userName = aUserName;
    	tableId = aTableId;
    	ready = aReady;
    }

    // Convert Request to JSON string
    public String toJSON() {
        // Example: ("ann", "3", true) gives {"trr":{"un":"ann","ti":"3","r":true}}, with key order
        // not fixed.
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("trr", infoJS);
            infoJS.put("un", userName);
            infoJS.put("ti", tableId);
            infoJS.put("r", ready);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNReadyRequest fromJSON(String ji){
    	TLMNReadyRequest obj = new TLMNReadyRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("trr");
                    if ( extrajs != null){
                    	obj.userName = extrajs.getString("un");
                    	obj.tableId = extrajs.getString("ti");
                    	obj.ready = extrajs.getBoolean("r");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
