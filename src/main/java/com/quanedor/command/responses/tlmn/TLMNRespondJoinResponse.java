/*
 * Answers a join request with the full table state and converts it to and from JSON under "trj".
 * The state covers the result, table id, money, host, whether the game has started, the ready
 * users, the current turn and one entry per seated user. It combines the parallel user, money and
 * avatar arrays with a ready list encoded through Utils under the element key "u", and sends a
 * turn only for a started game. fromJSON reads the keys in the order toJSON writes them and stops
 * at the first failure, leaving later fields at their defaults.
 */
package com.quanedor.command.responses.tlmn;

import com.quanedor.util.Utils;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNRespondJoinResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP164";

	public String[] userList;
	public long[] moneyOfUser;
	public String[] avatarList;
	public boolean result;
	public String tableId;
	public long money;
	public String tableHost;
	public boolean isStarted;
	public String[] readyUsers;
	public String turn;

	public TLMNRespondJoinResponse(){}

	public TLMNRespondJoinResponse(Object[] _userList, long[] _moneyOfUser, String[] _avatarList, boolean _result, String _tableId, long _money, String _tableHost, boolean _isStarted, String[] _readyUsers, String _turn)
	{	
		// Casting each element makes a non-String entry throw ClassCastException. The other arrays
		// are kept by reference.
		userList = new String[_userList.length];
		for (int i = 0; i < _userList.length; i++)
			userList[i] = (String) _userList[i];
		this.moneyOfUser = _moneyOfUser;
		this.avatarList = _avatarList;
		
		this.result = _result;
		this.tableId = _tableId;
		
		this.money = _money;
		
		this.tableHost = _tableHost;
		this.isStarted = _isStarted;
		
		this.readyUsers = _readyUsers;
		this.turn = _turn;
	}

	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try 
		{
			jo.put("trj", payload);

			payload.put("r", result);
			payload.put("ti", tableId);
			payload.put("m", money);

			JSONArray ja = new JSONArray();
			try
			{
				// The three user arrays are read at the same index, so the money and avatar arrays
				// need at least userList.length entries. Zero users writes an empty "ua".
				int size = userList.length;
				if (size > 0) {
					for (int i = 0; i < size; i++)
					{
						JSONObject j = new JSONObject();
						j.put("u", userList[i]);
						j.put("mu", moneyOfUser[i]);
						j.put("al", avatarList[i]);

						ja.put(j);
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			payload.put("ua", ja);

			payload.put("th", tableHost);
			payload.put("is", isStarted);
			payload.put("ru", Utils.stringArrayToJsonArray(readyUsers, "u"));
			// The turn is sent only for a started game with a known turn. For example, isStarted
			// true with turn null writes no "t".
			if (isStarted && turn != null) {
				payload.put("t", turn);
			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return jo.toString();
	}

	public static TLMNRespondJoinResponse fromJSON(String s)
	{
		TLMNRespondJoinResponse response = new TLMNRespondJoinResponse();
		try 
		{
			JSONObject jo = new JSONObject(s);
			if (jo != null)
			{
				JSONObject payload = jo.getJSONObject("trj");
				if (payload != null)
				{
					response.result = payload.getBoolean("r");
					response.tableId = payload.getString("ti");
					response.money = payload.getLong("m");

					JSONArray ja = payload.getJSONArray("ua");
					int size = ja.length();
					response.userList = new String[size];
					response.moneyOfUser = new long[size];
					response.avatarList = new String[size];
					for (int i = 0; i < size; i++)
					{
						JSONObject j = ja.getJSONObject(i);
						response.userList[i] = j.getString("u");
						response.moneyOfUser[i] = j.getLong("mu");
						// A missing or JSON-null avatar is stored as "", so every entry of
						// avatarList is non-null after a full parse.
						if (!j.isNull("al"))
							response.avatarList[i] = j.getString("al");
						else
							response.avatarList[i] = "";
					}

					response.tableHost = payload.getString("th");
					response.isStarted = payload.getBoolean("is");
					response.readyUsers = Utils.jsonArrayToStringArray(payload.getJSONArray("ru"), "u");
					// Reads "t" whenever the game is started. If "t" is absent, the exception is
					// swallowed and turn stays null, while every earlier field, including
					// readyUsers, is already set.
					if (response.isStarted) {
						response.turn = payload.getString("t");
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		return response;
	}
}
