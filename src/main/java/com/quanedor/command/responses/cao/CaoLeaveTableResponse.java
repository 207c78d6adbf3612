/*
 * Carries a leave-table notice and converts it to and from JSON text whose top-level key "cclt"
 * holds exitName, playing and tableHost under "en", "p" and "th". toJSON and fromJSON use the same
 * keys, so a text written by one is read back by the other.
 */
package com.quanedor.command.responses.cao;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoLeaveTableResponse {
	public final String serviceId = "baicao";
	public final String responseId = "RP221";

	public String exitName;
	public boolean playing;
	public String tableHost;

	public CaoLeaveTableResponse() {}

	public CaoLeaveTableResponse(String exitName, boolean playing, String tableHost) {
		this.exitName = exitName;
		this.playing = playing;
		this.tableHost = tableHost;
	}


	public String toJSON() {
		JSONObject response = new JSONObject();
		JSONObject cclt = new JSONObject();

		try {
			response.put("cclt", cclt);
			cclt.put("en", exitName);
			cclt.put("p", playing);
			cclt.put("th", tableHost);
		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return response.toString();
	}

	public static CaoLeaveTableResponse fromJSON(String ji){
		CaoLeaveTableResponse response = new CaoLeaveTableResponse();

		try {
			// Any parse error or missing key is swallowed and the partly filled object is
			// returned. Keys are read in order, so a missing "p" leaves exitName set but playing
			// false and tableHost null.
			JSONObject command = new JSONObject(ji);
			if (command != null) {
				JSONObject cclt = command.getJSONObject("cclt");
				if (cclt != null) {
					response.exitName = cclt.getString("en");
					response.playing = cclt.getBoolean("p");
					response.tableHost = cclt.getString("th");
				}
			}
		} catch (Exception exception) {
		}

		return response;
	}
}
