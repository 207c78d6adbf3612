/*
 * Stand-in for Smack's XMPPError (replaces the XMPP library): the code of an error the server
 * answered with (401 not authorized, 409 conflict, ...).
 */
package org.jivesoftware.smack.packet;

public class XMPPError {

	private final int code;

	public XMPPError(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
