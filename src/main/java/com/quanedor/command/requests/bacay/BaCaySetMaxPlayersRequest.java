/*
 * Carries a maximum player count for a table, with the requesting user, and converts it to and
 * from JSON under "bcsm" with the keys "ti", "mp" and "un". fromJSON reads the keys in that same
 * order and stops at the first one that fails.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCaySetMaxPlayersRequest {

	public String requestID = "RQ210";
	public final String serviceId = "bacay";

	/**
	 * Sent and read as an int; the class places no bound on its value.
	 */
	public int maxPlayers;
	public String tableId;
	public String userName;

	// ----------------------------------------------------------
	public BaCaySetMaxPlayersRequest() {}

	/**
	 * Arguments come count first, then table, then user, which differs from most requests in this
	 * package, where userName comes first.
	 */
	public BaCaySetMaxPlayersRequest(int maxPlayers, String tableId, String userName) {
		this.maxPlayers = maxPlayers;
		this.tableId = tableId;
		this.userName = userName;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			returnObj.put("bcsm", bacayInfoObj);

			bacayInfoObj.put("ti", tableId);
			// Example output: {"bcsm":{"ti":"3","mp":4,"un":"u"}}.
			bacayInfoObj.put("mp", maxPlayers);
			bacayInfoObj.put("un", userName);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCaySetMaxPlayersRequest fromJSON(String ji) {

		BaCaySetMaxPlayersRequest obj = new BaCaySetMaxPlayersRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcsm");
				if(bacayInfoObj != null) {
					obj.tableId = bacayInfoObj.getString("ti");
					// If "mp" is missing or not a number, the exception leaves tableId set and
					// both maxPlayers (0) and userName (null) unset.
					obj.maxPlayers = bacayInfoObj.getInt("mp");
					obj.userName = bacayInfoObj.getString("un");
				}
			}
		} catch(Exception e) {}
		return obj;
	}
}
