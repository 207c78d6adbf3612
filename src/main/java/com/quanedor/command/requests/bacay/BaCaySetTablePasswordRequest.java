/*
 * Carries a new password for a table, with the requesting user, and converts it to and from JSON
 * under "bcstp" with the keys "ti", "tp" and "un". Unlike the join request, the password here is
 * written without any flag, as long as it is not null.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCaySetTablePasswordRequest {

	public String requestID = "RQ211";
	public final String serviceId = "bacay";

	public String tablePassword;
	public String tableId;
	public String userName;

	// ----------------------------------------------------------
	public BaCaySetTablePasswordRequest() {}

	// ----------------------------------------------------------
	public BaCaySetTablePasswordRequest(String tablePassword, String tableId, String userName) {
		this.tablePassword = tablePassword;
		this.tableId = tableId;
		this.userName = userName;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			returnObj.put("bcstp", bacayInfoObj);

			bacayInfoObj.put("ti", tableId);
			// A null tablePassword drops "tp" from the output because put removes the key.
			// fromJSON on that text then fails at "tp", leaving userName null.
			bacayInfoObj.put("tp", tablePassword);
			bacayInfoObj.put("un", userName);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCaySetTablePasswordRequest fromJSON(String ji) {

		BaCaySetTablePasswordRequest obj = new BaCaySetTablePasswordRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcstp");
				if(bacayInfoObj != null) {
					// Reads follow the order ti, tp, un; each failure leaves the remaining fields
					// null.
					obj.tableId = bacayInfoObj.getString("ti");
					obj.tablePassword = bacayInfoObj.getString("tp");
					obj.userName = bacayInfoObj.getString("un");
				}
			}
		} catch(Exception e) {}
		return obj;
	}
}
