/*
 * Carries a userName, a turnCounter and a list of card groups under key "phpr". toJSON wraps each
 * int[] of phomCards as an object with key "pc" inside the "ua" array. fromJSON unwraps them back
 * into a Vector of int[] in the same order. Utils converts each group using element key "c".
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomHaPhomResponse {
	public final String serviceId = "phom";
	public final String responseId = "RP202";
	public String userName;
	public int turnCounter;
	/**
	 * Each element must be an int[]. The no-arg constructor starts the Vector empty; the other
	 * constructor stores the caller's Vector reference.
	 */
	public Vector phomCards;
	
	public PhomHaPhomResponse(){
		phomCards = new Vector();
	}
	
	public PhomHaPhomResponse(String userName, int turnCounter, Vector phomCards){
		this.userName = userName;
		this.turnCounter = turnCounter;
		this.phomCards = phomCards;
	}
	
	public String toJSON() {
		JSONObject jo = new JSONObject();
		JSONObject jobj = new JSONObject();
		try {
			jo.put("phpr", jobj);
			jobj.put("un", userName);
			jobj.put("tc", turnCounter);
			
			JSONArray ja = new JSONArray();
			// The nested catch keeps a failed group from dropping "ua": groups converted before
			// the failure are still written.
			try {
				int size = phomCards.size();
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						JSONObject joObj = new JSONObject();
						joObj.put("pc", Utils.intArrayToJsonArray((int[])phomCards.elementAt(i), "c"));
						ja.put(joObj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jobj.put("ua", ja);		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	public static PhomHaPhomResponse fromJSON(String ji) {
		PhomHaPhomResponse obj = new PhomHaPhomResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			if (jo != null) {
				jobj = jo.getJSONObject("phpr");
				if (jobj != null) {
					obj.userName = jobj.getString("un");
					obj.turnCounter = jobj.getInt("tc");					
					JSONArray ja = jobj.getJSONArray("ua");
					obj.phomCards = new Vector();
					
					// An empty "ua" yields an empty phomCards, not null.
					int size = ja.length();
					for (int j = 0; j < size; j++) {
						JSONObject joj = ja.getJSONObject(j);
						JSONArray jacard = joj.getJSONArray("pc");
						
						obj.phomCards.addElement(Utils.jsonArrayToIntArray(jacard, "c"));
					}			
				}
			}
		} catch (Exception e) {
		}
		return obj;
	} 
}
