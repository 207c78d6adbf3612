/*
 * Stand-in game server: the table commands the four games share, from the state of the table
 * where the actor sits (a request of another game's type, or from someone not seated, is
 * dropped): leave RQ131/151/181/201 -> RP152/182/222/252 to him and the leave push to the others
 * (Lobby.leave: host and turn pass on); ready RQ133/153/183/203 -> RP162/192/232/262 to him,
 * RP158/188/228/258 to the others; set bet RQ132/152/182/202 (host, no round running, within the
 * room type's range; the ready marks are cleared) -> RP157/187/227/257 to all, refused with r
 * false to him; set password RQ141/161/191/211 -> RP166/196/236/266 (refused for a non-host);
 * set maximum players RQ140/160/190/210 (host, 2 to 4, 2 in a solo room, not under the players
 * seated; no reply, refused as RP1 35); kick RQ137/157/188/208 (host, no round running) ->
 * RP152/... with ik to the kicked player, RP161/191/231/261 to the others; table chat
 * RQ136/156/187/207 -> RP160/190/230/260 to everyone seated; player info RQ143/163/193/213 (com)
 * -> RP167/197/237/267 from the account and its record of the game; invite RQ59 (com) -> the
 * game's RP165/195/235/265 to the invited user when he is connected and takes invitations.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.InviteFriendRequest;
import com.quanedor.command.requests.bacay.BaCayDoChatRequest;
import com.quanedor.command.requests.bacay.BaCayDoExitRequest;
import com.quanedor.command.requests.bacay.BaCayDoKickRequest;
import com.quanedor.command.requests.bacay.BaCayPlayerInfoBTScreenRequest;
import com.quanedor.command.requests.bacay.BaCayReadyRequest;
import com.quanedor.command.requests.bacay.BaCaySetBetMoneyRequest;
import com.quanedor.command.requests.bacay.BaCaySetMaxPlayersRequest;
import com.quanedor.command.requests.bacay.BaCaySetTablePasswordRequest;
import com.quanedor.command.requests.cao.CaoDoChatRequest;
import com.quanedor.command.requests.cao.CaoDoExitRequest;
import com.quanedor.command.requests.cao.CaoDoKickRequest;
import com.quanedor.command.requests.cao.CaoPlayerInfoBTScreenRequest;
import com.quanedor.command.requests.cao.CaoReadyRequest;
import com.quanedor.command.requests.cao.CaoSetBetMoneyRequest;
import com.quanedor.command.requests.cao.CaoSetMaxPlayersRequest;
import com.quanedor.command.requests.cao.CaoSetTablePasswordRequest;
import com.quanedor.command.requests.phom.PhomDoChatRequest;
import com.quanedor.command.requests.phom.PhomDoExitRequest;
import com.quanedor.command.requests.phom.PhomDoKickRequest;
import com.quanedor.command.requests.phom.PhomPlayerInfoBTScreenRequest;
import com.quanedor.command.requests.phom.PhomReadyRequest;
import com.quanedor.command.requests.phom.PhomSetBetMoneyRequest;
import com.quanedor.command.requests.phom.PhomSetMaxPlayersRequest;
import com.quanedor.command.requests.phom.PhomSetTablePasswordRequest;
import com.quanedor.command.requests.tlmn.TLMNDoChatRequest;
import com.quanedor.command.requests.tlmn.TLMNDoExitRequest;
import com.quanedor.command.requests.tlmn.TLMNDoKickRequest;
import com.quanedor.command.requests.tlmn.TLMNPlayerInfoBTScreenRequest;
import com.quanedor.command.requests.tlmn.TLMNReadyRequest;
import com.quanedor.command.requests.tlmn.TLMNSetBetMoneyRequest;
import com.quanedor.command.requests.tlmn.TLMNSetMaxPlayersRequest;
import com.quanedor.command.requests.tlmn.TLMNSetTablePasswordRequest;
import com.quanedor.command.responses.bacay.BaCayAutoInviteResponse;
import com.quanedor.command.responses.bacay.BaCayChatResponse;
import com.quanedor.command.responses.bacay.BaCayGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.bacay.BaCayKickResponse;
import com.quanedor.command.responses.bacay.BaCayReadyInfoResponse;
import com.quanedor.command.responses.bacay.BaCayRespondLeaveResponse;
import com.quanedor.command.responses.bacay.BaCayRespondReadyResponse;
import com.quanedor.command.responses.bacay.BaCaySetBetMoneyResponse;
import com.quanedor.command.responses.bacay.BaCaySetTablePasswordResponse;
import com.quanedor.command.responses.cao.CaoAutoInviteResponse;
import com.quanedor.command.responses.cao.CaoChatResponse;
import com.quanedor.command.responses.cao.CaoGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.cao.CaoKickResponse;
import com.quanedor.command.responses.cao.CaoReadyInfoResponse;
import com.quanedor.command.responses.cao.CaoRespondLeaveResponse;
import com.quanedor.command.responses.cao.CaoRespondReadyResponse;
import com.quanedor.command.responses.cao.CaoSetBetMoneyResponse;
import com.quanedor.command.responses.cao.CaoSetTablePasswordResponse;
import com.quanedor.command.responses.phom.PhomAutoInviteResponse;
import com.quanedor.command.responses.phom.PhomChatResponse;
import com.quanedor.command.responses.phom.PhomGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.phom.PhomKickResponse;
import com.quanedor.command.responses.phom.PhomReadyInfoResponse;
import com.quanedor.command.responses.phom.PhomRespondLeaveResponse;
import com.quanedor.command.responses.phom.PhomRespondReadyResponse;
import com.quanedor.command.responses.phom.PhomSetBetMoneyResponse;
import com.quanedor.command.responses.phom.PhomSetTablePasswordResponse;
import com.quanedor.command.responses.tlmn.TLMNAutoInviteResponse;
import com.quanedor.command.responses.tlmn.TLMNChatResponse;
import com.quanedor.command.responses.tlmn.TLMNGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.tlmn.TLMNKickResponse;
import com.quanedor.command.responses.tlmn.TLMNReadyInfoResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondLeaveResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondReadyResponse;
import com.quanedor.command.responses.tlmn.TLMNSetBetMoneyResponse;
import com.quanedor.command.responses.tlmn.TLMNSetTablePasswordResponse;
import com.quanedor.data.Record;

import java.util.Arrays;
import java.util.Map;

class TableRequests {

	/** Reply ids by game, in User.GAMES order. */
	private static final String[] LEFT = { "RP152", "RP182", "RP222", "RP252" };
	private static final String[] READY = { "RP162", "RP192", "RP232", "RP262" };
	private static final String[] READY_INFO = { "RP158", "RP188", "RP228", "RP258" };
	private static final String[] BET = { "RP157", "RP187", "RP227", "RP257" };
	private static final String[] PASSWORD = { "RP166", "RP196", "RP236", "RP266" };
	private static final String[] KICK = { "RP161", "RP191", "RP231", "RP261" };
	private static final String[] CHAT = { "RP160", "RP190", "RP230", "RP260" };
	private static final String[] INFO = { "RP167", "RP197", "RP237", "RP267" };
	private static final String[] INVITE = { "RP165", "RP195", "RP235", "RP265" };

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ131", (s, type, body) -> leave(s, type, TLMNDoExitRequest.fromJSON(body).tableId));
		handlers.put("RQ151", (s, type, body) -> leave(s, type, PhomDoExitRequest.fromJSON(body).tableId));
		handlers.put("RQ181", (s, type, body) -> leave(s, type, CaoDoExitRequest.fromJSON(body).tableId));
		handlers.put("RQ201", (s, type, body) -> leave(s, type, BaCayDoExitRequest.fromJSON(body).tableId));
		handlers.put("RQ133", (s, type, body) -> ready(s, table(s, type), TLMNReadyRequest.fromJSON(body).ready));
		handlers.put("RQ153", (s, type, body) -> ready(s, table(s, type), PhomReadyRequest.fromJSON(body).ready));
		handlers.put("RQ183", (s, type, body) -> ready(s, table(s, type), CaoReadyRequest.fromJSON(body).ready));
		handlers.put("RQ203", (s, type, body) -> ready(s, table(s, type), BaCayReadyRequest.fromJSON(body).ready));
		handlers.put("RQ132", (s, type, body) -> bet(s, type, TLMNSetBetMoneyRequest.fromJSON(body).betMoney));
		handlers.put("RQ152", (s, type, body) -> bet(s, type, PhomSetBetMoneyRequest.fromJSON(body).betMoney));
		handlers.put("RQ182", (s, type, body) -> bet(s, type, CaoSetBetMoneyRequest.fromJSON(body).betMoney));
		handlers.put("RQ202", (s, type, body) -> bet(s, type, BaCaySetBetMoneyRequest.fromJSON(body).betMoney));
		handlers.put("RQ141", (s, type, body) ->
				password(s, type, TLMNSetTablePasswordRequest.fromJSON(body).tablePassword));
		handlers.put("RQ161", (s, type, body) ->
				password(s, type, PhomSetTablePasswordRequest.fromJSON(body).tablePassword));
		handlers.put("RQ191", (s, type, body) ->
				password(s, type, CaoSetTablePasswordRequest.fromJSON(body).tablePassword));
		handlers.put("RQ211", (s, type, body) ->
				password(s, type, BaCaySetTablePasswordRequest.fromJSON(body).tablePassword));
		handlers.put("RQ140", (s, type, body) -> maxPlayers(s, type, TLMNSetMaxPlayersRequest.fromJSON(body).maxPlayers));
		handlers.put("RQ160", (s, type, body) -> maxPlayers(s, type, PhomSetMaxPlayersRequest.fromJSON(body).maxPlayers));
		handlers.put("RQ190", (s, type, body) -> maxPlayers(s, type, CaoSetMaxPlayersRequest.fromJSON(body).maxPlayers));
		handlers.put("RQ210", (s, type, body) -> maxPlayers(s, type, BaCaySetMaxPlayersRequest.fromJSON(body).maxPlayers));
		handlers.put("RQ137", (s, type, body) -> kick(s, type, TLMNDoKickRequest.fromJSON(body).userName));
		handlers.put("RQ157", (s, type, body) -> kick(s, type, PhomDoKickRequest.fromJSON(body).userName));
		handlers.put("RQ188", (s, type, body) -> kick(s, type, CaoDoKickRequest.fromJSON(body).userName));
		handlers.put("RQ208", (s, type, body) -> kick(s, type, BaCayDoKickRequest.fromJSON(body).userName));
		handlers.put("RQ136", (s, type, body) -> chat(s, type, TLMNDoChatRequest.fromJSON(body).content));
		handlers.put("RQ156", (s, type, body) -> chat(s, type, PhomDoChatRequest.fromJSON(body).content));
		handlers.put("RQ187", (s, type, body) -> chat(s, type, CaoDoChatRequest.fromJSON(body).content));
		handlers.put("RQ207", (s, type, body) -> chat(s, type, BaCayDoChatRequest.fromJSON(body).content));
		handlers.put("RQ143", (s, type, body) ->
				info(s, type, "TLMN", TLMNPlayerInfoBTScreenRequest.fromJSON(body).getUserName()));
		handlers.put("RQ163", (s, type, body) ->
				info(s, type, "PHOM", PhomPlayerInfoBTScreenRequest.fromJSON(body).getUserName()));
		handlers.put("RQ193", (s, type, body) ->
				info(s, type, "CAO", CaoPlayerInfoBTScreenRequest.fromJSON(body).getUserName()));
		handlers.put("RQ213", (s, type, body) ->
				info(s, type, "BACAY", BaCayPlayerInfoBTScreenRequest.fromJSON(body).getUserName()));
		handlers.put("RQ59", TableRequests::invite);
	}

	/** The table where the session's user sits, if it is one of the game of `type`; else null. */
	static Table table(Session session, String type) {
		Table table = session.server.lobby.tableOf(session.user);
		return table != null && table.type.equals(type) ? table : null;
	}

	private static int index(String game) {
		return Arrays.asList(User.GAMES).indexOf(game);
	}

	/** The actor hears that he left (he closes the table screen); the others get the leave push. */
	static void leave(Session session, String type, String tableId) {
		String game = Lobby.game(type);
		session.send(type, LEFT[index(game)], respondLeave(game, tableId, session.user, false));
		if (table(session, type) != null)
			session.server.lobby.leave(session.user);
	}

	private static String respondLeave(String game, String tableId, String user, boolean kicked) {
		return switch (game) {
			case "TLMN" -> new TLMNRespondLeaveResponse(tableId, user, true, kicked).toJSON();
			case "PHOM" -> new PhomRespondLeaveResponse(tableId, user, true, kicked).toJSON();
			case "CAO" -> new CaoRespondLeaveResponse(tableId, user, true, kicked).toJSON();
			default -> new BaCayRespondLeaveResponse(tableId, user, true, kicked).toJSON();
		};
	}

	/** Marks the user ready or not between rounds; everyone seated gets the whole ready list. */
	static void ready(Session session, Table table, boolean ready) {
		if (table == null || table.playing)
			return;
		if (ready)
			table.ready.add(session.user);
		else
			table.ready.remove(session.user);
		String[] users = table.ready.toArray(new String[0]);
		int g = index(table.game);
		session.send(table.type, READY[g], switch (table.game) {
			case "TLMN" -> new TLMNRespondReadyResponse(users).toJSON();
			case "PHOM" -> new PhomRespondReadyResponse(users).toJSON();
			case "CAO" -> new CaoRespondReadyResponse(users).toJSON();
			default -> new BaCayRespondReadyResponse(users).toJSON();
		});
		table.tell(session.server, READY_INFO[g], switch (table.game) {
			case "TLMN" -> new TLMNReadyInfoResponse(users).toJSON();
			case "PHOM" -> new PhomReadyInfoResponse(users).toJSON();
			case "CAO" -> new CaoReadyInfoResponse(users).toJSON();
			default -> new BaCayReadyInfoResponse(users).toJSON();
		}, session.user);
	}

	static void bet(Session session, String type, long bet) {
		Table table = table(session, type);
		if (table == null)
			return;
		int roomType = table.room.type;
		boolean ok = table.host.equals(session.user) && !table.playing && bet >= Lobby.MIN_BET[roomType]
				&& bet <= Lobby.MAX_BET[roomType];
		if (ok) {
			table.bet = bet;
			table.ready.clear();
		}
		long money = session.server.users.get(session.user).account.money;
		String json = switch (table.game) {
			case "TLMN" -> {
				TLMNSetBetMoneyResponse r = new TLMNSetBetMoneyResponse(ok, table.bet);
				r.userMoney = money;
				yield r.toJSON();
			}
			case "PHOM" -> {
				PhomSetBetMoneyResponse r = new PhomSetBetMoneyResponse(ok, table.bet);
				r.userMoney = money;
				yield r.toJSON();
			}
			case "CAO" -> {
				CaoSetBetMoneyResponse r = new CaoSetBetMoneyResponse(ok, table.bet);
				r.userMoney = money;
				yield r.toJSON();
			}
			default -> {
				BaCaySetBetMoneyResponse r = new BaCaySetBetMoneyResponse(ok, table.bet);
				r.userMoney = money;
				yield r.toJSON();
			}
		};
		if (ok)
			table.tell(session.server, BET[index(table.game)], json, null);
		else
			session.send(type, BET[index(table.game)], json);
	}

	/** The host sets the password; an empty one unlocks the table. */
	static void password(Session session, String type, String password) {
		Table table = table(session, type);
		boolean ok = table != null && table.host.equals(session.user);
		if (ok)
			table.password = password != null ? password : "";
		String game = Lobby.game(type);
		session.send(type, PASSWORD[index(game)], switch (game) {
			case "TLMN" -> new TLMNSetTablePasswordResponse(ok).toJSON();
			case "PHOM" -> new PhomSetTablePasswordResponse(ok).toJSON();
			case "CAO" -> new CaoSetTablePasswordResponse(ok).toJSON();
			default -> new BaCaySetTablePasswordResponse(ok).toJSON();
		});
	}

	static void maxPlayers(Session session, String type, int max) {
		Table table = table(session, type);
		if (table != null && table.host.equals(session.user) && max >= Math.max(2, table.seated())
				&& max <= (table.room.solo ? 2 : table.seats.length))
			table.max = max;
		else
			session.fault(type, FaultIds.CANNOT_SET_MAX_PLAYERS, "");
	}

	static void kick(Session session, String type, String victim) {
		Table table = table(session, type);
		if (table == null || !table.host.equals(session.user) || table.playing || session.user.equals(victim)
				|| victim == null || !table.has(victim)) {
			session.fault(type, FaultIds.FUNCTION_NOT_AVAILABLE, "");
			return;
		}
		table.stand(victim);
		Session out = session.server.online.get(victim);
		if (out != null)
			out.send(type, LEFT[index(table.game)], respondLeave(table.game, table.id, victim, true));
		table.tell(session.server, KICK[index(table.game)], switch (table.game) {
			case "TLMN" -> new TLMNKickResponse(victim).toJSON();
			case "PHOM" -> new PhomKickResponse(victim).toJSON();
			case "CAO" -> new CaoKickResponse(victim).toJSON();
			default -> new BaCayKickResponse(victim).toJSON();
		}, null);
		StandInPlayer.seatsChanged(session.server, table);
	}

	static void chat(Session session, String type, String text) {
		Table table = table(session, type);
		if (table == null)
			return;
		table.tell(session.server, CHAT[index(table.game)], switch (table.game) {
			case "TLMN" -> new TLMNChatResponse(table.id, session.user, text).toJSON();
			case "PHOM" -> new PhomChatResponse(table.id, session.user, text).toJSON();
			case "CAO" -> new CaoChatResponse(table.id, session.user, text).toJSON();
			default -> new BaCayChatResponse(table.id, session.user, text).toJSON();
		}, null);
	}

	/** A player's account and record of the game, for the table's info popup. */
	static void info(Session session, String type, String game, String name) {
		User user = name != null ? session.server.users.get(name) : null;
		if (user == null) {
			session.fault(type, FaultIds.UNKNOWN, "");
			return;
		}
		Record record = user.records.get(game);
		session.send(type, INFO[index(game)], switch (game) {
			case "TLMN" -> new TLMNGetPlayerInfoBTScreenResponse(user.account, record).toJSON();
			case "PHOM" -> new PhomGetPlayerInfoBTScreenResponse(user.account, record).toJSON();
			case "CAO" -> new CaoGetPlayerInfoBTScreenResponse(user.account, record).toJSON();
			default -> new BaCayGetPlayerInfoBTScreenResponse(user.account, record).toJSON();
		});
	}

	/** The invitation goes to the invited user as his game's auto-invite; the inviter gets nothing. */
	static void invite(Session session, String type, String body) {
		InviteFriendRequest r = InviteFriendRequest.fromJSON(body);
		int g = index(r.gameId);
		Session to = r.friendToInvite != null ? session.server.online.get(r.friendToInvite) : null;
		if (g < 0 || to == null || session.server.users.get(r.friendToInvite).refusesInvites)
			return;
		to.send(Lobby.TYPES[g], INVITE[g], switch (r.gameId) {
			case "TLMN" -> new TLMNAutoInviteResponse(r.tableId, r.roomType, session.user, r.betMoney).toJSON();
			case "PHOM" -> new PhomAutoInviteResponse(r.tableId, r.roomType, session.user, r.betMoney).toJSON();
			case "CAO" -> new CaoAutoInviteResponse(r.tableId, r.roomType, session.user, r.betMoney).toJSON();
			default -> new BaCayAutoInviteResponse(r.tableId, r.roomType, session.user, r.betMoney).toJSON();
		});
	}
}
