/*
 * Stand-in game server: the store and the coins, from the accounts' balances: RQ24 the shop's
 * avatars and the balance -> RP24, RQ25 buy an avatar -> RP25 (RP1 6 when the balance is short),
 * RQ28 transfer coins -> RP29 (RP1 7 not enough coins, 8 no such user). Payments answer as a
 * billing stand-in does, unpaid: RQ57 scratch card -> RP1 43 (card error), RQ99 app-store
 * purchase report -> RP99 not verified; neither credits anything.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.BuyAvatarRequest;
import com.quanedor.command.requests.GetUserMoneyRequest;
import com.quanedor.command.requests.GiveKemRequest;
import com.quanedor.command.responses.BuyAvatarResponse;
import com.quanedor.command.responses.GetUserMoneyResponse;
import com.quanedor.data.Account;
import com.quanedor.data.ShopItem;

import java.util.Map;

import org.json.me.JSONObject;

class StoreRequests {

	/** The shop's avatars (ids of MGViewUtils.getAvatarName), each with its price for thirty days. */
	static final ShopItem[] SHOP = { item(1, "w2", "Cô gái tóc mây", 5000), item(2, "m2", "Chàng lãng tử", 5000),
			item(3, "w5", "Tiểu thư", 20000), item(4, "m5", "Tay chơi", 20000), item(5, "w10", "Nữ hoàng", 500000),
			item(6, "m10", "Vua bài", 500000) };

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ24", StoreRequests::shop);
		handlers.put("RQ25", StoreRequests::buy);
		handlers.put("RQ28", StoreRequests::transfer);
		handlers.put("RQ57", (session, type, body) -> session.fault(type, FaultIds.CARD_ERROR, ""));
		// InAppResponse has no toJSON: the body its fromJSON reads is built here; vrc 0, not verified.
		handlers.put("RQ99", (session, type, body) -> session.send(type, "RP99",
				new JSONObject().put("ciar", new JSONObject().put("vrc", 0)).toString()));
	}

	static void shop(Session session, String type, String body) {
		GetUserMoneyRequest request = GetUserMoneyRequest.fromJSON(body);
		GetUserMoneyResponse response = new GetUserMoneyResponse(request.page);
		response.setMoney(session.server.users.get(session.user).account.money);
		for (ShopItem item : SHOP)
			response.addItem(item);
		session.send(type, response.responseId, response.toJSON());
	}

	/** The shop's price is taken, not the one the client sends. */
	static void buy(Session session, String type, String body) {
		BuyAvatarRequest request = BuyAvatarRequest.fromJSON(body);
		Account account = session.server.users.get(session.user).account;
		for (ShopItem item : SHOP) {
			if (!item.source.equals(request.getSource()))
				continue;
			if (account.money < item.price) {
				session.fault(type, FaultIds.SHOP_NOT_ENOUGH_MONEY, "");
				return;
			}
			account.money -= item.price;
			account.avatar = request.getSource();
			BuyAvatarResponse response = new BuyAvatarResponse();
			response.setMoney(account.money);
			session.send(type, response.responseId, response.toJSON());
			return;
		}
		session.fault(type, FaultIds.UNKNOWN, "");
	}

	private static ShopItem item(int order, String source, String name, long price) {
		ShopItem item = new ShopItem();
		item.source = source;
		item.name = name;
		item.price = price;
		item.order = order;
		return item;
	}

	/** From the session's own account to the named one. */
	static void transfer(Session session, String type, String body) throws Exception {
		GiveKemRequest request = GiveKemRequest.fromJSON(body);
		Account from = session.server.users.get(session.user).account;
		User to = session.server.users.get(request.userTo);
		if (to == null) {
			session.fault(type, FaultIds.GIVE_KEM_USER_TO_NOT_EXIST, "");
			return;
		}
		if (request.amount <= 0 || request.amount > from.money) {
			session.fault(type, FaultIds.GIVE_KEM_NOT_ENOUGH_MONEY, "");
			return;
		}
		from.money -= request.amount;
		to.account.money += request.amount;
		// GiveKemResponse.toJSON writes no field: the body its fromJSON reads is built here.
		JSONObject data = new JSONObject().put("ut", request.userTo).put("a", request.amount);
		session.send(type, "RP29", new JSONObject().put("gkr", data).toString());
	}
}
