/*
 * Carries a bet-setting result with the bet amount and a user money amount. It converts them to
 * and from JSON under the top-level key "ccsb" as "r", "bm" and "um".
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoSetBetMoneyResponse {

	public final String serviceId = "baicao";
	public final String responseId = "RP227";

	public boolean result;
	public long betMoney;
	public long userMoney;

	public CaoSetBetMoneyResponse() {
	}

	/**
	 * userMoney is not set here, so toJSON writes "um" as 0 unless the field is assigned after
	 * construction.
	 */
	public CaoSetBetMoneyResponse(boolean result, long betMoney) {
		this.result = result;
		this.betMoney = betMoney;
	}

	public String toJSON() {
		JSONObject response = new JSONObject();
		JSONObject ccsb = new JSONObject();

		try {
			response.put("ccsb", ccsb);
			ccsb.put("r", result);
			ccsb.put("bm", betMoney);
			ccsb.put("um", userMoney);

		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return response.toString();
	}

	public static CaoSetBetMoneyResponse fromJSON(String ji){

		CaoSetBetMoneyResponse response = new CaoSetBetMoneyResponse();

		try {
			// Parse failures are swallowed and the fields read so far are kept.
			JSONObject command = new JSONObject(ji);
			if (command != null) {
				JSONObject ccsb = command.getJSONObject("ccsb");
				if (ccsb != null) {
					response.result = ccsb.getBoolean("r");
					response.betMoney = ccsb.getLong("bm");
					response.userMoney = ccsb.getLong("um");
				}
			}
		} catch (Exception exception) {
		}

		return response;
	}
}
