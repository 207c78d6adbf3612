/*
 * Builds the "tst" request from a user name and a table id and parses it back. The inner keys "un"
 * and "ti" are written by toJSON and read by fromJSON, so both must change together.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNStartTableRequest {
	public String userName;
	public String tableId;
	
	// Empty contructor
	public TLMNStartTableRequest()
	{
	}

	// Constructor
    public TLMNStartTableRequest(String aUserName, String aTableId) {
    	userName = aUserName;
    	tableId = aTableId;
    }

    // Convert Request to JSON string
    public String toJSON() {
        // Example: ("dan", "9") produces {"tst":{"un":"dan","ti":"9"}}, with key order not fixed.
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tst", infoJS);
            infoJS.put("un", userName);
            infoJS.put("ti", tableId);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNStartTableRequest fromJSON(String ji){
    	// On any failure the caught exception is dropped. The returned instance keeps null in
    	// every field not yet read.
    	TLMNStartTableRequest obj = new TLMNStartTableRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tst");
                    if ( extrajs != null){
                    	obj.userName = extrajs.getString("un");
                    	obj.tableId = extrajs.getString("ti");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
