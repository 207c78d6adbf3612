/*
 * Carries a table id and an int timer and converts them to and from JSON under the top-level key
 * "ccrs" as "ti" and "t". The fields are private, so fromJSON, being in the same class, fills them
 * directly.
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoRespondStartResponse {

	public final String serviceId = "baicao";
	public final String responseId = "RP229";

	private String tableId;
	private int timer;

	public CaoRespondStartResponse() {
	}

	public CaoRespondStartResponse(String tableId, int timer) {
		this.tableId = tableId;
		this.timer = timer;
	}

	public String toJSON() {

		JSONObject response = new JSONObject();
		JSONObject ccrs = new JSONObject();
		try {
			response.put("ccrs", ccrs);
			ccrs.put("ti", tableId);
			ccrs.put("t", timer);

		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		return response.toString();
	}
	public static CaoRespondStartResponse fromJSON(String ji){
		CaoRespondStartResponse response = new CaoRespondStartResponse();

		try {
			JSONObject command = new JSONObject(ji);
			if (command != null) {
				JSONObject ccrs = command.getJSONObject("ccrs");
				if (ccrs != null) {
					response.tableId = ccrs.getString("ti");
					// If "t" cannot be read as an int, the exception is swallowed and timer stays
					// 0 while tableId is already set.
					response.timer = ccrs.getInt("t");
				}
			}
		} catch (Exception exception) {
		}

		return response;

	}
}
