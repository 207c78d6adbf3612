/*
 * Maps a single user name to and from {"tpi":{"un":...}}. toJSON and fromJSON share the outer key
 * and "un", and the accessors read and write the same public field.
 */
package com.quanedor.command.requests.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNPlayerInfoRequest {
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
	        partitionsJS.put("tpi", infoJS);
	        infoJS.put("un", userName);
	    } catch (JSONException e) {

	        e.printStackTrace();
	    }
	    return partitionsJS.toString();

	}
	
	// Parse JSON string to object
	public static TLMNPlayerInfoRequest fromJSON(String ji){
		// Errors from a bad string or a missing "tpi" or "un" are swallowed, so a null userName is
		// the only sign of failure.
		TLMNPlayerInfoRequest obj = new TLMNPlayerInfoRequest();
	    try {
	        JSONObject jsonobject = new JSONObject(ji);
	        if ( jsonobject != null ){
	        		JSONObject extrajs = jsonobject.getJSONObject("tpi");
	                if ( extrajs != null){
	                	obj.userName = extrajs.getString("un");
	                }
	        }

	    }catch (Exception e){

	    }
	    return obj;
	}
}
