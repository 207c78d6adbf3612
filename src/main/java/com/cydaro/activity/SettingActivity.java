/*
 * Settings screen with two switches: sound, saved as enable_sound, and language, switched between
 * vi and en and saved as language, both under the com.cydaro preferences. onResume reads both
 * values and draws the current state, and onClick flips and saves them. A language change restarts
 * the activity so its texts reload. The back key returns to ChooseGameActivity.
 */
package com.cydaro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaro.application.MGConstant;
import com.cydaro.R;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MediaManage;

public class SettingActivity extends MyBaseActivity implements View.OnClickListener {
	
	private static final String TAG = "SettingActivity";

	private ImageView mLanguageImg;
	private TextView mLanguageTv;
	private ImageButton mSoundImgBtn;
	private TextView mSoundTv;
	private Context mContext;
	
	private TextView mTitle;
	private Button mBackBut;
	private Button mRightBut;
	private String mLanguageCode;
	/**
	 * Mirror of the enable_sound preference; onResume loads it with default true and each tap
	 * flips it.
	 */
	private boolean mCheckSound;
	private MediaManage mSound;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		mContext = this;
		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_BETTING_APPE);
		
		mBackBut = (Button) findViewById(R.id.header_left_button_but);
		mRightBut = (Button) findViewById(R.id.header_right_button_but);
		mTitle = (TextView) findViewById(R.id.header_title);
		
		mSoundTv = (TextView) findViewById(R.id.sound_tv);
		mLanguageTv = (TextView) findViewById(R.id.language_tv);
		
		mLanguageImg = (ImageView) findViewById(R.id.language_img);
		mSoundImgBtn = (ImageButton) findViewById(R.id.enable_sound);

		mRightBut.setVisibility(View.GONE);
		
		mBackBut.setOnClickListener(this);
		mLanguageImg.setOnClickListener(this);
		mSoundImgBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_button_but:
			// The header back button only closes this screen and does not start
			// ChooseGameActivity, unlike onBackPressed.
			finish();
			mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
			break;
		case R.id.language_img: {
			
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);

			// set default language for app
			mLanguageCode = MGPreferences.getStringPref(getApplicationContext(), "com.cydaro", "language", "vi");
			// vi becomes en and anything else becomes vi. The restart then makes onResume show the
			// new texts.
			if (mLanguageCode.equals("vi")) {
				mLanguageCode = "en";
			} else {
				mLanguageCode = "vi";
			}
			
			MGPreferences.saveStringPref(getApplicationContext(), "com.cydaro", "language", mLanguageCode);
			
			MGHelpMethods.setDefaultLocale(getApplicationContext(), mLanguageCode);

			Intent refreshActivity = new Intent(mContext, SettingActivity.class);
	        startActivity(refreshActivity);
	        finish();

		}
			break;
		case R.id.enable_sound: {
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			
			// The flipped value is the one saved, e.g. true becomes false and the switch_off image
			// is shown.
			mCheckSound = !mCheckSound;
			MGPreferences.saveBoolPref(getApplicationContext(), "com.cydaro", "enable_sound", mCheckSound);
			if (mCheckSound) {
				Log.v(TAG, "TRUE");
				mSoundImgBtn.setBackgroundResource(R.drawable.switch_on);
			} else {
				Log.v(TAG, "FALSE");
				mSoundImgBtn.setBackgroundResource(R.drawable.switch_off);
			}
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		mCheckSound = MGPreferences.getBoolPref(getApplicationContext(), "com.cydaro", "enable_sound", true);
		if (mCheckSound) {
			Log.v(TAG, "TRUE");
			mSoundImgBtn.setBackgroundResource(R.drawable.switch_on);
		} else {
			Log.v(TAG, "FALSE");
			mSoundImgBtn.setBackgroundResource(R.drawable.switch_off);
		}
		
		mTitle.setText(R.string.menu_settings);
		mSoundTv.setText(R.string.enable_sound);
		
		// The row shows the language the user can switch to: with vi stored it offers English.
		mLanguageCode = MGPreferences.getStringPref(mContext, "com.cydaro", "language", "vi");
		if (mLanguageCode.equals("vi")) {
			mLanguageTv.setText(R.string.language_eng);
			mLanguageImg.setBackgroundResource(R.drawable.english);
		} else {
			mLanguageTv.setText(R.string.language_vn);
			mLanguageImg.setBackgroundResource(R.drawable.vietnamese);
		}
		
		
		
	}

	@Override
	public void onPause() {
		super.onPause();	
	}
	
	@Override
	public void onBackPressed() {
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		Intent chooseGame = new Intent(mContext, ChooseGameActivity.class);
		// CLEAR_TOP reuses an existing ChooseGameActivity in the stack and removes the activities
		// above it.
		chooseGame.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(chooseGame);
		finish();
	}
}
