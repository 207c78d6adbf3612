/*
 * Describes one move in a card round and converts it to and from JSON under "tmr". The fields
 * cover who moved, the move type, the played cards, the next turn and counter, and whether the
 * round ended. The constructor sets the core fields. The three fields about a player who just
 * finished are assigned by the caller and are sent only when isAPlayerJustFinished is true. Cards
 * are encoded last through Utils with the element key "u", and fromJSON passes the same key back
 * to the matching decoder.
 */
package com.quanedor.command.responses.tlmn;

import com.quanedor.util.Utils;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class TLMNMoveResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP155";
	
	public String userName;
	public int moveType;
	public int[] cards;
	public String turn;
	public boolean newTurn;
	public int turnCounter;
	
	public boolean isFinished;
	
	/**
	 * Defaults to false, so a constructor-built response sends "ip":false and omits "uf", "uo" and
	 * "um" until the caller sets it.
	 */
	public boolean isAPlayerJustFinished = false;
	public String userJustFinished;
	public int userWinOrder;
	public long userWinMoney;
	
	public TLMNMoveResponse(){}
	
	public TLMNMoveResponse(String _userName, int _moveType, int[] _cards, String _turn, boolean _newturn, int _turnCounter, boolean _isFinished)
	{
		this.userName = _userName;
		this.moveType = _moveType;
		this.cards = _cards;
		this.turn = _turn;
		this.newTurn = _newturn;
		this.turnCounter = _turnCounter;
		this.isFinished = _isFinished;
	}
	
	public String toJSON()
	{
		JSONObject jo = new JSONObject();
		JSONObject payload = new JSONObject();
		try 
		{
			jo.put("tmr", payload);
			payload.put("un", userName);
			payload.put("mt", moveType);
			payload.put("t", turn);
			payload.put("nt", newTurn);
			payload.put("tc", turnCounter);
			payload.put("if", isFinished);
			payload.put("ip", isAPlayerJustFinished);
			if (isAPlayerJustFinished)
			{
				payload.put("uf", userJustFinished);
				payload.put("uo", userWinOrder);
				payload.put("um", userWinMoney);
			}
			payload.put("ua", Utils.intArrayToJsonArray(cards, "u"));
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static TLMNMoveResponse fromJSON(String s)
	{
		TLMNMoveResponse response = new TLMNMoveResponse();
		try 
		{
			JSONObject jo = new JSONObject(s);
			if (jo != null)
			{
				JSONObject payload = jo.getJSONObject("tmr");
				if (payload != null)
				{
					response.userName = payload.getString("un");
					response.moveType = payload.getInt("mt");
					response.turn = payload.getString("t");
					response.newTurn = payload.getBoolean("nt");
					response.turnCounter = payload.getInt("tc");
					
					response.isFinished = payload.getBoolean("if");
					response.isAPlayerJustFinished = payload.getBoolean("ip");
					// When "ip" is false, the finish fields keep their defaults: null, 0 and 0.
					if (response.isAPlayerJustFinished)
					{
						response.userJustFinished = payload.getString("uf");
						response.userWinOrder = payload.getInt("uo");
						response.userWinMoney = payload.getLong("um");
					}
					// Decoded after every other key, so any earlier failure leaves cards null.
					response.cards = Utils.jsonArrayToIntArray(payload.getJSONArray("ua"), "u");
				}
			}
		}
		catch (Exception e)
		{
		}
		return response;
	}
}
