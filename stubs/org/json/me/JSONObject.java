/*
 * Replacement for the J2ME JSON library (org.json.me): hands the work on to Android's own org.json.
 * As there, put(key, null) drops the key.
 */
package org.json.me;

public class JSONObject {
	final org.json.JSONObject json;

	public JSONObject() {
		json = new org.json.JSONObject();
	}

	public JSONObject(String source) throws JSONException {
		try {
			json = new org.json.JSONObject(source);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	JSONObject(org.json.JSONObject json) {
		this.json = json;
	}

	static Object wrap(Object value) {
		if (value instanceof org.json.JSONObject) return new JSONObject((org.json.JSONObject) value);
		if (value instanceof org.json.JSONArray) return new JSONArray((org.json.JSONArray) value);
		// Any other value passes through as Android's org.json gave it, so a JSON null comes back
		// as org.json.JSONObject.NULL, not the NULL object of the org.json.me library.
		return value;
	}

	static Object unwrap(Object value) {
		if (value instanceof JSONObject) return ((JSONObject) value).json;
		if (value instanceof JSONArray) return ((JSONArray) value).json;
		return value;
	}

	public JSONObject put(String key, Object value) throws JSONException {
		try {
			json.put(key, unwrap(value));
			return this;
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public JSONObject put(String key, boolean value) throws JSONException {
		return put(key, Boolean.valueOf(value));
	}

	public JSONObject put(String key, int value) throws JSONException {
		return put(key, Integer.valueOf(value));
	}

	public JSONObject put(String key, long value) throws JSONException {
		return put(key, Long.valueOf(value));
	}

	public JSONObject put(String key, double value) throws JSONException {
		return put(key, Double.valueOf(value));
	}

	public Object get(String key) throws JSONException {
		try {
			return wrap(json.get(key));
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public String getString(String key) throws JSONException {
		return get(key).toString();
	}

	public int getInt(String key) throws JSONException {
		try {
			return json.getInt(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public long getLong(String key) throws JSONException {
		try {
			return json.getLong(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public double getDouble(String key) throws JSONException {
		try {
			return json.getDouble(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public boolean getBoolean(String key) throws JSONException {
		try {
			return json.getBoolean(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public JSONObject getJSONObject(String key) throws JSONException {
		Object value = get(key);
		if (value instanceof JSONObject) return (JSONObject) value;
		throw new JSONException("JSONObject[" + key + "] is not a JSONObject.");
	}

	public JSONArray getJSONArray(String key) throws JSONException {
		Object value = get(key);
		if (value instanceof JSONArray) return (JSONArray) value;
		throw new JSONException("JSONObject[" + key + "] is not a JSONArray.");
	}

	public boolean isNull(String key) {
		return json.isNull(key);
	}

	public Object remove(String key) {
		return wrap(json.remove(key));
	}

	public int length() {
		return json.length();
	}

	public String toString() {
		return json.toString();
	}
}
