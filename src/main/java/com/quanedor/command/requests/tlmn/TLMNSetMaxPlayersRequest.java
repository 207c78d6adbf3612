/*
 * Turns a maximum player count for a table, plus the user name, into {"tsmp":{...}} and back. The
 * constructor takes the count first, then the table id, then the user name, so callers must pass
 * the user name last. toJSON writes "ti", "mp" and "un", and fromJSON reads them in the same
 * sequence.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNSetMaxPlayersRequest {
	/**
	 * No range check is applied here. Any int, including 0 or a negative value, is sent as is.
	 */
	public int maxPlayers;
	public String tableId;
	public String userName;
	
	// Empty contructor
	public TLMNSetMaxPlayersRequest()
	{
	}

	// Constructor
    public TLMNSetMaxPlayersRequest(int aMaxPlayers, String aTableId, String aUserName) {
    	maxPlayers = aMaxPlayers;
    	tableId = aTableId;
    	userName = aUserName;
    }

    // Convert Request to JSON string
    public String toJSON() {
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tsmp", infoJS);
            infoJS.put("ti", tableId);
            infoJS.put("mp", maxPlayers);
            infoJS.put("un", userName);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNSetMaxPlayersRequest fromJSON(String ji){
    	// A missing "mp" stops parsing after tableId is set, leaving maxPlayers at 0 and userName
    	// null.
    	TLMNSetMaxPlayersRequest obj = new TLMNSetMaxPlayersRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tsmp");
                    if ( extrajs != null){
                    	obj.tableId = extrajs.getString("ti");
                    	obj.maxPlayers = extrajs.getInt("mp");
                    	obj.userName = extrajs.getString("un");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
