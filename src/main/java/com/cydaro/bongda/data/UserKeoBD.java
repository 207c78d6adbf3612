/*
 * Converts a record of nine public fields to and from JSON, storing them in one object under the
 * UserKeoBD key with short names such as dt, bbc and rts.
 */
package com.cydaro.bongda.data;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class UserKeoBD {

	public String datetime;
	public String matchName;
	public int betBCType; 
	public int betTSType;
	public long betBC;
	public long betTS;
	public long resultBC;
	public long resultTS;
	public String ketQua;
	
	public String toJSON() {
		JSONObject firstJson = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			firstJson.put("UserKeoBD",json);
			
			json.put("dt", datetime);
			json.put("mn", matchName);
			json.put("bbct", betBCType);
			json.put("btst", betTSType);
			json.put("bbc", betBC);
			json.put("bts", betTS);
			json.put("rbc", resultBC);
			json.put("rts", resultTS);
			json.put("kq", ketQua);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return firstJson.toString();
	}
	
	public static UserKeoBD fromJSON(String jsonString) {
		// Prints the raw input to standard output on every call, before parsing.
		System.out.println("JSON: " + jsonString);
		UserKeoBD keo = new UserKeoBD();
		try {
			JSONObject firstJson = new JSONObject(jsonString);
			if (firstJson != null) {
				JSONObject json = firstJson.getJSONObject("UserKeoBD");
				if (json != null) {
					// Reads stop at the first key that is missing or of the wrong type; the empty
					// catch hides the error and returns the object with only the earlier fields
					// filled.
					keo.datetime = json.getString("dt");
					keo.matchName = json.getString("mn");
					keo.betBCType = json.getInt("bbct");
					keo.betTSType = json.getInt("btst");
					keo.betBC = json.getLong("bbc");
					keo.betTS = json.getLong("bts");
					keo.resultBC = json.getLong("rbc");
					keo.resultTS = json.getLong("rts");
					keo.ketQua = json.getString("kq");
				}
			}
		} catch (Exception ex){}
		return keo;
	}
}
