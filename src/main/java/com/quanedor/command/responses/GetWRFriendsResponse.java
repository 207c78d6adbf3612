/*
 * Carries a list of Friend entries under the "gflf" key, each in "ua" with name, friend-of, online
 * flag, avatar, money, status and an in-table flag. Room type, room number and table number are
 * written and read only when the in-table flag is true. fromJSON appends each parsed Friend
 * through addFriend. toJSON rebuilds the same JSON from the Vector, and getFriends returns the
 * list as a typed array.
 */
package com.quanedor.command.responses;

import com.quanedor.data.Friend;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GetWRFriendsResponse 
{
	public final String serviceId = "com";
	public final String responseId = "RP54";
	
	/**
	 * Vector of Friend kept in the order of the "ua" array.
	 */
	private Vector friends;

	
	public GetWRFriendsResponse() 
	{
		friends = new Vector();
	}
	
	public void addFriend(Friend acc)
	{	
		friends.addElement(acc);
	}
	
	public Friend[] getFriends()
	{
		// No friends yields null, not an empty array.
		if ( friends.size() == 0 ) return null;
		Friend[] rs = new Friend[this.friends.size()];
		for (int i = 0; i < friends.size(); i++)
		{
			rs[i] = (Friend)friends.elementAt(i);
		}
		
		return rs;
	}
	
	public String toJSON() 
	{
		JSONObject jCmd = new JSONObject();
		JSONObject jParams = new JSONObject();
		try
		{
			jCmd.put("gflf", jParams);
			
			if ( this.friends != null )
			{
				JSONArray ja = new JSONArray();
				try 
				{
					int size = this.friends.size();
					if ( size > 0 ) 
					{
						for (int i = 0; i < size; i++)
						{	
							Friend r = (Friend)this.friends.elementAt(i);
							JSONObject jFriend = new JSONObject();
							jFriend.put("un", r.userName);
							jFriend.put("fo", r.friendOf);
							jFriend.put("io", r.isOnline);
							jFriend.put("a", r.avatar);
							jFriend.put("m", r.money);
							jFriend.put("us", r.userStatus);
                                                        // The "in" flag is always written, and the three
                                                        // room fields follow only when it is true, mirroring
                                                        // what fromJSON expects.
                                                        jFriend.put("in", r.isInTable);
                                                        if(r.isInTable)
                                                        {
                                                            jFriend.put("rt", r.roomType);
                                                            jFriend.put("rn", r.roomNumber);
                                                            jFriend.put("tn", r.tableNumber);
                                                        }
							ja.put(jFriend);
						}
					}
				} 
				catch (JSONException ex) 
				{
					ex.printStackTrace();
				}
				jParams.put("ua", ja);
			}
		} 
		catch (JSONException ex) 
		{
			ex.printStackTrace();
		}
		
		return jCmd.toString();
	}
	
	/**
	 * Each entry must have un, fo, io, m, us and in; the first entry that lacks one, or a missing
	 * "gflf" or "ua", ends parsing silently with the earlier friends kept.
	 */
	public static GetWRFriendsResponse fromJSON(String ji) 
	{
		GetWRFriendsResponse response = new GetWRFriendsResponse();
		try
		{
			JSONObject json = new JSONObject(ji);
			if (json != null)
			{	
				JSONObject jCmd = json.getJSONObject("gflf");
				if ( jCmd != null )
				{
					JSONArray ja = jCmd.getJSONArray("ua");
					int num = ja.length();
					for (int i = 0; i < num; i++) 
					{
						Friend r = new Friend();
                                                JSONObject jFriend = null;
						jFriend = ja.getJSONObject(i);
						r.userName = jFriend.getString("un");
						r.friendOf = jFriend.getString("fo");
						r.isOnline = jFriend.getBoolean("io");
						if ( jFriend.isNull("a") )
						{
							r.avatar = "";
						}
						else
						{
							r.avatar = jFriend.getString("a");
						}
						r.money = jFriend.getLong("m");
						r.userStatus = jFriend.getString("us");
                                                r.isInTable = jFriend.getBoolean("in");
                                                // When "in" is false, the room fields are not read
                                                // and keep Friend's defaults; when it is true, all
                                                // three are required.
                                                if(r.isInTable)
                                                {
                                                    r.roomType = jFriend.getInt("rt");
                                                    r.roomNumber = jFriend.getInt("rn");
                                                    r.tableNumber = jFriend.getInt("tn");
                                                }
						response.addFriend(r);
					}
				}
			}
		}
		catch (Exception e)
		{}

		return response;
	}
}
