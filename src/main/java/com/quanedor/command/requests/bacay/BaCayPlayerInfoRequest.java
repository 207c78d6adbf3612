/*
 * Carries a user name and converts it to and from JSON nested under "bcpi" with the key "un". The
 * name is set through setUserName before toJSON, and fromJSON fills it from parsed text, returning
 * an object with a null name on any error.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayPlayerInfoRequest {

	public final String requestID = "RQ212";
	/**
	 * Uses the "com" service, not "bacay", even though the class sits with the table requests.
	 */
	public final String serviceId = "com";
	public String userName;

	// ----------------------------------------------------------
	public BaCayPlayerInfoRequest() {}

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
			returnObj.put("bcpi", bacayInfoObj);
			// If userName is null, put drops the key, giving {"bcpi":{}}, which fromJSON reads
			// back with userName null.
			bacayInfoObj.put("un", userName);

		} catch(JSONException e) {

			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayPlayerInfoRequest fromJSON(String ji) {

		BaCayPlayerInfoRequest obj = new BaCayPlayerInfoRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcpi");

				if(bacayInfoObj != null) {

					obj.userName = bacayInfoObj.getString("un");
				}
			}
		} catch(Exception e) {}
		return obj;
	}
}
