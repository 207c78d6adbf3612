/*
 * Shows the tables of the current room in a Gallery, one item per Table from the shared MGCommon
 * table response, with seat icons drawn by player count and a lock icon for locked tables. Tapping
 * an unlocked table shows a progress dialog and sends a join request chosen by the game id, while
 * a locked table opens PlayGameSetValuePopup instead. Other code reaches the live screen through
 * the static instance set in onCreate and calls updateTableInfo, updateMesgNoti or setCoin to
 * refresh it. initUI must run before onResume, which reads mTables and mGallery.
 */
package com.cydaro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.command.requests.bacay.BaCayJoinTableRequest;
import com.quanedor.command.requests.cao.CaoJoinTableRequest;
import com.quanedor.command.requests.phom.PhomJoinTableRequest;
import com.quanedor.command.requests.tlmn.TLMNJoinTableRequest;
import com.quanedor.data.Table;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGCommon;
import com.cydaro.popupwindow.PlayGameSetValuePopup;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import org.jivesoftware.smack.packet.Message;

public class ChooseTableActivity extends MyBaseActivity implements
		OnClickListener
{
	private static final String TAG = "ChooseTableActivity";

	/**
	 * Holds the running activity once onCreate has stored it, so code outside the screen can push
	 * updates to it through getChooseTable.
	 */
	private static ChooseTableActivity mChooseTable;

	private Button mExitBut;
	private Button mFacebookBut;
	private Button mEventBut;
	private Button mSettingBut;
	private Button mPurchaseBut;
	private Button mStoreBut;
	private Button mTopBut;
	private Button mContactsBut;

	private ImageView mEventImg;
	private ImageView mExitImg;

	private ImageView mFacebookImg;

	private TextView mNotifyEvent;

	private TextView mNotifyMesg;

	private TextView mCoinValueTv;

	private TextView mUserNameTv;

	private Button mAutoJoinBut;

	/**
	 * Indexed by gallery position in both ImageAdapter and the click handler; when it is replaced,
	 * the gallery needs a new adapter to pick up the new length.
	 */
	private Table[] mTables;

	/**
	 * Copied from MGConstant.ROOM_TYPE_ID in initUI and sent with every join, locked-table popup
	 * and auto join.
	 */
	private int mRoomType;
	/**
	 * Re-read from MGConstant.GAME_ID on each onResume; it picks which join request class and
	 * command the click handler sends.
	 */
	private String mGameId;

	private MediaManage mSound;

	private Gallery mGallery;

	/**
	 * Progress dialog for the join in flight; it is dismissed in onPause and cancelled in
	 * onResume.
	 */
	public ProgressDialog mDialog;

	private int mMesgCount;

	private ImageView mChooseAvatarImg;
	private ImageView mChooseCoinImg;
	private ImageView mChooseMessgImg;

	private Context mContext;
	
	/**
	 * Created with the activity on the main thread, so runnables posted here update the badge on
	 * the UI thread.
	 */
	private Handler mHandlder=new Handler();


	public ChooseTableActivity()
	{

	}

	/**
	 * Returns the instance that onCreate stored; before any onCreate it builds a bare object whose
	 * views are all null.
	 */
	public static ChooseTableActivity getChooseTable()
	{
		if (mChooseTable == null)
		{
			mChooseTable = new ChooseTableActivity();
		}
		return mChooseTable;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_choose_table);

		// Stored before initUI so outside callers reach this screen as soon as its views exist.
		mChooseTable = this;
		mContext = this;
		Log.d("ChooseTableActivity", "onCreate");
		
		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		this.initUI();
	}

	private void initUI()
	{
		mRoomType = MGConstant.ROOM_TYPE_ID;

		MGCommon myGamesStart = GeneralCommand.getMGCommon();
		// Loaded here because onResume sets the adapter and reads mTables.length right after.
		mTables = myGamesStart.getGetTablesResponse().getTables();

		mExitBut = (Button) this.findViewById(R.id.header_right_one_table);
		mFacebookBut = (Button) this
				.findViewById(R.id.header_right_two_table);
		mEventBut = (Button) this.findViewById(R.id.header_right_three_table);

		mExitImg = (ImageView) this
				.findViewById(R.id.header_right_one_table_img);
		mFacebookImg = (ImageView) this
				.findViewById(R.id.header_right_two_table_img);
		mEventImg = (ImageView) this
				.findViewById(R.id.header_right_three_table_img);
		mChooseAvatarImg = (ImageView)this.findViewById(R.id.choose_game_header_avatar_img);
		mChooseCoinImg = (ImageView)this.findViewById(R.id.header_general_game_coin_img);
		mChooseMessgImg = (ImageView)this.findViewById(R.id.header_general_game_message_img);

		mTopBut = (Button) this.findViewById(R.id.but_top_point_user);
		mStoreBut = (Button) this.findViewById(R.id.but_store);
		mContactsBut = (Button) this.findViewById(R.id.but_contacts);
		mSettingBut = (Button) this.findViewById(R.id.but_setting);
		mPurchaseBut = (Button) this.findViewById(R.id.but_purchase_coin);

		mNotifyMesg = (TextView) this
				.findViewById(R.id.header_general_mesg_notification);
		mNotifyEvent = (TextView) this
				.findViewById(R.id.header_right_three_notification);

		mExitImg.setBackgroundResource(R.drawable.icon_back);

		mEventImg.setBackgroundResource(R.drawable.icon_event);

		mFacebookImg.setBackgroundResource(R.drawable.icon_refresh);

		mUserNameTv = (TextView) this
				.findViewById(R.id.header_general_game_name_player_tv);
		mCoinValueTv = (TextView) this
				.findViewById(R.id.header_general_game_coin_value_tv);

		mAutoJoinBut = (Button) this.findViewById(R.id.auto_join_but);
		mAutoJoinBut.setOnClickListener(this);// create event when click auto
												// join

		mGallery = (Gallery) this.findViewById(R.id.choice_table_gallery);

		// Tags MGConstant.CONTEXT as a refresh before asking for the tables again; a tap on a
		// table resets it to "no_context".
		mFacebookBut.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mSound.soundControl(MGConstant.SOUND_BTN_CLICK);

				MGConstant.CONTEXT = "choose_table_refresh";
				MGHelpMethods.tableRequest(mContext);
			}
		});

		this.updateMesgNoti();

	}

	/**
	 * For "RP5" it reloads the tables and rebuilds the adapter, and for "RP6" it shows the account
	 * money in the coin label; other IDs do nothing. commandID must not be null.
	 */
	public void updateTableInfo(String commandID)
	{
		if (commandID.equals("RP5"))
		{
			MGCommon MyGamesStart = GeneralCommand.getMGCommon();
			mTables = MyGamesStart.getGetTablesResponse().getTables();

			mGallery.setAdapter(new ImageAdapter(this));
			// Read after the new adapter is set, so it reflects the gallery's last layout; -1 is
			// AdapterView.INVALID_POSITION, which is replaced by 1 below.
			int select = mGallery.getFirstVisiblePosition();
			
			Log.e(TAG, "mGallery.getLastVisiblePosition() = " + mGallery.getLastVisiblePosition());
			
			Log.e(TAG, "select = " + select);

			if (select == -1)
			{
				select = 1;
			}
			Log.e(TAG, "selection = " + select);

			mGallery.setSelection(select);
		}
		else if (commandID.equals("RP6"))
		{
			MGCommon MyGamesStart = GeneralCommand.getMGCommon();
			long chip = MyGamesStart.getGetProfileResponse().getAccount().money;

			mCoinValueTv.setText(MGHelpMethods.formatMoney(chip,false,true));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Dismissing here stops the join dialog from outliving the visible screen.
		if(mDialog!=null)
			mDialog.dismiss();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// update total notifications
		MGViewUtils.updateEventNoti(this.mNotifyEvent);

		// Reading the game id on every resume applies a game change made on another screen.
		mGameId = MGConstant.GAME_ID;

		mAutoJoinBut.setText(getResources().getString(R.string.auto_play));
		mGallery.setAdapter(new ImageAdapter(this));
		// Selection 1 centres the second table; with a single table the default first item stays
		// selected.
		if (mTables.length > 1)
			mGallery.setSelection(1);
		mGallery.setGravity(Gravity.CENTER);
		mGallery.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id)
			{
				Log.d("ChooseTableActivity", (position + 1) + "");
				MGConstant.CONTEXT = "no_context";
				// A null game id sends nothing for this tap; it only re-reads the id for the next
				// tap.
				if (mGameId == null)
				{
					mGameId = MGConstant.GAME_ID;
					Log.e("ChooseTableActivity", "Error: gameId=null");
				}
				else
				{
					if (mTables[position].locked)
					{
						// The popup gets the game id, table id, room type and code 316 instead of
						// a join being sent directly.
						PlayGameSetValuePopup dialog = new PlayGameSetValuePopup(mContext,
								mGameId, mTables[position].id, 
								mRoomType,
								316);
						dialog.show();
					}
					else
					{
						mDialog = ProgressDialog.show(mContext, null,
								null);
						MGViewUtils.customProgressDialog(mContext,
								mDialog);
						mDialog.show();
						// The dialog is also kept in the shared
						// MGViewUtils.JoinTableProgressDialog list besides mDialog.
						MGViewUtils.JoinTableProgressDialog.add(mDialog);

						// Each game id maps to its own request class, command ID and Message.Type:
						// TLMN uses RQ130 and tlmn, CAO uses RQ180 and baicao, PHOM uses RQ150 and
						// phom, and BACAY uses RQ200 and bacay. Any other id shows the dialog but
						// sends nothing.
						if (mGameId.equals("TLMN"))
						{
							TLMNJoinTableRequest TLMNJoinRequest = new TLMNJoinTableRequest(
									MGConstant.TEST_USERNAME, mRoomType,
									mTables[position].id,
									false, null);
							MGXmppSingleton.getInstance().sendCommand(ChooseTableActivity.this,
									"RQ130", Message.Type.tlmn,
									TLMNJoinRequest.toJSON());
						}
						else if (mGameId.equals("CAO"))
						{
							CaoJoinTableRequest CaoJoinRequest = new CaoJoinTableRequest(
									MGConstant.TEST_USERNAME, mRoomType,
									mTables[position].id,
									false, null);
							MGXmppSingleton.getInstance()
									.sendCommand(ChooseTableActivity.this,
											"RQ180",
											Message.Type.baicao,
											CaoJoinRequest.toJSON());
						}
						else if (mGameId.equals("PHOM"))
						{
							PhomJoinTableRequest PhomJoinRequest = new PhomJoinTableRequest(
									MGConstant.TEST_USERNAME, mRoomType,
									mTables[position].id,
									false, null);
							MGXmppSingleton.getInstance()
									.sendCommand(ChooseTableActivity.this,
											"RQ150",
											Message.Type.phom,
											PhomJoinRequest.toJSON());
						}
						else if (mGameId.equals("BACAY"))
						{
							BaCayJoinTableRequest BaCayJoinRequest = new BaCayJoinTableRequest(
									MGConstant.TEST_USERNAME, mRoomType,
									mTables[position].id,
									false, null);
							MGXmppSingleton.getInstance()
									.sendCommand(ChooseTableActivity.this,
											"RQ200",
											Message.Type.bacay,
											BaCayJoinRequest.toJSON());
						}
					}
				}
			}
		});

		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());

		// Closes a join dialog left open from before the screen went to the background.
		if(mDialog!=null)
			mDialog.cancel();
		
		if (mGallery != null)
		{
			int select = 1;

			// Guards the selection so a room with one or zero tables keeps the default position.
			if (mGallery.getAdapter().getCount() > select)
				mGallery.setSelection(select);
		}

		// Header, footer and left-header button wiring is handed to MGViewUtils with this
		// activity's views.
		MGViewUtils.manageRightHeader(this, mExitBut, mFacebookBut,
				mEventBut, 0);
		MGViewUtils.manageEventFooterMGames(this, mTopBut,
				mStoreBut, mContactsBut,mPurchaseBut, mSettingBut);
		MGViewUtils.manageLeftHeader(this, mChooseAvatarImg, 
				mChooseMessgImg, mChooseCoinImg, 
				mUserNameTv, mCoinValueTv);
		
		this.updateMesgNoti();
		
		// Records this screen as current in the shared constants.
		MGConstant.SCREEN = MGConstant.SCREEN_TABLE_GAME;
	}

	@Override
	public void onClick(View v)
	{
		// Only the auto join button is routed here; the refresh button has its own listener.
		switch (v.getId())
		{
			case R.id.auto_join_but:
				mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
				mDialog = ProgressDialog.show(mContext, null,
						null);
				MGViewUtils.customProgressDialog(mContext,
						mDialog);
				mDialog.show();
				MGViewUtils.JoinTableProgressDialog.add(mDialog);
				// Auto join uses the game id from the last onResume and the room type from initUI,
				// after showing the same tracked progress dialog as a manual join.
				MGHelpMethods.DoAutoJoin(mContext,mGameId,mRoomType);	
				break;
		}

	}

	/**
	 * One item per entry of mTables; getItem and getItemId both return the position itself, and
	 * the constructor ignores its context.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		public ImageAdapter(Context c)
		{

		}

		public int getCount()
		{
			return mTables.length;
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Recycles convertView when given one, so every visibility is reset below before the
		 * table's state is applied.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;

			if (v == null)
			{
				// create layout for table
				LayoutInflater vi = (LayoutInflater) LayoutInflater
						.from(ChooseTableActivity.this.mContext);
				v = vi.inflate(R.layout.choose_table_item, parent, false);
			}

				// get views and config
				TextView tableValueTv = (TextView) v
						.findViewById(R.id.table_info_value);
				TextView tableNoTv = (TextView) v
						.findViewById(R.id.table_info_table_no);
				ImageView top=(ImageView)v.findViewById(R.id.top_icon);
				ImageView left=(ImageView)v.findViewById(R.id.left_icon);
				ImageView right=(ImageView)v.findViewById(R.id.right_icon);
				ImageView bottom=(ImageView)v.findViewById(R.id.bottom_icon);
				ImageView lock=(ImageView)v.findViewById(R.id.choose_table_lock_img);
				// A recycled item starts from all four seats and no lock.
				top.setVisibility(View.VISIBLE);
				left.setVisibility(View.VISIBLE);
				right.setVisibility(View.VISIBLE);
				bottom.setVisibility(View.VISIBLE);
				lock.setVisibility(View.GONE);
				
				// Seats fill in the order top, left, right, bottom; for example, playerQuantity 2
				// hides right and bottom, leaving top and left shown. Any value above 3 leaves all
				// four visible.
				if(mTables[position].playerQuantity==0){
					top.setVisibility(View.GONE);
					left.setVisibility(View.GONE);
					right.setVisibility(View.GONE);
					bottom.setVisibility(View.GONE);
				}
				else if(mTables[position].playerQuantity==1){
					left.setVisibility(View.GONE);
					right.setVisibility(View.GONE);
					bottom.setVisibility(View.GONE);
				}
				else if(mTables[position].playerQuantity==2){
					right.setVisibility(View.GONE);
					bottom.setVisibility(View.GONE);
				}
				else if(mTables[position].playerQuantity==3){
					bottom.setVisibility(View.GONE);
				}
				
				if(mTables[position].locked){
					lock.setVisibility(View.VISIBLE);
				}

				tableValueTv.setText(""+MGHelpMethods.formatMoney(mTables[position].betAmount, false, true));
				// The label is the "table" string, a space, and the table id passed through
				// MGHelpMethods.stringPlusOne.
				tableNoTv.setText(mContext.getResources().getString(R.string.table) + " "
						+ MGHelpMethods.stringPlusOne(mTables[position].id));

			return v;
		}
	}

	/**
	 * Updates the unread message badge in the header.
	 */
	public void updateMesgNoti()
	{
		// The count comes from MGConstant.NUM_MESG_COUNT, and the posted runnable reads the field
		// when it runs.
		mMesgCount = MGConstant.NUM_MESG_COUNT;
		Log.e(TAG, "mesg " + mMesgCount);

		mNotifyMesg = (TextView) this
				.findViewById(R.id.header_general_mesg_notification);

		if(mMesgCount>0)
		{
			// Only the visible branch is posted to the handler; hiding runs at once on the calling
			// thread.
			mHandlder.post(new Runnable()
			{
				@Override
				public void run()
				{
					mNotifyMesg.setVisibility(View.VISIBLE);
					mNotifyMesg.setText("" + mMesgCount);
					
				}
			});
		}
		else
			mNotifyMesg.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		Log.v(TAG, "BACK CLICK");
		// Plays the leave-screen sound as the screen closes.
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		finish();
	}

	/**
	 * set value coin when user join a table or fire.
	 * 
	 * @param coin
	 *            : the coin value to show
	 */
	public void setCoin(long coin)
	{
		// The null check covers calls that arrive before initUI has found the view.
		if (mCoinValueTv != null)
			mCoinValueTv.setText(MGHelpMethods.formatMoney(coin,false,true));
	}
}
