/*
 * Carries a ranked list of TopPlayer entries serialized under the "gtf" key, each stored in the
 * "ua" array with un, l, e, a and us fields. fromJSON fills the Vector through addTopPhom in array
 * order. toJSON writes the same layout back, and getPhomTopPlayers hands out a typed copy. The
 * format is the same as the other top-player responses here, except that the Cao variant uses a
 * different wrapper key.
 */
package com.quanedor.command.responses;

import com.quanedor.data.TopPlayer;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopPhomResponse 
{
	public final String serviceId = "com";
	public final String responseId = "RP52";
	
	/**
	 * Insertion-ordered Vector whose elements are all TopPlayer; the order is the order of the
	 * "ua" array.
	 */
	private Vector topPhom;
	
	public GetTopPhomResponse() 
	{
		this.topPhom = new Vector();
	}
	
	public void addTopPhom(TopPlayer acc)
	{
		this.topPhom.addElement(acc);
	}
	
	public TopPlayer[] getPhomTopPlayers()
	{
		// No players means null, not an empty array.
		if ( this.topPhom.size() == 0 ) 
		{
			return null;
		}
		TopPlayer[] rs = new TopPlayer[this.topPhom.size()];
		for (int i = 0; i < this.topPhom.size(); i++)
		{
			rs[i] = (TopPlayer)this.topPhom.elementAt(i);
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
			// This inner try keeps one failed put from discarding the array: "ua" is still
			// attached with the entries written so far.
			try 
			{
				int size = this.topPhom.size();
				if ( size > 0 ) 
				{
					for (int i = 0; i < size; i++)
					{	
						TopPlayer r = (TopPlayer)this.topPhom.elementAt(i);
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
	 * Any exception, including a missing "gtf" or "ua" key, is swallowed silently, so a malformed
	 * string gives an empty response whose getter returns null.
	 */
	public static GetTopPhomResponse fromJSON(String ji) 
	{
		GetTopPhomResponse response = new GetTopPhomResponse();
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
						// An explicit JSON null or absent "a" is stored as the empty string.
						if ( jTopPlayer.isNull("a") )
						{
							r.avatar = "";
						}
						else
						{
							r.avatar = jTopPlayer.getString("a");
						}
						r.userStatus = jTopPlayer.getString("us");
						response.addTopPhom(r);
					}
				}
			}
		}
		catch (Exception e)
		{}

		return response;
	}
}
