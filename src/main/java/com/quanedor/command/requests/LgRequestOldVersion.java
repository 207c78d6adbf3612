/*
 * Serializes a user name, password and client version under the "lro" key with keys "un", "pw" and
 * "cv", and parses the same shape back into a new instance. It uses short keys, unlike
 * LoginRequest, which writes the same three values under "LoginRq" with longer keys.
 */
package com.quanedor.command.requests;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class LgRequestOldVersion {

	public final String requestID = "RQ1";
	public final String serviceId = "com";
	private String userName;
	private String password;
	public String clientVersion;

	public LgRequestOldVersion() {
		super();
	}

	/**
	 * Parameters n, p and cv fill userName, password and clientVersion, in that order.
	 */
	public LgRequestOldVersion(String n, String p, String cv) {
		this.userName = n;
		this.password = p;
		this.clientVersion = cv;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String toJSON() {
		JSONObject topObject = new JSONObject();
		JSONObject obj = new JSONObject();
		try {
			topObject.put("lro", obj);
			obj.put("un", this.userName);
			obj.put("pw", this.password);
			obj.put("cv", this.clientVersion);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return topObject.toString();
	}

	public static LgRequestOldVersion fromJSON(String str) {
		LgRequestOldVersion result = new LgRequestOldVersion();
		try {
			JSONObject topObject = new JSONObject(str);
			if (topObject != null) {
				// A missing "pw" keeps the parsed user name but leaves password and clientVersion
				// null, because the empty catch ends the reads.
				JSONObject obj = topObject.getJSONObject("lro");
				if (obj != null) {
					result.userName = obj.getString("un");
					result.password = obj.getString("pw");
					result.clientVersion = obj.getString("cv");
				}
			}
		} catch (Exception ex) {

		}
		return result;
	}

}
