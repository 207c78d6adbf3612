/*
 * Wraps a top-player list for this game, serialized under the "gtf" key with a "ua" array of un,
 * l, e, a and us objects. fromJSON reads each element into a new TopPlayer and appends it through
 * addTopTLMN, keeping array order. toJSON rebuilds the same JSON from the Vector.
 * getTLMNTopPlayers returns a typed copy, or null when the list is empty.
 */
package com.quanedor.command.responses;

import com.quanedor.data.TopPlayer;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopTLMNResponse 
{
	public final String serviceId = "com";
	public final String responseId = "RP51";
	
	/**
	 * Holds TopPlayer elements in the order they were added; reads cast each one back.
	 */
	private Vector topTLMN;
	
	public GetTopTLMNResponse() 
	{
		this.topTLMN = new Vector();
	}
	
	public void addTopTLMN(TopPlayer acc)
	{
		this.topTLMN.addElement(acc);
	}
	
	public TopPlayer[] getTLMNTopPlayers()
	{
		// An empty Vector gives null, so callers must check before iterating.
		if ( this.topTLMN.size() == 0 ) 
		{
			return null;
		}
		TopPlayer[] rs = new TopPlayer[this.topTLMN.size()];
		for (int i = 0; i < this.topTLMN.size(); i++)
		{
			rs[i] = (TopPlayer)this.topTLMN.elementAt(i);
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
			// This nested catch lets "ua" be attached even if writing one entry fails partway
			// through the list.
			try 
			{
				int size = this.topTLMN.size();
				if ( size > 0 ) 
				{
					for (int i = 0; i < size; i++)
					{	
						TopPlayer r = (TopPlayer)this.topTLMN.elementAt(i);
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
	 * A missing "gtf" or "ua" key, or a bad element, ends parsing with no log; players parsed
	 * before the failure stay in the response.
	 */
	public static GetTopTLMNResponse fromJSON(String ji) 
	{
		GetTopTLMNResponse response = new GetTopTLMNResponse();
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
						// A null or missing avatar is normalized to the empty string.
						if ( jTopPlayer.isNull("a") )
						{
							r.avatar = "";
						}
						else
						{
							r.avatar = jTopPlayer.getString("a");
						}
						r.userStatus = jTopPlayer.getString("us");
						response.addTopTLMN(r);
					}
				}
			}
		}
		catch (Exception e)
		{}

		return response;
	}
}
