/*
 * Stand-in for Smack's SASLAuthentication (replaces the XMPP library): keeps the mechanism
 * preferences; the stand-in stream authenticates with one plain user/password frame.
 */
package org.jivesoftware.smack;

import java.util.ArrayList;
import java.util.List;

public class SASLAuthentication {

	private static final List<String> mechanisms = new ArrayList<String>();

	public static synchronized void supportSASLMechanism(String name, int index) {
		mechanisms.remove(name);
		mechanisms.add(Math.min(index, mechanisms.size()), name);
	}
}
