/*
 * Carries a table id and user name and converts them to and from JSON nested under "bclh". The
 * JSON shape matches the request under "bcl", and only the outer key tells the two apart, so that
 * key must stay distinct.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayLatHetRequest {

	/**
	 * Not part of the JSON body; toJSON writes only the table and user.
	 */
	public String requestID = "RQ206";
	public final String serviceId = "bacay";

	public String userName;
	public String tableId;

	// ----------------------------------------------------------
	public BaCayLatHetRequest() {}

	// ----------------------------------------------------------
	public BaCayLatHetRequest(String userName, String tableId) {
		this.userName = userName;
		this.tableId = tableId;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			// Errors from put are printed and swallowed, so toJSON always returns text, possibly
			// with fewer keys.
			returnObj.put("bclh", bacayInfoObj);

			bacayInfoObj.put("ti", tableId);
			bacayInfoObj.put("un", userName);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayLatHetRequest fromJSON(String ji) {

		BaCayLatHetRequest obj = new BaCayLatHetRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bclh");
				if(bacayInfoObj != null) {
					// "ti" is read first, so a message lacking "un" still yields the table id with
					// userName null.
					obj.tableId = bacayInfoObj.getString("ti");
					obj.userName = bacayInfoObj.getString("un");
				}
			}
		} catch(Exception e) {}
		return obj;
	}
}
