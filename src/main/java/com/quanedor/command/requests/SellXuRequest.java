/*
 * Carries a sell request made of a user name and an amount, and converts it to and from JSON text
 * in which both sit inside one object under the key "sxr". toJSON and fromJSON use the same short
 * keys, so text from one can be read back by the other.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class SellXuRequest {

	/**
	 * These two values are fixed per instance and are not written by toJSON; only userFrom and
	 * amount travel in the JSON.
	 */
	public final String requestID = "RQ62";
	public final String serviceId = "com";

	public String userFrom;
	public long amount;

	// ----------------------------------------------------------------------------------------------

	public SellXuRequest() {}

	public SellXuRequest(String userFrom, long amount) {
		this.userFrom = userFrom;
		this.amount = amount;
	}

	// ----------------------------------------------------------------------------------------------

	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject mainObj = new JSONObject();
		try {
			returnObj.put("sxr", mainObj);

			mainObj.put("uf", userFrom);
			mainObj.put("a", amount);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	/**
	 * Any exception, such as unparseable text or a missing "sxr", "uf" or "a" key, is swallowed,
	 * and the object comes back with only the fields read before the failure set.
	 */
	public static SellXuRequest fromJSON(String ji) {

		SellXuRequest obj = new SellXuRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject responseObj = returnObj.getJSONObject("sxr");

				if(responseObj != null) {
					obj.userFrom = responseObj.getString("uf");
					obj.amount = responseObj.getLong("a");
				}
			}
		} catch(Exception e) {}
		return obj;
	}
}
