/*
 * Parses the JSON text from the config service into a ConfigResponse by reading keys from a nested
 * "config" object. Only fromJSON fills the fields, and the getters return them unchanged.
 */
package com.cydaro.utils;

import android.util.Log;

import org.json.me.JSONObject;

/*
 * hl: số hotline
 * sv: server login
 * pn: cổng multi
 * hp: help page
 */
public class ConfigResponse {

	private static final String TAG = "ConfigResponse";
	private String hotLine;
	private String server;
	private String pn;
	private boolean tu;
	private String ev;
	private String version;
	private String hp;

	public String getHotline() {
		return this.hotLine;
	}

	public String getServer() {
		return this.server;
	}

	public String getPn() {
		return this.pn;
	}

	public String getVersion() {
		return this.version;
	}

	public boolean getTU() {
		return this.tu;
	}

	public String getHp() {
		return this.hp;
	}

	public String getEv() {
		return ev;
	}

	/**
	 * Builds and returns a new instance and leaves this one unchanged. Every key except "ev" is
	 * required, and "lv" fills version. A missing key or a wrong type throws, and the catch turns
	 * that into a null result, so callers must check for null.
	 */
	public ConfigResponse fromJSON(String json) {
		Log.v(TAG, "fromjSOn " + json);
		ConfigResponse config = new ConfigResponse();
		JSONObject j1;
		try {
			j1 = new JSONObject(json);
			if (j1 != null) {
				JSONObject j2 = j1.getJSONObject("config");
				if (j2 != null) {

					config.hotLine = j2.getString("hl");
					config.server = j2.getString("sv");
					config.pn = j2.getString("pn");
					config.tu = j2.getBoolean("tu");

					if (!j2.isNull("ev")) {
						config.ev = j2.getString("ev");
					} else {
						config.ev = "";
					}
					config.hp = j2.getString("hp");
					config.version = j2.getString("lv");

					Log.e(TAG, "response.version=" + config.version);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "fromJSON failed", e);
			return null;
		}

		return config;
	}
}
