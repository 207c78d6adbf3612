/*
 * Turns a record of twelve public fields into a JSON string and back, keeping them in one object
 * under the KeoBD key with short names such as sd, mn and kbc1; toJSON and fromJSON must use the
 * same keys for a round trip to restore every field.
 */
package com.cydaro.bongda.data;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class KeoBD {

	public int id;
	public String startDate;
	public String matchName;
	public String status;
	public String ketQua;
	public String keoBCType;
	public String keoBCDoiChap;
	public double keoBC1;
	public double keoBC2;
	
	public String keoTSType;
	public double keoTS1;
	public double keoTS2;
	

	public String toJSON() {
		JSONObject firstJson = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			// The inner object is attached before it is filled; the wrapper holds a reference to
			// it, so the puts below still reach the output.
			firstJson.put("KeoBD",json);
			
			json.put("id", id);
			json.put("sd", startDate);
			json.put("mn", matchName);
			json.put("st", status);
			json.put("kq", ketQua);
			json.put("kbct", keoBCType);
			json.put("kbcdc", keoBCDoiChap);
			json.put("kbc1", keoBC1);
			json.put("kbc2", keoBC2);
			
			json.put("ktst", keoTSType);
			json.put("kts1", keoTS1);
			json.put("kts2", keoTS2);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return firstJson.toString();
	}
	
	public static KeoBD fromJSON(String jsonString) {
		KeoBD keo = new KeoBD();
		try {
			JSONObject firstJson = new JSONObject(jsonString);
			if (firstJson != null) {
				JSONObject json = firstJson.getJSONObject("KeoBD");
				if (json != null) {
					// Fields are read in order and the first missing or mistyped key throws; the
					// silent catch then returns the object with earlier fields set and later ones
					// left at 0 or null.
					keo.id = json.getInt("id");
					keo.startDate = json.getString("sd");
					keo.matchName = json.getString("mn");
					keo.status = json.getString("st");
					keo.ketQua = json.getString("kq");
					keo.keoBCType = json.getString("kbct");
					keo.keoBCDoiChap = json.getString("kbcdc");
					keo.keoBC1 = json.getDouble("kbc1");
					keo.keoBC2 = json.getDouble("kbc2");
					
					keo.keoTSType = json.getString("ktst");
					keo.keoTS1 = json.getDouble("kts1");
					keo.keoTS2 = json.getDouble("kts2");
					
				}
			}
		} catch (Exception ex){}
		return keo;
	}
}
