/*
 * Replacement for the J2ME JSON library (org.json.me): hands the work on to Android's own org.json.
 */
package org.json.me;

public class JSONArray {
	final org.json.JSONArray json;

	public JSONArray() {
		json = new org.json.JSONArray();
	}

	public JSONArray(String source) throws JSONException {
		try {
			json = new org.json.JSONArray(source);
		} catch (org.json.JSONException e) {
			// Android's parse error is rethrown with Android's message and no cause, so its text
			// differs from the J2ME library's own messages.
			throw new JSONException(e.getMessage());
		}
	}

	JSONArray(org.json.JSONArray json) {
		this.json = json;
	}

	public JSONArray put(Object value) {
		json.put(JSONObject.unwrap(value));
		return this;
	}

	public JSONArray put(boolean value) {
		return put(Boolean.valueOf(value));
	}

	public JSONArray put(int value) {
		return put(Integer.valueOf(value));
	}

	public JSONArray put(long value) {
		return put(Long.valueOf(value));
	}

	public Object get(int index) throws JSONException {
		try {
			return JSONObject.wrap(json.get(index));
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public String getString(int index) throws JSONException {
		return get(index).toString();
	}

	public int getInt(int index) throws JSONException {
		try {
			return json.getInt(index);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public long getLong(int index) throws JSONException {
		try {
			return json.getLong(index);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public boolean getBoolean(int index) throws JSONException {
		try {
			return json.getBoolean(index);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		Object value = get(index);
		if (value instanceof JSONObject) return (JSONObject) value;
		throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
	}

	public JSONArray getJSONArray(int index) throws JSONException {
		Object value = get(index);
		if (value instanceof JSONArray) return (JSONArray) value;
		throw new JSONException("JSONArray[" + index + "] is not a JSONArray.");
	}

	public boolean isNull(int index) {
		return json.isNull(index);
	}

	public int length() {
		return json.length();
	}

	public String toString() {
		return json.toString();
	}
}
