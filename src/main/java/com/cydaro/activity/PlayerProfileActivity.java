/*
 * Shows the player's profile from the shared profile response held by GeneralCommand, and sends
 * header and button taps to other screens or to the chat server. onCreate loads the layout, plays
 * the appear sound and wires every view and click listener through initUI. onResume then fills the
 * views from the Account, so the fields are refreshed each time the screen comes back to the
 * front. Taps go through one onClick switch keyed by view id: back closes the screen, edit and
 * change-password start their activities, and achievement sends a reward-info request over the
 * XMPP singleton.
 */
package com.cydaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.command.requests.RewardInfoRequest;
import com.quanedor.data.Account;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGCommon;
import com.cydaro.utils.ClearableEditText;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import org.jivesoftware.smack.packet.Message;

public class PlayerProfileActivity extends MyBaseActivity implements View.OnClickListener {
	private static final String TAG = "PlayerProfileActivity";

	/**
	 * Read-only profile fields, all found in initUI and filled in onResume; the lifecycle runs
	 * onCreate before onResume, so they are never null when filled.
	 */
	private TextView mHeaderTitle, mCoinValueTv, mGenderTv, mYearBirthTv, mIdTv, mTelNumberTv, mFullNameTv, mAddTv,
			mProvince, mUserNameTv;

	private ClearableEditText mStatus;

	private Button mAchievementBut, mBackBut, mEditBut, mChangePass;

	private ImageView mAvatarImg, mEditBg;

	private MGCommon mCommon;

	private MediaManage mSound;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_profile);
		// Kept in a field because the header back button and onBackPressed reuse it to play the
		// disappear sound.
		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		Log.d(TAG, "onCreate");
		initUI();
	}

	private void initUI() {
		// Cached here but fetched again in onResume, which is where it is actually read.
		mCommon = GeneralCommand.getMGCommon();
		mAvatarImg = (ImageView) findViewById(R.id.avatar_view);

		mChangePass = (Button) findViewById(R.id.but_change_pass);
		mAchievementBut = (Button) findViewById(R.id.but_achievement);
		mBackBut = (Button) findViewById(R.id.header_left_button_but);
		mHeaderTitle = (TextView) findViewById(R.id.header_title);
		mHeaderTitle.setText(getResources().getString(R.string.player_profile_title));
		mEditBut = (Button) findViewById(R.id.header_right_button_but);
		// The right header button acts as the edit entry; its icon view gets the edit drawable.
		mEditBg = (ImageView) findViewById(R.id.header_right_button_img);
		mBackBut.setOnClickListener(this);
		mAchievementBut.setOnClickListener(this);
		mEditBut.setOnClickListener(this);
		mChangePass.setOnClickListener(this);
		mEditBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_edit));

		mUserNameTv = (TextView) findViewById(R.id.profile_username);
		mGenderTv = (TextView) findViewById(R.id.profile_gender_tv);
		mCoinValueTv = (TextView) findViewById(R.id.profile_coin);
		mYearBirthTv = (TextView) findViewById(R.id.profile_birth_year_tv);
		mIdTv = (TextView) findViewById(R.id.profile_id_tv);
		mTelNumberTv = (TextView) findViewById(R.id.profile_tel_tv);
		mFullNameTv = (TextView) findViewById(R.id.profile_full_name_tv);
		mAddTv = (TextView) findViewById(R.id.profile_address_tv);
		mProvince = (TextView) findViewById(R.id.profile_province_tv);
		// The status box is display-only: the clear control is turned off here and the inner edit
		// text is disabled in onResume.
		mStatus = (ClearableEditText) findViewById(R.id.profile_contact_status_view);
		mStatus.setBackgroundResource(R.drawable.player_profile_status_bar);
		mStatus.setClearState(false);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; ids not listed here do nothing.
		switch (v.getId()) {
		case R.id.header_left_button_but:
			mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
			finish();
			break;

		case R.id.header_right_button_but:
			Intent intent = new Intent(PlayerProfileActivity.this, PlayerEditProfileActivity.class);
			startActivity(intent);
			break;

		case R.id.but_change_pass:
			Intent activity = new Intent(this, ChangePassActivity.class);
			startActivity(activity);
			break;

		case R.id.but_achievement:
			// Sends command RQ23 with the reward-info request as JSON and MGConstant.TEST_USERNAME
			// as the user name; nothing here waits for or handles a reply.
			final RewardInfoRequest request = new RewardInfoRequest();
			request.setUserName(MGConstant.TEST_USERNAME);
			MGXmppSingleton.getInstance().sendCommand(this, "RQ23", Message.Type.com, request.toJSON());
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(TAG, "onResume");
		// Re-read on every resume, so returning from the edit screen shows whatever profile the
		// shared MGCommon holds at that moment.
		mCommon = GeneralCommand.getMGCommon();
		Account account = mCommon.getGetProfileResponse().getAccount();
		mUserNameTv.setText(account.userName);
		mAvatarImg.setBackgroundResource(MGViewUtils.getAvatar(mCommon.getGetProfileResponse().getAccount().avatar, 111));
		// The empty-string prefix turns the formatted amount into a String for setText.
		mCoinValueTv.setText("" + MGHelpMethods.formatMoney(account.money, false, true));
		mYearBirthTv.setText(account.yearBorn);
		mIdTv.setText(account.identityNumber);
		mTelNumberTv.setText(account.phone);
		mFullNameTv.setText(account.fullName);
		mAddTv.setText(account.address);
		mProvince.setText(account.province);
		// Only a sex value of 1 shows the male label; any other value, for example 0 or 2, shows
		// the female label.
		if (account.sex == 1) {
			mGenderTv.setText(getResources().getString(R.string.gender_male));
		} else {
			mGenderTv.setText(getResources().getString(R.string.gender_female));
		}

		// With an empty status the hint invites the player to write one, in white; setText below
		// then sets empty text, so the hint stays visible.
		if (account.userStatus.equals("")) {
			mStatus.getEditText().setHint(getResources().getString(R.string.what_do_you_think));
			mStatus.getEditText().setHintTextColor(getResources().getColor(R.color.white));
		}
		mStatus.setText(account.userStatus);
		// Disabled on every resume so the status can never be edited on this screen.
		mStatus.getEditText().setEnabled(false);
	}

	/*
	 * Back key handler
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the same disappear sound as the header back button.
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		finish();
	}
}
