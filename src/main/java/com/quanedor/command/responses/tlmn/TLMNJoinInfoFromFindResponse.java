/*
 * Carries the result of joining a table reached through a find, and converts it to and from a JSON
 * string whose only top-level key "tjif" holds the payload. The constructor or fromJSON fills the
 * public fields. toJSON writes the result, table id, money and host, plus one object per user
 * built from three parallel arrays read at the same index. fromJSON rebuilds those arrays at the
 * length of the received list. toJSON prints JSON errors and fromJSON drops every exception, so a
 * failure yields a partly filled string or object.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNJoinInfoFromFindResponse
{
	/**
	 * Fixed tags for the service and the response kind. toJSON does not write them, so the JSON is
	 * identified only by its wrapper key.
	 */
	public final String serviceId = "tlmn";
	public final String responseId = "RP163";

	public String[] userList;
	public long[] moneyOfUser;
	public String[] avatarList;
	
	public boolean result;
	public String tableId;
	
	public long money;
	
	public String tableHost;
	
	public TLMNJoinInfoFromFindResponse(){}
	
	public TLMNJoinInfoFromFindResponse(Object[] _userList, long[] _moneyOfUser, String[] _avatarList, boolean _result, String _tableId, long _money, String _tableHost)
	{	
		// Casts each element to String, so a non-String entry throws ClassCastException. The money
		// and avatar arrays are kept by reference, not copied.
		userList = new String[_userList.length];
		for (int i = 0; i < _userList.length; i++)
			userList[i] = (String) _userList[i];
		this.moneyOfUser = _moneyOfUser;
		this.avatarList = _avatarList;
		
		this.result = _result;
		this.tableId = _tableId;
		
		this.money = _money;
		
		this.tableHost = _tableHost;
	}
	
	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try 
		{
			jo.put("tjif", payload);
			payload.put("r", result);
			payload.put("ti", tableId);
			payload.put("m", money);
			
			JSONArray ja = new JSONArray();
			try
			{
				// Index i of userList is paired with index i of moneyOfUser and avatarList, so
				// both need at least userList.length entries. With no users the loop is skipped
				// and "ua" is written as an empty array.
				int size = userList.length;
				if (size > 0)
				{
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
				// A JSON error ends the loop, but the entries added so far are still written under
				// "ua", followed by the host.
				e.printStackTrace();
			}
			payload.put("ua", ja);
			
			payload.put("th", tableHost);
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static TLMNJoinInfoFromFindResponse fromJSON(String s)
	{
		TLMNJoinInfoFromFindResponse response = new TLMNJoinInfoFromFindResponse();
		try 
		{
			JSONObject jo = new JSONObject(s);
			if (jo != null)
			{
				JSONObject payload = jo.getJSONObject("tjif");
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
						// A missing or JSON-null avatar becomes "". For example, the entry
						// {"u":"b","mu":200} reads back with avatar "".
						if (!j.isNull("al"))
							response.avatarList[i] = j.getString("al");
						else
							response.avatarList[i] = "";
					}
					
					// Read after the user list, so a bad entry leaves tableHost null while result,
					// tableId and money are already set.
					response.tableHost = payload.getString("th");
				}
			}
		}
		catch (Exception e)
		{
		}
		return response;
	}
}
