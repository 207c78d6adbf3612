/*
 * Carries a list of ready user names and converts it to and from JSON under the top-level key
 * "ccrr", with the names in the array "ru".
 */
package com.quanedor.command.responses.cao;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoRespondReadyResponse {
	public final String serviceId = "baicao";
	public final String responseId = "RP232";

	public String[] readyUsers;


	public CaoRespondReadyResponse() {
	}

	public CaoRespondReadyResponse(String[] readyUsers) {
		this.readyUsers = readyUsers;
	}

	public String toJSON() {
		JSONObject response = new JSONObject();
		JSONObject ccrr = new JSONObject();

		try {
			response.put("ccrr", ccrr);
			// Uses the element key "u", matching the key fromJSON passes when turning "ru" back
			// into an array.
			ccrr.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return response.toString();
	}

	public static CaoRespondReadyResponse fromJSON(String ji){
		CaoRespondReadyResponse response = new CaoRespondReadyResponse();

		try {
			// A malformed text or a missing "ccrr" or "ru" is swallowed, leaving readyUsers null.
			JSONObject command = new JSONObject(ji);
			if (command != null) {
				JSONObject ccrr = command.getJSONObject("ccrr");
				if (ccrr != null) {
					response.readyUsers = Utils.jsonArrayToStringArray(ccrr.getJSONArray("ru"), "u");
				}
			}
		} catch (Exception exception) {
		}

		return response;
	}
}
