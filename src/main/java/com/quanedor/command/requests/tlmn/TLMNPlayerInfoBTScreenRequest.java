/*
 * Holds one user name and maps it to and from {"tpis":{"un":...}}. The getter and setter use the
 * same public field that toJSON writes and fromJSON fills, so either access path gives the same
 * value.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNPlayerInfoBTScreenRequest {
	public String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	// Convert Request to JSON string
	public String toJSON() {
	    JSONObject partitionsJS = new JSONObject();
	    JSONObject infoJS = new JSONObject();
	    try {
	        partitionsJS.put("tpis", infoJS);
	        infoJS.put("un", userName);
	    } catch (JSONException e) {

	        e.printStackTrace();
	    }
	    return partitionsJS.toString();

	}
	
	// Parse JSON string to object
	public static TLMNPlayerInfoBTScreenRequest fromJSON(String ji){
		// A parse failure leaves userName null. The instance is returned either way and is never
		// null.
		TLMNPlayerInfoBTScreenRequest obj = new TLMNPlayerInfoBTScreenRequest();
	    try {
	        JSONObject jsonobject = new JSONObject(ji);
	        if ( jsonobject != null ){
	        		JSONObject extrajs = jsonobject.getJSONObject("tpis");
	                if ( extrajs != null){
	                	obj.userName = extrajs.getString("un");
	                }
	        }

	    }catch (Exception e){

	    }
	    return obj;
	}
}
