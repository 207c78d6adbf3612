/*
 * Stand-in for Smack's ConnectionConfiguration (replaces the XMPP library): where XMPPConnection
 * connects and with which socket factory. Security mode, SASL and debugger settings are kept
 * but change nothing: the stand-in stream has one way to log in and no STARTTLS or debugger.
 */
package org.jivesoftware.smack;

import javax.net.SocketFactory;

public class ConnectionConfiguration {

	/** STARTTLS use; the stand-in stream has no STARTTLS, TLS comes from the socket factory. */
	public enum SecurityMode {
		required, enabled, disabled
	}

	private final String host;
	private final int port;
	private final String serviceName;
	private SocketFactory socketFactory;
	private SecurityMode securityMode = SecurityMode.enabled;
	private boolean saslEnabled = true;
	private boolean debuggerEnabled;

	public ConnectionConfiguration(String host, int port, String serviceName) {
		this.host = host;
		this.port = port;
		this.serviceName = serviceName;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getServiceName() {
		return serviceName;
	}

	public SocketFactory getSocketFactory() {
		return socketFactory == null ? SocketFactory.getDefault() : socketFactory;
	}

	public void setSocketFactory(SocketFactory socketFactory) {
		this.socketFactory = socketFactory;
	}

	public void setSecurityMode(SecurityMode securityMode) {
		this.securityMode = securityMode;
	}

	public void setSASLAuthenticationEnabled(boolean saslEnabled) {
		this.saslEnabled = saslEnabled;
	}

	public void setDebuggerEnabled(boolean debuggerEnabled) {
		this.debuggerEnabled = debuggerEnabled;
	}
}
