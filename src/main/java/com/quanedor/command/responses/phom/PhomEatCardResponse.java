/*
 * Carries the userName, turnCounter, excharge, baiAn, currentVong and userDauVong values under key
 * "pecr", plus the baiRac list. baiRac is a Vector of two-element Vectors, each holding a name
 * String at index 0 and an int[] at index 1. toJSON writes each pair as an object with keys "n"
 * and "br" inside "ua", and fromJSON rebuilds the same shape in the same order.
 */
package com.quanedor.command.responses.phom;

import com.quanedor.util.Utils;

import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomEatCardResponse {
	public final String serviceId = "phom";
	public final String responseId = "RP201";
	
	public String userName;
	public int turnCounter;
	public long excharge;
	/**
	 * Example element: a Vector holding "u1" and then the int[] {3, 17}. Any other element type
	 * fails the casts in toJSON.
	 */
	public Vector baiRac;
	public int baiAn;
	public int currentVong;
	public String userDauVong;
	
	public PhomEatCardResponse(){
		baiRac = new Vector();
	}
	
	public PhomEatCardResponse(String userName, int turnCounter, long excharge, Vector baiRac, int baiAn, int currentVong, String userDauVong){
		this.userName = userName;
		this.turnCounter = turnCounter;
		this.excharge = excharge;
		this.baiRac = baiRac;
		this.baiAn = baiAn;
		this.currentVong = currentVong;
		this.userDauVong = userDauVong;
	}
	
	public String toJSON() {
		JSONObject jo = new JSONObject();
		JSONObject jobj = new JSONObject();
		try {
			jo.put("pecr", jobj);
			jobj.put("un", userName);
			jobj.put("tc", turnCounter);
			
			jobj.put("cv", currentVong);
			jobj.put("ud", userDauVong);
			
			jobj.put("ex", excharge);
			jobj.put("ba", baiAn);	
			JSONArray ja = new JSONArray();
			// Inner catch: a JSON failure on one pair keeps the pairs already added and still
			// writes "ua".
			try {
				int size = baiRac.size();
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						JSONObject joObj = new JSONObject();
						// A ClassCastException, or a pair with fewer than two elements, is not a
						// JSONException, so it escapes toJSON.
						Vector baiRacTmp = (Vector)baiRac.elementAt(i);
						
						joObj.put("n", (String)baiRacTmp.elementAt(0));
						joObj.put("br", Utils.intArrayToJsonArray((int[])baiRacTmp.elementAt(1), "c"));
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
	
	public static PhomEatCardResponse fromJSON(String ji) {
		PhomEatCardResponse obj = new PhomEatCardResponse();
		try {
			JSONObject jo = new JSONObject(ji);
			JSONObject jobj = null;
			if (jo != null) {
				jobj = jo.getJSONObject("pecr");
				if (jobj != null) {
					obj.userName = jobj.getString("un");
					obj.turnCounter = jobj.getInt("tc");	
					
					obj.currentVong = jobj.getInt("cv");
					obj.userDauVong = jobj.getString("ud");
					
					obj.excharge = jobj.getLong("ex");
					obj.baiAn = jobj.getInt("ba");	
					
					JSONArray ja = jobj.getJSONArray("ua");
					int size = ja.length();
					obj.baiRac = new Vector();
					
					// Pairs are rebuilt in array order. If an entry lacks "n" or "br", decoding
					// stops there and baiRac keeps only the earlier pairs.
					for (int i = 0; i < size; i++) {
						JSONObject joj = ja.getJSONObject(i);
						Vector baiRacTmp = new Vector();
						String name = joj.getString("n");
						baiRacTmp.addElement(name);
						baiRacTmp.addElement(Utils.jsonArrayToIntArray(joj.getJSONArray("br"), "c"));
						obj.baiRac.addElement(baiRacTmp);
					}		
				}
			}
		} catch (Exception e) {
		}
		return obj;
	} 
}
