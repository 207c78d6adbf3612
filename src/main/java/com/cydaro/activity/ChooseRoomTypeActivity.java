/*
 * Shows three room categories in a fixed gallery. Picking one sets MGConstant.ROOM_TYPE_ID and
 * sends an "RQ3" rooms request over MGXmppSingleton, with CONTEXT marked "choose_room" and a
 * progress dialog shown. ChooseRoomActivity later reads that type as its room kind. The auto-join
 * button forces type 0 before calling MGHelpMethods.DoAutoJoin. Header, footer and the message
 * counter are set up again on each resume.
 */
package com.cydaro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.command.requests.GetRoomsRequest;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import org.jivesoftware.smack.packet.Message;

public class ChooseRoomTypeActivity extends MyBaseActivity implements
		View.OnClickListener {

	private static final String TAG = "ChooseRoomTypeActivity";

	private Button mExitBut;
	private Button mFacebookBut;
	private Button mEventBut;
	private Button mAutoJoinBut;

	private Context mContext;

	private static final int TAPSU = 1;
	private static final int THUONG = 2;
	private static final int VIP = 3;

	// footer but
	private Button mTopBut;
	private Button mStoreBut;
	private Button mContactsBut;
	private Button mSettingBut;
	private Button mPurchaseBut;
	private Handler mHandler = new Handler();

	private TextView mNotifyEvent;
	private MediaManage mSound;
	// left
	private TextView mUserNameTv;
	private TextView mCoinValueTv;
	private ProgressDialog mDialog;
	private ImageView mChooseAvatarImg;
	private ImageView mChooseCoinImg;
	private ImageView mChooseMessgImg;
	// popup right
	private ImageView mExitImg, mEventImg;

	private TextView mNotifyMesg;
	private int mMesgCount;

	private static ChooseRoomTypeActivity mChooseRoomType;

	/**
	 * onCreate overwrites this field with the running screen, so callers get the most recently
	 * created instance, and onDestroy clears it. A new object is built only if no screen is
	 * currently created.
	 */
	public static ChooseRoomTypeActivity getChooseRoomType() {
		if (mChooseRoomType == null) {
			mChooseRoomType = new ChooseRoomTypeActivity();
		}
		return mChooseRoomType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_type_room);
		mContext = this;
		mChooseRoomType = this;
		Log.d(TAG, "onCreate");

		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());
		// ga is found before initUI so onResume can attach the adapter to it.
		ga = (Gallery) findViewById(R.id.choice_table_gallery);
		initUI();
	}

	private void initUI() {

		// right
		mExitBut = (Button) findViewById(R.id.header_right_one_table);
		mFacebookBut = (Button) findViewById(R.id.header_right_two_table);
		mEventBut = (Button) findViewById(R.id.header_right_three_table);

		mExitImg = (ImageView) findViewById(R.id.header_right_one_table_img);
		mEventImg = (ImageView) findViewById(R.id.header_right_three_table_img);

		// left
		mChooseAvatarImg = (ImageView) findViewById(R.id.choose_game_header_avatar_img);
		mChooseCoinImg = (ImageView) findViewById(R.id.header_general_game_coin_img);
		mChooseMessgImg = (ImageView) findViewById(R.id.header_general_game_message_img);

		mAutoJoinBut = (Button) findViewById(R.id.auto_join_but);
		// footer but
		mTopBut = (Button) findViewById(R.id.but_top_point_user);
		mStoreBut = (Button) findViewById(R.id.but_store);
		mContactsBut = (Button) findViewById(R.id.but_contacts);
		mSettingBut = (Button) findViewById(R.id.but_setting);
		mPurchaseBut = (Button) findViewById(R.id.but_purchase_coin);

		mNotifyMesg = (TextView) findViewById(R.id.header_general_mesg_notification);
		mNotifyEvent = (TextView) findViewById(R.id.header_right_three_notification);
		// set drawble select but
		mExitImg.setBackgroundResource(R.drawable.icon_back);
		mEventImg.setBackgroundResource(R.drawable.icon_event);
		// The second header button is hidden here, while the room screen uses it for refresh.
		mFacebookBut.setVisibility(View.GONE);
		mUserNameTv = (TextView) findViewById(R.id.header_general_game_name_player_tv);
		mCoinValueTv = (TextView) findViewById(R.id.header_general_game_coin_value_tv);

		// set listener
		mAutoJoinBut.setOnClickListener(this);

		// Works at this point because onCreate set mContext before calling initUI.
		updateMesgNoti();
		MGViewUtils.updateEventNoti(mNotifyEvent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.auto_join_but:
			String gameId = MGConstant.GAME_ID;
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			mDialog = ProgressDialog.show(mContext, null, null);
			MGViewUtils.customProgressDialog(mContext, mDialog);
			mDialog.show();
			MGViewUtils.JoinTableProgressDialog.add(mDialog);
			// SEND REQUEST JOIN TABLE
			MGConstant.ROOM_TYPE_ID = 0;
			MGHelpMethods.DoAutoJoin(mContext, gameId,
					MGConstant.ROOM_TYPE_ID);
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

	@Override
	public void onResume() {
		super.onResume();

		ga.setAdapter(new ImageAdapter(this));
		ga.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// The adapter always holds three entries, so index 1 centres the middle one.
		ga.setSelection(1);

		ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				// Gallery positions map to server room types 2, 0 and 1, matching the order of the
				// images and the drawables ChooseRoomActivity picks for those kinds. Any other
				// position leaves the previous type in place.
				switch (pos + 1) {
				case 1:
					MGConstant.ROOM_TYPE_ID = 2;
					break;
				case 2:
					MGConstant.ROOM_TYPE_ID = 0;
					break;
				case 3:
					MGConstant.ROOM_TYPE_ID = 1;
					break;
				default:
					break;
				}

				// Popup dialog progress bar while requesting rooms
				mDialog = ProgressDialog.show(ChooseRoomTypeActivity.this,
						null, null);
				MGViewUtils.customProgressDialog(getApplicationContext(),
						mDialog);
				mDialog.show();

				// SEND REQUEST GET ROOMS
				Log.e(TAG, "POSITION " + pos);
				// The request carries only the game id and test username; the chosen type is kept
				// in MGConstant.ROOM_TYPE_ID, not sent.
				MGConstant.CONTEXT = "choose_room"; 
				String gameId = MGConstant.GAME_ID;; 
				GetRoomsRequest getRooms = new GetRoomsRequest(
						gameId, MGConstant.TEST_USERNAME);
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ3",
						Message.Type.com, getRooms.toJSON());
			}
		});

		MGViewUtils.manageRightHeader(this, mExitBut, mFacebookBut, mEventBut,
				0);
		MGViewUtils.manageEventFooterMGames(this, mTopBut, mStoreBut,
				mContactsBut, mPurchaseBut, mSettingBut);
		MGViewUtils.manageLeftHeader(this, mChooseAvatarImg, mChooseMessgImg,
				mChooseCoinImg, mUserNameTv, mCoinValueTv);
		// With the fixed three-entry adapter this repeats the middle selection set above.
		if (ga != null && ga.getAdapter().getCount() > 0) {
			ga.setSelection(1);
		}
		updateMesgNoti();
		MGConstant.SCREEN = MGConstant.SCREEN_ROOMTYPE_GAME;
	}

	/**
	 * Fixed arrays kept in the same order as the position-to-type switch in onResume.
	 */
	private class ImageAdapter extends BaseAdapter {

		private Integer[] mImageIds = { R.drawable.type_tapsu,
				R.drawable.type_thuong, R.drawable.type_vip };
		/**
		 * Resources are read when the adapter is constructed, which happens in onResume after the
		 * activity is attached.
		 */
		private String[] mRoomTitles = { getResources().getString(
				R.string.room_inter),
				getResources().getString(R.string.room_normal),
				getResources().getString(R.string.room_vip) };

		private LayoutInflater mInflater;

		public ImageAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return mImageIds.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new view is inflated on every call; the recycled view passed in is not used.
			View v = mInflater.inflate(R.layout.choose_room_gallery, null);
			ImageView img = (ImageView) v.findViewById(R.id.choose_room_img);
			TextView tv = (TextView) v.findViewById(R.id.choose_room_tv);

			img.setImageResource(mImageIds[position]);
			tv.setText(mRoomTitles[position]);
			tv.setTextColor(getResources().getColor(R.color.yellow));

			// COMPLEX_UNIT_PX applies the dimension as raw pixels, as getDimension already
			// converted it.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.gallery_text_size));
			v.setPadding((int)getResources().getDimension(R.dimen.choose_game_gallery_margin_width), 0,
					(int)getResources().getDimension(R.dimen.choose_game_gallery_margin_width), 0);
			return v;
		}

	}

	private Gallery ga;

	public void updateMesgNoti() {
		// An instance made by getChooseRoomType without onCreate has no context or views, so it
		// returns early.
		if (mContext == null) {
			return;
		}

		mMesgCount = MGConstant.NUM_MESG_COUNT;
		Log.e(TAG, "mesg " + mMesgCount);
		mNotifyMesg = (TextView) findViewById(R.id.header_general_mesg_notification);

		if (mMesgCount > 0) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mNotifyMesg.setVisibility(View.VISIBLE);
					mNotifyMesg.setText(mMesgCount + "");
				}
			});
		} else {
			mNotifyMesg.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Cleared only if the static field still holds this screen, before the framework's own
		// teardown runs.
		if (mChooseRoomType == this) {
			mChooseRoomType = null;
		}
		super.onDestroy();
	}

	public void setCoin(long money) {
		// The text view is null until initUI runs, so the call is skipped on an instance that was
		// never created.
		if (mCoinValueTv != null) {
			mCoinValueTv.setText(MGHelpMethods.formatMoney(money, false, true));
		}
	}
}
