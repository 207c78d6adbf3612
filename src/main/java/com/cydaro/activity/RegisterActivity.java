/*
 * Runs the account sign-up screen: it checks the typed user name locally, asks a web service
 * whether the name is free, then creates the account through MGXmppSingleton and returns to the
 * login screen. Clicks are routed through onClick. The server check runs in CheckKeyTask, and its
 * answer reaches the main thread as a Message whose arg1 code the shared handler turns into the
 * next step, with code 2 starting RegisterTask. The same handler also gets a 100 ms tick from a
 * background thread that alternates the register button's background. Language and the
 * registered-account count are kept in the com.cydaro preferences.
 */
package com.cydaro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.popupwindow.PlayGameSetValuePopup;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGNetworkConnection;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

public class RegisterActivity extends MyBaseActivity implements View.OnClickListener {
	
	private static final String TAG = "RegisterActivity";
	private Button mLoginBtn;
	private Button mRegisterBut;
	private EditText mUserNameEdit;
	private EditText mPassEdit;
	private EditText mConfirmPassEdit;
	private Button mBackBut;
	private ImageView mUserNameImgView;
	private ImageView mPassImgView;
	private ImageView mConfirmPassImgView;
    private ImageView mImgBgSmallBut;
	
	private TextView mVersion;
	private TextView mSupport;
	
	private TextView mPassForget;
	private TextView mCallSupportTv;
	private TextView mGuidTxt;
	private TextView mLoginTv;
	private TextView mLanguageTv;
	private ImageView mImgLanguage;
	private LinearLayout mRegisterLl;
	private LinearLayout mForgetPwdLl;
	private LinearLayout mLanguageLl;
	private LinearLayout mGuideLl;
	private LinearLayout mCallHelpLl;
	private String mLanguageCode;
	private ProgressDialog mProgress;
	
	/**
	 * Tick counter of the blink thread; its parity picks arg1 0 or 1.
	 */
	private int mRun = 0;
	/**
	 * Kept so onDestroy can interrupt the blink loop.
	 */
	private Thread mButThread;
	
	private MediaManage mSound;
	
	// salt for the account check key sent to the server
	private static final String MGREG = "YOUR_CHECK_KEY_SALT";
	/**
	 * Request prefix; CheckKeyTask appends the lowercased user name, then checkKeyUrl2, then the
	 * MD5 check key.
	 */
	private String checkKeyUrl1 = "http://games-portal.example/payment/services/verifyServerUser.php?UserName=";
	private String checkKeyUrl2 = "&ClientOS=Android&CheckKey=";
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		mContext = this;
		// init command for Audio
		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		
		Log.d(TAG, "onCreate");
		
		// Init UI
		initUI();
		   
		// Starts the blink thread, which runs until onDestroy interrupts it.
		butState();
		
	}
	
	private void initUI() {
		mLoginBtn = (Button) findViewById(R.id.login_but);
		
		mRegisterBut = (Button) findViewById(R.id.register_but);
		mRegisterBut.setOnClickListener(this);
		
		mUserNameEdit = (EditText) findViewById(R.id.edt_username);
		// Clicks on the edit fields reach the default branch of onClick and do nothing.
		mUserNameEdit.setOnClickListener(this);
		
		mPassEdit = (EditText) findViewById(R.id.edt_pass);
		mPassEdit.setOnClickListener(this);
		
		mConfirmPassEdit = (EditText) findViewById(R.id.edt_confirm_pass);
		mConfirmPassEdit.setOnClickListener(this);
		
		mBackBut = (Button) findViewById(R.id.small_but);
		mBackBut.setOnClickListener(this);

		mImgBgSmallBut = (ImageView) findViewById(R.id.small_img);
		mImgBgSmallBut.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_back));
		
		mUserNameImgView = (ImageView) findViewById(R.id.img_username);
		mPassImgView = (ImageView) findViewById(R.id.img_pass);
		mConfirmPassImgView = (ImageView) findViewById(R.id.img_confirm_pass);
		
		// Each field's icon switches between check and close as its text changes.
		showCorrectView(mUserNameEdit, mUserNameImgView, R.drawable.check, R.drawable.close);
		showCorrectView(mPassEdit, mPassImgView, R.drawable.check, R.drawable.close);
		showCorrectView(mConfirmPassEdit, mConfirmPassImgView, R.drawable.check, R.drawable.close);
	
	    mVersion = (TextView) findViewById(R.id.version);
	    mSupport = (TextView) findViewById(R.id.support);
		
		mPassForget = (TextView) findViewById(R.id.forget_pass_item);
		mCallSupportTv = (TextView) findViewById(R.id.call_item);
		mGuidTxt = (TextView) findViewById(R.id.guideline_item);
		mLoginTv = (TextView) findViewById(R.id.register_item);
		mLoginTv.setText(getText(R.string.btn_login));
		mImgLanguage = (ImageView) findViewById(R.id.language_img);
		mLanguageTv = (TextView) findViewById(R.id.language_item);
		mRegisterLl = (LinearLayout) findViewById(R.id.register_ll);
		mForgetPwdLl = (LinearLayout) findViewById(R.id.forget_pwd_ll);
		mLanguageLl = (LinearLayout) findViewById(R.id.language_ll);
		mGuideLl = (LinearLayout) findViewById(R.id.guide_ll);
		mCallHelpLl = (LinearLayout) findViewById(R.id.call_for_help_ll);
		mVersion = (TextView) findViewById(R.id.version);
		mSupport = (TextView) findViewById(R.id.support);
		mPassForget = (TextView) findViewById(R.id.forget_pass_item);
		mCallSupportTv = (TextView) findViewById(R.id.call_item);
		mGuidTxt = (TextView) findViewById(R.id.guideline_item);
		
		mRegisterLl.setOnClickListener(this);
		mForgetPwdLl.setOnClickListener(this);
		mLanguageLl.setOnClickListener(this);
		mGuideLl.setOnClickListener(this);
		mCallHelpLl.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The login button and the register_ll row both lead back to LoginActivity; finish removes
		// this screen from the back stack.
		switch (v.getId()) {
		case R.id.login_but:
		case R.id.register_ll: {
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
			break;
		case R.id.register_but: {
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			
			// At most three accounts per install: RegisterTask raises this count after each
			// successful sign-up, so a stored 3 sends control to the else branch with
			// max_account_error.
			int maxNumAcc = MGPreferences.getIntPref(mContext, "com.cydaro", "registered_account_num", 0);
			if (maxNumAcc < 3 ) {
				// Without a network a dialog is shown, and break leaves the switch without
				// contacting the server.
				if (!MGNetworkConnection.hasNetworkConnection(this)) {
					String mesg = "";
		    		mesg += getResources().getString(R.string.not_connect_to_network) + " ";
		    		MGViewUtils.dialog1But(mContext, "", mesg);
					break;
				}
				// Any uppercase letter fails this check, e.g. "Abc" lowercases to "abc", which
				// differs, so the dialog is shown and no request is made.
				String username_t = mUserNameEdit.getText().toString(); 
				if(!username_t.equals(username_t.toLowerCase())){
					String mesg = "";
					mesg += getResources().getString(R.string.account_uppercase_error) + " ";
					mesg += getResources().getString(R.string.account_error_info);
					MGViewUtils.dialog1But(mContext, "", mesg);
				    break;
				}
				if(username_t.contains(" ")){
					String mesg = "";
					mesg += getResources().getString(R.string.account_space_error) + " ";
					mesg += getResources().getString(R.string.account_error_info);
					MGViewUtils.dialog1But(mContext, "", mesg);
				    break;
				}

				// Passing these checks only starts the availability query; RegisterTask runs
				// later, when the handler receives arg1 2.
				Thread checkKeyTask = new Thread(){
					@Override
					public void run() {
						new CheckKeyTask().execute("");
					}
				};
				checkKeyTask.start();
			} else {
				MGViewUtils.dialog1But(mContext, "", getResources().getString(R.string.max_account_error));
			}
			break;
		}
		case R.id.forget_pwd_ll: {
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			new PlayGameSetValuePopup(mContext, 315).show();
		}
			break;
		case R.id.language_ll: {
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			
			// Flips between vi and en, defaulting to vi, stores the choice, sets the locale and
			// restarts this activity so its strings load in the new language.
			mLanguageCode = MGPreferences.getStringPref(getApplicationContext(), "com.cydaro", "language", "vi");
			if (mLanguageCode.equals("vi")) {
				mLanguageCode = "en";
			} else {
				mLanguageCode = "vi";
			}
			
			MGPreferences.saveStringPref(getApplicationContext(), "com.cydaro", "language", mLanguageCode);
			MGHelpMethods.setDefaultLocale(getApplicationContext(), mLanguageCode);
			Intent refreshActivity = new Intent(mContext, RegisterActivity.class);
	        startActivity(refreshActivity);
	        finish();

		}
			break;
		case R.id.guide_ll: {
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			String url = MGConstant.HP;
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
			    url = "http://" + url;
			}
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
		}
			break;
		case R.id.call_for_help_ll: {
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			String tel = "tel:" + MGConstant.HOTLINE;
			// ACTION_CALL places the call directly instead of opening the dialer, so it needs the
			// call-phone permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse(tel));
			startActivity(callIntent);
		}
			break;
		// Back arrow: same target as the login row but without the click sound.
		case R.id.small_but: {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Adds a TextWatcher to inputView that, after every edit, shows idValidView in validView when
	 * MGHelpMethods.isValidInputStr accepts the whole text, and idUnvalidView otherwise. The icon
	 * stays as laid out until the first edit.
	 */
	public void showCorrectView(final EditText inputView,
			final ImageView validView, final int idValidView,
			final int idUnvalidView) {
		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String inputStr = s.toString();
				if (MGHelpMethods.isValidInputStr(inputStr)) {
					Drawable imgBg = getResources().getDrawable(idValidView);
					validView.setImageDrawable(imgBg);
				} else {
					Drawable imgBg = getResources().getDrawable(idUnvalidView);
					validView.setImageDrawable(imgBg);
				}
			}
		});
	}
	
	/**
	 * Background loop that every 100 ms increments mRun and posts its parity to handler, so the
	 * register button swaps backgrounds each tick, a full cycle every 200 ms. The loop ends only
	 * when sleep is interrupted, which onDestroy does.
	 */
	public void butState() {
		Thread threadbut = new Thread() {
			@Override
			public void run() {
				try {
					while (true) {
						mRun++;
						sleep(100);
						Message msg = handler.obtainMessage();
						if (mRun % 2 == 0)
							msg.arg1 = 0;
						else
							msg.arg1 = 1;
						handler.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		};
		threadbut.start();
		mButThread = threadbut;
	}

	/**
	 * Runs on the main thread and dispatches on arg1. 0 and 1 set the button's normal and pressed
	 * background. 2 means the server said the name is free; it packs the lowercased name and the
	 * password into a Bundle and starts RegisterTask. 3 reports that the account exists, 4 that
	 * the server could not be reached, and other values are ignored.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.arg1 == 0)
				mRegisterBut.setBackgroundDrawable(getResources().getDrawable(R.drawable.but_login));
			else if (msg.arg1 == 1)
				mRegisterBut.setBackgroundDrawable(getResources().getDrawable(R.drawable.but_login_pressed));
			else if (msg.arg1 == 2) {
				Bundle mBundle = new Bundle();
				mBundle.putString("user_name_acc", mUserNameEdit.getText().toString().toLowerCase());
				mBundle.putString("pass_acc", mPassEdit.getText().toString());
				new RegisterTask().execute(mBundle);
			} else if (msg.arg1 == 3) {
				MGViewUtils.dialog1But(RegisterActivity.this, "", getResources().getString(R.string.account_is_existed));
			} else if (msg.arg1 == 4) {
				MGViewUtils.dialog1But(mContext, "", getResources().getString(R.string.not_connect_to_server));
			}
		}

	};
	
	@Override
	public void onResume() {
		super.onResume();
		mLanguageCode = MGPreferences.getStringPref(mContext, "com.cydaro", "language", "vi");
		if (mLanguageCode.equals("vi")) {
			mLanguageTv.setText(R.string.language_eng);
			mImgLanguage.setBackgroundResource(R.drawable.english);
		} else {
			mLanguageTv.setText(R.string.language_vn);
			mImgLanguage.setBackgroundResource(R.drawable.vietnamese);
		}
		mSupport.setText(getResources().getString(R.string.login_support) + " " + MGConstant.HOTLINE);
		mVersion.setText(getResources().getString(R.string.version) + " " + MGConstant.VERSION);
		
		mLoginTv.setText(getResources().getString(R.string.btn_login));
		mPassForget.setText(getResources().getString(R.string.forget_psw));
		mGuidTxt.setText(getResources().getString(R.string.guidline));
		mCallSupportTv.setText(getResources().getString(R.string.call_for_help));
		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		
		mRegisterBut.setText(getResources().getString(R.string.btn_register));
		mUserNameEdit.setHint(getResources().getString(R.string.hint_account));
		mPassEdit.setHint(getResources().getString(R.string.hint_psw));
		mConfirmPassEdit.setHint(getResources().getString(R.string.hint_confirm_psw));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Cancels a running progress dialog so it does not outlive the visible screen.
		if (mProgress != null) {
			mProgress.cancel();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Interrupting makes sleep throw, ending the blink loop. Clearing the handler queue drops
		// pending ticks and any queued code 2, so no RegisterTask starts after destroy.
		if (mButThread != null) {
			mButThread.interrupt();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		if (mProgress != null) {
			mProgress.cancel();
		}
		// Opens LoginActivity before super finishes this one.
		startActivity(new Intent(this, LoginActivity.class));
		super.onBackPressed();
	}
	
	/**
	 * Shows a progress dialog, validates and signs up on a worker thread, then on the main thread
	 * either saves the credentials and returns to login or shows the reason stored in
	 * dialogMessage.
	 */
	private class RegisterTask extends AsyncTask<Bundle, Void, Boolean> {
		/**
		 * Set by doInBackground on each failing path and shown by onPostExecute.
		 */
		private String dialogMessage = null;

		@Override
		protected void onPreExecute() {
			mProgress = ProgressDialog.show(RegisterActivity.this, "", getResources().getString(R.string.is_waiting));
			MGViewUtils.customProgressDialog(getApplicationContext(), mProgress);
			mProgress.show();
		}
		
		@Override
		protected Boolean doInBackground(Bundle... params) {
			// Checks run in order and the first failure wins: network, empty name, space, name
			// validity, empty password, password validity, then password match. signUpAccount is
			// called with the lowercased name only when all of them pass.
			if (!MGNetworkConnection.hasNetworkConnection(RegisterActivity.this)) {
				dialogMessage = getResources().getString(R.string.not_connect_to_network);
				return false;
			} else {
				String user_name = mUserNameEdit.getText().toString();
				String pass = mPassEdit.getText().toString();
				String confirmPass = mConfirmPassEdit.getText().toString();
				if (user_name.equals("")) {
					dialogMessage = getResources().getString(R.string.user_name_cannot_be_null);
					return false;
				} else if (user_name.contains(" ")) {
					dialogMessage = getResources().getString(R.string.user_name_cannot_have_space);
					return false;
				} else if (!MGHelpMethods.isValidInputStr(user_name)) {
					dialogMessage = getResources().getString(R.string.user_name_min_length);
					return false;
				} else if (pass.equals("")) {
					dialogMessage = getResources().getString(R.string.password_cannot_be_null);
					return false;
				} else if (!MGHelpMethods.isValidInputStr(pass)) {
					dialogMessage = getResources().getString(R.string.password_min_length);
					return false;
				} else if (pass.equals(confirmPass)) {
					if (MGXmppSingleton.getInstance().signUpAccount(user_name.toLowerCase(), pass, confirmPass, RegisterActivity.this)) {
						Log.i(TAG, "SUCESS REGISTER");
						// The credentials reach onPostExecute through these MGConstant fields.
						MGConstant.TEST_USERNAME = user_name;
						MGConstant.TEST_PASSWD = pass;
						return true;
					} else {
						dialogMessage = getResources().getString(R.string.cannot_create_new_account);
						return false;
					}					
				} else {
					dialogMessage = getResources().getString(R.string.pass_not_match);
					return false;
				}
			}
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			if (mProgress != null && mProgress.isShowing()) {
		        mProgress.dismiss();
		    }

            if (result) {
                String user_name = MGConstant.TEST_USERNAME;
                String pass = MGConstant.TEST_PASSWD;
                
                MGPreferences.saveStringPref(RegisterActivity.this, "com.cydaro", "user_name_acc", user_name);
                MGPreferences.saveStringPref(RegisterActivity.this, "com.cydaro", "pass_acc", pass);
                // Increments the counter that onClick caps at three, e.g. a stored 2 becomes 3 and
                // blocks further sign-ups.
                int curr_registerd_num = MGPreferences.getIntPref(RegisterActivity.this, "com.cydaro", "registered_account_num", 0);
                MGPreferences.saveIntPref(RegisterActivity.this, "com.cydaro", "registered_account_num", curr_registerd_num + 1);
                mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                Toast.makeText(RegisterActivity.this, getResources().getString(R.string.sign_up_succesfull), 2000).show();
            } else {
                MGViewUtils.dialog1But(RegisterActivity.this, "", dialogMessage);
            }		
		}
	}
	/**
	 * Asks the verifyServerUser service whether the name is taken and turns the reply into a
	 * handler code.
	 */
	private class CheckKeyTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The key is the MD5 of "Android", the lowercased name and MGREG joined in that order.
			String checkKey = MGHelpMethods.getMD5("Android"+ mUserNameEdit.getText().toString().toLowerCase() + MGREG);
			String checkKeyUrl = checkKeyUrl1 + mUserNameEdit.getText().toString().toLowerCase() + checkKeyUrl2 + checkKey;
			Log.e(TAG, "checkKeyUrl= " + checkKeyUrl);
			try {
				String s= MGHelpMethods.loadUrl(checkKeyUrl);
				// A null reply or an exception sends code 4 and returns null, so onPostExecute
				// does nothing further.
				if(s!=null) {
					return s;
				} else {
					Message msg = handler.obtainMessage();			
					msg.arg1 = 4;
					handler.sendMessage(msg);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				Message msg = handler.obtainMessage();
				msg.arg1 = 4;
				handler.sendMessage(msg);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result!=null) {
				Log.e(TAG, "check account = " + result);
				// Reply "0" means free and leads to registration via code 2, and "1" means taken
				// (code 3). Any other reply produces no message and no dialog.
				if (result.equals("0")) {
					Message msg = handler.obtainMessage();
					msg.arg1 = 2;
					handler.sendMessage(msg);
				} else if (result.equals("1")) {
					Message msg = handler.obtainMessage();
					msg.arg1 = 3;
					handler.sendMessage(msg);
				}
			}
		}
    }
}
