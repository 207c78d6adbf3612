/*
 * Replacement for the J2ME JSON library (org.json.me) the app was written against:
 * the checked exception its calls throw, carrying the message of Android's org.json.
 */
package org.json.me;

public class JSONException extends Exception {
	public JSONException(String message) {
		super(message);
	}
}
