/*
 * Lists the users marked ready at a table and converts the list to and from JSON as an array under
 * "ru" inside the wrapper "tri". Utils packs and unpacks each name with the element key "u", and
 * both directions must pass the same key. fromJSON drops every exception, leaving readyUsers null
 * on failure.
 */
package com.quanedor.command.responses.tlmn;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNReadyInfoResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP158";

	public String[] readyUsers;
	
	public TLMNReadyInfoResponse(){}
	
	public TLMNReadyInfoResponse(String[] _readyUsers)
	{
		this.readyUsers = _readyUsers;
	}
	
	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try 
		{
			jo.put("tri", payload);
			
			payload.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static TLMNReadyInfoResponse fromJSON(String s)
	{
		TLMNReadyInfoResponse response = new TLMNReadyInfoResponse();
		try 
		{
			JSONObject jo = new JSONObject(s);
			if (jo != null)
			{
				JSONObject payload = jo.getJSONObject("tri");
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
