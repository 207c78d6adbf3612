/*
 * Edit form for the player's own profile. initUI fills the fields from the Account in the stored
 * GetProfile response. The save button reads them back into a ModifyProfileRequest, sets
 * MGConstant.CONTEXT to "modify_profile" and sends it over XMPP as command "RQ22"; the screen
 * stays open after saving. endActivity closes the screen with the close sound, and
 * getPlayerEditProfile exposes the instance stored in onCreate.
 */
package com.cydaro.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanedor.command.requests.ModifyProfileRequest;
import com.quanedor.data.Account;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.utils.ClearableEditText;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import org.jivesoftware.smack.packet.Message;

public class PlayerEditProfileActivity extends MyBaseActivity implements
        View.OnClickListener {

    private static final String TAG = "PlayerEditProfileActivity";
    private Button mBackBut;
    private ImageView mCancelInfoBut;
    private ImageView mSaveInfoImg;

    private ImageView mAvatarImg;
    private Button mSaveInfoBut;
    private TextView mHeaderTitle;
    private ClearableEditText mStatus;
    private TextView mUserName;
    private TextView mCoinValue;
    private EditText mFullName;
    private EditText mYearBorn;
    private EditText mTelNumber;
    private EditText mAddress;
    private EditText mIdNumber;
    private EditText mProvince;
    private Spinner mGender;
    private Account mAccount;
    private MediaManage mSound;
    /**
     * Set at the end of onCreate, after initUI, and never cleared in this class.
     */
    private static PlayerEditProfileActivity mPlayerEditProfile;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_edit_profile);
        mContext = this;
        Log.d(TAG, "onCreate");
        mSound = new MediaManage(this.getApplicationContext(), MediaManage.getMediaPlayer());
        mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
        initUI();
        mPlayerEditProfile = this;

    }

    /**
     * Returns the instance stored by onCreate. If none exists, it builds one with the plain
     * constructor, which has no views and no sound helper.
     */
    public static PlayerEditProfileActivity getPlayerEditProfile() {
        if (mPlayerEditProfile == null) {
            mPlayerEditProfile = new PlayerEditProfileActivity();
        }
        return mPlayerEditProfile;
    }

    private void initUI() {

        mBackBut = (Button) findViewById(R.id.header_left_button_but);
        mBackBut.setOnClickListener(this);
        mAvatarImg = (ImageView) findViewById(R.id.avatar_view);

        mHeaderTitle = (TextView) findViewById(R.id.header_title);
        mHeaderTitle.setText(getResources().getString(
                R.string.player_profile_title));
        mSaveInfoBut = (Button) findViewById(R.id.header_right_button_but);
        mSaveInfoImg = (ImageView) findViewById(R.id.header_right_button_img);
        mCancelInfoBut = (ImageView) findViewById(R.id.header_left_button_img);

        // The left header image shows a cancel icon and the right one a save icon. Only the two
        // header buttons get click listeners.
        mCancelInfoBut.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.icon_cancel));
        mSaveInfoBut.setOnClickListener(this);
        mSaveInfoImg.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.icon_save));

        mUserName = (TextView) findViewById(R.id.profile_username);
        mCoinValue = (TextView) findViewById(R.id.profile_coin);

        mStatus = (ClearableEditText) findViewById(R.id.profile_contact_status_view);
        mStatus.setBackgroundResource(R.drawable.player_profile_status_bar);
        mFullName = (EditText) findViewById(R.id.player_edit_profile_full_name_edt);
        mYearBorn = (EditText) findViewById(R.id.player_edit_profile_birth_year_edt);
        mTelNumber = (EditText) findViewById(R.id.player_edit_profile_tel_edt);
        mAddress = (EditText) findViewById(R.id.player_edit_profile_address_edt);
        mIdNumber = (EditText) findViewById(R.id.player_edit_profile_cmnd_edt);
        mProvince = (EditText) findViewById(R.id.player_edit_profile_province_edt);
        mGender = (Spinner) findViewById(R.id.gender_spinner);
        // The profile comes from a response already held in MGCommon. Each text field of the
        // account must be non-null here, because toString is called on it.
        mAccount = GeneralCommand.getMGCommon().getGetProfileResponse().getAccount();
        mAvatarImg.setBackgroundResource(MGViewUtils.getAvatar(mAccount.avatar, 111));
        mUserName.setText(mAccount.userName.toString());
        mCoinValue.setText(MGHelpMethods.formatMoney(mAccount.money, false, true) + "");
        mFullName.setText(mAccount.fullName.toString());
        mYearBorn.setText(mAccount.yearBorn.toString());
        mTelNumber.setText(mAccount.phone.toString());
        mAddress.setText(mAccount.address.toString());
        mIdNumber.setText(mAccount.identityNumber.toString());
        mProvince.setText(mAccount.province.toString());

        // An empty status shows a white hint instead of text.
        if (mAccount.userStatus.equals("")) {
            mStatus.getEditText().setHint(
                    getResources().getString(R.string.what_do_you_think));
            mStatus.getEditText().setHintTextColor(
                    getResources().getColor(R.color.white));

        } else {
            mStatus.setText(mAccount.userStatus);
        }
        // Sex 1 maps to spinner position 0 and any other value to position 1; the save handler
        // reverses this mapping.
        if (mAccount.sex == 1) {

            mGender.setSelection(0);
        } else {
            mGender.setSelection(1);
        }
        mGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                ((TextView) mGender.getChildAt(0)).setTextColor(Color.rgb(249,
                        249, 249));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.header_left_button_but:
                mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
                finish();
                break;
            case R.id.header_right_button_but:
                mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
                // Each field is sent as plain text; userName comes from the read-only label.
                ModifyProfileRequest modify = new ModifyProfileRequest();
                modify.userName = mUserName.getText() + "";
                modify.address = mAddress.getText() + "";
                modify.fullName = mFullName.getText() + "";
                modify.phone = mTelNumber.getText() + "";
                modify.province = mProvince.getText() + "";
                // Item id 0 sends sex 1 and anything else sends 0, mirroring the mapping in
                // initUI.
                if (mGender.getSelectedItemId() == 0) {
                    modify.sex = 1;
                } else {
                    modify.sex = 0;
                }
                modify.userStatus = mStatus.getText().toString();
                modify.yearBorn = mYearBorn.getText() + "";
                modify.identityNumber = mIdNumber.getText() + "";
                // The global CONTEXT is set before the send and is still set after this method
                // returns.
                MGConstant.CONTEXT = "modify_profile";
                MGXmppSingleton.getInstance().sendCommand(mContext, "RQ22",
                        Message.Type.com, modify.toJSON());
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
        finish();
    }

    /**
     * Finishes only when mSound exists, which onCreate sets. On a bare instance from
     * getPlayerEditProfile, it does nothing.
     */
    public void endActivity() {
        if (mSound != null) {
            mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
            finish();
        }
    }

    protected void onPause() {
        super.onPause();
    }
}
