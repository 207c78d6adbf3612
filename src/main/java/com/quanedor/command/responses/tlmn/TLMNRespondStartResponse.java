/*
 * Announces the start of a game with the table id, the player whose turn it is and a timer value,
 * and converts them to and from JSON under "trs". The fields are private and set only by the
 * constructor or fromJSON, so a parsed instance exposes them again only through toJSON. fromJSON
 * ignores every exception and keeps what was read before it.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNRespondStartResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP159";
	
	private String tableId;
	private String turnUserName;
	private int timer;
	
	public TLMNRespondStartResponse(){}
	
	public TLMNRespondStartResponse(String _tableId, String _turnUserName, int _timer)
	{
		this.tableId = _tableId;
		this.turnUserName = _turnUserName;
		this.timer = _timer;
	}
	
	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try 
		{
			jo.put("trs", payload);
			
			payload.put("ti", tableId);
			payload.put("tu", turnUserName);
			// Here "t" carries the integer timer, not a turn name as in the other responses of
			// this package.
			payload.put("t", timer);
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static TLMNRespondStartResponse fromJSON(String s)
	{
		TLMNRespondStartResponse response = new TLMNRespondStartResponse();
		try 
		{
			JSONObject jo = new JSONObject(s);
			if (jo != null)
			{
				JSONObject payload = jo.getJSONObject("trs");
				if (payload != null)
				{
					response.tableId = payload.getString("ti");
					response.turnUserName = payload.getString("tu");
					response.timer = payload.getInt("t");
				}
			}
		}
		catch (Exception e)
		{
		}
		return response;
	}
}
