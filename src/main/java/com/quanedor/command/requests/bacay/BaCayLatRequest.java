/*
 * Carries a user name and table id and converts them to and from JSON nested under "bcl" with the
 * keys "ti" and "un". fromJSON never throws: malformed text or a missing key yields an object
 * holding only what was read before the failure.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayLatRequest {

	public String requestID = "RQ205";
	public final String serviceId = "bacay";

	public String userName;
	public String tableId;

	// ----------------------------------------------------------
	public BaCayLatRequest() {}

	public BaCayLatRequest(String userName, String tableId) {
		this.userName = userName;
		this.tableId = tableId;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			// This outer key is what separates the message from the request under "bclh", whose
			// inner body is identical.
			returnObj.put("bcl", bacayInfoObj);

			bacayInfoObj.put("ti", tableId);
			bacayInfoObj.put("un", userName);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayLatRequest fromJSON(String ji) {

		BaCayLatRequest obj = new BaCayLatRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcl");
				if(bacayInfoObj != null) {

					obj.tableId = bacayInfoObj.getString("ti");
					obj.userName = bacayInfoObj.getString("un");
				}
			}
		} catch(Exception e) {}
		// Defaults are null for both fields when "bcl" itself is absent, since getJSONObject
		// throws before any field is read.
		return obj;
	}

}
