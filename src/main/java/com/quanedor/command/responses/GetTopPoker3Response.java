/*
 * Represents a top-player list for this game that is serialized under the "gtf" key, with an "ua"
 * array of objects holding un, l, e, a and us. fromJSON creates a TopPlayer per array element and
 * appends it through addTopPoker3. toJSON writes those players back out in the same order and
 * shape. getPoker3TopPlayers returns them as an array, or null when none were parsed.
 */
package com.quanedor.command.responses;

import com.quanedor.data.TopPlayer;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopPoker3Response 
{
	public final String serviceId = "com";
	public final String responseId = "RP50";
	
	/**
	 * Vector of TopPlayer; only addTopPoker3 appends to it, and no code here removes from it.
	 */
	private Vector topPoker3;
	
	public GetTopPoker3Response() 
	{
		this.topPoker3 = new Vector();
	}
	
	public void addTopPoker3(TopPlayer acc)
	{
		this.topPoker3.addElement(acc);
	}
	
	public TopPlayer[] getPoker3TopPlayers()
	{
		// Callers receive null, not a zero-length array, when the list is empty.
		if ( this.topPoker3.size() == 0 ) 
		{
			return null;
		}
		TopPlayer[] rs = new TopPlayer[this.topPoker3.size()];
		for (int i = 0; i < this.topPoker3.size(); i++)
		{
			rs[i] = (TopPlayer)this.topPoker3.elementAt(i);
		}
		
		return rs;
	}
	
	public String toJSON() 
	{
		JSONObject jCmd = new JSONObject();
		JSONObject jParams = new JSONObject();
		try
		{
			jCmd.put("gtf", jParams);
			
			JSONObject jTopPlayer;
			JSONArray ja = new JSONArray();
			// Catching here rather than only in the outer block means a failing entry still leaves
			// "ua" attached with the earlier players.
			try 
			{
				int size = this.topPoker3.size();
				if ( size > 0 ) 
				{
					for (int i = 0; i < size; i++)
					{	
						TopPlayer r = (TopPlayer)this.topPoker3.elementAt(i);
						jTopPlayer = new JSONObject();
						jTopPlayer.put("un", r.userName);
						jTopPlayer.put("l", r.level);
						jTopPlayer.put("e", r.exp);
						jTopPlayer.put("a", r.avatar);
						jTopPlayer.put("us", r.userStatus);
						ja.put(jTopPlayer);
					}
				}
			} 
			catch (JSONException ex) 
			{
				ex.printStackTrace();
			}
			jParams.put("ua", ja);
		} 
		catch (JSONException ex) 
		{
			ex.printStackTrace();
		}
		
		return jCmd.toString();
	}
	
	/**
	 * Parsing halts at the first entry missing un, l, e or us; the catch is silent, and entries
	 * before it remain in the response.
	 */
	public static GetTopPoker3Response fromJSON(String ji)
	{
		GetTopPoker3Response response = new GetTopPoker3Response();
		try
		{
			JSONObject json = new JSONObject(ji);
			if (json != null)
			{	
				JSONObject jCmd = json.getJSONObject("gtf");
				if ( jCmd != null )
				{
					JSONObject jTopPlayer;
					JSONArray ja = jCmd.getJSONArray("ua");
					int num = ja.length();
					for (int i = 0; i < num; i++) 
					{
						TopPlayer r = new TopPlayer();
						jTopPlayer = ja.getJSONObject(i);
						r.userName = jTopPlayer.getString("un");
						r.level = jTopPlayer.getInt("l");
						r.exp = jTopPlayer.getInt("e");
						// isNull covers both a missing key and a JSON null, and either gives an
						// empty avatar.
						if ( jTopPlayer.isNull("a") )
						{
							r.avatar = "";
						}
						else
						{
							r.avatar = jTopPlayer.getString("a");
						}
						r.userStatus = jTopPlayer.getString("us");
						response.addTopPoker3(r);
					}
				}
			}
		}
		catch (Exception e)
		{}
		
		return response;
	}
}
