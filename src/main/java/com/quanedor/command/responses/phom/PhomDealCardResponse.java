/*
 * Carries a deal message under key "pdc": the cards array, turn, the firstdeal flag, turnCounter,
 * bet and a list of card groups. toJSON writes each group as an object holding an "ia" array
 * inside the "ua" array. fromJSON rebuilds phomCards as a Vector of int[] in the same order. Both
 * directions use Utils with element key "c" for every card array.
 */
package com.quanedor.command.responses.phom;

import android.util.Log;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomDealCardResponse {
	public final String serviceId = "phom";
	public final String responseId = "RP183";
	public int[] cards;
	public String turn;
	public boolean firstdeal;
	public int turnCounter;
	public long bet;
	/**
	 * Each element is an int[]; the default empty Vector lets toJSON run when no groups are
	 * supplied.
	 */
	public Vector phomCards = new Vector();
	
	public PhomDealCardResponse() {
	}

	public PhomDealCardResponse(int[] cards, String turn, boolean firstdeal, int turnCounter, long bet, Vector phomCards) {
		this.cards = cards;
		this.turn = turn;
		this.firstdeal = firstdeal;
		this.turnCounter = turnCounter;
		this.bet = bet;
		this.phomCards = phomCards;
	}
	
	public String toJSON() {
		JSONObject jo = new JSONObject();
		JSONObject jobj = new JSONObject();
		
		try {
			jo.put("pdc", jobj);
			jobj.put("t", turn);
			jobj.put("fd", firstdeal);
			jobj.put("tc", turnCounter);
			jobj.put("b", bet);
			
			JSONArray ja = new JSONArray();
			// Inner catch: if the loop fails partway through the groups, "ua" is still written
			// with the groups converted so far, followed by the "cs" cards.
			try {
				int size = phomCards.size();
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						JSONObject joObj = new JSONObject();
						joObj.put("ia", Utils.intArrayToJsonArray((int[])phomCards.elementAt(i), "c"));
						ja.put(joObj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jobj.put("ua", ja);
			
			jobj.put("cs", Utils.intArrayToJsonArray(cards, "c"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static PhomDealCardResponse fromJSON(String ji) {
		PhomDealCardResponse obj = new PhomDealCardResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			JSONArray ja;
			if (jo != null) {
				jobj = jo.getJSONObject("pdc");
				if (jobj != null) {
					obj.turn = jobj.getString("t");
					obj.firstdeal = jobj.getBoolean("fd");
					obj.turnCounter = jobj.getInt("tc");
					obj.bet = jobj.getLong("b");
					
					ja = jobj.getJSONArray("ua");
					int userNumber = ja.length();
					obj.phomCards = new Vector();
					for (int j = 0; j < userNumber; j++) {
						JSONObject joj = ja.getJSONObject(j);
						Log.e("deal response","reson to null");
						JSONArray jacard = joj.getJSONArray("ia");
						obj.phomCards.addElement(Utils.jsonArrayToIntArray(jacard, "c"));
					}

					// cards is read last, so an error in any group leaves cards null while the
					// earlier scalar fields are already set.
					obj.cards = Utils.jsonArrayToIntArray(jobj.getJSONArray("cs"), "c");
					Log.e("phomdealcard", "response.cards.length= " + obj.cards.length);
				}
			}
		} catch (Exception e) {
		}
		return obj;
	}
}
