/*
 * Checks the login screen's language, sound, help and hotline controls, and the event page behind
 * the game chooser's header. Each test starts from startApp(). The checks read button texts, the
 * drawable a background was built from through Robolectric's shadows, and the intents the app
 * started. Only the event test logs in, with an account created by connecting once and
 * disconnecting.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Intent;
import android.widget.ImageView;

import com.cydaro.R;

import standin.GameServer;

/** The login screen's language, sound, help and hotline controls, and the event page. */
public class StartScreenJobsTest extends AppTestCase {

	@Test
	public void languageSwitchRestartsLoginInTheOtherLanguage() {
		LoginActivity login = startApp();
		assertEquals("Đăng nhập", text(login, R.id.btn_login));
		click(login, R.id.language_ll);
		LoginActivity english = follow(LoginActivity.class);
		assertEquals("Log in", text(english, R.id.btn_login));
		// The old login is finished after the new English one starts, so back does not return to
		// the Vietnamese screen.
		assertTrue(login.isFinishing());
	}

	@Test
	public void soundTogglesBetweenMuteAndVolume() {
		LoginActivity login = startApp();
		ImageView icon = (ImageView) login.findViewById(R.id.volume_img);
		click(login, R.id.volume_btn);
		// Each press swaps the volume icon between mute and volume.
		assertEquals(R.drawable.icon_mute, shadowOf(icon.getBackground()).getCreatedFromResId());
		click(login, R.id.volume_btn);
		assertEquals(R.drawable.icon_volume, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void helpPageAndHotlineOpenTheirApps() {
		LoginActivity login = startApp();
		click(login, R.id.guide_ll);
		// The help page opens as a VIEW intent on the server's help address, recorded by
		// Robolectric rather than launched.
		Intent help = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals(GameServer.HELP_PAGE, help.getDataString());

		click(login, R.id.call_for_help_ll);
		Intent call = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The hotline is read from the tel data's scheme-specific part and trimmed before
		// comparing.
		assertEquals(GameServer.HOTLINE, call.getData().getSchemeSpecificPart().trim());
	}

	@Test
	public void eventPageShowsTheServersEventText() throws Exception {
		device("hoa", "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), "hoa", "secret1");
		click(chooser, R.id.header_right_three_table);
		EventActivity event = follow(EventActivity.class);
		// The event screen shows the server's event text as it is.
		assertEquals(GameServer.event, text(event, R.id.event_tv));
	}
}
