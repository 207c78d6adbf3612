/*
 * Carries one player's profile under key "pgps": userName, avatar and money from Account, and exp,
 * level, expReq, win, loose and cancel from Record. toJSON flattens both objects into one JSON
 * object, and fromJSON builds new Account and Record instances from those keys.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomGetPlayerInfoBTScreenResponse {  
	public final String serviceId = "com";
	public final String responseId = "RP197";
	public Account account;
	public Record record;
	
	public PhomGetPlayerInfoBTScreenResponse(){
	}
	
	public PhomGetPlayerInfoBTScreenResponse(Account account, Record record){
		this.account = account;
		this.record = record;
	}
	
	/**
	 * Both account and record must be set, because toJSON reads their fields directly and catches
	 * only JSONException.
	 */
	public String toJSON() {
		JSONObject jo = new JSONObject();
		JSONObject jobj = new JSONObject();
		try {
			jo.put("pgps", jobj);
			jobj.put("un", this.account.userName);
			jobj.put("a", this.account.avatar);		
			jobj.put("m", this.account.money);
			
			jobj.put("e", this.record.exp);
			jobj.put("l", this.record.level);
			jobj.put("er", this.record.expReq);
			jobj.put("w", this.record.win);
			jobj.put("lo", this.record.loose);
			jobj.put("ca", this.record.cancel);					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static PhomGetPlayerInfoBTScreenResponse fromJSON(String ji) {
		PhomGetPlayerInfoBTScreenResponse obj = new PhomGetPlayerInfoBTScreenResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			if (jo != null) {
				jobj = jo.getJSONObject("pgps");
				if (jobj != null) {
					Account account = new Account();
					account.userName = jobj.getString("un");
					// isNull is true for a missing key or a JSON null, so either case gives an
					// empty avatar instead of a failed decode.
					if (jobj.isNull("a")) {
						account.avatar = "";
					} else {
						account.avatar = jobj.getString("a");
					}					
					account.money = jobj.getLong("m");
					
					Record record = new Record();
					record.exp = jobj.getLong("e");
					record.level = jobj.getInt("l");
					record.expReq = jobj.getInt("er");
					record.win = jobj.getInt("w");
					record.loose = jobj.getInt("lo");
					record.cancel = jobj.getInt("ca");
					
					// Assigned only after every field is read, so any decode failure leaves both
					// account and record null.
					obj.account = account;
					obj.record = record;

				}
			}
		} catch (Exception e) {
		}
		return obj;
	} 
}
