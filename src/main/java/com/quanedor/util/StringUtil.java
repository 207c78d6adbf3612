package com.quanedor.util;

import java.util.Vector;

public class StringUtil {

	/**
	 * The Vector's elements as strings, in order.
	 */
	public static String[] vectorToArray(Vector v) {
		String[] rs = new String[v.size()];
		for (int i = 0; i < v.size(); i++) {
			rs[i] = String.valueOf(v.elementAt(i));
		}
		return rs;
	}
}
