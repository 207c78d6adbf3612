/*
 * Carries a find-and-join request with a user, a room type and a starting table, and converts it
 * to and from JSON under "bcrfj". fromTable defaults to -1 and is always written as "ft". The
 * two-argument constructor therefore sends -1 unless the three-argument form supplies a table.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayRequestFindAndJoinTableRequest {

	public final String requestID = "RQ209";
	public final String serviceId = "bacay";

	public String userName;
	public int roomType;
	/**
	 * -1 is the value kept when no table is given; the two-argument constructor and a failed parse
	 * both leave it unchanged.
	 */
	public int fromTable = -1;

	// ----------------------------------------------------------
	public BaCayRequestFindAndJoinTableRequest() {}

	public BaCayRequestFindAndJoinTableRequest(String userName, int roomType) {
		this.userName = userName;
		this.roomType = roomType;
	}

	public BaCayRequestFindAndJoinTableRequest(String userName, int roomType, int fromTable) {
		this.userName = userName;
		this.roomType = roomType;
		this.fromTable = fromTable;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			returnObj.put("bcrfj", bacayInfoObj);

			bacayInfoObj.put("un", userName);
			bacayInfoObj.put("rt", roomType);
			// Sent even when it still holds -1, so "ft" is always present in the output.
			bacayInfoObj.put("ft", fromTable);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayRequestFindAndJoinTableRequest fromJSON(String ji) {

		BaCayRequestFindAndJoinTableRequest obj = new BaCayRequestFindAndJoinTableRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject(
						"bcrfj");
				if(bacayInfoObj != null) {

					obj.userName = bacayInfoObj.getString("un");
					obj.roomType = bacayInfoObj.getInt("rt");
					// Read last: text without "ft" throws here after userName and roomType are
					// set, and fromTable keeps its -1 default.
					obj.fromTable = bacayInfoObj.getInt("ft");
				}
			}
		} catch(Exception e) {}
		return obj;
	}
}
