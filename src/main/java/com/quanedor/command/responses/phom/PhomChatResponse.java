/*
 * Encodes a chat line (tableId, userName, content) as JSON under wrapper key "pcr" and decodes it
 * back; toJSON and fromJSON share the keys "ti", "un" and "c".
 */
package com.quanedor.command.responses.phom;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomChatResponse {
	public final String serviceId = "phom";
	public final String responseId = "RP190";
	public String tableId;
	public String userName;
	public String content;
	
	public PhomChatResponse(){}
	
	public PhomChatResponse(String tableId, String userName, String content){
		this.tableId = tableId;
		this.userName = userName;
		this.content = content;
	}
	
	public String toJSON() {
		JSONObject jo = new JSONObject();
		JSONObject jobj = new JSONObject();
		try {
			jo.put("pcr", jobj);
			jobj.put("ti", this.tableId);		
			jobj.put("un", this.userName);
			jobj.put("c", this.content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	/**
	 * Never throws: bad JSON or a missing key is swallowed and the partly filled object is
	 * returned, so callers must treat null fields as a failed decode.
	 */
	public static PhomChatResponse fromJSON(String ji) {
		PhomChatResponse obj = new PhomChatResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			if (jo != null) {
				jobj = jo.getJSONObject("pcr");
				if (jobj != null) {
					obj.tableId = jobj.getString("ti");
					obj.userName = jobj.getString("un");
					obj.content = jobj.getString("c");
				}
			}
		} catch (Exception e) {
		}
		return obj;
	} 
}
