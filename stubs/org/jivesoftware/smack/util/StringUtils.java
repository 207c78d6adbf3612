/*
 * Stand-in for Smack's StringUtils (replaces the XMPP library): the parts of a JID
 * (name@domain/resource).
 */
package org.jivesoftware.smack.util;

public class StringUtils {

	/** The name before '@'; an address without '@' is taken as the name itself. */
	public static String parseName(String address) {
		if (address == null)
			return null;
		int at = address.lastIndexOf('@');
		return at < 0 ? address : address.substring(0, at);
	}

	/** The address without its resource. */
	public static String parseBareAddress(String address) {
		if (address == null)
			return null;
		int slash = address.indexOf('/');
		return slash < 0 ? address : address.substring(0, slash);
	}
}
