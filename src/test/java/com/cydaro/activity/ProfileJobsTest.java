/*
 * Checks the profile, profile editor, achievements and settings screens reached from the game
 * chooser. Each test creates its account with device() and disconnects, so the app is that
 * account's only session. Server-side data is set by writing into GameServer.running()'s user
 * table inside a block synchronized on the server object, before the app logs in and reads it.
 * profile() is the shared path into the profile screen: a click on the header avatar, then
 * follow() to the activity that click started.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.utils.ClearableEditText;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGPreferences;
import com.quanedor.data.Account;
import com.quanedor.data.Record;

import standin.GameServer;

/** The profile from the game chooser's header, its editing, the achievements, and the settings from the footer. */
public class ProfileJobsTest extends AppTestCase {

	private static PlayerProfileActivity profile(ChooseGameActivity chooser) {
		click(chooser, R.id.choose_game_header_avatar_img);
		return follow(PlayerProfileActivity.class);
	}

	@Test
	public void profileShowsTheAccountTheServerKeeps() throws Exception {
		device("hosoxem", "secret1").disconnect();
		// These writes come after the account exists and before logIn, so the profile the app
		// requests already carries them.
		synchronized (GameServer.running()) {
			Account account = GameServer.running().users.get("hosoxem").account;
			account.fullName = "Trần Thị Hoa";
			account.sex = 0;
			account.yearBorn = "1992";
			account.province = "Đà Nẵng";
			account.userStatus = "rảnh";
		}
		PlayerProfileActivity profile = profile(logIn(startApp(), "hosoxem", "secret1"));
		assertEquals("hosoxem", text(profile, R.id.profile_username));
		assertEquals(MGHelpMethods.formatMoney(GameServer.START_BALANCE, false, true), text(profile, R.id.profile_coin));
		assertEquals("Trần Thị Hoa", text(profile, R.id.profile_full_name_tv));
		// sex 0 set above must show as this gender text.
		assertEquals("Nữ", text(profile, R.id.profile_gender_tv));
		assertEquals("1992", text(profile, R.id.profile_birth_year_tv));
		assertEquals("Đà Nẵng", text(profile, R.id.profile_province_tv));
		assertEquals("rảnh", ((ClearableEditText) profile.findViewById(R.id.profile_contact_status_view)).getText().toString());
		// The change-password button only has to open its screen; nothing is changed there.
		click(profile, R.id.but_change_pass);
		follow(ChangePassActivity.class);
	}

	@Test
	public void savedProfileIsShownAgain() throws Exception {
		device("hososua", "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), "hososua", "secret1");
		// The profile's right header button opens the editor.
		click(profile(chooser), R.id.header_right_button_but);
		PlayerEditProfileActivity edit = follow(PlayerEditProfileActivity.class);
		type(edit, R.id.player_edit_profile_full_name_edt, "Lê Văn Nam");
		type(edit, R.id.player_edit_profile_address_edt, "12 Hàng Bạc");
		type(edit, R.id.player_edit_profile_tel_edt, "0912345678");
		((Spinner) edit.findViewById(R.id.gender_spinner)).setSelection(1);
		((ClearableEditText) edit.findViewById(R.id.profile_contact_status_view)).setText("đang chơi");
		// Saving closes the editor, and the wait makes sure the save finished before the profile
		// is opened again from the chooser.
		click(edit, R.id.header_right_button_but);
		waitFor("the editor to close", edit::isFinishing);

		PlayerProfileActivity profile = profile(chooser);
		assertEquals("Lê Văn Nam", text(profile, R.id.profile_full_name_tv));
		assertEquals("12 Hàng Bạc", text(profile, R.id.profile_address_tv));
		assertEquals("0912345678", text(profile, R.id.profile_tel_tv));
		// Spinner position 1 must come back as the same gender text that sex 0 gives in the
		// previous test.
		assertEquals("Nữ", text(profile, R.id.profile_gender_tv));
		assertEquals("đang chơi", ((ClearableEditText) profile.findViewById(R.id.profile_contact_status_view)).getText().toString());
		// the save left the dispatcher its screen: a push before the next request, an invitation, shows
		XMPPConnection host = device("hososuah", "secret1");
		// The try/finally disconnects the inviting account even when the invitation check fails,
		// so it cannot outlive the test.
		try {
			TableJobsTest.invite("hososua", host);
		} finally {
			host.disconnect();
		}
	}

	/** PR4 after a Bài cào round left in the middle (an abandon); numbers no cheap round reaches are set on the server. */
	@Test
	public void achievementsShowTheRecordsPerGame() throws Exception {
		Activity table = CaoBaCayTableJobsTest.withStandIn("hosothanhtich", CaoBaCayTableJobsTest.CAO);
		click(table, R.id.deal_card_but);
		// Leaving after this deal, through the exit confirmation, is what the Bài cào row later
		// counts as one abandon.
		CaoBaCayTableJobsTest.dealt(table, 2);
		click(table, R.id.header_right_two_table);
		dialogShowing(R.id.dialog_mesg, app().getString(R.string.request_exit_table)).findViewById(R.id.agree).performClick();
		// The TLMN record is overwritten only after the round, so the numbers checked below come
		// from here and not from play.
		synchronized (GameServer.running()) {
			Record tlmn = GameServer.running().users.get("hosothanhtich").records.get("TLMN");
			tlmn.level = 3;
			tlmn.win = 7;
			tlmn.loose = 2;
		}
		// Stopping and logging in again makes the achievements come from a fresh login that sees
		// the records set above.
		stopApp();
		click(profile(logIn(startApp(), "hosothanhtich", "secret1")), R.id.but_achievement);
		PlayerAchievementActivity achievements = follow(PlayerAchievementActivity.class);
		ListView list = (ListView) achievements.findViewById(R.id.player_achievement_list_view);
		// One row per game, four in all.
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 is the TLMN record: level 3, 7 wins and 2 losses as set on the server, and no
		// abandon.
		assertEquals("Tiến lên miền Nam", cell(row, R.id.player_achievement_name_game));
		assertEquals("3", cell(row, R.id.player_achievement_level_num));
		assertEquals("7", cell(row, R.id.player_achievement_win_num));
		assertEquals("2", cell(row, R.id.player_achievement_lose_num));
		assertEquals("0", cell(row, R.id.player_achievement_abandon_num));
		// Row 2 is the game played above: no win and the one abandon.
		row = list.getAdapter().getView(2, null, list);
		assertEquals(app().getString(R.string.choose_game_cao), cell(row, R.id.player_achievement_name_game));
		assertEquals("0", cell(row, R.id.player_achievement_win_num));
		assertEquals("1", cell(row, R.id.player_achievement_abandon_num));
	}

	/**
	 * Reads the text of one TextView in a list row built by the adapter.
	 */
	private static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsSwitchSoundAndLanguage() throws Exception {
		device("caidat", "secret1").disconnect();
		click(logIn(startApp(), "caidat", "secret1"), R.id.but_setting);
		SettingActivity settings = follow(SettingActivity.class);
		View sound = settings.findViewById(R.id.enable_sound);
		assertEquals("Âm thanh", text(settings, R.id.sound_tv));
		// Robolectric's shadow reports which drawable resource the switch background was built
		// from.
		assertEquals(R.drawable.switch_on, shadowOf(sound.getBackground()).getCreatedFromResId());
		click(settings, R.id.enable_sound);
		assertEquals(R.drawable.switch_off, shadowOf(sound.getBackground()).getCreatedFromResId());
		// The default passed is the opposite of the expected value, so the assertion cannot pass
		// just because the preference was never written.
		assertFalse(MGPreferences.getBoolPref(app(), "com.cydaro", "enable_sound", true));
		click(settings, R.id.enable_sound);
		assertTrue(MGPreferences.getBoolPref(app(), "com.cydaro", "enable_sound", false));

		assertEquals("English", text(settings, R.id.language_tv));
		// Switching language finishes this SettingActivity and starts a new one in English, which
		// follow() picks up.
		click(settings, R.id.language_img);
		SettingActivity english = follow(SettingActivity.class);
		assertTrue(settings.isFinishing());
		assertEquals("Settings", text(english, R.id.header_title));
		assertEquals("Tiếng Việt", text(english, R.id.language_tv));
		// Switching again goes back to Vietnamese in another new SettingActivity.
		click(english, R.id.language_img);
		assertEquals("Cài đặt", text(follow(SettingActivity.class), R.id.header_title));
	}
}
