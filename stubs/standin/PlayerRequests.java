/*
 * Stand-in game server: the handlers of the rankings and of the player's own data, computed from
 * the accounts and their records (which the games' rounds update): RQ26 the richest -> RP27;
 * RQ55/RQ56/RQ194/RQ214 the best of TLMN, Phom, Bai cao, Ba cay by level, then experience ->
 * RP51/RP52/RP239/RP269 (the top-list screens and the invitation popup's top players tab ask
 * the same); RQ22 profile saved -> RP6 with the saved profile, then RP22; RQ23 the user's records
 * per game -> RP23.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.ModifyProfileRequest;
import com.quanedor.command.requests.RewardInfoRequest;
import com.quanedor.command.responses.GetProfileResponse;
import com.quanedor.command.responses.GetRecordsResponse;
import com.quanedor.command.responses.GetTopBaCayResponse;
import com.quanedor.command.responses.GetTopCaoResponse;
import com.quanedor.command.responses.GetTopPhomResponse;
import com.quanedor.command.responses.GetTopTLMNResponse;
import com.quanedor.command.responses.ModifyProfileResponse;
import com.quanedor.data.Account;
import com.quanedor.data.Record;
import com.quanedor.data.TopPlayer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.me.JSONArray;
import org.json.me.JSONObject;

class PlayerRequests {

	/** Players in a ranking. */
	static final int TOP = 20;

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ26", PlayerRequests::topRich);
		handlers.put("RQ55", (session, type, body) -> topGame(session, type, "TLMN"));
		handlers.put("RQ56", (session, type, body) -> topGame(session, type, "PHOM"));
		handlers.put("RQ194", (session, type, body) -> topGame(session, type, "CAO"));
		handlers.put("RQ214", (session, type, body) -> topGame(session, type, "BACAY"));
		handlers.put("RQ22", PlayerRequests::modifyProfile);
		handlers.put("RQ23", PlayerRequests::records);
	}

	/** All accounts by balance, richest first; "st" 1 for the ones logged in. */
	static void topRich(Session session, String type, String body) throws Exception {
		List<User> users = new ArrayList<User>(session.server.users.values());
		users.sort(Comparator.comparingLong((User u) -> -u.account.money).thenComparing(u -> u.account.userName));
		// GetTopRichsResponse.toJSON leaves out "st", which the list shows as the online dot.
		JSONArray rows = new JSONArray();
		for (User user : users.subList(0, Math.min(TOP, users.size()))) {
			JSONObject row = new JSONObject();
			row.put("un", user.account.userName);
			row.put("m", user.account.money);
			row.put("a", user.account.avatar);
			row.put("us", user.account.userStatus);
			row.put("st", session.server.online.containsKey(user.account.userName) ? 1 : 0);
			rows.put(row);
		}
		session.send(type, "RP27", new JSONObject().put("gtf", new JSONObject().put("ua", rows)).toString());
	}

	/** The records of one game, highest level first, then most experience. */
	static void topGame(Session session, String type, String game) {
		List<User> users = new ArrayList<User>(session.server.users.values());
		users.sort(Comparator.comparingInt((User u) -> -u.records.get(game).level)
				.thenComparingLong(u -> -u.records.get(game).exp).thenComparing(u -> u.account.userName));
		List<TopPlayer> players = new ArrayList<TopPlayer>();
		for (User user : users.subList(0, Math.min(TOP, users.size()))) {
			TopPlayer player = new TopPlayer();
			player.userName = user.account.userName;
			player.avatar = user.account.avatar;
			player.userStatus = user.account.userStatus;
			player.level = user.records.get(game).level;
			player.exp = user.records.get(game).exp;
			players.add(player);
		}
		if (game.equals("TLMN")) {
			GetTopTLMNResponse response = new GetTopTLMNResponse();
			players.forEach(response::addTopTLMN);
			session.send(type, response.responseId, response.toJSON());
		} else if (game.equals("PHOM")) {
			GetTopPhomResponse response = new GetTopPhomResponse();
			players.forEach(response::addTopPhom);
			session.send(type, response.responseId, response.toJSON());
		} else if (game.equals("CAO")) {
			GetTopCaoResponse response = new GetTopCaoResponse();
			players.forEach(response::addTopCao);
			session.send(type, response.responseId, response.toJSON());
		} else {
			GetTopBaCayResponse response = new GetTopBaCayResponse();
			players.forEach(response::addTopBaCay);
			session.send(type, response.responseId, response.toJSON());
		}
	}

	/** Saves the session user's profile; RP6 first, so the profile is cached when RP22 closes the editor. */
	static void modifyProfile(Session session, String type, String body) {
		ModifyProfileRequest request = ModifyProfileRequest.fromJSON(body);
		Account account = session.server.users.get(session.user).account;
		account.userStatus = request.userStatus;
		account.sex = request.sex;
		account.fullName = request.fullName;
		account.yearBorn = request.yearBorn;
		account.address = request.address;
		account.identityNumber = request.identityNumber;
		account.phone = request.phone;
		account.province = request.province;
		GetProfileResponse profile = new GetProfileResponse();
		profile.setAccount(account);
		session.send(type, profile.responseId, profile.toJSON());
		ModifyProfileResponse response = new ModifyProfileResponse();
		session.send(type, response.responseId, response.toJSON());
	}

	static void records(Session session, String type, String body) {
		User user = session.server.users.get(RewardInfoRequest.fromJSON(body).getUserName());
		if (user == null) {
			session.fault(type, FaultIds.UNKNOWN, "");
			return;
		}
		GetRecordsResponse response = new GetRecordsResponse();
		for (Record record : user.records.values())
			response.addRecord(record);
		session.send(type, response.responseId, response.toJSON());
	}
}
