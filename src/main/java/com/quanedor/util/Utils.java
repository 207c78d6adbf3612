/*
 * Converts int arrays, string arrays and game-result arrays to and from JSON arrays of single-key
 * objects with the org.json.me library, and counts whole days between two dates.
 */
package com.quanedor.util;

import java.util.Date;
import java.util.Vector;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class Utils {
	private String[] mediaTypes;
	private boolean gifSupported;
	private final String GIF_MIME_TYPE = "image/gif";

	public Utils() {
	}

	public static int daysBetween(Date d1, Date d2) {
		// Divides by 86,400,000 ms and truncates toward zero, so 36 hours gives 1, and a d2 before
		// d1 gives a negative count.
		return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Wraps each int in its own object under the key category, so {5, 9} with "c" gives
	 * [{"c":5},{"c":9}]. Null input gives null, and an empty array gives an empty JSONArray.
	 */
	public static JSONArray intArrayToJsonArray(int[] cards, String category) {
		JSONArray ja = null;
		if (cards == null) {
			ja = null;
		} else {
			ja = new JSONArray();
			try {
				int size = cards.length;
				if (size > 0) {
					for (int j = 0; j < size; j++) {
						JSONObject obj = new JSONObject();
						obj.put(category, cards[j]);
						ja.put(obj);
					}
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return ja;
	}

	/**
	 * Reverse of intArrayToJsonArray, except that empty input gives null. Any failure, such as an
	 * element without the key, is swallowed, leaving that slot and later ones at 0.
	 */
	public static int[] jsonArrayToIntArray(JSONArray jcards, String category) {
		int[] cards = null;
		if (jcards == null || jcards.length() == 0) {
			cards = null;
		} else {
			cards = new int[jcards.length()];
			try {
				for (int j = 0; j < jcards.length(); j++) {
					JSONObject jcard = (JSONObject) jcards.get(j);
					cards[j] = jcard.getInt(category);
				}
			} catch (Exception ex) {
			}
		}
		return cards;
	}

	public static JSONArray stringArrayToJsonArray(String[] cards, String category) {
		JSONArray ja = null;
		if (cards == null) {
			ja = null;
		} else {
			ja = new JSONArray();
			try {
				int size = cards.length;
				if (size > 0) {
					for (int j = 0; j < size; j++) {
						JSONObject obj = new JSONObject();
						obj.put(category, cards[j]);
						ja.put(obj);
					}
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return ja;
	}

	/**
	 * Works like jsonArrayToIntArray for strings; slots after a failure stay null.
	 */
	public static String[] jsonArrayToStringArray(JSONArray jcards, String category) {
		String[] cards = null;
		if (jcards == null || jcards.length() == 0) {
			cards = null;
		} else {
			cards = new String[jcards.length()];
			try {
				for (int j = 0; j < jcards.length(); j++) {
					JSONObject jcard = (JSONObject) jcards.get(j);
					cards[j] = jcard.getString(category);
				}
			} catch (Exception ex) {
			}
		}
		return cards;
	}

	/**
	 * Builds one object per entry of orders, taking o, wm and wx from the same index of orders,
	 * winningMoneys and winningXps, which must be at least as long as orders. earnings may be
	 * shorter, and any missing entry is written as 0 under a.
	 */
	public static JSONArray orderToJSON(String[] orders, long[] winningMoneys, long[] winningXps, long[] earnings) {
		JSONArray ja = null;
		if (orders == null) {
			ja = null;
		} else {
			ja = new JSONArray();
			try {
				int size = orders.length;
				if (size > 0) {
					for (int j = 0; j < size; j++) {
						JSONObject obj = new JSONObject();
						obj.put("o", orders[j]);
						obj.put("wm", winningMoneys[j]);
						obj.put("wx", winningXps[j]);

						if (j < earnings.length) {
							obj.put("a", earnings[j]);
						} else {
							obj.put("a", 0);
						}
						ja.put(obj);
					}
				}

			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return ja;
	}

	/**
	 * Each int[] in the Vector becomes an object with its length under s and its cards under ia,
	 * each card as an object keyed c.
	 */
	public static JSONArray remainingCardsToJSON(Vector remainingCards) {
		JSONArray ja = null;
		if (remainingCards == null) {
			ja = null;
		} else {
			ja = new JSONArray();
			try {
				int size = remainingCards.size();
				if (size > 0) {
					for (int j = 0; j < size; j++) {
						JSONObject obj = new JSONObject();
						obj.put("s", ((int[]) remainingCards.elementAt(j)).length);
						obj.put("ia", intArrayToJsonArray(((int[]) remainingCards.elementAt(j)), "c"));
						ja.put(obj);
					}
				}

			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return ja;
	}

}
