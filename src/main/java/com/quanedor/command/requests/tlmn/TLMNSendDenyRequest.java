/*
 * Encodes a "tsd" request for a table, naming the user and the current turn counter, and decodes
 * the same shape. toJSON writes "ti", "un" and "tc". fromJSON reads them in that order and stops
 * silently at the first missing or mistyped key.
 */
package com.quanedor.command.requests.tlmn;

import android.util.Log;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNSendDenyRequest {
	public String userName;
	public String tableId;
	public int turnCounter;
	
	// Empty contructor
	public TLMNSendDenyRequest()
	{
	}

	// Constructor
    public TLMNSendDenyRequest(String aUserName, String aTableId, int aTurnCounter) {
    	userName = aUserName;
    	tableId = aTableId;
    	turnCounter = aTurnCounter;
    }

    // Convert Request to JSON string
    public String toJSON() {
    	// Every call writes this error-level Android log line before any JSON is built, even when
    	// the fields are null.
    	Log.e("BUGGGGGG", "CONG BA RUN RUNR");
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tsd", infoJS);
            infoJS.put("ti", tableId);
            infoJS.put("un", userName);
            infoJS.put("tc", turnCounter);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNSendDenyRequest fromJSON(String ji){
    	// Returns the instance in all cases. turnCounter stays 0 when "tc" cannot be read, even if
    	// tableId and userName were filled.
    	TLMNSendDenyRequest obj = new TLMNSendDenyRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tsd");
                    if ( extrajs != null){
                    	obj.tableId = extrajs.getString("ti");
                    	obj.userName = extrajs.getString("un");
                    	obj.turnCounter = extrajs.getInt("tc");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
