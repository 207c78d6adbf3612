/*
 * Wraps a table id, the sending user name and a second user name (userRequested) in a "tdk"
 * object, and parses that shape back. The keys "ti", "un" and "ur" written by toJSON are the exact
 * ones fromJSON reads, so all three must change together.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNDoKickRequest {
	public String userName;
	public String tableId;
	/**
	 * Sent as "ur", separate from userName, which is sent as "un".
	 */
	public String userRequested;
	
	// Empty contructor
	public TLMNDoKickRequest()
	{
	}

	// Constructor
    public TLMNDoKickRequest(String aUserName, String aTableId, String aUserRequested) {
    	userName = aUserName;
    	tableId = aTableId;
    	userRequested = aUserRequested;
    }

    // Convert Request to JSON string
    public String toJSON() {
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tdk", infoJS);
            infoJS.put("ti", tableId);
            infoJS.put("un", userName);
            infoJS.put("ur", userRequested);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNDoKickRequest fromJSON(String ji){
    	// The reads run ti, un, ur in order inside one try block. A missing "ur" still leaves
    	// tableId and userName filled while userRequested stays null, and the exception itself is
    	// dropped.
    	TLMNDoKickRequest obj = new TLMNDoKickRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tdk");
                    if ( extrajs != null){
                    	obj.tableId = extrajs.getString("ti");
                    	obj.userName = extrajs.getString("un");
                    	obj.userRequested = extrajs.getString("ur");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
