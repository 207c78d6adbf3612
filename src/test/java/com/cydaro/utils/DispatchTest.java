/*
 * Feeds server messages to a logged-in game chooser and watches what shows on screen. A fault
 * reply to a login command raises the fault dialog. An unknown reply id produces no dialog and
 * leaves the screen open. Two profile replies reach the header's coin view in the order they were
 * started. Profiles are copies of the logged-in account's profile with only the balance changed,
 * and a TextWatcher records every text the coin view shows.
 */
package com.cydaro.utils;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.activity.ChooseGameActivity;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.quanedor.command.requests.LoginRequest;
import com.quanedor.command.responses.GetProfileResponse;
import com.quanedor.command.responses.ServiceFault;

/** DataProcessAsynTask: faults, unknown ids and the order of the server's messages. */
public class DispatchTest extends AppTestCase {

	private static ChooseGameActivity chooser(String user) throws Exception {
		// Registers the account first so the log-in that follows succeeds.
		device(user, "secret1").disconnect();
		return logIn(startApp(), user, "secret1");
	}

	/** An RP6 of the logged-in account with another balance. */
	private static String profile(long money) {
		// Parsing the stored profile's JSON builds a new response, so changing its balance leaves
		// the stored profile as it was.
		GetProfileResponse response = GetProfileResponse.fromJSON(GeneralCommand.getMGCommon().getGetProfileResponse().toJSON());
		response.getAccount().money = money;
		return response.toJSON();
	}

	/** Every text the header's coin view shows from now on. */
	private static List<String> coinTexts(ChooseGameActivity chooser) {
		List<String> texts = new ArrayList<String>();
		((TextView) chooser.findViewById(R.id.header_general_game_coin_value_tv)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				texts.add(s.toString());
			}
		});
		return texts;
	}

	@Test
	public void aFaultFromTheServerShowsTheFaultDialog() throws Exception {
		ChooseGameActivity chooser = chooser("faultuser");
		// Sends a login with a wrong password as RQ8 so the server answers with a fault.
		MGXmppSingleton.getInstance().sendCommand(chooser, "RQ8", Message.Type.com,
				new LoginRequest("faultuser", "wrong1", "1.0").toJSON());
		dialogShowing(R.id.dialog_mesg, chooser.getString(R.string.fault_04_login_invalid));
	}

	@Test
	public void anUnknownIdShowsNothing() throws Exception {
		ChooseGameActivity chooser = chooser("unknownid");
		List<String> coins = coinTexts(chooser);
		int dialogs = ShadowDialog.getShownDialogs().size();
		// The unknown id RP999, carrying a fault body, goes first. The RP6 after it acts as a
		// marker: given the arrival order the last test checks, once 333$ shows, the earlier
		// message has been handled too.
		new DataProcessAsynTask(chooser, Message.Type.com, "RP999").execute(new ServiceFault(4, "").toJSON());
		new DataProcessAsynTask(chooser, Message.Type.com, "RP6").execute(profile(333));
		waitFor("the profile after the unknown id", () -> coins.contains("333$"));
		// An unchanged dialog count and a chooser still running show that the unknown id was
		// ignored.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertFalse(chooser.isFinishing());
	}

	@Test
	public void messagesAreHandledInArrivalOrder() throws Exception {
		ChooseGameActivity chooser = chooser("ordering");
		List<String> coins = coinTexts(chooser);
		new DataProcessAsynTask(chooser, Message.Type.com, "RP6").execute(profile(111));
		new DataProcessAsynTask(chooser, Message.Type.com, "RP6").execute(profile(222));
		// Both updates must land, with 111$ before 222$, even though each arrives through its own
		// task.
		waitFor("both profiles", () -> coins.size() == 2);
		assertEquals(List.of("111$", "222$"), coins);
	}
}
