/*
 * Holds a list of TopPlayer entries that travels as JSON under the "gtc" key, with each player
 * stored in the "ua" array as un, l, e, a and us. fromJSON parses a string and calls addTopCao
 * once per array entry. toJSON walks the same Vector in order and writes the same layout back, so
 * the two round-trip. getCaoTopPlayers copies the Vector into a typed array for callers.
 */
package com.quanedor.command.responses;

import android.util.Log;

import com.quanedor.data.TopPlayer;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopCaoResponse 
{
	private static final String TAG = "GetTopCaoResponse";
	public final String serviceId = "com";
	public final String responseId = "RP239";
	
	/**
	 * Untyped Vector of TopPlayer kept in insertion order; every read casts the element back to
	 * TopPlayer.
	 */
	private Vector topCao;
	
	public GetTopCaoResponse() 
	{
		this.topCao = new Vector();
	}
	
	public void addTopCao(TopPlayer acc)
	{
		this.topCao.addElement(acc);
	}
	
	public TopPlayer[] getCaoTopPlayers()
	{
		// An empty list yields null rather than a zero-length array, so callers must check for
		// null.
		if ( this.topCao.size() == 0 ) 
		{
                        Log.i(TAG,"problem here");
			return null;
		}
		Log.e(TAG,"problem here 1");
		TopPlayer[] rs = new TopPlayer[this.topCao.size()];
		for (int i = 0; i < this.topCao.size(); i++)
		{
			rs[i] = (TopPlayer)this.topCao.elementAt(i);
		}
		
		return rs;
	}
	
	public String toJSON() 
	{
		JSONObject jCmd = new JSONObject();
		JSONObject jParams = new JSONObject();
		try
		{
			jCmd.put("gtc", jParams);
			
			JSONObject jTopPlayer;
			JSONArray ja = new JSONArray();
			try 
			{
				// If building an entry fails, this inner catch still lets "ua" be attached,
				// holding the players written before the failure.
				int size = this.topCao.size();
				if ( size > 0 ) 
				{
					for (int i = 0; i < size; i++)
					{	
						TopPlayer r = (TopPlayer)this.topCao.elementAt(i);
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
	 * Parsing stops at the first bad entry or missing key, logs, and keeps what was added so far;
	 * for example, three entries with the second lacking "l" give a response holding one player.
	 */
	public static GetTopCaoResponse fromJSON(String ji) 
	{
Log.e(TAG, "fromJSON");
		GetTopCaoResponse response = new GetTopCaoResponse();
		try
		{
			JSONObject json = new JSONObject(ji);
			if (json != null)
			{	
				JSONObject jCmd = json.getJSONObject("gtc");
				if ( jCmd != null )
				{
					JSONObject jTopPlayer;
					JSONArray ja = jCmd.getJSONArray("ua");
					int num = ja.length();
Log.e(TAG, "fromJSON num="+num);
					for (int i = 0; i < num; i++) 
					{
						TopPlayer r = new TopPlayer();
						jTopPlayer = ja.getJSONObject(i);
						r.userName = jTopPlayer.getString("un");
						r.level = jTopPlayer.getInt("l");
						r.exp = jTopPlayer.getInt("e");
						// A null or absent avatar becomes the empty string instead of throwing.
						if ( jTopPlayer.isNull("a") )
						{
							r.avatar = "";
						}
						else
						{
							r.avatar = jTopPlayer.getString("a");
						}
						r.userStatus = jTopPlayer.getString("us");
Log.e(TAG, "fromJSON: r.userName= "+r.userName);
						response.addTopCao(r);
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e("EXCEPTION", "jSON exception");
		}

		return response;
	}
}
