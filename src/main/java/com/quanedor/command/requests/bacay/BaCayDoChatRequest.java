/*
 * Carries a chat message for one table, with sender, table id and text, and converts it to and
 * from JSON nested under "bcdc" with the keys "ti", "un" and "c". toJSON and fromJSON share those
 * keys, so the output of one parses with the other.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCayDoChatRequest {

	public final String requestID = "RQ207";
	public final String serviceId = "bacay";

	public String userName;
	public String tableId;
	public String content;

	// ----------------------------------------------------------
	public BaCayDoChatRequest() {}

	public BaCayDoChatRequest(String userName, String tableId, String content) {
		this.userName = userName;
		this.tableId = tableId;
		this.content = content;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			// The inner object is attached before it is filled; this works because the outer
			// object holds a reference to it, so the later puts still show up in the output.
			returnObj.put("bcdc", bacayInfoObj);

			bacayInfoObj.put("ti", tableId);
			bacayInfoObj.put("un", userName);
			bacayInfoObj.put("c", content);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCayDoChatRequest fromJSON(String ji) {

		BaCayDoChatRequest obj = new BaCayDoChatRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcdc");
				if(bacayInfoObj != null) {

					// Reads run in the order ti, un, c; a missing "un" leaves tableId set while
					// userName and content stay null.
					obj.tableId = bacayInfoObj.getString("ti");
					obj.userName = bacayInfoObj.getString("un");
					obj.content = bacayInfoObj.getString("c");
				}
			}
		} catch(Exception e) {}
		// Returned even when parsing failed, so callers get an object rather than an exception.
		return obj;
	}

}
