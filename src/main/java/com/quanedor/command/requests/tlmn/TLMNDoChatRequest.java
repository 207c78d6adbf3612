/*
 * Packs a chat message with its table id and sender name under the "tdc" key, and unpacks it
 * again. toJSON writes "ti", "un" and "c" into an inner object. fromJSON expects that same shape
 * and reads the fields in that order.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNDoChatRequest {
	public String userName;
	public String tableId;
	public String content;
	
	// Empty contructor
	public TLMNDoChatRequest()
	{
	}

	// Constructor
    public TLMNDoChatRequest(String aUserName, String aTableId, String aContent) {
    	userName = aUserName;
    	tableId = aTableId;
    	content = aContent;
    }

    // Convert Request to JSON string
    public String toJSON() {
        // Example: table "5", user "bob" and content "hi" give
        // {"tdc":{"ti":"5","un":"bob","c":"hi"}}, with key order not fixed.
        JSONObject partitionsJS = new JSONObject();
        JSONObject infoJS = new JSONObject();
        try {
            partitionsJS.put("tdc", infoJS);
            infoJS.put("ti", tableId);
            infoJS.put("un", userName);
            infoJS.put("c", content);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return partitionsJS.toString();

    }

    // Parse JSON string to object
    public static TLMNDoChatRequest fromJSON(String ji){
    	// Errors are swallowed. If "c" is absent, tableId and userName are already set but content
    	// stays null, because the reads run in order.
    	TLMNDoChatRequest obj = new TLMNDoChatRequest();
        try {
            JSONObject jsonobject = new JSONObject(ji);
            if ( jsonobject != null ){
            		JSONObject extrajs = jsonobject.getJSONObject("tdc");
                    if ( extrajs != null){
                    	obj.tableId = extrajs.getString("ti");
                    	obj.userName = extrajs.getString("un");
                    	obj.content = extrajs.getString("c");
                    }
            }

        }catch (Exception e){

        }
        return obj;
    }

}
