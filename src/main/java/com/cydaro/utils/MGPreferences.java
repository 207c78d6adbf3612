/*
 * Wraps Android SharedPreferences in static get and save helpers for string, int, long and boolean
 * values, and each call names its own preference file and key. Every helper accepts a null
 * Context: a save then does nothing and a read returns the given default.
 */
package com.cydaro.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MGPreferences {

	/**
	 * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. commit writes
	 * synchronously on the calling thread, and its success flag is dropped, so a failed write goes
	 * unnoticed.
	 */
	public static void saveStringPref(Context c, String prefFile, String key,
			String value) {
		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(prefFile, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			editor.commit(); // need to call commit() to have the changes
								// effective
		}
	}

	public static void saveIntPref(Context c, String prefFile, String key,
			int value) {
		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(prefFile, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(key, value);
			editor.commit(); // need to call commit() to have the changes
								// effective
		}
	}

	public static void saveLongPref(Context c, String prefFile, String key,
			long value) {
		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(prefFile, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong(key, value);
			editor.commit(); // need to call commit() to have the changes
								// effective
		}
	}

	public static void saveBoolPref(Context c, String prefFile, String key,
			boolean value) {
		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(prefFile, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(key, value);
			editor.commit(); // need to call commit() to have the changes
								// effective
		}
	}

	/**
	 * Returns the default when the key is absent. If the key holds a value of another type,
	 * SharedPreferences throws ClassCastException, so each key must be saved and read with the
	 * same type.
	 */
	public static boolean getBoolPref(Context c, String prefFile, String key,
			boolean defaultValue) {

		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(prefFile, 0);
			return settings.getBoolean(key, defaultValue);
		} else
			return defaultValue;
	}

	public static int getIntPref(Context c, String prefFile, String key,
			int defaultValue) {
		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(prefFile, 0);
			return settings.getInt(key, defaultValue);
		} else
			return defaultValue;

	}

	public static String getStringPref(Context c, String prefFile, String key,
			String defaultValue) {
		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(prefFile, 0);
			return settings.getString(key, defaultValue);
		} else
			return defaultValue;

	}

	public static long getLongPref(Context c, String prefFile, String key,
			long defaultValue) {
		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(prefFile, 0);
			return settings.getLong(key, defaultValue);
		} else
			return defaultValue;

	}
}
