package com.cydaro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import javax.net.ssl.SSLSocketFactory;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import com.cydaro.activity.ChooseGameActivity;
import com.cydaro.activity.LoginActivity;
import com.cydaro.activity.WelcomActivity;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGXmppSingleton;

import standin.GameServer;

/**
 * Runs the app under Robolectric against the stand-in server, as Android would: the launcher
 * intent of the manifest, each screen the app starts built in turn, the main looper idled while
 * the server answers.
 */
public final class AppDriver {

	private AppDriver() {
	}

	/** Starts the stand-in server once in this JVM and points the app's network settings at it. */
	public static void startServer() throws Exception {
		GameServer.configureClient(GameServer.start()[1]);
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper until the condition holds (10 s at most). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the app through the manifest's launcher intent. */
	public static Activity launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	/** Starts the app from its launcher and waits for the login screen. */
	public static LoginActivity startApp() {
		launch();
		waitFor("the login screen", () -> {
			Intent intent;
			while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
				String screen = intent.getComponent().getClassName();
				if (screen.equals(LoginActivity.class.getName())) {
					login[0] = (LoginActivity) start(intent);
					return true;
				}
				if (screen.equals(WelcomActivity.class.getName()))
					start(intent);   // the app restarts itself once in its saved language
			}
			return false;
		});
		return login[0];
	}

	private static final LoginActivity[] login = new LoginActivity[1];

	/** Logs in through the login screen and waits for the game chooser and the profile (RP6). */
	public static ChooseGameActivity logIn(LoginActivity screen, String user, String password) {
		type(screen, R.id.edt_username, user);
		type(screen, R.id.edt_pass, password);
		click(screen, R.id.btn_login);
		ChooseGameActivity chooser = follow(ChooseGameActivity.class);
		waitFor("the profile", () -> GeneralCommand.getMGCommon().getGetProfileResponse() != null
				&& user.equals(GeneralCommand.getMGCommon().getGetProfileResponse().getAccount().userName));
		return chooser;
	}

	/** Another device: a plain messaging client of the stand-in, logged in to a new account. */
	public static XMPPConnection device(String user, String password) throws XMPPException {
		XMPPConnection connection = connection();
		new AccountManager(connection).createAccount(user, password);
		connection.login(user, password);
		return connection;
	}

	/** A plain messaging client of the stand-in, connected, not logged in. */
	public static XMPPConnection connection() throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration(GameServer.HOST, GameServer.XMPP_PORT, GameServer.HOST);
		config.setSocketFactory(SSLSocketFactory.getDefault());
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		return connection;
	}

	/**
	 * Ends the app as its process would end: the connection and the state that outlives a test in
	 * static fields.
	 */
	public static void stopApp() {
		MGXmppSingleton.disConnect();
		MGConstant.IS_IN_TABLE = false;
		MGConstant.IS_CHAT = false;
		MGConstant.IS_MESSAGE = false;
		MGHelpMethods.itemMessage.clear();
		screens.clear();
		top = null;
	}

	/** The screens started in this test, with their lifecycle, and the one on show. */
	private static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();
	private static Activity top;

	/** Creates, starts and resumes the screen an intent names. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// As on Android, the screen on show is paused while the next one starts, then stopped.
			ActivityController<? extends Activity> covered = top == null ? null : screens.get(top);
			if (covered != null)
				covered.pause();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
			if (covered != null)
				covered.stop();
			top = controller.get();
			screens.put(top, controller);
			return top;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Brings back a screen that a later one covered and then finished, as Android does: restarted
	 * and resumed.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T back(T screen) {
		top = screen;
		return (T) screens.get(screen).restart().resume().get();
	}

	/** Waits until the app starts a screen of the given class, and starts it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Class<T> screen) {
		Intent[] next = new Intent[1];
		waitFor("start of " + screen.getSimpleName(), () -> {
			Intent intent;
			while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
				if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
					next[0] = intent;
					return true;
				}
			}
			return false;
		});
		return (T) start(next[0]);
	}

	/** Waits for a showing dialog whose view `textId` reads `text`, and returns it. */
	public static Dialog dialogShowing(int textId, String text) {
		Dialog[] found = new Dialog[1];
		waitFor("dialog \"" + text + "\"", () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				TextView view = dialog.isShowing() ? (TextView) dialog.findViewById(textId) : null;
				if (view != null && text.equals(view.getText().toString())) {
					found[0] = dialog;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	public static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		if (view == null)
			fail("no view " + screen.getResources().getResourceEntryName(id));
		view.performClick();
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
