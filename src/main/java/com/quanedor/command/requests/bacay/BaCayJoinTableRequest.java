/*
 * Carries a table-join request (user, room type, table id and an optional password) and converts
 * it to and from JSON under "bcjt". The flag hasPassword controls the password on both sides:
 * toJSON writes "tp" only when the flag is true, and fromJSON reads "tp" only when "hp" is true.
 * Because of that rule, a password set alongside a false flag is never sent.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayJoinTableRequest {

	public final String requestID = "RQ200";
	public final String serviceId = "bacay";

	public String userName;
	public int roomType;
	public String tableId;
	/**
	 * Defaults to false, so the no-argument constructor and fromJSON start out with no password.
	 */
	public boolean hasPassword = false;
	public String tablePassword;

	// ----------------------------------------------------------
	public BaCayJoinTableRequest() {}

	public BaCayJoinTableRequest(String userName, int roomType, String tableId, boolean hasPassword,
			String tablePassword) {
		this.userName = userName;
		this.roomType = roomType;
		this.tableId = tableId;
		this.hasPassword = hasPassword;
		this.tablePassword = tablePassword;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			returnObj.put("bcjt", bacayInfoObj);

			bacayInfoObj.put("un", userName);
			bacayInfoObj.put("rt", roomType);
			bacayInfoObj.put("ti", tableId);
			bacayInfoObj.put("hp", hasPassword);
			// With hasPassword false the output is just "un", "rt", "ti" and "hp"; with it true,
			// "tp" is added.
			if(hasPassword) {
				bacayInfoObj.put("tp", tablePassword);
			}

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayJoinTableRequest fromJSON(String ji) {

		BaCayJoinTableRequest obj = new BaCayJoinTableRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcjt");
				if(bacayInfoObj != null) {

					obj.userName = bacayInfoObj.getString("un");
					obj.roomType = bacayInfoObj.getInt("rt");
					obj.tableId = bacayInfoObj.getString("ti");
					// "hp" is read before the password so that "tp" is required only when the flag
					// says a password is present. If "hp" is true but "tp" is missing, the
					// exception leaves tablePassword null while the earlier fields stay set.
					obj.hasPassword = bacayInfoObj.getBoolean("hp");
					if(obj.hasPassword) {
						obj.tablePassword = bacayInfoObj.getString("tp");
					}
				}
			}
		} catch(Exception e) {}
		return obj;
	}

}
