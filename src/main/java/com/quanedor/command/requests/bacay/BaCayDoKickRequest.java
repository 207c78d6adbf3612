package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Carries a request with a user name, a table id and a second user name, and converts it to and
 * from JSON under "bcdk". The sending user goes in "un" and the other user goes in "ur", so the
 * two must not be swapped when building the request.
 */
public class BaCayDoKickRequest {

	public String requestID = "RQ208";
	public final String serviceId = "bacay";

	public String userName;
	public String tableId;
	public String userRequested;

	// ----------------------------------------------------------
	public BaCayDoKickRequest() {}

	/**
	 * Parameter order is userName, tableId, userRequested, which matches the field order but not
	 * the JSON key order in toJSON.
	 */
	public BaCayDoKickRequest(String userName, String tableId, String userRequested) {
		this.userName = userName;
		this.tableId = tableId;
		this.userRequested = userRequested;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			returnObj.put("bcdk", bacayInfoObj);

			bacayInfoObj.put("ti", tableId);
			bacayInfoObj.put("un", userName);
			bacayInfoObj.put("ur", userRequested);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayDoKickRequest fromJSON(String ji) {

		BaCayDoKickRequest obj = new BaCayDoKickRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcdk");
				if(bacayInfoObj != null) {

					// Failure on any key leaves that field and the ones after it null; with "ur"
					// missing, only tableId and userName are set.
					obj.tableId = bacayInfoObj.getString("ti");
					obj.userName = bacayInfoObj.getString("un");
					obj.userRequested = bacayInfoObj.getString("ur");
				}
			}
		} catch(Exception e) {}
		return obj;
	}

}
