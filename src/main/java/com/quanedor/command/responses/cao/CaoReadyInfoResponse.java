/*
 * Carries a list of ready user names and converts it to and from JSON under the top-level key
 * "ccri", with the names in the array "ru".
 */
package com.quanedor.command.responses.cao;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class CaoReadyInfoResponse {
	public final String serviceId = "baicao";
	public final String responseId = "RP228";

	public String[] readyUsers;


	public CaoReadyInfoResponse() {
	}

	public CaoReadyInfoResponse(String[] readyUsers) {
		this.readyUsers = readyUsers;
	}

	public String toJSON() {
		JSONObject response = new JSONObject();
		JSONObject ccri = new JSONObject();

		try {
			response.put("ccri", ccri);
			// Writes each name with the element key "u". fromJSON passes the same key to the
			// reverse helper, so both sides must change together.
			ccri.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		return response.toString();
	}

	public static CaoReadyInfoResponse fromJSON(String ji){
		CaoReadyInfoResponse response = new CaoReadyInfoResponse();

		try {
			// On any parse failure readyUsers stays null rather than becoming an empty array.
			JSONObject command = new JSONObject(ji);
			if (command != null) {
				JSONObject cclt = command.getJSONObject("ccri");
				if (cclt != null) {
					response.readyUsers = Utils.jsonArrayToStringArray(cclt.getJSONArray("ru"), "u");
				}
			}
		} catch (Exception exception) {
		}

		return response;
	}
}
