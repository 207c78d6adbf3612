/*
 * Carries a user's ready flag for a table and converts it to and from JSON under "bcr" with the
 * keys "un", "ti" and "r". fromJSON swallows any error and returns the fields it managed to read,
 * with ready left false by default.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayReadyRequest {

	public String requestID = "RQ203";
	public final String serviceId = "bacay";

	public String userName;
	public String tableId;
	/**
	 * Defaults to false, so a message that fails to parse reads as not ready.
	 */
	public boolean ready;

	// ----------------------------------------------------------
	public BaCayReadyRequest() {}

	public BaCayReadyRequest(String userName, String tableId, boolean ready) {
		this.userName = userName;
		this.tableId = tableId;
		this.ready = ready;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			returnObj.put("bcr", bacayInfoObj);

			bacayInfoObj.put("un", userName);
			bacayInfoObj.put("ti", tableId);
			// Written as a JSON boolean, for example {"bcr":{"un":"u","ti":"5","r":true}}, and
			// read back with getBoolean.
			bacayInfoObj.put("r", ready);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayReadyRequest fromJSON(String ji) {

		BaCayReadyRequest obj = new BaCayReadyRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcr");
				if(bacayInfoObj != null) {

					obj.userName = bacayInfoObj.getString("un");
					obj.tableId = bacayInfoObj.getString("ti");
					// Read last, so a missing "r" still leaves userName and tableId filled.
					obj.ready = bacayInfoObj.getBoolean("r");
				}
			}
		} catch(Exception e) {}
		return obj;
	}
}
