/*
 * Carries the result of a leave request and converts it to and from JSON under the top-level key
 * "crl", with tableId, exitName, result and isKicked as "ti", "en", "r" and "ik".
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoRespondLeaveResponse {

	public final String serviceId = "baicao";
	public final String responseId = "RP222";

	public String tableId;
	public String exitName;
	public int type;
	public boolean result;
	/**
	 * Defaults to false, which is also what a parsed message keeps if reading stops before "ik".
	 */
	public boolean isKicked = false;

	public CaoRespondLeaveResponse() {
	}

	public CaoRespondLeaveResponse(String tableId, String exitName, boolean result, boolean isKicked) {
		this.tableId = tableId;
		this.exitName = exitName;
		this.result = result;
		this.isKicked = isKicked;
	}

	public String toJSON() {

		JSONObject response = new JSONObject();
		JSONObject cprp = new JSONObject();
		try {
			response.put("crl", cprp);
			cprp.put("ti", tableId);
			cprp.put("en", exitName);
			cprp.put("r", result);
			cprp.put("ik", isKicked);

		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return response.toString();

	}

	public static CaoRespondLeaveResponse fromJSON(String ji){
		CaoRespondLeaveResponse response = new CaoRespondLeaveResponse();

		try {
			// Any parse error is swallowed. Fields read before the failing key keep their values
			// and the rest stay at their defaults.
			JSONObject command = new JSONObject(ji);
			if (command != null) {
				JSONObject cprp = command.getJSONObject("crl");
				if (cprp != null) {
					response.tableId = cprp.getString("ti");
					response.exitName = cprp.getString("en");
					response.result = cprp.getBoolean("r");
					response.isKicked = cprp.getBoolean("ik");
				}
			}
		} catch (Exception exception) {
		}

		return response;

	}
}
