/*
 * Carries a player profile under wrapper key "pgps", pairing Account fields (userName, avatar,
 * money) with Record fields (exp, level, expReq, win, loose, cancel). toJSON writes them flat into
 * one object; fromJSON creates fresh Account and Record instances and fills them from those keys.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.data.Account;
import com.quanedor.data.Record;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomGetPlayerInfoResponse {
	public final String serviceId = "com";
	public final String responseId = "RP198";
	public Account account;
	public Record record;
	
	public PhomGetPlayerInfoResponse(){
	}
	
	public PhomGetPlayerInfoResponse(Account account, Record record){
		this.account = account;
		this.record = record;
	}
	
	/**
	 * Throws NullPointerException if account or record is null, since only JSONException is
	 * caught.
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
	
	public static PhomGetPlayerInfoResponse fromJSON(String ji) {
		PhomGetPlayerInfoResponse obj = new PhomGetPlayerInfoResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			if (jo != null) {
				jobj = jo.getJSONObject("pgps");
				if (jobj != null) {
					Account account = new Account();
					account.userName = jobj.getString("un");
					// A null or absent "a" becomes an empty avatar, so decoding continues on to
					// money and the record fields.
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
					
					// Set only at the end: if any key is missing, the exception skips these lines
					// and both fields stay null.
					obj.account = account;
					obj.record = record;

				}
			}
		} catch (Exception e) {
		}
		return obj;
	} 
}
