/*
 * Carries the updated list of ready users after a ready request and converts it to and from JSON
 * as an array under "ru" inside the wrapper "trr". Utils helpers turn each name into an element
 * with the key "u" and back again, so both directions must use the same key. fromJSON swallows
 * every exception, leaving readyUsers null when parsing fails.
 */
package com.quanedor.command.responses.tlmn;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNRespondReadyResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP162";

	public String[] readyUsers;
	
	public TLMNRespondReadyResponse(){}
	
	public TLMNRespondReadyResponse (String[] _readyUsers)
	{
		this.readyUsers = _readyUsers;
	}
	
	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try 
		{
			jo.put("trr", payload);
			payload.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static TLMNRespondReadyResponse fromJSON(String s)
	{
		TLMNRespondReadyResponse response = new TLMNRespondReadyResponse();
		try 
		{
			JSONObject jo = new JSONObject(s);
			if (jo != null)
			{
				JSONObject payload = jo.getJSONObject("trr");
				if (payload != null) 
				{
					response.readyUsers = Utils.jsonArrayToStringArray(payload.getJSONArray("ru"), "u");
				}
			}
		}
		catch (Exception e)
		{
		}
		return response;
	}
}
