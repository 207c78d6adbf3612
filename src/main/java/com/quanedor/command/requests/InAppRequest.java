/*
 * Collects four strings (serial, user name, transaction id and key) through setters and writes
 * them as one JSON object under "iiar" with keys "vs", "un", "ti" and "vk".
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class InAppRequest{

	public final String requestID = "RQ99";
	public final String serviceId = "com";
	/**
	 * All four fields start null and have setters but no getters, so toJSON is the way their
	 * values leave the object.
	 */
	private String verifySerial;
	private String username;
	private String transactionId;
	private String verifyKey;
	
	public InAppRequest(){
		super();
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setVerifySerial(String vs) {
		this.verifySerial = vs;
	}

	public void setVerifyKey(String vk){
		this.verifyKey = vk;
	}
	
	public void setTransactionId(String tid){
		this.transactionId = tid;
	}
	

	public String toJSON() {
		JSONObject topObject = new JSONObject();
		JSONObject obj = new JSONObject();
		try {
			// The wrapper is stored before its fields are added; this works because the nested
			// object is held by reference.
			topObject.put("iiar", obj);
			obj.put("vs", this.verifySerial);
			obj.put("un", this.username);
			obj.put("ti", this.transactionId);
			obj.put("vk", this.verifyKey);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return topObject.toString();
	}

	public static InAppRequest fromJSON(String str) {
		InAppRequest result = new InAppRequest();
		try {
			JSONObject topObject = new JSONObject(str);
			if (topObject != null) {
				topObject.getJSONObject("cmr");
			}
		} catch (Exception ex) {

		}
		return result;
	}

}
