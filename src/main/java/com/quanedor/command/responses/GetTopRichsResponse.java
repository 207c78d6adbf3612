/*
 * Decodes and encodes a list of Account entries under the "gtf" key, each stored in "ua" with un
 * (name), m (money as a long), a (avatar) and us. fromJSON also reads an optional "st" status into
 * each Account. toJSON writes no "st" key, so status does not survive a round trip. getAccounts
 * exposes the accumulated list as a typed array.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Account;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetTopRichsResponse 
{
	public final String serviceId = "com";
	public final String responseId = "RP27";
	
	private Vector topRichs;
	
	public GetTopRichsResponse() 
	{
		this.topRichs = new Vector();
	}
	
	public void addTopRich(Account acc)
	{
		this.topRichs.addElement(acc);
	}
	
	public Account[] getAccounts()
	{
		// Returns null when no accounts were added, matching the other top-list responses.
		if ( this.topRichs.isEmpty() ) return null;
		Account[] rs = new Account[this.topRichs.size()];
		for (int i = 0; i < this.topRichs.size(); i++)
		{
			rs[i] = (Account)this.topRichs.elementAt(i);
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
			
			JSONObject jTopRich;
			JSONArray ja = new JSONArray();
			try 
			{
				// The per-entry puts sit in their own try so a failure still leaves "ua" set with
				// the entries written before it.
				int size = this.topRichs.size();
				if ( size > 0 ) 
				{
					for (int i = 0; i < size; i++)
					{	
						Account r = (Account)this.topRichs.elementAt(i);
						jTopRich = new JSONObject();
						jTopRich.put("un", r.userName);
						jTopRich.put("m", r.money);
						jTopRich.put("a", r.avatar);
						jTopRich.put("us", r.userStatus);
						
						ja.put(jTopRich);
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
	 * Each entry needs un, m and us; the first entry lacking one ends parsing silently, keeping
	 * the accounts already added.
	 */
	public static GetTopRichsResponse fromJSON(String ji) 
	{
		GetTopRichsResponse response = new GetTopRichsResponse();
		try
		{
			JSONObject json = new JSONObject(ji);
			if (json != null)
			{	
				JSONObject jCmd = json.getJSONObject("gtf");
				if ( jCmd != null )
				{
					JSONObject jTopRich = null;
					JSONArray ja = jCmd.getJSONArray("ua");
					int num = ja.length();
					for (int i = 0; i < num; i++) 
					{
						Account r = new Account();
						jTopRich = ja.getJSONObject(i);
						r.userName = jTopRich.getString("un");
						// Money is read as a long, so values beyond the int range are kept.
						r.money = jTopRich.getLong("m");
						if ( jTopRich.isNull("a") )
						{
							r.avatar = "";
						}
						else
						{
							r.avatar = jTopRich.getString("a");
						}
						r.userStatus = jTopRich.getString("us");
						
						// When "st" is absent or null, status keeps whatever default Account gives
						// it.
						if ( !jTopRich.isNull("st") ) 
						{
							r.status = jTopRich.getInt("st");
						}
						response.addTopRich(r);
					}
				}
			}
		}
		catch (Exception e)
		{}

		return response;
	}
}
