/*
 * Stand-in game server: the handlers of the common (com) requests sent right after login:
 * RQ8 login check -> RP2 telling whether the account is active (RP1 5 for a locked account), RQ5 profile -> RP6,
 * RQ39 kept private messages -> RP40, RQ45 event -> RP44, RQ64 a user's avatar -> RP64. Faults go out as RP1.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.GetMessagesRequest;
import com.quanedor.command.requests.LoginRequest;
import com.quanedor.command.requests.ProfileInfoRequest;
import com.quanedor.command.responses.GetEventResponse;
import com.quanedor.command.responses.GetMessagesResponse;
import com.quanedor.command.responses.GetProfileResponse;
import com.quanedor.command.responses.LoginResponse;
import com.quanedor.data.Message;

import java.util.Map;

import org.json.me.JSONObject;

class CommonRequests {

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ8", CommonRequests::login);
		handlers.put("RQ5", CommonRequests::profile);
		handlers.put("RQ39", CommonRequests::messages);
		handlers.put("RQ45", CommonRequests::event);
		handlers.put("RQ64", CommonRequests::avatar);
	}

	/** The session's own name and password; the reply counts the unread kept messages. */
	static void login(Session session, String type, String body) {
		LoginRequest request = LoginRequest.fromJSON(body);
		User user = session.server.users.get(session.user);
		if (!session.user.equals(request.getUserName()) || !user.account.password.equals(request.getPassword())) {
			session.fault(type, FaultIds.LOGIN_INVALID_USERNAME_OR_PASSWORD, "");
			return;
		}
		if (user.locked) {
			session.fault(type, FaultIds.LOGIN_ACCOUNT_IS_LOCKED, "");
			return;
		}
		LoginResponse response = new LoginResponse();
		response.setNewMessagesNumber(user.unread());
		response.setPartnerId(GameServer.PARTNER);
		response.setKeyword("");
		response.setAccountActive(user.active);
		session.send(type, response.responseId, response.toJSON());
	}

	static void profile(Session session, String type, String body) {
		User user = session.server.users.get(ProfileInfoRequest.fromJSON(body).getUserName());
		if (user == null) {
			session.fault(type, FaultIds.UNKNOWN, "");
			return;
		}
		GetProfileResponse response = new GetProfileResponse();
		response.setAccount(user.account);
		session.send(type, response.responseId, response.toJSON());
	}

	/** The private messages kept for the user while away, read ones included; one page. */
	static void messages(Session session, String type, String body) {
		User user = session.server.users.get(GetMessagesRequest.fromJSON(body).getUserName());
		if (user == null) {
			session.fault(type, FaultIds.UNKNOWN, "");
			return;
		}
		GetMessagesResponse response = new GetMessagesResponse();
		for (Message message : user.inbox)
			response.addMessage(message);
		response.finished = true;
		session.send(type, response.responseId, response.toJSON());
	}

	static void event(Session session, String type, String body) {
		GetEventResponse response = new GetEventResponse();
		response.setEvent(GameServer.event);
		session.send(type, response.responseId, response.toJSON());
	}

	/** GetFriendInfoRequest.fromJSON reads nothing, so the name is read here. */
	static void avatar(Session session, String type, String body) throws Exception {
		User user = session.server.users.get(new JSONObject(body).getJSONObject("gspr").getString("un"));
		if (user == null) {
			session.fault(type, FaultIds.UNKNOWN, "");
			return;
		}
		// GetFriendInfoResponse.toJSON writes nothing: the body its fromJSON reads is built here.
		JSONObject data = new JSONObject();
		data.put("un", user.account.userName);
		data.put("av", user.account.avatar);
		data.put("m", user.account.money);
		session.send(type, "RP64", new JSONObject().put("gspr", data).toString());
	}
}
