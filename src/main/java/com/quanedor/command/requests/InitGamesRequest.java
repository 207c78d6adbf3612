/*
 * Sends the client version string as {"igr":{"cv":clientVersion}} and parses that shape back
 * through fromJSON.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class InitGamesRequest {

	public final String requestID = "RQ6";
	public final String serviceId = "com";
	/**
	 * Starts as an empty string rather than null, so a request sent without setting it still
	 * carries a "cv" key.
	 */
	public String clientVersion = "";

	public InitGamesRequest() {
		super();
	}

	public String toJSON() {
		JSONObject topObject = new JSONObject();
		JSONObject obj = new JSONObject();
		try {
			topObject.put("igr", obj);
			obj.put("cv", this.clientVersion);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return topObject.toString();
	}

	public static InitGamesRequest fromJSON(String str) {
		InitGamesRequest result = new InitGamesRequest();
		try {
			JSONObject topObject = new JSONObject(str);
			if (topObject != null) {
				JSONObject obj = topObject.getJSONObject("igr");
				if (obj != null) {
					result.clientVersion = obj.getString("cv");
				}
			}
		} catch (Exception ex) {

		}
		return result;
	}
}
