/*
 * Answers a leave request with the table id, the leaving name, the result and whether the player
 * was kicked, and converts these to and from JSON under "trl". The four values are written and
 * read in the same order. fromJSON ignores every exception, keeping what was parsed before the
 * failure.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNRespondLeaveResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP152";

	public String tableId;
	public String exitName;
	public boolean result;
	
	/**
	 * Defaults to false, which the no-argument constructor keeps until fromJSON reads "ik".
	 */
	public boolean isKicked = false;
	
	public int type;

	public TLMNRespondLeaveResponse(){}

	public TLMNRespondLeaveResponse(String _tableId, String _exitName, boolean _result, boolean _isKicked)
	{
		this.tableId = _tableId;
		this.exitName = _exitName;
		this.result = _result;
		this.isKicked = _isKicked;
	}

	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try 
		{
			jo.put("trl", payload);

			payload.put("ti", tableId);
			payload.put("en", exitName);
			payload.put("r", result);
			// Only these four keys are written, so the type field does not travel in the JSON.
			payload.put("ik", isKicked);
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return jo.toString();
	}

	public static TLMNRespondLeaveResponse fromJSON(String s)
	{
		TLMNRespondLeaveResponse response = new TLMNRespondLeaveResponse();
		try 
		{
			JSONObject jo = new JSONObject(s);
			if (jo != null)
			{
				JSONObject payload = jo.getJSONObject("trl");
				if (payload != null)
				{
					response.tableId = payload.getString("ti");
					response.exitName = payload.getString("en");
					response.result = payload.getBoolean("r");
					response.isKicked = payload.getBoolean("ik");
				}
			}
		}
		catch (Exception e)
		{
		}
		return response;
	}
	
}
