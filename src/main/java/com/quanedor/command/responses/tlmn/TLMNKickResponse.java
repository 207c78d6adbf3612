/*
 * Carries the name of a player removed from a table and converts it to and from JSON as
 * {"tkr":{"en":name}}. fromJSON swallows every exception and returns the object with exitName
 * still null when parsing fails.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNKickResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP161";
	
	public String exitName;
	
	public TLMNKickResponse(){}
	
	public TLMNKickResponse(String _exitName) 
	{
		this.exitName = _exitName;
	}
	
	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try
		{
			jo.put("tkr", payload);
			// Writing a null exitName leaves "en" out, and reading that JSON keeps exitName null.
			payload.put("en", exitName);
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return jo.toString();
	}
	
	public static TLMNKickResponse fromJSON(String s)
	{
		TLMNKickResponse response = new TLMNKickResponse();
		try
		{
			JSONObject data = new JSONObject(s);
			if (data != null)
			{
				JSONObject payload = data.getJSONObject("tkr");
				if (payload != null)
				{
					response.exitName = payload.getString("en");
				}
			}
		}
		catch (Exception e) 
		{
		}
		return response;
	}
}
