/*
 * Carries a table join reply under key "ccji": a result flag, tableId, money, tableHost, an
 * isStarted flag and one entry per user. The user names, their money and their avatars are
 * parallel arrays indexed alike. toJSON writes each index as an object with keys "u", "mu" and
 * "al" inside "ua", and fromJSON rebuilds the three arrays sized by "ua".
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomJoinInfoResponse {
	public final String serviceId = "phom";
	public final String responseId = "RP186";
	
	public String[] userList;
	public long[] moneyOfUser;
	public String[] avatarList;
	public boolean result;
	public String tableId;
	public long money;
	public String tableHost;
	public boolean isStarted;
	
	public PhomJoinInfoResponse(){
	}
	
	/**
	 * userList is copied element by element into a new String[]. A non-String element throws
	 * ClassCastException, and a null userList throws NullPointerException.
	 */
	public PhomJoinInfoResponse(Object[] userList, long[] moneyOfUser, String[] avatarList, 
			boolean result, String tableId, long money, String tableHost, boolean isStarted){
		this.userList = new String[userList.length];
		for (int i = 0; i < userList.length; i++) {
			this.userList[i] = (String)userList[i];
		}
		this.moneyOfUser = moneyOfUser;
		this.avatarList = avatarList;
		this.result = result;
		this.tableId = tableId;
		this.money = money;
		this.tableHost = tableHost;
		this.isStarted = isStarted;
	}
	
	public String toJSON() {
		JSONObject jo = new JSONObject();
		JSONObject jobj = new JSONObject();
		try {
			jo.put("ccji", jobj);
			jobj.put("r", this.result);
			jobj.put("ti", this.tableId);
			jobj.put("m", this.money);
			
			JSONArray ja = new JSONArray();
			try {
				// userList sets the count, so moneyOfUser and avatarList need at least as many
				// entries. An index error is not a JSONException and leaves toJSON.
				int size = userList.length;
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						JSONObject joObj = new JSONObject();
						joObj.put("u", userList[i]);
						joObj.put("mu", moneyOfUser[i]);		
						joObj.put("al", avatarList[i]);		
						ja.put(joObj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			jobj.put("ua", ja);
			jobj.put("th", tableHost);
			jobj.put("is", isStarted);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static PhomJoinInfoResponse fromJSON(String ji) {
		PhomJoinInfoResponse obj = new PhomJoinInfoResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			if (jo != null) {
				jobj = jo.getJSONObject("ccji");
				if (jobj != null) {
					obj.result = jobj.getBoolean("r");
					obj.tableId = jobj.getString("ti");
					obj.money = jobj.getLong("m");
					JSONArray ja = jobj.getJSONArray("ua");
					int size = ja.length();
					obj.userList = new String[size];
					obj.moneyOfUser = new long[size];
					obj.avatarList = new String[size];
					for (int i = 0; i < size; i++) {
						JSONObject joj = ja.getJSONObject(i);
						obj.userList[i] = joj.getString("u");
						obj.moneyOfUser[i] = joj.getLong("mu");
						// A missing or null avatar is stored as "", so avatarList has no null
						// slots after a full decode.
						if (!joj.isNull("al")) {
							obj.avatarList[i] = joj.getString("al");
						} else {
							obj.avatarList[i] = "";
						}						
					}
					// "th" and "is" are read after the user loop, so a bad user entry leaves
					// tableHost null and isStarted false.
					obj.tableHost = jobj.getString("th");
					obj.isStarted = jobj.getBoolean("is");
				}
			}
		} catch (Exception e) {
		}
		return obj;
	} 
}
