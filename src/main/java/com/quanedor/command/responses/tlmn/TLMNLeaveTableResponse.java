/*
 * Reports a player leaving a table: who left, whether a game is in progress, the next turn, the
 * host and a turn counter, serialized under "tlt". The turn and its new-turn flag travel only
 * while playing is true, and fromJSON tests the same flag before reading them, so the two methods
 * stay in step. fromJSON ignores every exception and keeps what was read before it.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNLeaveTableResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP151";

	public String exitName;
	public boolean playing;
	public String turn;
	public boolean newTurn;
	public String tableHost;
	public int turnCounter;

	public TLMNLeaveTableResponse(){}

	public TLMNLeaveTableResponse(String _exitName, boolean _playing, String _turn, boolean _newTurn, String _tableHost, int _turnCounter)
	{
		this.exitName = _exitName;
		this.playing = _playing;
		this.turn = _turn;
		this.newTurn = _newTurn;
		this.tableHost = _tableHost;
		this.turnCounter = _turnCounter;
	}

	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try 
		{
			jo.put("tlt", payload);
			payload.put("en", exitName);
			payload.put("p", playing);
			// When playing is false, "t" and "nt" are omitted, and the parsed object keeps turn
			// null and newTurn false.
			if (playing)
			{
				payload.put("t", turn);
				payload.put("nt", newTurn);
			}
			payload.put("th", tableHost);
			payload.put("tc", turnCounter);
			
			// Prints a trace line to standard output only when the host or the leaving player is
			// named "player01". Calling equals on the literal keeps a null field from throwing.
			if ("player01".equals(tableHost) || "player01".equals(exitName))
				System.out.println("================>> Send TLMNLeaveTableResponse:" + tableHost + " - " + exitName);
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return jo.toString();
	}

	public static TLMNLeaveTableResponse fromJSON(String s)
	{
		TLMNLeaveTableResponse response = new TLMNLeaveTableResponse();
		try 
		{
			JSONObject jo = new JSONObject(s);
			if (jo != null)
			{
				JSONObject payload = jo.getJSONObject("tlt");
				if (payload != null)
				{
					response.exitName = payload.getString("en");
					response.playing = payload.getBoolean("p");
					if (response.playing)
					{
						response.turn = payload.getString("t");
						response.newTurn = payload.getBoolean("nt");
					}
					response.tableHost = payload.getString("th");
					response.turnCounter = payload.getInt("tc");
				}
			}
		}
		catch (Exception e)
		{
		}
		return response;
	}
}
