/*
 * Main game-selection screen shown after sign-in. onCreate sets up the header and footer views,
 * then sends a login request built from MGConstant.TEST_USERNAME, MGConstant.TEST_PASSWD and the
 * app versionName, followed by message and event requests through MGXmppSingleton. onResume
 * records the current screen, refreshes the badges and rebuilds a four-item gallery. Tapping an
 * item stores a game id in MGConstant.GAME_ID and opens ChooseRoomTypeActivity. A static reference
 * to the running instance lets other code call updateHeader, updateMesgNoti, dismissDialog and
 * exitGame.
 */
package com.cydaro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanedor.command.requests.GetEventRequest;
import com.quanedor.command.requests.GetMessagesRequest;
import com.quanedor.command.requests.LoginRequest;
import com.quanedor.command.responses.GetProfileResponse;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import org.jivesoftware.smack.packet.Message;

public class ChooseGameActivity extends MyBaseActivity {
	
	/**
	 * These values equal the gallery positions, so they must stay in the same order as mImageIds
	 * and mGameTitle in ImageAdapter.
	 */
	private static final int GAME_PHOM = 0;
	private static final int GAME_TLMN = 1;
	private static final int GAME_CAO = 2;
	private static final int GAME_3CAY = 3;
	private Button mFacebookBut, mExitBut, mEventBut;
	private ImageView mExitImg, mEventImg;
	private ImageView mChooseAvatarImg;
	private ImageView mChooseCoinImg, mChooseMessgImg;
	private Gallery ga;
	private ProgressDialog mDialog;
	private TextView mNotifyEvent, mNotifyMesg;
	private TextView mUserNameTv, mCoinValueTv;
	private Button mTopBut, mStoreBut, mContactsBut, mSettingBut, mPurchaseBut;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
	 * newer instance is not dropped.
	 */
	private static ChooseGameActivity mChooseGanme;
	private MediaManage mSound;
	private static final String TAG = "ChooseGameActivity";
	/**
	 * Field initialisation binds the Handler to the looper of the thread that constructs the
	 * activity; updateMesgNoti posts through it.
	 */
	private Handler mHandler = new Handler();
	private Context mContext;
	private int mMesgCount;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_game);
        Log.d(TAG, "onCreate");
        mChooseGanme = this;
        mContext = this;
        
    	mSound = new MediaManage(this, MediaManage.getMediaPlayer());
    	mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
        ga = (Gallery) findViewById(R.id.choose_game_gallery);
		initUI();	
		// version stays empty when the package lookup fails, and the login request is sent with it
		// anyway.
		String version = "";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		 // Because ChangePassActivity updates TEST_PASSWD after a successful change, this request
		 // carries the latest password.
		 LoginRequest loginRequest = new  LoginRequest(MGConstant.TEST_USERNAME,MGConstant.TEST_PASSWD,version);	
		 MGXmppSingleton.getInstance().sendCommand(mContext, "RQ8",Message.Type.com,loginRequest.toJSON());
		 // Each command is sent with mContext, and each request object is serialised with toJSON
		 // before sending.
		 MGConstant.IS_CHAT = false;
		 
		GetMessagesRequest messagesRequest = new GetMessagesRequest();
		messagesRequest.setUserName(MGConstant.TEST_USERNAME);
		MGXmppSingleton.getInstance().sendCommand(mContext, "RQ39", Message.Type.com, messagesRequest.toJSON());
		GetEventRequest  getEventRequest = new GetEventRequest();
		MGXmppSingleton.getInstance().sendCommand(mContext, "RQ45", Message.Type.com, getEventRequest.toJSON());
		
	}

	private void initUI() {
		// The profile request goes out before any view is looked up; updateHeader(long) later
		// shows its result.
		MGHelpMethods.profileRequest(mContext);
		mExitBut = (Button) findViewById(R.id.header_right_one_table);
		mFacebookBut = (Button) findViewById(R.id.header_right_two_table);
		mEventBut = (Button) findViewById(R.id.header_right_three_table);
		mNotifyEvent = (TextView)findViewById(R.id.header_right_three_notification);
		mExitImg = (ImageView) findViewById(R.id.header_right_one_table_img);
		mEventImg = (ImageView) findViewById(R.id.header_right_three_table_img);
		mChooseAvatarImg = (ImageView) findViewById(R.id.choose_game_header_avatar_img);
		mChooseCoinImg = (ImageView) findViewById(R.id.header_general_game_coin_img);
		mChooseMessgImg = (ImageView) findViewById(R.id.header_general_game_message_img);
		mTopBut = (Button) findViewById(R.id.but_top_point_user);
		mStoreBut = (Button) findViewById(R.id.but_store);
		mContactsBut = (Button) findViewById(R.id.but_contacts);
		mSettingBut = (Button) findViewById(R.id.but_setting);
		mPurchaseBut = (Button) findViewById(R.id.but_purchase_coin);
		mExitImg.setBackgroundResource(R.drawable.icon_leave_table);
		mEventImg.setBackgroundResource(R.drawable.icon_event);
		// The second right-header button is hidden on this screen; manageRightHeader in onResume
		// still receives it.
		mFacebookBut.setVisibility(View.GONE);
		mUserNameTv = (TextView) findViewById(R.id.header_general_game_name_player_tv);
		mCoinValueTv = (TextView) findViewById(R.id.header_general_game_coin_value_tv);		
		
	}
	/**
	 * This overload refreshes only the event badge; updateHeader(long) handles coins, name and
	 * avatar.
	 */
	public void updateHeader(){
		MGViewUtils.updateEventNoti(mNotifyEvent);
	}
	/**
	 * Returns the instance stored by onCreate. If none is stored, it constructs one with new and
	 * remembers it.
	 */
	public static ChooseGameActivity getChoseGame(){
		if(mChooseGanme == null)
			mChooseGanme = new ChooseGameActivity();
		return mChooseGanme;
	}
	@Override
	public void onBackPressed() {
		// super is not called, so the back key does not close the screen. It opens a two-button
		// confirmation tagged EXIT_GAME_CONFIRM instead.
		MGViewUtils.dialog2But(mContext, "", getResources().getString(R.string.exit_game_confirm), MGConstant.EXIT_GAME_CONFIRM);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// SCREEN is set before the badges refresh, so other code can tell this screen is in front.
		MGConstant.SCREEN = MGConstant.SCREEN_CHOOSE_GAME;
		MGViewUtils.updateEventNoti(mNotifyEvent);
		updateMesgNoti();
		// The adapter and click listener are rebuilt on every resume. Selection 1 centres the TLMN
		// item.
		ga = (Gallery) findViewById(R.id.choose_game_gallery);
		ga.setAdapter(new ImageAdapter(this));
		ga.setSelection(1);
		ga.setGravity(Gravity.CENTER);
		ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Only positions 0 to 3 are mapped. The adapter has exactly four items, so every
				// tap gives a non-null id.
				String gameId = null;
				switch (pos) {
				case GAME_PHOM:
					gameId = "PHOM";
					break;
				case GAME_TLMN:
					gameId = "TLMN";
					break;
				case GAME_CAO:
					gameId = "CAO";
					break;
				case GAME_3CAY:
					gameId = "BACAY";
					break;
				default:
					break;
				}
				MGConstant.GAME_ID = gameId;
				mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
				startActivity(new Intent(ChooseGameActivity.this, ChooseRoomTypeActivity.class));
			}
		});
		
		// The adapter always holds four items here, so this sets selection 1 again.
		if (ga != null && ga.getAdapter().getCount() > 0) {
			ga.setSelection(1);
		}
		MGViewUtils.manageRightHeader(this, mExitBut, mFacebookBut, mEventBut,MGConstant.SCREEN_CHOOSE_GAME);
		MGViewUtils.manageEventFooterMGames(this, mTopBut, mStoreBut, mContactsBut, mPurchaseBut, mSettingBut);
		MGViewUtils.manageLeftHeader(this, mChooseAvatarImg, mChooseMessgImg, mChooseCoinImg, mUserNameTv, mCoinValueTv);			
	
	}
	@Override
	protected void onDestroy() {
		if (mChooseGanme == this) {
			mChooseGanme = null;
		}
		super.onDestroy();
	}
	/**
	 * Returns early until onCreate has set mContext. It reads the global
	 * MGConstant.NUM_MESG_COUNT. A positive count is shown through mHandler, while zero or less
	 * hides the badge directly on the calling thread.
	 */
	public void updateMesgNoti(){
		if (mContext == null) {
			return;
		}
		mMesgCount = MGConstant.NUM_MESG_COUNT;
		Log.e(TAG, "mesg "+mMesgCount);
		mNotifyMesg = (TextView)findViewById(R.id.header_general_mesg_notification);
		if(mMesgCount>0){
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					mNotifyMesg.setVisibility(View.VISIBLE);
					mNotifyMesg.setText(mMesgCount+"");
				}
			});
		}else{
			mNotifyMesg.setVisibility(View.GONE);
		}
	}
	/**
	 * Dismisses mDialog only when it has been assigned.
	 */
	public void dismissDialog(){
		Log.e(TAG, "run dismiss dialog");
		if(mDialog!=null){
			mDialog.dismiss();
		}
	}
	
	/**
	 * The disconnect, the signout flag, and clearing the message count and itemMessage all happen
	 * before finish(), so the next sign-in starts with empty message state.
	 */
	public void exitGame(){
		if (mSound!=null) {
			mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		}
		MGXmppSingleton.disConnect();
		//setflag for signout
		MGPreferences.saveBoolPref(this, "com.cydaro", "signout", true);
		MGConstant.NUM_MESG_COUNT = 0;
		MGHelpMethods.itemMessage.clear();
		finish();
	}
	
	/**
	 * Serves four fixed gallery items. Each pairs a drawable with its title at the same index, and
	 * that index is also the position read in the click listener.
	 */
	private class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private Integer[] mImageIds = { 
				R.drawable.choose_game_phom,
				R.drawable.choose_game_tlmn,
				R.drawable.choose_game_cao,
				R.drawable.choose_game_3cay
				};
		/**
		 * Titles are resolved when the adapter is constructed, using the enclosing activity's
		 * resources.
		 */
		private String[] mGameTitle = {
				getResources().getString(R.string.choose_game_phom),
				getResources().getString(R.string.choose_game_tlmn),
				getResources().getString(R.string.choose_game_cao),
				getResources().getString(R.string.choose_game_3cay)
		};

		public ImageAdapter(Context context) {
			mContext = context;
			TypedArray ta = obtainStyledAttributes(R.styleable.gallary_style);
			mInflater = LayoutInflater.from(mContext);			
			ta.recycle();
		}

		/**
		 * The position serves as both the item and its id.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public int getCount() {
			return mImageIds.length;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Every call inflates a new item view. It hides the progress bar, sets the image and
			// yellow title, and applies equal left and right padding from a dimension resource.
			View v = mInflater.inflate(R.layout.choose_table_gellary, null);
			ImageView img = (ImageView)v.findViewById(R.id.choose_table_img);
			TextView tv = (TextView)v.findViewById(R.id.choose_table_tv);
			ProgressBar progress = (ProgressBar)v.findViewById(R.id.choose_room_progress);
			progress.setVisibility(View.GONE);
			img.setImageResource(mImageIds[position]);
			tv.setText(mGameTitle[position]);
			tv.setTextColor(getResources().getColor(R.color.yellow));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.gallery_text_size));
			v.setPadding((int)getResources().getDimension(R.dimen.choose_game_gallery_margin_width), 0, (int)getResources().getDimension(R.dimen.choose_game_gallery_margin_width), 0);
			return v;
		}
		
	}
	/**
	 * Each view is null-checked, so this is a no-op for any view not yet created. The avatar is
	 * updated only when GeneralCommand holds a profile response with an account.
	 */
	public void  updateHeader(long money){
		 if(mCoinValueTv!=null){
			 mCoinValueTv.setText(MGHelpMethods.formatMoney(money, false, true));			 
		 }
		 if(mUserNameTv != null){
			 mUserNameTv.setText(MGConstant.TEST_USERNAME);
		 }
		 GetProfileResponse res = GeneralCommand.getMGCommon().getGetProfileResponse();
		 if(res!=null&&res.getAccount()!=null&&mChooseAvatarImg!=null){
				mChooseAvatarImg.setBackgroundResource(MGViewUtils.getAvatar(res.getAccount().avatar,110));

		 }
		
	}
}
