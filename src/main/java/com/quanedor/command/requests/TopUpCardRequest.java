/*
 * Holds a card top-up request (telco code, user name, serial number, code and an optional
 * provider) and converts it to and from JSON nested under "tuc". The four-argument constructor
 * leaves provider null, so toJSON omits "pr". fromJSON sets provider only when "pr" holds a value,
 * so both forms round-trip.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TopUpCardRequest {

	public final String requestID = "RQ57";
	public final String serviceId = "com";

	public int telcoCode;
	public String userName;
	public String serialNumber;
	public String code;
	public String provider;

	/**
	 * Leaves every field at its default for fromJSON to fill.
	 */
	public TopUpCardRequest() {}

	public TopUpCardRequest(int telcoCode, String userName, String serialNumber, String code) {
		this.telcoCode = telcoCode;
		this.userName = userName;
		this.serialNumber = serialNumber;
		this.code = code;

	}

	public TopUpCardRequest(int telcoCode, String userName, String serialNumber, String code, String provider) {
		this.telcoCode = telcoCode;
		this.userName = userName;
		this.serialNumber = serialNumber;
		this.code = code;
		this.provider = provider;
	}

	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject mainObj = new JSONObject();
		try {
			returnObj.put("tuc", mainObj);

			mainObj.put("tc", telcoCode);
			mainObj.put("un", userName);
			mainObj.put("sn", serialNumber);
			mainObj.put("c", code);

			// A null provider is skipped, so the output has no "pr" key at all rather than a null
			// entry.
			if(provider != null) {
				mainObj.put("pr", provider);
			}

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	public static TopUpCardRequest fromJSON(String ji) {

		TopUpCardRequest obj = new TopUpCardRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject responseObj = returnObj.getJSONObject("tuc");

				if(responseObj != null) {
					obj.telcoCode = responseObj.getInt("tc");
					obj.userName = responseObj.getString("un");
					obj.serialNumber = responseObj.getString("sn");
					obj.code = responseObj.getString("c");
					// isNull is true both when "pr" is absent and when it holds JSON null, so a
					// message without a provider still parses, with provider left null.
					if(!responseObj.isNull("pr")) {
						obj.provider = responseObj.getString("pr");
					}
				}
			}
		} catch(Exception e) {}
		// Reads stop at the first failing key: a missing "sn", for example, leaves telcoCode and
		// userName set but serialNumber, code and provider null.
		return obj;
	}
}
