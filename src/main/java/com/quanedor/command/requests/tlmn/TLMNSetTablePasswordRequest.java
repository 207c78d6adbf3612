/*
 * Packs a table password with the table id and user name under "tstp", and unpacks the same
 * layout. The password key "tp" is always written here, with no flag controlling it, and fromJSON
 * always tries to read it.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNSetTablePasswordRequest {
	/**
	 * The first constructor argument; it is sent as "tp" next to "ti" and "un".
	 */
	public String tablePassword;
	public String tableId;
	public String userName;
	
	// Empty contructor
	public TLMNSetTablePasswordRequest()
	{
	}

	// Constructor
    public TLMNSetTablePasswordRequest(String aTablePassword, String aTableId, String aUserName) {
    	tablePassword = aTablePassword;
    	tableId = aTableId;
    	userName = aUserName;
    }

    // Convert Request to JSON string
    public String toJSON() {
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tstp", infoJS);
            infoJS.put("ti", tableId);
            infoJS.put("tp", tablePassword);
            infoJS.put("un", userName);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNSetTablePasswordRequest fromJSON(String ji){
    	// Reads ti, tp and un in order. If "tp" is absent, tableId is set while tablePassword and
    	// userName stay null, and the caught exception is ignored.
    	TLMNSetTablePasswordRequest obj = new TLMNSetTablePasswordRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tstp");
                    if ( extrajs != null){
                    	obj.tableId = extrajs.getString("ti");
                    	obj.tablePassword = extrajs.getString("tp");
                    	obj.userName = extrajs.getString("un");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
