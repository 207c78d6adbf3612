/*
 * Carries only a user name, set through setUserName, and converts it to and from JSON nested under
 * "bcpis" with the key "un". There is no argument constructor, so callers fill userName before
 * calling toJSON; if it is still null, "un" is left out of the output.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayPlayerInfoBTScreenRequest {

	public final String requestID = "RQ213";
	/**
	 * Set to "com" here, unlike the "bacay" service used by the table requests in this package.
	 */
	public final String serviceId = "com";
	public String userName;

	// ----------------------------------------------------------
	public BaCayPlayerInfoBTScreenRequest() {}

	// ----------------------------------------------------------
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			// Inner key is "bcpis"; the request under "bcpi" has the same body, so this key alone
			// marks which one was sent.
			returnObj.put("bcpis", bacayInfoObj);
			bacayInfoObj.put("un", userName);

		} catch(JSONException e) {

			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayPlayerInfoBTScreenRequest fromJSON(String ji) {

		BaCayPlayerInfoBTScreenRequest obj = new BaCayPlayerInfoBTScreenRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcpis");

				if(bacayInfoObj != null) {

					obj.userName = bacayInfoObj.getString("un");
				}
			}
		} catch(Exception e) {}
		// On any failure the returned object has userName null, the same as a freshly constructed
		// one.
		return obj;
	}
}
