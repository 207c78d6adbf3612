/*
 * Carries a user name and a table id for the "pst" message. toJSON nests both fields under that
 * single outer key, and fromJSON reads the same nesting back into a new instance. Both methods use
 * the inner keys "un" and "ti", so renaming a key on one side stops the round trip from restoring
 * that field.
 */
package com.quanedor.command.requests.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomStartTableRequest {
	/**
	 * Neither constant is written by toJSON or read by fromJSON.
	 */
	public final String requestID = "RQ154";
	public final String serviceId = "phom";
	public String userName;
	public String tableId;
	
	// Empty contructor
	public PhomStartTableRequest()
	{
	}

	// Constructor
    public PhomStartTableRequest(String aUserName, String aTableId) {
    	userName = aUserName;
    	tableId = aTableId;
    }

    // Convert Request to JSON string
    public String toJSON() {
        // Example: ("alice", "12") yields {"pst":{"un":"alice","ti":"12"}}, with key order not
        // fixed.
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("pst", infoJS);
            infoJS.put("un", userName);
            infoJS.put("ti", tableId);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static PhomStartTableRequest fromJSON(String ji){
    	// Any parse failure is swallowed. Fields read before the failure keep their values, and
    	// the rest stay null.
    	PhomStartTableRequest obj = new PhomStartTableRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("pst");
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
