/*
 * Stand-in game server: the handlers of the lobby, from the state in Lobby: RQ3 rooms -> RP4,
 * RQ4 tables -> RP5, the joins RQ130/150/180/200 and quick play RQ139/159/189/209 (the game's
 * join replies to the joiner and to the others seated; refusals as RP1 30, 32, 33, 36, 37, 38),
 * RQ53 refuse all invitations.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.GetRoomsRequest;
import com.quanedor.command.requests.GetTablesRequest;
import com.quanedor.command.requests.bacay.BaCayJoinTableRequest;
import com.quanedor.command.requests.bacay.BaCayRequestFindAndJoinTableRequest;
import com.quanedor.command.requests.cao.CaoJoinTableRequest;
import com.quanedor.command.requests.cao.CaoRequestFindAndJoinTableRequest;
import com.quanedor.command.requests.phom.PhomJoinTableRequest;
import com.quanedor.command.requests.phom.PhomRequestFindAndJoinTableRequest;
import com.quanedor.command.requests.tlmn.TLMNJoinTableRequest;
import com.quanedor.command.requests.tlmn.TLMNRequestFindAndJoinTableRequest;
import com.quanedor.command.responses.GetRoomsResponse;
import com.quanedor.command.responses.GetTablesResponse;
import com.quanedor.command.responses.bacay.BaCayJoinInfoResponse;
import com.quanedor.command.responses.cao.CaoJoinInfoResponse;
import com.quanedor.command.responses.phom.PhomJoinInfoResponse;
import com.quanedor.command.responses.phom.PhomRespondJoinResponse;
import com.quanedor.command.responses.tlmn.TLMNJoinInfoResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondJoinResponse;
import com.quanedor.data.Account;

import java.util.List;
import java.util.Map;

class LobbyRequests {

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ3", LobbyRequests::rooms);
		handlers.put("RQ4", LobbyRequests::tables);
		handlers.put("RQ53", (session, type, body) -> session.server.users.get(session.user).refusesInvites = true);
		handlers.put("RQ130", (session, type, body) -> {
			TLMNJoinTableRequest r = TLMNJoinTableRequest.fromJSON(body);
			join(session, type, r.tableId, r.hasPassword, r.tablePassword);
		});
		handlers.put("RQ150", (session, type, body) -> {
			PhomJoinTableRequest r = PhomJoinTableRequest.fromJSON(body);
			join(session, type, r.tableId, r.hasPassword, r.tablePassword);
		});
		handlers.put("RQ180", (session, type, body) -> {
			CaoJoinTableRequest r = CaoJoinTableRequest.fromJSON(body);
			join(session, type, r.tableId, r.hasPassword, r.tablePassword);
		});
		handlers.put("RQ200", (session, type, body) -> {
			BaCayJoinTableRequest r = BaCayJoinTableRequest.fromJSON(body);
			join(session, type, r.tableId, r.hasPassword, r.tablePassword);
		});
		handlers.put("RQ139", (session, type, body) ->
				quickPlay(session, type, TLMNRequestFindAndJoinTableRequest.fromJSON(body).roomType));
		handlers.put("RQ159", (session, type, body) ->
				quickPlay(session, type, PhomRequestFindAndJoinTableRequest.fromJSON(body).roomType));
		handlers.put("RQ189", (session, type, body) ->
				quickPlay(session, type, CaoRequestFindAndJoinTableRequest.fromJSON(body).roomType));
		handlers.put("RQ209", (session, type, body) ->
				quickPlay(session, type, BaCayRequestFindAndJoinTableRequest.fromJSON(body).roomType));
	}

	/** All rooms of the game (the client keeps those of the room type it shows); `at` = empty tables. */
	static void rooms(Session session, String type, String body) {
		List<Lobby.Room> rooms = session.server.lobby.rooms(GetRoomsRequest.fromJSON(body).getGameId());
		com.quanedor.data.Room[] out = new com.quanedor.data.Room[rooms.size()];
		for (int i = 0; i < out.length; i++) {
			Lobby.Room room = rooms.get(i);
			out[i] = new com.quanedor.data.Room();
			out[i].id = room.id;
			out[i].roomType = room.type;
			out[i].isSolo = room.solo;
			out[i].tableQuantity = room.tables.size();
			for (Table table : room.tables)
				if (table.seated() == 0)
					out[i].availableTableQuantity++;
		}
		GetRoomsResponse response = new GetRoomsResponse();
		response.setRooms(out);
		session.send(type, response.responseId, response.toJSON());
	}

	static void tables(Session session, String type, String body) {
		GetTablesRequest request = GetTablesRequest.fromJSON(body);
		Lobby.Room room = session.server.lobby.room(request.getGameId(), request.getRoomId());
		GetTablesResponse response = new GetTablesResponse();
		for (int i = 0; room != null && i < room.tables.size(); i++) {
			Table table = room.tables.get(i);
			com.quanedor.data.Table out = new com.quanedor.data.Table();
			out.id = table.id;
			out.betAmount = table.bet;
			out.locked = table.locked();
			out.playerQuantity = table.seated();
			response.addTable(out);
		}
		session.send(type, response.responseId, response.toJSON());
	}

	/** Joins the table of the game of `type`, or answers the first reason that keeps the user out. */
	static void join(Session session, String type, String tableId, boolean hasPassword, String password) {
		Table table = session.server.lobby.table(Lobby.game(type), tableId);
		long money = session.server.users.get(session.user).account.money;
		if (table == null)
			session.fault(type, FaultIds.P3_CANNOT_JOIN_TABLE, "");
		else if (table.has(session.user))
			joined(session, table);
		else if (table.playing)
			session.fault(type, FaultIds.BT_CANNOT_JOIN_TABLE_TABLE_PLAYING, "");
		else if (table.seated() >= table.max)
			session.fault(type, FaultIds.CANNOT_JOIN_AS_MAX_PLAYERS, String.valueOf(table.max));
		else if (table.locked() && !hasPassword)
			session.fault(type, FaultIds.MUST_INPUT_TABLE_PASSWORD, "");
		else if (table.locked() && !table.password.equals(password))
			session.fault(type, FaultIds.TABLE_PASSWORD_INCORRECT, "");
		else if (money < table.bet)
			session.fault(type, FaultIds.BT_CANNOT_JOIN_TABLE_NOT_ENOUGH_MONEY, "");
		else
			sit(session, table);
	}

	/**
	 * Quick play: the table of the room type where the user sits already, else the open table with
	 * a free seat, no password and a bet he can pay that has the most players, else a new one.
	 */
	static void quickPlay(Session session, String type, int roomType) {
		Lobby lobby = session.server.lobby;
		String game = Lobby.game(type);
		long money = session.server.users.get(session.user).account.money;
		Table best = null;
		for (Lobby.Room room : lobby.rooms(game)) {
			if (room.type != roomType)
				continue;
			for (Table table : room.tables) {
				if (table.has(session.user)) {
					joined(session, table);
					return;
				}
				if (!table.playing && !table.locked() && table.seated() < table.max && table.bet <= money
						&& (best == null || table.seated() > best.seated()))
					best = table;
			}
		}
		if (best == null && roomType >= 0 && roomType < Lobby.MIN_BET.length && money >= Lobby.MIN_BET[roomType])
			best = lobby.open(game, roomType);
		if (best == null)
			session.fault(type, FaultIds.BT_CANNOT_JOIN_TABLE_NOT_ENOUGH_MONEY, "");
		else
			sit(session, best);
	}

	static void sit(Session session, Table table) {
		session.server.lobby.leave(session.user);
		table.sit(session.user);
		joined(session, table);
		StandInPlayer.seatsChanged(session.server, table);
	}

	/**
	 * The seats of the table to the joiner (RP164, RP194, RP226, RP256: what his table screen
	 * builds itself from) and to the others seated (RP156, RP186, RP226, RP256).
	 */
	static void joined(Session session, Table table) {
		String[] names = table.seats.clone();
		long[] money = new long[names.length];
		String[] avatars = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			Account account = names[i].isEmpty() ? null : session.server.users.get(names[i]).account;
			money[i] = account != null ? account.money : 0;
			avatars[i] = account != null ? account.avatar : "";
		}
		String[] ready = table.ready.toArray(new String[0]);
		String me = session.user;
		if (table.game.equals("TLMN")) {
			TLMNRespondJoinResponse reply = new TLMNRespondJoinResponse(names, money, avatars, true, table.id,
					table.bet, table.host, table.playing, ready, null);
			TLMNJoinInfoResponse push = new TLMNJoinInfoResponse(names, money, avatars, true, table.id, table.bet,
					table.host, table.playing);
			session.send(table.type, reply.responseId, reply.toJSON());
			table.tell(session.server, push.responseId, push.toJSON(), me);
		} else if (table.game.equals("PHOM")) {
			PhomRespondJoinResponse reply = new PhomRespondJoinResponse(names, money, avatars, true, table.id,
					table.bet, table.host, table.playing, ready, null);
			PhomJoinInfoResponse push = new PhomJoinInfoResponse(names, money, avatars, true, table.id, table.bet,
					table.host, table.playing);
			session.send(table.type, reply.responseId, reply.toJSON());
			table.tell(session.server, push.responseId, push.toJSON(), me);
		} else if (table.game.equals("CAO")) {
			CaoJoinInfoResponse info = new CaoJoinInfoResponse(names, money, avatars, true, table.id, table.bet,
					table.host, table.playing);
			session.send(table.type, info.responseId, info.toJSON());
			table.tell(session.server, info.responseId, info.toJSON(), me);
		} else {
			BaCayJoinInfoResponse info = new BaCayJoinInfoResponse(names, money, avatars, true, table.id, table.bet,
					table.host, table.playing);
			session.send(table.type, info.responseId, info.toJSON());
			table.tell(session.server, info.responseId, info.toJSON(), me);
		}
	}
}
