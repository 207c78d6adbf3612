/*
 * Runs one scripted session rather than checks: launch, then the welcome and login screens in
 * order, an optional register-and-login through the app's own screens, and last a snapshot of
 * whichever screen or dialog is on top.
 */
package com.cydaro;

import static com.cydaro.AppDriver.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaro.activity.ChooseGameActivity;
import com.cydaro.activity.LoginActivity;
import com.cydaro.activity.RegisterActivity;
import com.cydaro.activity.WelcomActivity;

/**
 * The start (not part of the test suite; see README): the stand-in server, then the app from its
 * launcher under Robolectric. With -Dstart.user and -Dstart.password it registers that account on
 * the new server and logs in, through the app's own screens. Writes target/screen.png and
 * prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		startServer();
		// follow drains the started intents until it meets the named class, so the welcome screen
		// has to be followed before the login screen it leads to.
		launch();
		follow(WelcomActivity.class);
		Activity screen = follow(LoginActivity.class);
		// Both default to empty, and an empty user skips the whole account branch, which leaves
		// the login screen as the one shown.
		String user = System.getProperty("start.user", "");
		String password = System.getProperty("start.password", "");
		if (!user.isEmpty()) {
			click(screen, R.id.btn_register);
			Activity register = follow(RegisterActivity.class);
			type(register, R.id.edt_username, user);
			type(register, R.id.edt_pass, password);
			type(register, R.id.edt_confirm_pass, password);
			click(register, R.id.register_but);
			// After registering, the app starts a new login screen, and that new instance is the
			// one filled in.
			screen = follow(LoginActivity.class);
			type(screen, R.id.edt_username, user);
			type(screen, R.id.edt_pass, password);
			click(screen, R.id.btn_login);
			screen = follow(ChooseGameActivity.class);
			// Unlike AppDriver.logIn, this waits for any profile reply, not for one whose account
			// name matches.
			waitFor("the profile", () -> com.cydaro.managedatafromserver.GeneralCommand.getMGCommon().getGetProfileResponse() != null);
		}
		show(screen);
	}

	private static void show(Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog that is still showing is drawn in place of the screen's own window.
		if (dialog != null && dialog.isShowing())
			root = dialog.getWindow().getDecorView();
		// At least 1 by 1 pixel, because createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " (picture: " + file + ")");
		printTexts(root);
	}

	private static void printTexts(View view) {
		// GONE and INVISIBLE views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Buttons and edit fields extend TextView, so their labels and contents print too; empty
		// texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
