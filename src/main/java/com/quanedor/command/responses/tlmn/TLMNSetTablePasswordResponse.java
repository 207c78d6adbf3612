/*
 * Holds the "tlmn" service's RP166 reply saying whether a table password was set. It turns that
 * one flag into JSON under a "tsbt" object with the key "ps", and reads it back from the same
 * shape.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;

public class TLMNSetTablePasswordResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP166";
	public boolean passwordSet = false;
	
	public TLMNSetTablePasswordResponse()
	{
		
	}
	
	public TLMNSetTablePasswordResponse(boolean pwdSet)
	{
		this.passwordSet = pwdSet;
	}
	
	public String toJSON()
	{
		org.json.me.JSONObject jsonObj = new org.json.me.JSONObject();
		org.json.me.JSONObject child = new org.json.me.JSONObject();
		
		try
		{
			jsonObj.put("tsbt", child);
			
			child.put("ps", this.passwordSet);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		
		// If put fails, the trace is printed and whatever was built so far is still returned.
		return jsonObj.toString();
	}
	
	public static TLMNSetTablePasswordResponse fromJSON(String data)
	{
		TLMNSetTablePasswordResponse res = new TLMNSetTablePasswordResponse();
		
		try
		{
			org.json.me.JSONObject jsonObj = new org.json.me.JSONObject(data);

			if(jsonObj != null)
			{
				org.json.me.JSONObject child = jsonObj.getJSONObject("tsbt");
				
				if(child != null)
				{
					// Any parse error, such as a missing "tsbt" or "ps" key, is swallowed and
					// passwordSet stays false.
					res.passwordSet = child.getBoolean("ps");
				}
			}
		}
		catch(Exception e)
		{
		}

		return res;
	}
	
}
