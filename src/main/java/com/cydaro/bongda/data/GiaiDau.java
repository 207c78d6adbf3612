/*
 * Converts a GiaiDau to and from a JSON string in which id and gd sit inside one object under the
 * GiaiDau key.
 */
package com.cydaro.bongda.data;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class GiaiDau {

	public int id;
	public String giaiDauName;

	public String toJSON() {
		JSONObject firstJson = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			firstJson.put("GiaiDau",json);
			
			json.put("id", id);
			json.put("gd", giaiDauName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return firstJson.toString();
	}
	
	/**
	 * Any parse or lookup error is printed and swallowed, leaving the fields not yet read at 0 and
	 * null.
	 */
	public static GiaiDau fromJSON(String jsonString) {
		GiaiDau keo = new GiaiDau();
		try {
			JSONObject firstJson = new JSONObject(jsonString);
			if (firstJson != null) {
				JSONObject json = firstJson.getJSONObject("GiaiDau");
				if (json != null) {
					keo.id = json.getInt("id");
					keo.giaiDauName = json.getString("gd");
				}
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
		return keo;
	}
}
