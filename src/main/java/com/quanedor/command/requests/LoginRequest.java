/*
 * Serializes a user name, password and client version under "LoginRq" as "uName", "pWord" and
 * "cliVer". toJSON also adds a "partner" entry from MGConstant.TELCODE, and fromJSON parses the
 * first three values back into a new instance.
 */
package com.quanedor.command.requests;

import com.cydaro.application.MGConstant;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class LoginRequest {

	public final String requestID = "RQ8";
	public final String serviceId = "com";
	private String userName;
	private String password;
	public String clientVersion;

	public LoginRequest() {
		super();
	}

	/**
	 * Parameters n, p and cv fill userName, password and clientVersion, in that order.
	 */
	public LoginRequest(String n, String p, String cv) {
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
			topObject.put("LoginRq", obj);
			obj.put("uName", this.userName);
			obj.put("pWord", this.password);
			obj.put("cliVer", this.clientVersion);
			// Taken from MGConstant.TELCODE each time toJSON runs rather than from a field, so it
			// cannot differ between instances; fromJSON does not read it back.
			obj.put("partner", MGConstant.TELCODE);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return topObject.toString();
	}

	public static LoginRequest fromJSON(String str) {
		LoginRequest result = new LoginRequest();
		try {
			JSONObject topObject = new JSONObject(str);
			if (topObject != null) {
				// Any missing key or malformed input lands in the empty catch, leaving every field
				// from that point on null.
				JSONObject obj = topObject.getJSONObject("LoginRq");
				if (obj != null) {
					result.userName = obj.getString("uName");
					result.password = obj.getString("pWord");
					result.clientVersion = obj.getString("cliVer");
				}
			}
		} catch (Exception ex) {

		}
		return result;
	}
}
