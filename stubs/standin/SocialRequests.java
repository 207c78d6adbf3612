/*
 * Stand-in game server: the handlers of friends, players and private messages, from the accounts,
 * their rosters and who is connected: RQ34 friends -> RP35, RQ44 make friend -> RP43, RQ48 a
 * player's info -> RP47, RQ37 a private message kept for an away receiver, RQ42 a kept message
 * read -> RP42, RQ58 the players waiting (connected, at no table) -> RP54, RQ60 the friends
 * connected -> RP55. A user's friends are the names in his roster.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.ChatMessageRequest;
import com.quanedor.command.requests.GetFLFriendsRequest;
import com.quanedor.command.requests.GetFriendsRequest;
import com.quanedor.command.requests.GetWRFriendsRequest;
import com.quanedor.command.requests.MakeFriendRequest;
import com.quanedor.command.requests.ModifyMessageRequest;
import com.quanedor.command.requests.PlayerInfoRequest;
import com.quanedor.command.responses.GetFLFriendsResponse;
import com.quanedor.command.responses.GetFriendsResponse;
import com.quanedor.command.responses.GetPlayerInfoResponse;
import com.quanedor.command.responses.GetWRFriendsResponse;
import com.quanedor.command.responses.MakeFriendResponse;
import com.quanedor.command.responses.ModifyMessageResponse;
import com.quanedor.data.Friend;
import com.quanedor.data.Message;
import com.quanedor.data.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SocialRequests {

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ34", SocialRequests::friends);
		handlers.put("RQ44", SocialRequests::makeFriend);
		handlers.put("RQ48", SocialRequests::playerInfo);
		handlers.put("RQ37", SocialRequests::keep);
		handlers.put("RQ42", SocialRequests::read);
		handlers.put("RQ58", SocialRequests::waiting);
		handlers.put("RQ60", SocialRequests::friendsOnline);
	}

	static void friends(Session session, String type, String body) {
		GetFriendsResponse response = new GetFriendsResponse();
		for (Friend friend : friendsOf(session.server, GetFriendsRequest.fromJSON(body).getUserName(), false))
			response.addFriend(friend);
		session.send(type, response.responseId, response.toJSON());
	}

	/** The app adds the roster entry first (roster-add); this only checks the new friend. */
	static void makeFriend(Session session, String type, String body) {
		MakeFriendRequest request = MakeFriendRequest.fromJSON(body);
		if (!session.server.users.containsKey(request.userName)) {
			session.fault(type, FaultIds.ADD_FRIEND_USER_NOT_EXIST, "");
			return;
		}
		MakeFriendResponse response = new MakeFriendResponse();
		session.send(type, response.responseId, response.toJSON());
	}

	/** The account and the record of the player's best game (highest level, then experience). */
	static void playerInfo(Session session, String type, String body) {
		User user = session.server.users.get(PlayerInfoRequest.fromJSON(body).getUserName());
		if (user == null) {
			session.fault(type, FaultIds.UNKNOWN, "");
			return;
		}
		Record best = null;
		for (Record record : user.records.values())
			if (best == null || record.level > best.level || record.level == best.level && record.exp > best.exp)
				best = record;
		GetPlayerInfoResponse response = new GetPlayerInfoResponse(user.account, best);
		session.send(type, response.responseId, response.toJSON());
	}

	/**
	 * The app sends each private message twice, as chat and then as RQ37; the chat relay keeps it
	 * already when the receiver is away, so it is kept here only when the relay did not.
	 */
	static void keep(Session session, String type, String body) {
		GameServer server = session.server;
		ChatMessageRequest request = ChatMessageRequest.fromJSON(body);
		User to = server.users.get(request.getTo());
		if (to == null || server.online.containsKey(request.getTo()))
			return;
		if (!to.inbox.isEmpty()) {
			Message last = to.inbox.get(to.inbox.size() - 1);
			if (!last.isRead && session.user.equals(last.messageFrom) && request.getMessage().equals(last.message))
				return;
		}
		server.keep(session.user, request.getTo(), request.getMessage());
	}

	/** Marks one of the session user's kept messages read. */
	static void read(Session session, String type, String body) {
		long id = ModifyMessageRequest.fromJSON(body).id;
		for (Message message : session.server.users.get(session.user).inbox)
			if (message.id == id)
				message.isRead = true;
		ModifyMessageResponse response = new ModifyMessageResponse();
		session.send(type, response.responseId, response.toJSON());
	}

	static void waiting(Session session, String type, String body) {
		GameServer server = session.server;
		String name = GetWRFriendsRequest.fromJSON(body).getUserName();
		GetWRFriendsResponse response = new GetWRFriendsResponse();
		for (String other : server.online.keySet())
			if (!other.equals(name) && server.lobby.tableOf(other) == null)
				response.addFriend(friend(server, other, ""));
		session.send(type, response.responseId, response.toJSON());
	}

	static void friendsOnline(Session session, String type, String body) {
		GetFLFriendsResponse response = new GetFLFriendsResponse();
		for (Friend friend : friendsOf(session.server, GetFLFriendsRequest.fromJSON(body).getUserName(), true))
			response.addFriend(friend);
		session.send(type, response.responseId, response.toJSON());
	}

	/** The accounts in the user's roster, or only those connected. */
	private static List<Friend> friendsOf(GameServer server, String name, boolean online) {
		List<Friend> friends = new ArrayList<Friend>();
		if (server.users.containsKey(name))
			for (String friend : server.users.get(name).roster.values())
				if (server.users.containsKey(friend) && (!online || server.online.containsKey(friend)))
					friends.add(friend(server, friend, name));
		return friends;
	}

	/** A user as a friend of `of`: avatar, coins, status, connected, and his table if he sits. */
	private static Friend friend(GameServer server, String name, String of) {
		User user = server.users.get(name);
		Friend friend = new Friend();
		friend.userName = name;
		friend.friendOf = of;
		friend.isOnline = server.online.containsKey(name);
		friend.avatar = user.account.avatar;
		friend.money = user.account.money;
		friend.userStatus = user.account.userStatus;
		Table table = server.lobby.tableOf(name);
		if (table != null) {
			friend.isInTable = true;
			friend.roomType = table.room.type;
			friend.roomNumber = table.room.id;
			friend.tableNumber = Integer.parseInt(table.id);
		}
		return friend;
	}
}
