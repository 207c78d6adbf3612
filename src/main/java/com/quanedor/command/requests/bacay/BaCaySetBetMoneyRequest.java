/*
 * Carries a bet amount for a user at a table and converts it to and from JSON under "bcsb" with
 * the keys "un", "ti" and "bm". fromJSON catches every exception, so malformed input gives an
 * object whose unread fields stay null or 0.
 */
package com.quanedor.command.requests.bacay;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class BaCaySetBetMoneyRequest {

	public String requestID = "RQ202";
	public final String serviceId = "bacay";

	public String userName;
	/**
	 * A long, so amounts beyond the int range pass through toJSON and getLong unchanged.
	 */
	public long betMoney;
	public String tableId;

	// ----------------------------------------------------------
	public BaCaySetBetMoneyRequest() {}

	/**
	 * Parameter order is userName, tableId, betMoney, which differs from the field order; swapping
	 * the arguments does not compile because betMoney is a long.
	 */
	public BaCaySetBetMoneyRequest(String userName, String tableId, long betMoney) {
		this.userName = userName;
		this.betMoney = betMoney;
		this.tableId = tableId;
	}

	// ----------------------------------------------------------
	public String toJSON() {
		JSONObject returnObj = new JSONObject();
		JSONObject bacayInfoObj = new JSONObject();
		try {
			returnObj.put("bcsb", bacayInfoObj);

			bacayInfoObj.put("un", userName);
			bacayInfoObj.put("ti", tableId);
			// Example output: {"bcsb":{"un":"u","ti":"7","bm":1000}}, with key order not fixed by
			// JSONObject.
			bacayInfoObj.put("bm", betMoney);

		} catch(JSONException e) {
			e.printStackTrace();
		}
		return returnObj.toString();
	}

	// ----------------------------------------------------------
	public static BaCaySetBetMoneyRequest fromJSON(String ji) {

		BaCaySetBetMoneyRequest obj = new BaCaySetBetMoneyRequest();
		try {
			JSONObject returnObj = new JSONObject(ji);
			if(returnObj != null) {
				JSONObject bacayInfoObj = returnObj.getJSONObject("bcsb");
				if(bacayInfoObj != null) {

					obj.userName = bacayInfoObj.getString("un");
					obj.tableId = bacayInfoObj.getString("ti");
					// A missing "bm" leaves betMoney at 0 after userName and tableId are read.
					obj.betMoney = bacayInfoObj.getLong("bm");

				}
			}
		} catch(Exception e) {}
		return obj;
	}

}
