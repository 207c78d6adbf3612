/*
 * Stand-in for the project's modified Smack Message (replaces the XMPP library): a chat message
 * or a game request/reply. Its type names the game service; a request carries its request type
 * (RQnnn) and the request flag, a message from the server carries its act type (RPnnn, or chat
 * for a relayed private message).
 */
package org.jivesoftware.smack.packet;

public class Message extends Packet {

	public enum Type {
		normal, chat, error, com, tlmn, phom, bacay, baicao, bigtwo, poker3, caro
	}

	private Type type = Type.normal;
	private String body;
	private String requestType;
	private boolean request;
	private String actType;

	public Message() {
	}

	public Message(String to, Type type) {
		setTo(to);
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public boolean isRequest() {
		return request;
	}

	public void setRequest(boolean request) {
		this.request = request;
	}

	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public String toXML() {
		return "<message to=\"" + getTo() + "\" from=\"" + getFrom() + "\" type=\"" + type
				+ "\" actType=\"" + actType + "\"><body>" + body + "</body></message>";
	}
}
