/*
 * Stand-in game server: one account with its game data, created on registration and kept in
 * memory: profile and balance (the project's Account), a record per game, the roster, the
 * private messages kept while the user was away, whether he refuses invitations, and whether the
 * account is locked or active.
 */
package standin;

import com.quanedor.data.Account;
import com.quanedor.data.Message;
import com.quanedor.data.Record;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class User {

	public static final String[] GAMES = { "TLMN", "PHOM", "CAO", "BACAY" };

	public final Account account = new Account();
	public final Map<String, Record> records = new LinkedHashMap<String, Record>();
	/** Roster: bare JID to the name the contact was added with. */
	public final Map<String, String> roster = new LinkedHashMap<String, String>();
	public final List<Message> inbox = new ArrayList<Message>();
	/** Set by RQ53: the user refuses all invitations. */
	public boolean refusesInvites;
	/** A locked account may connect, but its login check (RQ8) is refused with fault 5. */
	public boolean locked;
	/** Told to the app in the login check's answer (RP2); an account that is not active is offered activation. */
	public boolean active = true;

	public User(String name, String password) {
		account.userName = name;
		account.password = password;
		account.money = GameServer.START_BALANCE;
		account.avatar = "m1";
		account.sex = 1;
		account.status = 1;
		account.userStatus = "";
		account.fullName = "";
		account.yearBorn = "";
		account.address = "";
		account.identityNumber = "";
		account.phone = "";
		account.province = "";
		account.associateMobileNumber = "";
		account.agency = "";
		for (String game : GAMES) {
			Record record = new Record();
			record.userName = name;
			record.game = game;
			record.level = 1;
			record.expReq = 100;
			records.put(game, record);
		}
	}

	public int unread() {
		int count = 0;
		for (Message message : inbox)
			if (!message.isRead)
				count++;
		return count;
	}
}
