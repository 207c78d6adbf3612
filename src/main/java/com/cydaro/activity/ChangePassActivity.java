/*
 * Lets the user change their account password. Each of the three fields gets a watcher that swaps
 * its icon between a check and a close image as the text passes or fails
 * MGHelpMethods.isValidInputStr. The agree button checks several things in order before calling
 * MGXmppSingleton.changePass: network connection, an old password that is not empty and matches
 * the one stored in preferences, old and new both valid, and new equal to the confirmation. A
 * progress dialog is shown at the start of the click and cancelled on every branch, and again in
 * onResume and onPause.
 */
package com.cydaro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGNetworkConnection;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

public class ChangePassActivity extends MyBaseActivity implements View.OnClickListener{
	private static final String TAG = "ChangePassActivity";
	private Context mContext;
	private TextView mVersion, mSupport;
	
	private Button mBackBut, mAgreeBut;
	private ImageView mImgBgSmallBut, mCurrPassImg, mNewPassImg, mConfirmPassImg;
	private EditText mCurrPass, mNewPass, mNewPassAgain;
	private ProgressDialog mProgress;
	private MediaManage mSound;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// The screen-appear sound plays as soon as the layout is set; the back button and back key
		// play the matching disappear sound.
		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		Log.d(TAG, "onCreate");
		initUI();
	}

	private void initUI() {
		// mContext is kept for onClick, which passes it to preference lookups and toasts.
		mContext = this;
		mVersion = (TextView) findViewById(R.id.version);
		mSupport = (TextView) findViewById(R.id.support);
		// View ids are shared with another input layout: register_but acts as the agree button and
		// edt_username holds the current password.
		mAgreeBut = (Button)findViewById(R.id.register_but);
		mAgreeBut.setOnClickListener(this);
		mCurrPass = (EditText)findViewById(R.id.edt_username);
		mCurrPass.setOnClickListener(this);
		mNewPass = (EditText)findViewById(R.id.edt_pass);
		mNewPass.setOnClickListener(this);
		mNewPassAgain = (EditText)findViewById(R.id.edt_confirm_pass);
		mNewPassAgain.setOnClickListener(this);
		mBackBut = (Button)findViewById(R.id.small_but);
		mBackBut.setOnClickListener(this);
		mImgBgSmallBut = (ImageView)findViewById(R.id.small_img);
		mImgBgSmallBut.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_back));
		mCurrPassImg = (ImageView)findViewById(R.id.img_username);
		mNewPassImg = (ImageView)findViewById(R.id.img_pass);
		mConfirmPassImg = (ImageView)findViewById(R.id.img_confirm_pass);
		
		mCurrPass.setHint(R.string.change_pass_pass_curr);
		mNewPass.setHint(R.string.change_pass_new_pass);
		mNewPassAgain.setHint(R.string.change_pass_confirm_pass);
		mAgreeBut.setText(R.string.change_pass_agree);
		
		// Icons keep their layout default until the first edit, because the watchers only react in
		// afterTextChanged.
		showCorrectView(mCurrPass, mCurrPassImg, R.drawable.check, R.drawable.close);
		showCorrectView(mNewPass, mNewPassImg, R.drawable.check, R.drawable.close);
		showCorrectView(mNewPassAgain, mConfirmPassImg, R.drawable.check, R.drawable.close);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_but:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			// The dialog is shown before any check runs, so each branch below has to cancel it
			// itself.
			mProgress = ProgressDialog.show(this, "", getResources().getString(R.string.is_waiting));
			MGViewUtils.customProgressDialog(mContext, mProgress);
			if (MGNetworkConnection.hasNetworkConnection(getApplicationContext())) {
				String oldPass = mCurrPass.getText().toString();
				String newPass = mNewPass.getText().toString();
				String confirmPass = mNewPassAgain.getText().toString();
				if (oldPass.equals("")) {
					mProgress.cancel();
					MGViewUtils.dialog1But(this,"",getResources().getString(R.string.input_not_correct));
				}else if(!oldPass.equals(MGPreferences.getStringPref(mContext, "com.cydaro", "pass_acc", null))){
					mProgress.cancel();
					MGViewUtils.dialog1But(this,"",getResources().getString(R.string.old_pass_not_correct));
				}
				else if(!MGHelpMethods.isValidInputStr(oldPass)||!MGHelpMethods.isValidInputStr(newPass)){
					mProgress.cancel();
					MGViewUtils.dialog1But(this,"",getResources().getString(R.string.password_min_length));
				}
				else if (newPass.equals(confirmPass)) {
					MGConstant.CONTEXT = "no_context";
					// On success the new password replaces the stored preference and
					// MGConstant.TEST_PASSWD, which ChooseGameActivity puts in its login request.
					if (MGXmppSingleton.getInstance().changePass(oldPass, newPass)) {
						MGPreferences.saveStringPref(this, 
								"com.cydaro", "pass_acc",newPass);
						MGConstant.TEST_PASSWD = newPass;
						Toast.makeText(mContext, getResources().getString(R.string.change_pass_success), Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(mContext, getResources().getString(R.string.change_pass_unsuccess), Toast.LENGTH_SHORT).show();
					}
					// Runs for both outcomes; on success finish() has already been requested, but
					// the dialog is still cancelled here.
					mProgress.cancel();					
				}else{
					mProgress.cancel();
					MGViewUtils.dialog1But(this,"",getResources().getString(R.string.pass_not_match));
				}
			} else {
				mProgress.cancel();
				MGViewUtils.dialog1But(this,"",getResources().getString(R.string.not_connect_to_network));
			}
			break;
		case R.id.small_but:
			mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Only afterTextChanged does anything. For example, text that isValidInputStr rejects shows
	 * idUnvalidView, and once the text becomes valid it switches to idValidView.
	 */
	public void showCorrectView(EditText inputView, final ImageView validView, final int idValidView, final int idUnvalidView){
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
					
				}else{
					Drawable imgBg = getResources().getDrawable(idUnvalidView);
					validView.setImageDrawable(imgBg);
				}
				
				
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		if (mProgress != null) {
			mProgress.cancel();			
		}
		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		mVersion.setText(getResources().getString(R.string.version)+" "+MGConstant.VERSION);
		mSupport.setText(getResources().getString(R.string.login_support)+" "+MGConstant.HOTLINE);
	}
	

	@Override
	public void onPause() {
		super.onPause();
		if (mProgress != null) {
			mProgress.cancel();			
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		finish();
	}
}
