/*
 * Application subclass that holds an app-wide idle timer. activityPaused starts a five-minute
 * countdown and activityResumed cancels it. After one minute of inactivity each tick sets
 * EVENT_SHOW, and when time runs out the timer dismisses the invite dialog, drops the XMPP
 * connection and opens LoginActivity with an EXIT extra, using whichever stored context is set.
 */
package com.cydaro.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.cydaro.activity.LoginActivity;
import com.cydaro.application.MGConstant;

/** This class handle the timer when the device is idle. */
public class MyApp extends Application {

	private static boolean	activityVisible		= false;

	/**
	 * 300000 ms total with a tick every 1000 ms.
	 */
	public static CountDownTimer	timers				= new CountDownTimer(300000, 1000) {

															public void onTick(long millisUntilFinished) {
																// Elapsed time: at 239000 ms remaining, 61000 ms
																// have passed, which exceeds 60000, so EVENT_SHOW is
																// set.
																int timeCount = (int) (300000 - millisUntilFinished);
																Log.e("kksksks", "timeCount = "
																		+ timeCount);
																if (timeCount > 60000)
																	MGConstant.EVENT_SHOW = true;
															}

															public void onFinish() {
																// The current context is preferred over the pre-game
																// one; if both are null, nothing happens.
																Context context = null;
																if (mContext != null)
																	context = mContext;
																else if (mContextBeforeGame != null)
																	context = mContextBeforeGame;
																if (context != null) {
																	MGViewUtils
																			.dismissInviteDialog();
																	MGXmppSingleton.disConnect();
																	Intent i1 = new Intent(
																			context,
																			LoginActivity.class);
																	// CLEAR_TOP removes the activities above an existing
																	// LoginActivity instead of stacking a new one on
																	// top.
																	i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
																	i1.putExtra(
																			"EXIT",
																			true);
																	context.startActivity(i1);

																}

															};
														};

	/** context parent */
	private static Context			mContextBeforeGame	= null;
	/** context current */
	private static Context			mContext			= null;
	private Activity		mCurrentActivity	= null;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public MyApp() {

	}

	public void setContext(Context mContext) {
		MyApp.mContext = mContext;
	}

	public void setContextBeforeGame(Context mContextGame) {
		MyApp.mContextBeforeGame = mContextGame;
	}

	/** Getter to get Current Activity. */
	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	/** Setter to save the current activity. */
	public void setCurrentActivity(Activity mCurrentActivity) {
		this.mCurrentActivity = mCurrentActivity;
	}

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void activityResumed() {
		activityVisible = true;
		// Resuming before the timeout cancels it, so only a pause lasting the full five minutes
		// logs out.
		timers.cancel();
	}

	public static void activityPaused() {
		activityVisible = false;
		// Each pause starts the countdown from the full period.
		timers.start();
	}

}
