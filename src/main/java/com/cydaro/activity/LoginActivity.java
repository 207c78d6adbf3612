/*
 * A login screen: it reads the account and password fields, checks the network, signs in through a
 * shared XMPP connection on a background task, and on success saves the credentials and opens
 * ChooseGameActivity. onCreate builds the views and starts a thread that posts a message to the
 * handler every 100 ms, so the login button alternates between two backgrounds until onDestroy
 * interrupts it. onResume reloads the language label, the saved credentials, the sign-out notice
 * and the sound icon from the "com.cydaro" preferences. The credentials used for sign-in pass
 * through the static MGConstant.TEST_USERNAME and TEST_PASSWD, which doLogin sets before LoginTask
 * reads them.
 */
package com.cydaro.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.cydaro.Panel;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.MGCommon;
import com.cydaro.popupwindow.PlayGameSetValuePopup;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGNetworkConnection;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;
import com.cydaro.utils.MyApp;

import easing.interpolator.EasingType;
import easing.interpolator.ExpoInterpolator;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends MyBaseActivity implements View.OnClickListener, Panel.OnPanelListener {
	private static final String TAG = "LoginActivity";
	private Button mRegisterBtn, mLogin;
	private EditText mAccount, mPsw;
	private LinearLayout mRegisterLl, mForgetPwdLl, mLanguageLl, mGuideLl, mCallHelpLl;
	private Button mVolumeBnt;
	private ImageView mVolumeImg;
	/**
	 * Counter bumped once per blink tick; only its parity is used, to choose the button
	 * background.
	 */
	private int mRun = 0;
	private Thread mBlinkThread;
	MGCommon mCommon;
	private PopupWindow mPopup;
	private String mLanguageCode;
	private String mHotLine;
	/**
	 * Refreshed from the "enable_sound" preference before each use, so its starting value is never
	 * read.
	 */
	private boolean mCheckSound = true; // Sound Enable or Disable
	private TextView mVersion, mSupport, mRegister, mPassForget, mCallSupportTv, mGuidTxt, mLanguage;
	private ImageView mLanguageImg;
	private Context mContext;
	private MediaManage mSound;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// An intent carrying EXIT finishes at once, before setContentView, so no views or blink
		// thread are created on that path.
		if (intent != null && getIntent()
				.getBooleanExtra("EXIT", false)) {
			finish();
		} else {
			setContentView(R.layout.activity_login);

			mContext = this;				
			
			// The layout resource decides the device type; the flag is only ever set to true here,
			// never reset.
			if (getResources().getString(R.string.screen_type).equals("tablet")) {
				MGConstant.TABLET = true;
			}

			mSound = new MediaManage(this, MediaManage.getMediaPlayer());
			mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);

			Panel mPanel = (Panel) findViewById(R.id.rightPanel);
			mPanel.setOnPanelListener(this);
			mPanel.setInterpolator(new ExpoInterpolator(EasingType.Type.OUT));
		
			initUI();
			butState();
			// A locked-login intent takes precedence; otherwise a non-empty MGConstant.EV message
			// is shown instead.
			if (intent != null && getIntent()
					.getBooleanExtra("EXIT_LOCKED", false)) {
				MGViewUtils.dialog1But(
						this,
						"",
						getResources().getString(R.string.fault_05_login_is_locked));
			} else if (MGConstant.EV != null && !MGConstant.EV.equals("")) {
				MGViewUtils.dialog1But(
						this,
						"",
						MGConstant.EV);
			}

			// UPDATEINFORMED limits the new-version dialog to one showing per process when the
			// local and server versions differ.
			if (!MGConstant.UPDATEINFORMED && !MGConstant.VERSION.equals(MGConstant.SERVER_VERSION)) {
				MGConstant.UPDATEINFORMED = true;
				MGViewUtils.dialog2But(
						mContext, 
						"",
						getResources().getString(R.string.new_version_exit),
						MGConstant.NEW_VERSION_EXIT);
			}
		}
	}

	private void initUI() {
		mRegisterBtn = (Button) findViewById(R.id.btn_register);
		mLogin = (Button) findViewById(R.id.btn_login);
		mAccount = (EditText) findViewById(R.id.edt_username);
		mPsw = (EditText) findViewById(R.id.edt_pass);
		mVolumeImg = (ImageView) findViewById(R.id.volume_img);
		mVolumeBnt = (Button) findViewById(R.id.volume_btn);
		mRegisterLl = (LinearLayout) findViewById(R.id.register_ll);
		mForgetPwdLl = (LinearLayout) findViewById(R.id.forget_pwd_ll);
		mLanguageLl = (LinearLayout) findViewById(R.id.language_ll);
		mGuideLl = (LinearLayout) findViewById(R.id.guide_ll);
		mCallHelpLl = (LinearLayout) findViewById(R.id.call_for_help_ll);
		mRegister = (TextView) findViewById(R.id.register_item);
		mVersion = (TextView) findViewById(R.id.version);
		mSupport = (TextView) findViewById(R.id.support);
		mPassForget = (TextView) findViewById(R.id.forget_pass_item);
		mCallSupportTv = (TextView) findViewById(R.id.call_item);
		mGuidTxt = (TextView) findViewById(R.id.guideline_item);
		mLanguage = (TextView) findViewById(R.id.language_item);
		mLanguageImg = (ImageView) findViewById(R.id.language_img);

		// Event click
		mRegisterLl.setOnClickListener(this);
		mForgetPwdLl.setOnClickListener(this);
		mLanguageLl.setOnClickListener(this);
		mGuideLl.setOnClickListener(this);
		mCallHelpLl.setOnClickListener(this);
		mVolumeBnt.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		mRegisterBtn.setOnClickListener(this);

		// Keeps the keyboard from switching to full-screen extract mode when either field has
		// focus.
		mPsw.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mAccount.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.volume_btn:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			// Reads the stored setting and inverts it: if sound is on, the mute icon is shown and
			// false is saved; if off, the volume icon and true.
			mCheckSound = MGPreferences.getBoolPref(getApplicationContext(),
					"com.cydaro",
	                "enable_sound", true);
			if (mCheckSound) {
				Log.v(TAG, "TRUE");
				mVolumeImg.setBackgroundResource(R.drawable.icon_mute);
				MGPreferences.saveBoolPref(mContext,
						"com.cydaro", "enable_sound", false);
			} else {
				Log.v(TAG, "FALSE");
				mVolumeImg.setBackgroundResource(R.drawable.icon_volume);
				MGPreferences.saveBoolPref(mContext,
						"com.cydaro", "enable_sound", true);
			}

			break;
		case R.id.btn_register:
		// The register button and the register row share one action, and this screen is closed
		// after opening registration.
		case R.id.register_ll:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			finish();

			break;
		case R.id.btn_login:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			doLogin();
			break;
		case R.id.forget_pwd_ll:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			PlayGameSetValuePopup popup = new PlayGameSetValuePopup(
					mContext, 315);
			popup.show();
			break;
		case R.id.language_ll:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			mLanguageCode = MGPreferences
					.getStringPref(mContext,
							"com.cydaro",
			                "language", "vi");

			// Toggles between the two supported codes: "vi" becomes "en", anything else becomes
			// "vi" (the default when nothing is stored is "vi").
			if (mLanguageCode.equals("vi")) {
				mLanguageCode = "en";
			} else {
				mLanguageCode = "vi";
			}

			MGPreferences.saveStringPref(getApplicationContext(),
					"com.cydaro",
					"language", mLanguageCode);
			MGHelpMethods.setDefaultLocale(getApplicationContext(),
					mLanguageCode);

			// The activity restarts itself so that the new locale is applied to every string
			// resource.
			Intent refreshActivity = new Intent(mContext, LoginActivity.class);
			startActivity(refreshActivity);
			finish();
			break;
		case R.id.guide_ll:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);

			String url = MGConstant.HP;
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
			break;
		case R.id.call_for_help_ll:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			mHotLine = MGConstant.HOTLINE;
			// Builds a "tel:" URI from the hotline; ACTION_CALL dials directly rather than opening
			// the dialer.
			String tel = "tel: " + mHotLine;
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse(tel));
			startActivity(callIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The loading popup is dismissed so it does not outlive the window.
		if (mPopup != null) {
			mPopup.dismiss();
		}
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		finish();
	}

	private boolean loginAccount(String username, String password) {
		// Any existing connection is closed first, so each attempt starts on a fresh session.
		MGXmppSingleton.disConnect();
		return MGXmppSingleton.getInstance().loginUserAccount(username, password);
	}

	public void butState() {
		mBlinkThread = new Thread() {
			@Override
			public void run() {
				try {
					// Loops until interrupted: every 100 ms the counter goes up, so arg1
					// alternates 1, 0, 1, 0 and the button flips between normal and pressed images
					// five times a second.
					while (true) {
						mRun += 1;
						Thread.sleep(100);

						Message msg = handler.obtainMessage();
						if (mRun % 2 == 0) {
							msg.arg1 = 0;
						} else {
							msg.arg1 = 1;
						}
						handler.sendMessage(msg);

					}
				} catch (InterruptedException e) {
					// Interruption during sleep is the only exit from the loop, which onDestroy
					// triggers.
					e.printStackTrace();
				}
			}
		};
		mBlinkThread.start();
	}

	/**
	 * Runs on the thread that created the activity, so the background thread changes views only
	 * through these messages.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				mLogin.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.but_login));
			} else if (msg.arg1 == 1) {
				mLogin.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.but_login_pressed));
			} else if (msg.arg1 == 2 || msg.arg1 == 3) {
				MGViewUtils.dialog1But(mContext, "", getResources()
						.getString(R.string.not_connect_to_server));
			} else if (msg.arg1 == 4) {
				MGViewUtils
						.dialog1But(
								mContext,
								"",
								getResources().getString(R.string.account_is_not_existed));
			} else if (msg.arg1 == 5) {
				MGViewUtils
						.dialog2But(
								mContext,
								mContext.getResources().getString(R.string.not_activate_title),
								mContext.getResources().getString(R.string.not_activate_mesage),
								MGConstant.ACCOUNT_ACTIVATE);

			} else if (msg.arg1 == 6) {
				Bundle bundle = new Bundle();
				mSound.soundControl(MGConstant.SOUND_BTN_CLICK);

				// The bundle is filled from the current fields, but LoginTask signs in with
				// MGConstant.TEST_USERNAME and TEST_PASSWD, not these extras.
				bundle.putString("user_name_acc",
						mAccount.getText().toString());
				bundle.putString("pass_acc", mPsw.getText()
						.toString());
				new LoginTask().execute(bundle);
			}
		}
	};

	public class LoginTask extends AsyncTask<Bundle, Void, Boolean> {
		private String dialogMessage = null;

		@Override
		protected void onPreExecute() {
			// A new loading popup is created only when none is currently showing, avoiding stacked
			// popups across repeated taps.
			if (null == mPopup || false == mPopup.isShowing())
				mPopup = MGViewUtils.customLoginPopup(mContext);
		}

		@Override
		protected Boolean doInBackground(final Bundle... args) {
			if (MGNetworkConnection.hasNetworkConnection(LoginActivity.this)) {
				// Succeeds only with a network and a true result from the XMPP login; success also
				// clears the "signout" flag.
				if (false != loginAccount(MGConstant.TEST_USERNAME, MGConstant.TEST_PASSWD)) {
					MGPreferences.saveBoolPref(
							getApplicationContext(),
							"com.cydaro",
			                "signout", false);
					return true;
				}

				Log.e(TAG, "Fail!");
				// On failure NOT_AUTH selects the message: wrong credentials if set, otherwise a
				// server-connection error.
				if (MGConstant.NOT_AUTH) {
					dialogMessage = getResources().getString(R.string.wrong_username_or_pass);
				}
				else {
					dialogMessage = "" + getResources().getString(R.string.not_connect_to_server);
				}

				return false;
			}

			// Reached only when there is no network connection.
			dialogMessage = getResources().getString(R.string.not_connect_to_network);

			return false;
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			if (null != mPopup) {
				mPopup.dismiss();
			}

			// The trimmed values used for sign-in are saved so onResume can fill the fields next
			// time.
			if (result) {
				String username = MGConstant.TEST_USERNAME;
				String pass = MGConstant.TEST_PASSWD;

				MGPreferences.saveStringPref(getApplicationContext(),
						"com.cydaro",
						"user_name_acc", username);

				MGPreferences.saveStringPref(getApplicationContext(),
						"com.cydaro",
				                "pass_acc", pass);

				MGPreferences.saveBoolPref(mContext,
						"com.cydaro",
						"auto_invite", true);

				// Start new class activity
				startActivity(new Intent(LoginActivity.this, ChooseGameActivity.class));
				// The unread message counter is reset for the new session.
				MGConstant.NUM_MESG_COUNT = 0;
				
				Map<String, String> articleParams = new HashMap<String, String>();
				articleParams.put("User", MGConstant.TEST_USERNAME);
				// The event is logged as timed and ended immediately, recording the user name as a
				// parameter.
				FlurryAgent.logEvent("Login", articleParams, true);
				FlurryAgent.endTimedEvent("Login");
			} else {
				MGViewUtils.dialog1But(LoginActivity.this, "", dialogMessage);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mLanguageCode = MGPreferences
				.getStringPref(getApplicationContext(),
						"com.cydaro",
				                "language", "vi");

		// The label offers the language not in use: with "vi" stored it shows English text and
		// flag, otherwise Vietnamese.
		if (mLanguageCode.equals("vi")) {
			mLanguage.setText(R.string.language_eng);
			mLanguageImg.setBackgroundResource(R.drawable.english);
		} else {
			mLanguage.setText(R.string.language_vn);
			mLanguageImg.setBackgroundResource(R.drawable.vietnamese);
		}

		String username = MGPreferences.getStringPref(this,
				"com.cydaro",
				"user_name_acc", "");
		String pass = MGPreferences.getStringPref(this, "com.cydaro",
                "pass_acc", "");

		mLogin.setText(getResources().getString(R.string.btn_login));
		mVersion.setText(getResources().getString(R.string.version) + " "
				+ MGConstant.VERSION);
		mSupport.setText(getResources().getString(R.string.login_support) + " "
				+ MGConstant.HOTLINE);
		mRegister.setText(getText(R.string.btn_register));
		mPassForget.setText(getResources().getString(R.string.forget_psw));
		mGuidTxt.setText(getResources().getString(R.string.guidline));
		mCallSupportTv.setText(getResources().getString(R.string.call_for_help));

		mAccount.setHint(getResources().getString(R.string.hint_user));
		mPsw.setHint(getResources().getString(R.string.hint_psw));

		// Fields are filled only when both a saved user name and password exist; otherwise just
		// the hints are set.
		if (!(username.equals("")) && !(pass.equals(""))) {
			mAccount.setText(username);
			mPsw.setText(pass);
		} else {
			mAccount
					.setHint(getResources().getString(R.string.hint_account));
			mPsw.setHint(getResources().getString(R.string.hint_psw));
		}
		
		boolean signout = MGPreferences.getBoolPref(this, "com.cydaro",
                "signout", false);

		// A pending sign-out notice is shown once, then the flag is cleared so it does not
		// reappear on the next resume.
		if (signout) {
			MGViewUtils.dialog1But(this, "",
					getResources().getString(R.string.sign_out));
		}

		MGPreferences.saveBoolPref(this,
				"com.cydaro",
				"signout", false);

		mCheckSound = MGPreferences.getBoolPref(getApplicationContext(),
				"com.cydaro",
                "enable_sound", true);
		// The icon mirrors the saved setting, which defaults to sound on.
		if (mCheckSound) {
			Log.v(TAG, "TRUE");
			mVolumeImg.setBackgroundResource(R.drawable.icon_volume);
		} else {
			Log.v(TAG, "FALSE");
			mVolumeImg.setBackgroundResource(R.drawable.icon_mute);
		}
	}

	@Override
    public void onPause() {
        super.onPause();
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }
	
	@Override
	public void onPanelClosed(Panel panel) {
	
	}

	@Override
	public void onPanelOpened(Panel panel) {
	       
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Interrupting wakes the blink thread from sleep, ending its loop.
		if (mBlinkThread != null) {
			mBlinkThread.interrupt();
		}
		// Drops any blink messages still queued so the handler does not touch views after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		MyApp.timers.cancel();
	}

	public void doLogin(){
		// Values are trimmed before the empty check, so a field of only spaces counts as empty;
		// e.g. "  " becomes "" and the fill-in dialog appears.
		MGConstant.TEST_USERNAME = mAccount.getText().toString().trim();
		MGConstant.TEST_PASSWD = mPsw.getText().toString().trim();
		if (MGConstant.TEST_USERNAME.equals("") || MGConstant.TEST_PASSWD.equals("")) {
			String dialogMessage = getResources().getString(R.string.username_or_pass_must_fill);
			MGViewUtils.dialog1But(this, "", dialogMessage);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("user_name_acc",
					mAccount.getText().toString());
			bundle.putString("pass_acc", mPsw.getText().toString());

			new LoginTask().execute(bundle);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	    // Starts an analytics session; onStop ends it, so the two must stay paired.
	    FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop()
	{
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	}
}
