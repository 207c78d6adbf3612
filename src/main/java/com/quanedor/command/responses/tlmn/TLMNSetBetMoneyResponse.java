/*
 * Holds the "tlmn" service's RP157 reply to a bet-money change, carrying the result flag, the bet
 * money and the user's money. toJSON writes these fields under a "tsb" object with the short keys
 * "r", "bm" and "um". fromJSON reads that same shape back, so each method's output fits the
 * other's input.
 */
package com.quanedor.command.responses.tlmn;

import org.json.me.JSONException;

public class TLMNSetBetMoneyResponse
{
	public final String serviceId = "tlmn";
	public final String responseId = "RP157";
	
	public boolean result = false;
	public long betMoney = 0;
	public long userMoney = 0;
	
	public TLMNSetBetMoneyResponse()
	{
		
	}
	
	/**
	 * userMoney is not set here and stays 0 until assigned.
	 */
	public TLMNSetBetMoneyResponse(boolean result, long betMoney)
	{
		this.result = result;
		this.betMoney = betMoney;
	}
	
	public String toJSON()
	{
		org.json.me.JSONObject jsonObj = new org.json.me.JSONObject();
		org.json.me.JSONObject child = new org.json.me.JSONObject();
		
		try
		{
			jsonObj.put("tsb", child);
			
			child.put("r", this.result);
			child.put("bm", this.betMoney);
			child.put("um", this.userMoney);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return jsonObj.toString();
	}
	
	public static TLMNSetBetMoneyResponse fromJSON(String data)
	{
		TLMNSetBetMoneyResponse res = new TLMNSetBetMoneyResponse();
		
		try
		{
			org.json.me.JSONObject jsonObj = new org.json.me.JSONObject(data);
			
			if(jsonObj != null)
			{
				org.json.me.JSONObject child = jsonObj.getJSONObject("tsb");
				
				if(child != null)
				{
					// Keys are read in order and a missing key throws, so fields read before the
					// failure keep their values while later ones stay at their defaults. For
					// example, input without "um" gives the parsed result and betMoney with
					// userMoney 0.
					res.result = child.getBoolean("r");
					res.betMoney = child.getLong("bm");
					res.userMoney = child.getLong("um");
				}
			}
		}
		catch (Exception e)
		{
		}
		
		return res;
	}
}
