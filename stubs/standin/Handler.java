/*
 * Stand-in game server: a handler of one request type (RQnnn), registered in
 * GameServer.HANDLERS. It reads the request body with the project's request class and answers
 * through the session (or other users' sessions) with the project's response classes.
 */
package standin;

public interface Handler {

	/** type: the Message.Type of the request (com, tlmn, ...); the reply is sent with the same. */
	void handle(Session session, String type, String body) throws Exception;
}
