/*
 * Shows the rooms of one room kind in a horizontal gallery and lets the player open a room,
 * auto-join a table or reload the room list. initUI takes the kind from MGConstant.ROOM_TYPE_ID
 * and the rooms from the response cached in GeneralCommand. setupGalary filters those rooms into
 * three parallel lists that ImageAdapter and the item click read by gallery position. Opening a
 * room stores its id in MGConstant.ROOM_ID and sends an "RQ4" tables request over MGXmppSingleton;
 * refresh sends "RQ3". A progress dialog stays up until updateGallery or onPause dismisses it.
 */
package com.cydaro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanedor.command.requests.GetRoomsRequest;
import com.quanedor.command.requests.GetTablesRequest;
import com.quanedor.data.Room;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class ChooseRoomActivity extends MyBaseActivity implements View.OnClickListener {

	private static final String TAG = "ChooseRoomActivity";
	private Context mContext;
	private Button mExitBut;
	private Button mFacebookBut;
	private Button mAutoJoin;
	private Button mEventBut;

	/**
	 * Parallel lists rebuilt by setupGalary: the same index in mRoomTitles, mImageIds and mRoomId
	 * describes the same gallery item, so they must always grow together.
	 */
	private ArrayList<String> mRoomTitles;
	private ArrayList<Integer> mImageIds;
	private ArrayList<Integer> mRoomId;

	private Button mTopBut;
	private Button mStoreBut;
	private Button mContactsBut;
	private Button mSettingBut;

	private Button mPurchaseBut;
	/**
	 * Copied from MGConstant.ROOM_TYPE_ID in initUI and compared with Room.roomType both when
	 * building the lists and in getPositionFRType.
	 */
	private int mRoomKind;
	private MediaManage mSound;

	private static ChooseRoomActivity mChooseRoom;

	private Room[] mRooms;
	private Handler mHandler = new Handler();
	private TextView mNotifyEvent;
	// left
	private TextView mUserNameTv;
	private TextView mCoinValueTv;
	private String mGameId;
	private ProgressDialog mDialog;
	// right
	private ImageView mExitImg;
	private ImageView mFacebookImg;
	private ImageView mEventImg;

	private ImageView mChooseAvatarImg;
	private ImageView mChooseCoinImg;
	private ImageView mChooseMessgImg;

	private TextView mNotifyMesg;
	private int mMesgCount;

	/**
	 * onCreate overwrites this field with the running screen, so callers get the most recently
	 * created instance. A new object is built if no created screen is currently held.
	 */
	public static ChooseRoomActivity getChooseRoom() {
		if (mChooseRoom == null) {
			mChooseRoom = new ChooseRoomActivity();
		}
		return mChooseRoom;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_room);
		mContext = this;
		mChooseRoom = this;
		Log.d(TAG, "onCreate");
		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);

		mGameId = MGConstant.GAME_ID;

		initUI();
		// mContext is already set at this point, so the null guard in updateMesgNoti passes and
		// the counter is drawn.
		updateMesgNoti();
		// ga is looked up after initUI but before onResume runs, which is the first place it is
		// used.
		ga = (Gallery) findViewById(R.id.choice_table_gallery);

	}

	private void initUI() {

		mRoomKind = MGConstant.ROOM_TYPE_ID;
		mExitBut = (Button) findViewById(R.id.header_right_one_table);
		mFacebookBut = (Button) findViewById(R.id.header_right_two_table);
		mEventBut = (Button) findViewById(R.id.header_right_three_table);
		// right
		mExitImg = (ImageView) findViewById(R.id.header_right_one_table_img);
		mFacebookImg = (ImageView) findViewById(R.id.header_right_two_table_img);
		mEventImg = (ImageView) findViewById(R.id.header_right_three_table_img);

		// left
		mChooseAvatarImg = (ImageView) findViewById(R.id.choose_game_header_avatar_img);
		mChooseCoinImg = (ImageView) findViewById(R.id.header_general_game_coin_img);
		mChooseMessgImg = (ImageView) findViewById(R.id.header_general_game_message_img);

		// footer but
		mTopBut = (Button) findViewById(R.id.but_top_point_user);
		mStoreBut = (Button) findViewById(R.id.but_store);
		mContactsBut = (Button) findViewById(R.id.but_contacts);
		mSettingBut = (Button) findViewById(R.id.but_setting);
		mPurchaseBut = (Button) findViewById(R.id.but_purchase_coin);
		mUserNameTv = (TextView) findViewById(R.id.header_general_game_name_player_tv);
		mCoinValueTv = (TextView) findViewById(R.id.header_general_game_coin_value_tv);
		// set drawble select but
		mExitImg.setBackgroundResource(R.drawable.icon_back);
		mEventImg.setBackgroundResource(R.drawable.icon_event);
		mFacebookImg.setBackgroundResource(R.drawable.icon_refresh);

		mNotifyEvent = (TextView) findViewById(R.id.header_right_three_notification);
		mUserNameTv = (TextView) findViewById(R.id.header_general_game_name_player_tv);
		mCoinValueTv = (TextView) findViewById(R.id.header_general_game_coin_value_tv);
		mAutoJoin = (Button) findViewById(R.id.auto_join_but);
		mAutoJoin.setOnClickListener(this);
		mFacebookBut.setOnClickListener(this);
		// setupGalary reads this array again on every resume, so it stays as loaded here until
		// updateGallery replaces it.
		mRooms = GeneralCommand.getMGCommon().getGetRoomsResponse().getRooms();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auto_join_but:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			// The dialog is also added to the static MGViewUtils.JoinTableProgressDialog, so code
			// outside this screen can reach it after the auto-join request.
			mDialog = ProgressDialog.show(mContext, null, null);
			MGViewUtils.customProgressDialog(mContext, mDialog);
			mDialog.show();
			MGViewUtils.JoinTableProgressDialog.add(mDialog);
			Log.e(TAG, "ROOM KIND " + mRoomKind);
			MGHelpMethods.DoAutoJoin(mContext, mGameId, mRoomKind);
			break;
		case R.id.header_right_two_table:

			mDialog = ProgressDialog.show(mContext, null, null);
			MGViewUtils.customProgressDialog(mContext, mDialog);
			mDialog.show();
			// The refresh marks MGConstant.CONTEXT "choose_room_refresh", while opening a room
			// marks it "choose_table", so the two requests carry different labels.
			MGConstant.CONTEXT = "choose_room_refresh";
			GetRoomsRequest getRooms = new GetRoomsRequest(mGameId,
					MGConstant.TEST_USERNAME);
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ3", Message.Type.com,
					getRooms.toJSON());
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		MGViewUtils.updateEventNoti(mNotifyEvent);
		mAutoJoin.setText(getResources().getString(R.string.auto_play));
		Log.e(TAG, "before setup gallery");
		// Must run before the adapter is made, because ImageAdapter.getCount and getView read the
		// lists that setupGalary builds.
		setupGalary();
		ga.setAdapter(new ImageAdapter(this));
		ga.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Index 1 is the second item, which exists only when the filtered list has at least two
		// rooms.
		if (ga.getAdapter().getCount() > 1) {
			ga.setSelection(1);
		}
		ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				Log.d(TAG, "ROOM " + (pos + 1));
				// pos indexes mRoomId directly, since the gallery shows items in the same order
				// the lists were filled.
				MGConstant.ROOM_ID = mRoomId.get(pos);
				MGConstant.CONTEXT = "choose_table"; 
				GetTablesRequest tableRequest = new GetTablesRequest(mGameId,
						mRoomId.get(pos));
				MGXmppSingleton.getInstance().sendCommand(ChooseRoomActivity.this,
						"RQ4", Message.Type.com,
						tableRequest.toJSON());

				// The dialog is opened after the request is sent and stays up until updateGallery
				// or onPause dismisses it.
				mDialog = ProgressDialog.show(ChooseRoomActivity.this, null,
						null);
				MGViewUtils.customProgressDialog(getApplicationContext(),
						mDialog);
				mDialog.show();

			}
		});

		// A new MediaManage is made on every resume, replacing the one from onCreate.
		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());

		// The selection is only set when at least two rooms of this kind exist.
		if (ga != null && ga.getAdapter().getCount() > 1) {
			ga.setSelection(1);
		}
		MGViewUtils.manageRightHeader(this, mExitBut, mFacebookBut, mEventBut,
				0);
		MGViewUtils.manageEventFooterMGames(this, mTopBut, mStoreBut,
				mContactsBut, mPurchaseBut, mSettingBut);
		MGViewUtils.manageLeftHeader(this, mChooseAvatarImg, mChooseMessgImg,
				mChooseCoinImg, mUserNameTv, mCoinValueTv);
		updateMesgNoti();
		MGConstant.SCREEN = MGConstant.SCREEN_ROOM_GAME;
	}

	public void updateGallery() {

		if (mDialog != null) {
			mDialog.dismiss();
		}

		// When no response is cached, the previous mRooms array is kept and the gallery is rebuilt
		// from it.
		if (GeneralCommand.getMGCommon().getGetRoomsResponse() != null) {
			mRooms = GeneralCommand.getMGCommon().getGetRoomsResponse()
					.getRooms();
		}
		setupGalary();
		// Keeps the current selection across the rebuild: with nothing selected (-1) it aims at
		// index 1, then clamps to the last item. Example: item 2 selected, list now holds 2 rooms,
		// so i becomes 1; an empty list gives i = -1 and no selection is set.
		int select = ga.getSelectedItemPosition();
		int i = 0;
		if (select == -1) {
			i = 1;
		} else {
			i = select;
		}
		if (i >= mRoomTitles.size()) {
			i = mRoomTitles.size() - 1;
		}
		ga.setAdapter(new ImageAdapter(this));
		ga.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		if (i >= 0) {
			ga.setSelection(i);
		}
	}

	private Gallery ga;

	/**
	 * Reads the outer activity's lists and mRooms, so it must be created after setupGalary; items
	 * and ids are just their positions.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context ctx;
		int imageBackground;
		private LayoutInflater mInflater;

		public ImageAdapter(Context c) {
			ctx = c;
			// The styled attributes are obtained and recycled without any value being read from
			// them.
			TypedArray ta = obtainStyledAttributes(R.styleable.gallary_style);

			mInflater = LayoutInflater.from(ctx);
			ta.recycle();

		}

		@Override
		public int getCount() {
			return mRoomTitles.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {

			// A new row is inflated on every call; the recycled view passed in is not reused.
			View v = mInflater.inflate(R.layout.choose_table_gellary, null);
			ImageView img = (ImageView) v.findViewById(R.id.choose_table_img);
			TextView tv = (TextView) v.findViewById(R.id.choose_table_tv);

			img.setImageResource(mImageIds.get(position));

			tv.setText(mRoomTitles.get(position));
			tv.setTextColor(getResources().getColor(R.color.yellow));

			ProgressBar proBar = (ProgressBar) v
					.findViewById(R.id.choose_room_progress);
			// getPositionFRType maps the gallery position back to the index in mRooms. The bar
			// shows occupied tables out of all tables: tableQuantity 10 with
			// availableTableQuantity 4 gives progress 6 of max 10.
			proBar.setMax(mRooms[getPositionFRType(position)].tableQuantity);
			proBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.redprogress));
			proBar.setProgress(mRooms[getPositionFRType(position)].tableQuantity
					- mRooms[getPositionFRType(position)].availableTableQuantity);

			tv.setTextSize(getResources().getDimension(R.dimen.gallery_text_size));
			v.setPadding((int)getResources().getDimension(R.dimen.choose_game_gallery_margin_width), 0, (int)getResources().getDimension(R.dimen.choose_game_gallery_margin_width), 0);
			
			return v;
		}

	}

	/**
	 * Keeps only rooms whose roomType equals mRoomKind; solo and normal rooms are numbered
	 * separately. Example: matching rooms normal, solo, normal give titles "<room_title> 1",
	 * "<room_title> Solo 1", "<room_title> 2". The image depends on the kind: 2 and 0 have their
	 * own drawables, and every other kind uses the vip ones.
	 */
	public void setupGalary() {
		int size = mRooms.length;
		int soloIndex = 0, normalIndex = 0;
		mRoomTitles = new ArrayList<String>();
		mImageIds = new ArrayList<Integer>();
		mRoomId = new ArrayList<Integer>();
		for (int i = 0; i < size; i++) {

			if (mRoomKind == mRooms[i].roomType) {// same room

				if (mRooms[i].isSolo) {// solo room
					soloIndex++;
					mRoomTitles.add(getResources().getString(
							R.string.room_title)
							+ " Solo" + " " + soloIndex);
					if (mRoomKind == 2) {
						mImageIds.add(R.drawable.room_tapsu_solo);
					} else if (mRoomKind == 0) {
						mImageIds.add(R.drawable.room_thuong_solo);
					} else {
						mImageIds.add(R.drawable.room_vip_solo);
					}
				}

				else {// normal room
					normalIndex++;
					mRoomTitles.add(getResources().getString(
							R.string.room_title)
							+ " " + normalIndex);
					if (mRoomKind == 2) {
						mImageIds.add(R.drawable.room_tapsu);
					} else if (mRoomKind == 0) {
						mImageIds.add(R.drawable.room_thuong);
					} else {
						mImageIds.add(R.drawable.room_vip);
					}
				}
				// Added for both solo and normal rooms, keeping mRoomId the same length as the
				// title and image lists.
				mRoomId.add(mRooms[i].id);
			}
		}
	}

	public void updateMesgNoti() {
		// An instance built by getChooseRoom without onCreate has no mContext and no views, so it
		// returns before touching them.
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
					// mMesgCount is checked again because another call may have changed the field
					// before this posted runnable runs.
					if (mMesgCount > 0) {
						mNotifyMesg.setVisibility(View.VISIBLE);
						mNotifyMesg.setText(mMesgCount + "");
					}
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
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if the static field still holds this screen, so a newer instance set by its
		// own onCreate is not dropped.
		if (mChooseRoom == this) {
			mChooseRoom = null;
		}
	}

	/**
	 * @param pos
	 *            ,args of type int, is position of gallery
	 * @return actual postion of ROOM
	 * */
	int getPositionFRType(int pos) {
		// Counts matching rooms in the same order setupGalary does, solo and normal alike.
		// Example: kinds [1, 0, 1] with mRoomKind 1 and pos 1 return 2.
		int posGet = 0;
		for (int i = 0; i < mRooms.length; i++) {
			if (mRooms[i].roomType == mRoomKind) {

				if (pos == posGet) {
					return i;
				}

				posGet++;
			}
		}
		// A position past the number of matching rooms falls back to the first room in the array.
		return 0;

	}

	public void setCoin(long money) {
		// The text view is null on an instance made by getChooseRoom that never ran onCreate, so
		// the call is skipped there.
		if (mCoinValueTv != null) {
			mCoinValueTv.setText(MGHelpMethods.formatMoney(money, false, true));
		}
	}

}
