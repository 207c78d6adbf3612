/*
 * Carries whether a table password was set and converts it to and from JSON as "ps" under the
 * top-level key "ccst".
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoSetTablePasswordResponse {
	public final String serviceId = "baicao";
	public final String responseId = "RP236";

	/**
	 * Defaults to false, so a text that fails to parse or lacks "ccst" or "ps" reads as no
	 * password set.
	 */
	public boolean passwordSet = false;

	public CaoSetTablePasswordResponse() {
	}

	public CaoSetTablePasswordResponse(boolean passwordSet) {
		this.passwordSet = passwordSet;
	}

	public String toJSON() {
		JSONObject response = new JSONObject();
		JSONObject ccsb = new JSONObject();

		try {
			response.put("ccst", ccsb);
			ccsb.put("ps", passwordSet);

		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return response.toString();
	}

	public static CaoSetTablePasswordResponse fromJSON(String ji){

		CaoSetTablePasswordResponse response = new CaoSetTablePasswordResponse();

		try {
			JSONObject command = new JSONObject(ji);
			if (command != null) {
				// The local is named ccsb but the key read is "ccst", the same key toJSON writes.
				JSONObject ccsb = command.getJSONObject("ccst");
				if (ccsb != null) {
					response.passwordSet = ccsb.getBoolean("ps");
				}
			}
		} catch (Exception exception) {
		}

		return response;
	}
}
