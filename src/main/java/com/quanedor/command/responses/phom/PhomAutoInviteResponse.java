/*
 * Carries an auto-invite message for a table as a JSON object wrapped under key "pai", with short
 * keys for tableId, roomType, invitor and betMoney. toJSON builds the wrapper and fromJSON
 * reverses it, so the two must keep the same key names.
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomAutoInviteResponse {
	public final String serviceId = "phom";
	public final String responseId = "RP195";
	public String tableId;
	public int roomType;
	public String invitor;
	public long betMoney;

	public PhomAutoInviteResponse(){}
	
	public PhomAutoInviteResponse(String tableId, int roomType, String invitor, long betMoney){
		this.tableId = tableId;
		this.roomType = roomType;
		this.invitor = invitor;
		this.betMoney = betMoney;
	}
	
	public String toJSON() {
		JSONObject jo = new JSONObject();
		JSONObject jobj = new JSONObject();
		try {
			jo.put("pai", jobj);
			jobj.put("ti", this.tableId);
			jobj.put("rt", this.roomType);
			jobj.put("i", this.invitor);
			jobj.put("bm", this.betMoney);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	/**
	 * Never throws: bad JSON or a missing key ends decoding quietly, and the returned object keeps
	 * the fields read so far plus defaults for the rest. For example, a string without "bm" gives
	 * betMoney 0.
	 */
	public static PhomAutoInviteResponse fromJSON(String ji) {
		PhomAutoInviteResponse obj = new PhomAutoInviteResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			if (jo != null) {
				jobj = jo.getJSONObject("pai");
				if (jobj != null) {
					obj.tableId = jobj.getString("ti");
					obj.roomType = jobj.getInt("rt");
					obj.invitor = jobj.getString("i");
					obj.betMoney = jobj.getLong("bm");
				}
			}
		} catch (Exception e) {
		}
		return obj;
	} 
}
