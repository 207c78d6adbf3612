/*
 * Stand-in for Smack's XMPPException (replaces the XMPP library): a failed call, with the
 * server's error (code 401 for a bad password) when the server answered with one.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.XMPPError;

public class XMPPException extends Exception {

	private XMPPError error;

	public XMPPException(String message) {
		super(message);
	}

	public XMPPException(String message, Throwable cause) {
		super(message, cause);
	}

	public XMPPException(String message, XMPPError error) {
		super(message);
		this.error = error;
	}

	public XMPPError getXMPPError() {
		return error;
	}
}
