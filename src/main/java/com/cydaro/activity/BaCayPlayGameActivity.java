/*
 * Runs the Ba Cay card table screen for one player. It draws the seats, bets, dealt cards and
 * chat, and turns clicks into requests sent through MGXmppSingleton. Server replies arrive through
 * update(String), which reads the matching response from GeneralCommand's MGBaCay holder and
 * refreshes the seat arrays and views. Per-seat state lives in four-slot arrays where index 0 is
 * the local player and 1, 2 and 3 are the right, top and left seats. A round moves mPlaying from 0
 * to 1 when cards are dealt and to 2 after the finish response, and the deal button sets it back
 * to 0.
 */
package com.cydaro.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanedor.command.requests.bacay.BaCayDoExitRequest;
import com.quanedor.command.requests.bacay.BaCayLatHetRequest;
import com.quanedor.command.requests.bacay.BaCayLatRequest;
import com.quanedor.command.requests.bacay.BaCayReadyRequest;
import com.quanedor.command.requests.bacay.BaCayStartTableRequest;
import com.quanedor.command.responses.bacay.BaCayChatResponse;
import com.quanedor.command.responses.bacay.BaCayDealCardResponse;
import com.quanedor.command.responses.bacay.BaCayFinishResponse;
import com.quanedor.command.responses.bacay.BaCayGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.bacay.BaCayJoinInfoResponse;
import com.quanedor.command.responses.bacay.BaCayLatHetResponse;
import com.quanedor.command.responses.bacay.BaCayLatResponse;
import com.quanedor.command.responses.bacay.BaCayLeaveTableResponse;
import com.quanedor.command.responses.bacay.BaCayRespondLeaveResponse;
import com.quanedor.command.responses.bacay.BaCaySetBetMoneyResponse;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGBaCay;
import com.cydaro.pokergame.Card;
import com.cydaro.popupwindow.ChatPopup;
import com.cydaro.popupwindow.InvitePlayerPopup;
import com.cydaro.popupwindow.PlayGameInfoBTScreenPopup;
import com.cydaro.popupwindow.PlayGamePopup;
import com.cydaro.popupwindow.SimplePopup;
import com.cydaro.utils.AutofitTextView;
import com.cydaro.utils.LeaveTableTimer;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;
import java.util.Vector;

import org.jivesoftware.smack.packet.Message;

/**
 * Implements OnClickListener itself, so every clickable view registered in initUI goes through the
 * single onClick switch on the view id.
 */
public class BaCayPlayGameActivity extends MyBaseActivity implements
		View.OnClickListener {
	private static final String TAG = "BaCayPlayGameActivity";
	/** ustilities */
	private Context mContext = null;
	/**
	 * Static handle to the live screen. onCreate sets it, onDestroy clears it only if it still
	 * points at that instance, and getBaCayGame hands it out.
	 */
	private static BaCayPlayGameActivity mBaCayGame = null;
	/**
	 * Player info or table menu popup. It is static, so every instance of this screen shares it.
	 * Clicks toggle it: they cancel it when it is shown and build a new one otherwise.
	 */
	private static PlayGamePopup mInfoPop = null;
	/**
	 * Set by timeoutExit. When the leave confirmation for the local player arrives, this flag
	 * suppresses the disappear sound.
	 */
	private boolean mBeKilled = false;
	/**
	 * Anchor view passed to the invite popup, the chat window and the host menu for positioning.
	 */
	private TextView mAnchor;

	/* LEFT SIDE */
	private ImageView mAvatarImg, mCoinImg, mMsgImg;
	private TextView mUserNameTv, mCoinValueTv, mNotifyMesg;

	/* RIGHT SIDE */
	private Button mExitBut, mMenuBut, mChatBut;
	private ImageView mExitImg, mMenuImg, mChatImg;

	/* VIEW */
	private ImageView mImgCardBack;
	private RelativeLayout mFooter, mLeftUsr, mRightUsr, mTopUsr,
			mCardIsDealLL;
	private AutofitTextView mLeftName, mLeftCoin, mTopName, mTopCoin,
			mRightName, mRightCoin;
	private Button mDealCardBut, mTurnOneBut, mTurnAllBut;
	/**
	 * Result-money popups created by manageMoney. dismissPop cancels and empties this list.
	 */
	private ArrayList<SimplePopup> mPoplist = new ArrayList<SimplePopup>();
	/**
	 * Bet popups created by showDeposit. dismissDepositPop cancels them.
	 */
	private ArrayList<SimplePopup> mDepositPoplist = new ArrayList<SimplePopup>();

	/* LOADCARD */
	private ArrayList<Card> mCardList = new ArrayList<Card>();
	/**
	 * Number of occupied seats, counted when cards are dealt. It is the stride between rounds in
	 * mCardList.
	 */
	private int mPlayerNum;
	/**
	 * Target X and Y for each card, filled by MGHelpMethods.initArrayCoord in the same order as
	 * mCardList.
	 */
	private ArrayList<Float> mArrayCardX = new ArrayList<Float>();
	private ArrayList<Float> mArrayCardY = new ArrayList<Float>();
	/**
	 * Cleared together with the other card arrays when the table is reset after a round.
	 */
	private ArrayList<Float> mArrayRotate = new ArrayList<Float>();

	/* DATA */
	private TextView mTableNum, mBetMoney;
	private LinearLayout mHeaderRightLl;
	/**
	 * Table id from the join info, sent with every request.
	 */
	private String mTableID = "";

	/* STATUS */
	private ImageView mStatusLeft, mStatusRight, mStatusTop;
	/**
	 * Seat names indexed 0 local, 1 right, 2 top, 3 left. An empty string marks an empty seat, and
	 * every seat check tests for it.
	 */
	private String[] mUserNames = { "", "", "", "" };
	/**
	 * Copy of mUserNames taken when cards are dealt. Flip, bet and money lookups use it, so card
	 * offsets keep matching the seating the cards were dealt to even after a leave replaces
	 * entries in mUserNames.
	 */
	private String[] mPosStr = { "", "", "", "" };
	private String[] mAvatars = { "", "", "", "" };
	/**
	 * Coins per seat, same indexing as the names. updateCoin renders them.
	 */
	private long[] mUserCoins = new long[4];
	/**
	 * Status code per seat. showStatusIcon maps 0 or 4 to a red frame, 1 or 2 to green and 3 to
	 * orange, and hides the frame for any other value.
	 */
	private int[] mStatusArray = new int[4];
	/**
	 * Round state: 0 before a round, 1 while cards are out, 2 after the results until the deal
	 * button is pressed again.
	 */
	private int mPlaying = 0;
	/**
	 * Current host. It decides whether the deal button starts the table or toggles ready, and
	 * whether the menu button is enabled.
	 */
	private String mHostName = "";
	/**
	 * Single flips sent this round. It is reset when cards are dealt, and the third flip disables
	 * the flip buttons.
	 */
	private int flipCount = 0;

	/**
	 * Round countdown popup created by manageTimer and cancelled by dismisTimer.
	 */
	private SimplePopup mTimerPop;
	private MediaManage mSound;
	/** Variable for leave table if user go to background */
	private boolean mBePaused = false;
	private LeaveTableTimer mLeaveTableTimer;
	/**
	 * Chat window. setChatPop replaces it, and the chat branch of update fetches it through
	 * ChatPopup.getChatPoup.
	 */
	private ChatPopup mChatPopup;
	/**
	 * Chat bubble shown at the sender's seat. A new message replaces it.
	 */
	private SimplePopup mChatPop;

	private PlayGameInfoBTScreenPopup mPlayGameInfoBTScreenPopup;
	private InvitePlayerPopup mInvitePlayerPopup;

	/**
	 * Returns the stored instance and only constructs a plain object when none is stored. onCreate
	 * overwrites the field with the real screen.
	 */
	public static BaCayPlayGameActivity getBaCayGame() {
		if (mBaCayGame == null) {
			mBaCayGame = new BaCayPlayGameActivity();
		}
		return mBaCayGame;
	}
	
	/**
	 * Unread message count from the last updateMesgNoti call.
	 */
	private int mMesgCount;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: mContext must be set before initUI, because initUI passes it to the
		// header helpers and the seat views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bacay_play);
		// Leave timer built with a 150 000 ms total and 1 000 ms ticks. It is started only in
		// onPause.
		mLeaveTableTimer = new LeaveTableTimer(150 * 1000, 1000, "BACAY");
		Log.e(TAG, "onCreate");
		mContext = this;
		// Publishes this instance through the static field, so getBaCayGame returns the live
		// screen.
		mBaCayGame = this;
		mSound = new MediaManage(this.getApplicationContext(),
				MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		initUI();
		mCardIsDealLL = (RelativeLayout) findViewById(R.id.card_is_played_view);
		MGConstant.CARD_SCALE = 0.6666666666666666667f;
	}

	/** INIT ALL THE VIEWS FOR THE UI **/
	private void initUI() {
		// Every view is looked up before it is used: setJoinInfo and setPlayerView write into the
		// seat and header views, and setEnableBtn needs the flip buttons.
		MGConstant.GAME_ID = "BACAY";
		mAnchor = (TextView) findViewById(R.id.anchor);
		
		/* LEFT SIDE */
		mAvatarImg = (ImageView) findViewById(R.id.choose_game_header_avatar_img);
		mCoinImg = (ImageView) findViewById(R.id.header_general_game_coin_img);
		mMsgImg = (ImageView) findViewById(R.id.header_general_game_message_img);
		mHeaderRightLl = (LinearLayout) findViewById(R.id.header_right_ll);
		mDealCardBut = (Button) findViewById(R.id.deal_card_but);
		mChatBut = (Button) findViewById(R.id.header_right_three_table);
		mMenuBut = (Button) findViewById(R.id.header_right_one_table);
		mExitBut = (Button) findViewById(R.id.header_right_two_table);
		mChatImg = (ImageView) findViewById(R.id.header_right_three_table_img);
		mMenuImg = (ImageView) findViewById(R.id.header_right_one_table_img);
		mExitImg = (ImageView) findViewById(R.id.header_right_two_table_img);
		mUserNameTv = (TextView) findViewById(R.id.header_general_game_name_player_tv);
		mCoinValueTv = (TextView) findViewById(R.id.header_general_game_coin_value_tv);
		mNotifyMesg = (TextView) findViewById(R.id.header_general_mesg_notification);

		/* RIGHT SIDE */
		mChatImg.setImageResource(R.drawable.icon_chat);
		mMenuImg.setImageResource(R.drawable.icon_menu);
		mExitImg.setImageResource(R.drawable.icon_leave_table);
		/* SET UP FOR LEFT SIDE */
		MGViewUtils.manageLeftHeader(mContext, mAvatarImg, mMsgImg, mCoinImg,
				mUserNameTv, mCoinValueTv);
		/* SET UP FOR RIGHT SIDE */
		MGViewUtils.manageRightHeader(this, mExitBut, mMenuBut, mChatBut,
				MGConstant.GAME_TYPE_BACAY);		

		/* VIEW IN TABLE */
		mFooter = (RelativeLayout) findViewById(R.id.bacay_footer);
		mLeftUsr = (RelativeLayout) findViewById(R.id.left_player);
		mRightUsr = (RelativeLayout) findViewById(R.id.right_player);
		mTopUsr = (RelativeLayout) findViewById(R.id.top_player);
		mImgCardBack = (ImageView) findViewById(R.id.card_back_img);

		/* TEXTVIEW NAME COIN OF PLAYER */
		mLeftName = (AutofitTextView) findViewById(R.id.left_name);
		mLeftCoin = (AutofitTextView) findViewById(R.id.left_coin);
		mTopName = (AutofitTextView) findViewById(R.id.top_name);
		mTopCoin = (AutofitTextView) findViewById(R.id.top_coin);
		mRightName = (AutofitTextView) findViewById(R.id.right_name);
		mRightCoin = (AutofitTextView) findViewById(R.id.right_coin);
		/* INFOMATION OF A TABLE */
		mTableNum = (TextView) findViewById(R.id.table_info_table_no);
		mBetMoney = (TextView) findViewById(R.id.table_info_value);
		/* STATUS OF PLAYER */
		mStatusLeft = (ImageView) findViewById(R.id.left_user_status);
		mStatusRight = (ImageView) findViewById(R.id.right_user_status);
		mStatusTop = (ImageView) findViewById(R.id.top_user_status);

		/* GET INFORMATION OF A TABLE IE PlAYER,JOININFO,TABLENUM */
		setJoinInfo();
		setPlayerView();
		/* GET THE BUTTON ON FOOTER */
		mTurnOneBut = (Button) findViewById(R.id.action_flip_one_but);
		mTurnAllBut = (Button) findViewById(R.id.action_flip_all_but);
		/* DISABLE THESE BUTTONS */
		setEnableBtn(false);
		/* SET ONCLICK FOR BUTTONS */
		mDealCardBut.setOnClickListener(this);
		mChatBut.setOnClickListener(this);
		mMenuBut.setOnClickListener(this);
		mTurnOneBut.setOnClickListener(this);
		mTurnAllBut.setOnClickListener(this);
		mRightUsr.setOnClickListener(this);
		mTopUsr.setOnClickListener(this);
		mLeftUsr.setOnClickListener(this);
		mMsgImg.setOnClickListener(this);
		// Shows the unread badge for messages from the current table members.
		updateMesgNoti();
	}

	/**
	 * THIS METHOD IS USED FOR ACTION EVENT. DEPENDING ON WHICH ELEMENT BE
	 * CLICKED, THE CORRESPONDING ACTION WILL BE MADE.
	 */
	@Override
	public void onClick(View v) {
		// All three seats follow one pattern. An empty seat closes any info popup and, unless a
		// round is running, opens a fresh invite popup. An occupied seat toggles the info popup
		// for that player and tells it whether the local player hosts.
		switch (v.getId()) {
		case R.id.top_player:
			if (mUserNames[2].equals("")) {
				if (mInfoPop != null && mInfoPop.isShow()) {
					mInfoPop.cancel();
				}
				if (mPlaying != 1) {
					if (mInvitePlayerPopup != null) {
						mInvitePlayerPopup.cancel();
						mInvitePlayerPopup = null;
					}
					mInvitePlayerPopup = new InvitePlayerPopup(
							mBaCayGame,
							MGViewUtils.getHeightScreen(mContext),
							MGViewUtils.getWidthtScreen(mContext), mAnchor,
							mTableID, "BACAY");
					mInvitePlayerPopup.show(111);
				}
			} else {
				if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
					mInfoPop.cancel();
				} else {
					mInfoPop = new PlayGamePopup(mContext, mTopUsr,
							mUserNames[2], MGHelpMethods.isHost(mHostName,
									MGConstant.TEST_USERNAME),
							403, "BACAY",
							mTableID);
					mInfoPop.show();
				}
			}
			break;
		case R.id.left_player:
			if (mUserNames[3].equals("")) {
				if (mInfoPop != null && mInfoPop.isShow()) {
					mInfoPop.cancel();
				}
				if (mPlaying != 1) {
					if (mInvitePlayerPopup != null) {
						mInvitePlayerPopup.cancel();
						mInvitePlayerPopup = null;
					}
					mInvitePlayerPopup = new InvitePlayerPopup(
							mBaCayGame,
							MGViewUtils.getHeightScreen(mContext),
							MGViewUtils.getWidthtScreen(mContext), mAnchor,
							mTableID, "BACAY");
					mInvitePlayerPopup.show(111);
				}
			} else {
				if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
					mInfoPop.cancel();
				} else {
					mInfoPop = new PlayGamePopup(mContext, mLeftUsr,
							mUserNames[3], MGHelpMethods.isHost(mHostName,
									MGConstant.TEST_USERNAME),
							401, "BACAY",
							mTableID);
					mInfoPop.show();
				}
			}
			break;
		case R.id.right_player:
			if (mUserNames[1].equals("")) {
				if (mInfoPop != null && mInfoPop.isShow()) {
					mInfoPop.cancel();
				}
				if (mPlaying != 1) {
					if (mInvitePlayerPopup != null) {
						mInvitePlayerPopup.cancel();
						mInvitePlayerPopup = null;
					}
					mInvitePlayerPopup = new InvitePlayerPopup(
							mBaCayGame,
							MGViewUtils.getHeightScreen(mContext),
							MGViewUtils.getWidthtScreen(mContext), mAnchor,
							mTableID, "BACAY");
					mInvitePlayerPopup.show(111);
				}
			} else {
				if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
					mInfoPop.cancel();
				} else {
					mInfoPop = new PlayGamePopup(mContext, mRightUsr,
							mUserNames[1], MGHelpMethods.isHost(mHostName,
									MGConstant.TEST_USERNAME),
							402, "BACAY",
							mTableID);
					mInfoPop.show();
				}
			}
			break;
		case R.id.deal_card_but:
			mSound.soundControl(MGConstant.SOUND_PLAYER_PING);
			Log.e(TAG, "mPlaying= " + mPlaying);
			// With no round in progress, the host's press asks to start the table and anyone
			// else's press sends a ready request. After a finished round, the press only clears
			// the table locally. While mPlaying is 1 the button is hidden, so nothing is sent.
			if (mPlaying == 0) {
				if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {
					BaCayStartTableRequest requestStartTable = new BaCayStartTableRequest(
							MGConstant.TEST_USERNAME, mTableID);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ204",
							Message.Type.bacay, requestStartTable.toJSON());
				} else {
					boolean ready;
					// A local status of 0 sends ready=true, and any other status sends false.
					if (mStatusArray[0] == 0) {
						ready = true;
					} else {
						ready = false;
					}
					BaCayReadyRequest requestReady = new BaCayReadyRequest(
							MGConstant.TEST_USERNAME, mTableID, ready);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ203", Message.Type.bacay,
							requestReady.toJSON());
				}
			} else if (mPlaying == 2) {
				// Returns to the pre-round state. The center button is redrawn for mPlaying 0, old
				// money popups close, and every dealt card view and coordinate is dropped.
				mPlaying = 0;
				MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
						mStatusArray[0], mPlaying);
				dismissPop();
				mCardList.clear();
				mArrayRotate.clear();
				mArrayCardX.clear();
				mArrayCardY.clear();
				mCardIsDealLL.removeAllViews();
			}
			break;
		case R.id.header_right_one_table:
			// Only the host gets the table menu; everyone else sees a toast.
			if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {
				if (mInfoPop == null
						|| (mInfoPop != null && !mInfoPop.isShow())) {
					mInfoPop = new PlayGamePopup(mContext, mHeaderRightLl,
							"BACAY", mTableID, mAnchor);
					mInfoPop.show();
				} else {
					mInfoPop.cancel();
				}
			} else {
				MGViewUtils.showToast(this, MGConstant.TOAST_ONLY_TBLE);
			}
			break;
		case R.id.header_right_three_table:
			setChatPop();
			break;
		case R.id.action_flip_one_but:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			BaCayLatRequest requestFlipOne = new BaCayLatRequest(
					MGConstant.TEST_USERNAME, mTableID);
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ205", Message.Type.bacay,
					requestFlipOne.toJSON());
			// Each seat holds three cards, as flipAll shows by revealing rounds 0, 1 and 2, so the
			// third single flip turns the buttons off.
			flipCount++;
			if (flipCount == 3) {
				setEnableBtn(false);
			}
			break;
		case R.id.action_flip_all_but:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			BaCayLatHetRequest requestFlipAll = new BaCayLatHetRequest(
					MGConstant.TEST_USERNAME, mTableID);
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ206", Message.Type.bacay,
					requestFlipAll.toJSON());
			// One flip-all request reveals every remaining card, so the buttons turn off at once.
			setEnableBtn(false);
			break;
		case R.id.header_general_game_message_img:
			MGHelpMethods.openMessage(mContext, mUserNames);
			break;
		default:
			break;
		}
	}

	/**
	 * This method is used to show or hide the seats of the other players
	 */
	public void setPlayerView() {
		MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME);

		// Each other seat is hidden when its name is empty. Otherwise it is drawn with name,
		// coins, host marker and avatar, plus its status frame. Seat 1 pairs with 402 and the
		// right view, seat 2 with 403 and the top view, and seat 3 with 401 and the left view.
		if (mUserNames[1].equals("")) {
			MGViewUtils.hidePlayer(mRightUsr, 402);
		} else {
			MGViewUtils.showPlayer(402, mContext,
					mRightUsr, mRightName, mRightCoin, mUserNames[1],
					mUserCoins[1], mHostName, mAvatars[1]);
			showStatusIcon(mStatusArray[1], mStatusRight);
		}
		if (mUserNames[2].equals("")) {
			MGViewUtils.hidePlayer(mTopUsr, 403);
		} else {
			MGViewUtils.showPlayer(403, mContext, mTopUsr,
					mTopName, mTopCoin, mUserNames[2], mUserCoins[2],
					mHostName, mAvatars[2]);
			showStatusIcon(mStatusArray[2], mStatusTop);
		}
		if (mUserNames[3].equals("")) {
			MGViewUtils.hidePlayer(mLeftUsr, 401);
		} else {
			MGViewUtils.showPlayer(401, mContext, mLeftUsr,
					mLeftName, mLeftCoin, mUserNames[3], mUserCoins[3],
					mHostName, mAvatars[3]);
			showStatusIcon(mStatusArray[3], mStatusLeft);
		}
	}

	/**
	 * Function to be called to update a BaCay message to render to BaCay table
	 * 
	 * @param ActType
	 *            : message type
	 */
	public void update(String ActType) {
		// Dispatches on the response code. Each branch reads its payload from the shared MGBaCay
		// holder, which must already hold the response for that code.
		MGBaCay baCay = GeneralCommand.getMGBaCay();

		// Join info changed: refill the seat arrays and redraw the seats.
		if (ActType.equals("RP256")) {
			setJoinInfo();
			setPlayerView();

		} else if (ActType.equals("RP251")) {
			// Someone left. They are shifted out of the seat arrays, the new host is adopted, and
			// the seats, popups and center button are refreshed.
			BaCayLeaveTableResponse leaveTableResponse = baCay
					.getBaCayLeaveTableResponse();
			MGHelpMethods.updatePlayerPos(leaveTableResponse.exitName,
					mUserNames, mStatusArray, mAvatars);
			mHostName = leaveTableResponse.tableHost;
			// Only the host can open the table menu, as at a join; it stays disabled while playing.
			if (!leaveTableResponse.playing) {
				mMenuBut.setEnabled(MGConstant.TEST_USERNAME.equals(mHostName));
				mMenuBut.setBackgroundResource(mMenuBut.isEnabled() ? R.drawable.back_button_state : R.drawable.back_but_disable);
			}
			setPlayerView();
			dismissPop();
			MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
					mStatusArray[0], mPlaying);

		} else if (ActType.equals("RP252")) {
			// Popups close for any leaver, but the screen ends only when the leaver is the local
			// player. A normal exit finishes at once, with the disappear sound unless timeoutExit
			// caused it. A kick refreshes the profile, then finishes when paused or shows the kick
			// dialog otherwise.
			MGConstant.IS_IN_TABLE = false;
			leave();
			BaCayRespondLeaveResponse respondLeaveResponse = baCay
					.getBaCayRespondLeaveResponse();
			if (respondLeaveResponse.exitName.equals(MGConstant.TEST_USERNAME)) {
				if (respondLeaveResponse.isKicked == false) {
					if (mBeKilled == false) {
						mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
					}
					finish();

				} else {
					MGHelpMethods.profileRequest(mContext);
					if (mBePaused) {
						finish();
					} else {
						MGViewUtils.diaglogKick(
								mContext,
								"",
								mContext.getResources().getString(
										R.string.tlmn_kick_alert_title));
					}
				}
			}
		} else if (ActType.equals("RP258")) {
			// Ready list: recompute the seat statuses and their frames.
			MGHelpMethods.updatePlayerStatus(baCay.getBaCayReadyInfoResponse()
					.readyUsers, mUserNames, mStatusArray, mHostName);
			showStatusIcons(mStatusArray);

		} else if (ActType.equals("RP262")) {
			// Same as the branch above, and the center button also reflects the new local status.
			MGHelpMethods.updatePlayerStatus(baCay
					.getBaCayRespondReadyResponse().readyUsers,
					mUserNames, mStatusArray, mHostName);
			showStatusIcons(mStatusArray);
			MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
					mStatusArray[0], mPlaying);

		} else if (ActType.equals("RP261")) {
			// This player was kicked
			if (baCay.getBaCayKickResponse().exitName
					.equals(MGConstant.TEST_USERNAME)) {
				MGHelpMethods.profileRequest(mContext);
				leave();
				// While paused, the screen finishes instead of showing the kick dialog.
				if (mBePaused == false) {
					MGViewUtils.diaglogKick(
							mContext,
							"",
							mContext.getResources().getString(
									R.string.tlmn_kick_alert_title));
				} else {
					finish();
				}
				// Another player was kicked
			} else {
				MGHelpMethods.updatePlayerPos(baCay.getBaCayKickResponse()
						.exitName, mUserNames, mStatusArray, mAvatars);
				setPlayerView();
			}

		} else if (ActType.equals("RP259")) {
			// Round start. Statuses are reset, the deal button hides, and the seating is copied
			// into mPosStr and counted into mPlayerNum before loadCard, which needs both for card
			// indices and positions. The flip buttons are enabled and the menu is locked until the
			// finish.
			MGHelpMethods.updatePlayerStatus(mUserNames, mUserNames,
					mStatusArray);
			showStatusIcons(mStatusArray);
			mPlaying = 1;
			mDealCardBut.setVisibility(View.GONE);
			mPlayerNum = 0;
			for (int i = 0; i < 4; i++) {
				mPosStr[i] = mUserNames[i];
				if (!mUserNames[i].equals("")) {
					mPlayerNum++;
				}
			}
			manageTimer();
			loadCard();
			dismissPop();
			flipCount = 0;
			setEnableBtn(true);
			mMenuBut.setEnabled(false);
			mMenuBut.setBackgroundResource(R.drawable.back_but_disable);

		} else if (ActType.equals("RP253")) {
			// Bets are shown at each seat and passed to updatePlayerMoney with the seat arrays
			// before the coins are redrawn.
			BaCayDealCardResponse dealCardRes = baCay.getBaCayDealCardResponse();
			showDeposit(dealCardRes.bet);
			MGHelpMethods.updatePlayerMoney(mUserNames, mUserCoins,
					dealCardRes.bet);
			updateCoin();

		} else if (ActType.equals("RP250")) {
			// Flip responses are ignored when no cards are on the table, for example after the
			// round was cleared.
			if (mCardList.size() != 0) {
				BaCayLatResponse responseLat = baCay.getBaCayLatResponse();
				flipOne(responseLat);
			}
		} else if (ActType.equals("RP255")) {
			if (mCardList.size() != 0) {

				BaCayLatHetResponse responseLathet = baCay
						.getBaCayLatHetResponse();
				flipAll(responseLathet.userName, responseLathet.baisLat);
			}
		} else if (ActType.equals("RP254")) {
			// Round finished. The bet popups close, and the menu returns for the host even when no
			// cards are out.
			dismissDepositPop();
			mMenuBut.setEnabled(MGConstant.TEST_USERNAME.equals(mHostName));
			mMenuBut.setBackgroundResource(mMenuBut.isEnabled() ? R.drawable.back_button_state : R.drawable.back_but_disable);
			if (mCardList.size() != 0) {
				mPlaying = 2;
				MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
						mStatusArray[0], mPlaying);
				dismisTimer();

				BaCayFinishResponse responseFinish = baCay
						.getBaCayFinishResponse();
				Vector<int[]> remainingCard = responseFinish.remainingCards;
				// order[i] names a player whose remaining cards are remainingCards.get(i) and
				// whose winnings are winningMoney[i]. Every hand is revealed first, then every
				// result popup is shown, then the accounts update the coins.
				for (int i = 0; i < responseFinish.order.length; i++) {
					flipAll(responseFinish.order[i], remainingCard.get(i));
				}

				for (int i = 0; i < responseFinish.order.length; i++) {
					manageMoney(responseFinish.order[i],
							responseFinish.winningMoney[i]);
				}
				MGHelpMethods.updatePlayerMoney(responseFinish.order,
						mUserNames, responseFinish.accounts, mUserCoins);

				updateCoin();
				mCardList.clear();
				setEnableBtn(false);
			}
			// Statuses are reset whether or not a round was shown.
			MGHelpMethods.updatePlayerStatus(null, mUserNames, mStatusArray);
			showStatusIcons(mStatusArray);
		} else if (ActType.equals("RP257")) {

			BaCaySetBetMoneyResponse setMoneyRespond = GeneralCommand
					.getMGBaCay().getBaCaySetBetMoneyResponse();
			int roomType = MGConstant.ROOM_TYPE_ID;
			String mesg = "";
			// On success, room type 2 changes nothing. Otherwise the new bet is stored globally,
			// statuses reset, and the center button is drawn as for status 0. The host is told the
			// bet was requested, and others see the new amount.
			if (setMoneyRespond.result) {
				if (roomType != 2) {
					MGConstant.BET_MONEY = setMoneyRespond.betMoney;
					mBetMoney.setText(""
							+ MGHelpMethods.formatMoney(
									setMoneyRespond.betMoney, false, true));
					MGHelpMethods.updatePlayerStatus(null, mUserNames,
							mStatusArray, mHostName);
					showStatusIcons(mStatusArray);
					MGViewUtils.showCenterButton(mContext, mDealCardBut,
							mHostName, 0, mPlaying);

					if (MGHelpMethods.isHost(mHostName,
							MGConstant.TEST_USERNAME)) {
						mesg = getResources().getString(
								R.string.request_bet_money_table);
						Toast.makeText(mContext, mesg,
								2000).show();
					} else {

						mesg = getResources().getString(
								R.string.inform_bet_money_table)
								+ " "
								+ MGHelpMethods.formatMoney(
										setMoneyRespond.betMoney, false, true);
						Toast.makeText(mContext, mesg,
								2000).show();
					}
				}
			} else {
				// On failure only the host is told, with a message chosen by room type 0, 1 or 2.
				// Any other type leaves the message empty.
				if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {
					switch (roomType) {
					case 0:
						mesg = getResources().getString(R.string.bet_normal);
						break;
					case 1:
						mesg = getResources().getString(R.string.bet_vip);
						break;
					case 2:
						mesg = getResources().getString(R.string.bet_practice);
						break;
					}
					MGViewUtils.dialog1But(mContext, "", mesg);
				}
			}
		} else if (ActType.equals("RP266")) {
			String mesg = "";
			// Shows a toast for whether setting the table password succeeded.
			if (baCay.getBaCaySetTablePasswordResponse().passwordSet) {
				mesg = getResources().getString(
						R.string.set_table_pasword_confirmation);
				Toast.makeText(this, mesg, 2000).show();
			} else {
				mesg = getResources().getString(
						R.string.set_table_pasword_not_success);
				Toast.makeText(mContext, mesg, 2000)
						.show();
			}
		} else if (ActType.equals("RP260")) {
			BaCayChatResponse chatResponse = GeneralCommand.getMGBaCay()
					.getBaCayChatResponse();
			// The line is always appended to the chat list. A bubble appears at the sender's seat
			// only when the chat window is closed or the sender is the local player, and it
			// replaces any earlier bubble.
			if (chatResponse != null) {
				mChatPopup = ChatPopup.getChatPoup();
				mChatPopup.updateListChat(chatResponse.userName,
						chatResponse.content);

				if (!mChatPopup.isShowed()
						|| MGConstant.TEST_USERNAME
								.equals(chatResponse.userName)) {
					mChatPopup.cancel();
					if (mChatPop != null) {
						if (mChatPop.isShow()) {
							mChatPop.cancel();
						}
						mChatPop = null;
					}
					if (mUserNames[3].equals(chatResponse.userName)) {
						mChatPop = new SimplePopup(mContext, mLeftUsr,
								401);
					} else if (mUserNames[2].equals(chatResponse.userName)) {
						mChatPop = new SimplePopup(mContext, mTopUsr,
								403);
					} else if (mUserNames[1].equals(chatResponse.userName)) {
						mChatPop = new SimplePopup(mContext, mRightUsr,
								402);
					} else if (mUserNames[0].equals(chatResponse.userName)) {
						mChatPop = new SimplePopup(mContext, mFooter,
								400);
					}
					MGViewUtils.showChat(mContext, mChatPop,
							chatResponse.content);
				}
			}
		} else if (ActType
				.equals("RP267")) {
			// Player info comes from the common holder and replaces any open info popup.
			BaCayGetPlayerInfoBTScreenResponse responsePlayerInfo = GeneralCommand
					.getMGCommon().getBaCayGetPlayerInfoBTScreenResponse();
			if (mPlayGameInfoBTScreenPopup != null) {
				mPlayGameInfoBTScreenPopup.cancel();
				mPlayGameInfoBTScreenPopup = null;
			}
			mPlayGameInfoBTScreenPopup = new PlayGameInfoBTScreenPopup(mContext,
					"BACAY", responsePlayerInfo.account,
					responsePlayerInfo.record);
			mPlayGameInfoBTScreenPopup.show();
		}
	}

	/**
	 * This method is used to load card deck
	 */
	private void loadCard() {
		// Target coordinates use the measured heights and widths of the footer and seat views as
		// offsets. initArrayCard then creates the card views inside mCardIsDealLL in mCardList
		// order.
		MGHelpMethods.initArrayCoord(mContext, mFooter.getHeight() / 2,
				mRightUsr.getWidth(), mTopUsr.getHeight()
						- mTopCoin.getHeight(), mLeftUsr.getWidth(),
				mArrayCardX, mArrayCardY, mUserNames);
		MGHelpMethods.initArrayCard(mContext, mUserNames, mCardList,
				mCardIsDealLL);

		mImgCardBack.setVisibility(View.VISIBLE);
		// Each card starts 150 ms after the previous one. With 9 cards, the last waits 1 350 ms.
		int time = 0;
		for (int i = 0; i < mCardList.size(); i++) {
			time += 150;
			// Each card gets its own MediaManage for its deal sound.
			MediaManage sound = new MediaManage(mContext,
					MediaManage.getMediaPlayer());
			dealNewCard(i, time, sound);
		}
	}

	/**
	 * Created together with the activity, so it posts to the UI thread that built it. Background
	 * threads use it to change views.
	 */
	public Handler mHandler = new Handler();

	/**
	 * This method is used to control moving card
	 */
	private void dealNewCard(final int idex, final int timeSleep,
			final MediaManage sound) {
		// A background thread sleeps for the delay, then posts the move to the UI thread through
		// mHandler, while the sound plays on the background thread. Cards whose index divides
		// evenly by mPlayerNum belong to the local player and use the move without the extra flag;
		// the others pass true. The last card hides the deck image.
		Log.d(TAG, "dealNewCard start");
		Runnable runnable = new Runnable() {

			public void run() {
				try {
					Thread.sleep(timeSleep);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Card card = mCardList.get(idex);
						if (idex % mPlayerNum == 0) {
							card.moveCard(card.getX(), card.getY(),
									mArrayCardX.get(idex),
									mArrayCardY.get(idex));
						} else {
							card.moveCard(card.getX(), card.getY(),
									mArrayCardX.get(idex),
									mArrayCardY.get(idex), true);
						}
						if (idex == mCardList.size() - 1) {
							mImgCardBack.setVisibility(View.GONE);
						}

					}
				});
				if (sound != null) {
					sound.soundControl(MGConstant.SOUND_DEAL_CARD);
				}
			}
		};
		new Thread(runnable).start();
	}

	/**
	 * This method is used to flip one card of ba cay
	 */
	private void flipOne(BaCayLatResponse responseLat) {
		// posLat picks the round, so pos is that round's first card, which belongs to the local
		// player. Each occupied seat after it adds one to the offset, and the card of the matching
		// seat is turned. Example: 4 players, posLat 2, top seat flips: pos 8, offset 2, card 10.
		Log.v(TAG, " flip ONE " + responseLat.posLat);
		int index = 0;
		int resId = Card.setCardId(getCardIndex(responseLat.baiLat));
		String usrName = responseLat.userName;
		int pos = responseLat.posLat * mPlayerNum;
		if (usrName.equals(MGConstant.TEST_USERNAME)) {
			mCardList.get(pos).setBackgroundResource(resId);
		}
		if (!mPosStr[1].equals("")) {
			index++;
			if (mUserNames[1].equals(usrName)) {
				mCardList.get(pos + index).setBackgroundResource(resId);
			}
		}
		if (!mPosStr[2].equals("")) {
			index++;
			if (mUserNames[2].equals(usrName)) {
				mCardList.get(pos + index).setBackgroundResource(resId);
			}
		}
		if (!mPosStr[3].equals("")) {
			index++;
			if (mUserNames[3].equals(usrName)) {
				mCardList.get(pos + index).setBackgroundResource(resId);
			}
		}
	}

	/**
	 * This method is used to return index of card to show the appropriate card
	 * image for that card number
	 * 
	 * @param index
	 *            : index of card images
	 * @return current index value
	 */
	public int getCardIndex(int index) {
		// Maps a server card number to an image index. Values below 12 move up by 52. Then
		// remainder 0 or 2 goes up one, and other remainders go down one. Examples: 5 becomes 57
		// then 56, and 14 becomes 15. Results below 0 are clamped: -60 becomes -8, then -7, then
		// 0.
		if (index < 12) {
			index = index + 52;
		}
		if (index % 4 == 0 || index % 4 == 2) {
			index++;
		} else {
			index--;
		}
		if (index < 0) {
			index = 0;
		}
		return index;
	}

	private void resetView(Card card, int resId) {
		// Shows a card face up by swapping its background to the card image.
		card.setBackgroundResource(resId);
	}

	/**
	 * This method is used to flip all the card of that player
	 * 
	 * @param player
	 *            : current player ID
	 */
	public void flipAll(String player, int[] cards) {
		// Reveals all three cards of one player at rounds 0, 1 and 2 of mCardList. The local
		// player uses offset 0, and the offset grows by one for each occupied seat in right, top,
		// left order, read from mPosStr. The seat whose current name matches gets its cards.
		// Example: 3 players with the top seat empty, left player: offset 2, cards 2, 5 and 8.
		int index = 0;
		Log.d(TAG, "FLIPP ALL " + mPlayerNum);
		for (int i = 0; i < cards.length; i++) {
			Log.e(TAG, "value card " + (cards[i]));
		}
		// An empty card array leaves every card as it is. Otherwise the array must hold at least
		// three values.
		if (mCardList == null || cards.length == 0) {
			return;
		}
		if (player.equals(MGConstant.TEST_USERNAME)) {
			resetView(mCardList.get(mPlayerNum * 0),
					Card.setCardId(getCardIndex(cards[0])));
			resetView(mCardList.get(mPlayerNum * 1),
					Card.setCardId(getCardIndex(cards[1])));
			resetView(mCardList.get(mPlayerNum * 2),
					Card.setCardId(getCardIndex(cards[2])));
		}
		if (!mPosStr[1].equals("")) {
			index++;
			if (mUserNames[1].equals(player)) {
				// The literal 1 equals index here, because the right seat is always the first
				// offset after the local player.
				resetView(mCardList.get(mPlayerNum * 0 + 1),
						Card.setCardId(getCardIndex(cards[0])));
				resetView(mCardList.get(mPlayerNum * 1 + 1),
						Card.setCardId(getCardIndex(cards[1])));
				resetView(mCardList.get(mPlayerNum * 2 + 1),
						Card.setCardId(getCardIndex(cards[2])));

			}
		}

		if (!mPosStr[2].equals("")) {
			index++;
			if (mUserNames[2].equals(player)) {				
				resetView(mCardList.get(mPlayerNum * 0 + index),
						Card.setCardId(getCardIndex(cards[0])));
				resetView(mCardList.get(mPlayerNum * 1 + index),
						Card.setCardId(getCardIndex(cards[1])));
				resetView(mCardList.get(mPlayerNum * 2 + index),
						Card.setCardId(getCardIndex(cards[2])));

			}
		}

		if (!mPosStr[3].equals("")) {
			index++;
			if (mUserNames[3].equals(player)) {				
				resetView(mCardList.get(mPlayerNum * 0 + index),
						Card.setCardId(getCardIndex(cards[0])));
				resetView(mCardList.get(mPlayerNum * 1 + index),
						Card.setCardId(getCardIndex(cards[1])));
				resetView(mCardList.get(mPlayerNum * 2 + index),
						Card.setCardId(getCardIndex(cards[2])));
			}
		}
	}

	/** THIS METHOD IS USED TO SET INFORMATION FOR A TABLE WHEN PLAYER
	 * JOIN THAT TABLE */
	public void setJoinInfo() {

		// Fills the seats from the join response, then adopts the host, table id and bet, and also
		// stores the table id and bet in MGConstant. The menu button is enabled only for the host.
		BaCayJoinInfoResponse joinInfoResponse = GeneralCommand.getMGBaCay()
				.getBaCayJoinInfoResponse();
		MGHelpMethods.setPlayerPos(joinInfoResponse.userList,
				joinInfoResponse.moneyOfUser,
				joinInfoResponse.avatarList, mUserNames, mUserCoins,
				mAvatars);
		mHostName = joinInfoResponse.tableHost;
		mTableID = joinInfoResponse.tableId;
		mTableNum.setText(getResources().getString(R.string.table) + " "
				+ MGHelpMethods.stringPlusOne(joinInfoResponse.tableId));
		mBetMoney.setText(MGHelpMethods.formatMoney(joinInfoResponse.money,
				false, true));
		MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
				mStatusArray[0], mPlaying);
		if (MGConstant.TEST_USERNAME.equals(mHostName)) {
			mMenuBut.setEnabled(true);
			mMenuBut.setBackgroundResource(R.drawable.back_button_state);
		} else {
			mMenuBut.setEnabled(false);
			mMenuBut.setBackgroundResource(R.drawable.back_but_disable);
		}
		MGConstant.TABLE_ID = mTableID;
		MGConstant.BET_MONEY = joinInfoResponse.money;
	}

	/** THIS METHOD IS USED TO SET IMAGE FOR STATUS OF A PLAYER */
	public void showStatusIcon(int status, ImageView statusIcon) {
		// The frame is made visible first, so only the final branch hides it.
		statusIcon.setVisibility(View.VISIBLE);
		if (status == 0 || status == 4) {
			statusIcon
					.setBackgroundResource(R.drawable.avatar_frame_red);
		} else if (status == 1
				|| status == 2) {
			statusIcon
					.setBackgroundResource(R.drawable.avatar_frame_green);
		} else if (status == 3) {
			statusIcon
					.setBackgroundResource(R.drawable.avatar_frame_orange);
		} else {
			statusIcon.setVisibility(View.GONE);
		}
	}

	public void showStatusIcons(int[] statusArr) {
		// Seat 0 has no frame here; only seats 1 to 3 are redrawn.
		showStatusIcon(statusArr[1], mStatusRight);
		showStatusIcon(statusArr[2], mStatusTop);
		showStatusIcon(statusArr[3], mStatusLeft);
	}

	/**
	 * This method is used to display the money changes on the user interface
	 */
	private void manageMoney(String order, long money) {
		// Finds the seat in the dealt seating. A name not found at seats 3, 1 or 2 falls through
		// to the footer, the local seat. Each popup is kept in mPoplist so dismissPop can close
		// it.
		Log.v(TAG, order + " " + money);
		SimplePopup pop = null;
		if (mPosStr[3].equals(order)) {
			pop = new SimplePopup(mContext, mLeftUsr, 401);
			pop.setKind(310);
			MGViewUtils.showMoney(mContext, mLeftUsr, pop, money,
					401);
		} else if (mPosStr[1].equals(order)) {
			pop = new SimplePopup(mContext, mRightUsr, 402);
			pop.setKind(310);
			MGViewUtils.showMoney(mContext, mRightUsr, pop, money,
					402);
		} else if (mPosStr[2].equals(order)) {
			pop = new SimplePopup(mContext, mTopUsr, 403);
			pop.setKind(310);
			MGViewUtils.showMoney(mContext, mTopUsr, pop, money,
					403);
		} else {
			pop = new SimplePopup(mContext, mFooter, 400);
			pop.setKind(310);
			MGViewUtils.showMoney(mContext, mFooter, pop, money,
					400);
		}
		mPoplist.add(pop);
	}

	/**
	 * This method is used to show View of betting coins on the table
	 */
	private void showDeposit(long money) {
		// Old bet popups close first. The amount is shown as negative, so a bet of 500 appears as
		// -500, on the footer and on each seat occupied in mPosStr.
		dismissDepositPop();
		if (money > 0) {
			money = -money;
		}
		SimplePopup pop = null;
		pop = new SimplePopup(mContext, mFooter, 400);
		pop.setKind(312);
		pop.setMoney(money);
		pop.show();
		mDepositPoplist.add(pop);
		if (!mPosStr[1].equals("")) {
			pop = new SimplePopup(mContext, mRightUsr, 402);
			pop.setKind(312);
			pop.setMoney(money);
			pop.show();
			mDepositPoplist.add(pop);
		}

		if (!mPosStr[2].equals("")) {
			pop = new SimplePopup(mContext, mTopUsr, 403);
			pop.setKind(312);
			pop.setMoney(money);
			pop.show();
			mDepositPoplist.add(pop);
		}

		if (!mPosStr[3].equals("")) {
			pop = new SimplePopup(mContext, mLeftUsr, 401);
			pop.setKind(312);
			pop.setMoney(money);
			pop.show();
			mDepositPoplist.add(pop);
		}
	}

	/**
	 * This method is used to hide View of bet money on the table
	 */
	private void dismissDepositPop() {
		// Cancels each bet popup held. It is called before new bets are shown, at round end and on
		// leave.
		if (mDepositPoplist != null) {
			for (int i = 0; i < mDepositPoplist.size(); i++) {
				mDepositPoplist.get(i).cancel();
			}
		} else {
			return;
		}
	}

	/**
	 * This method is used to display timer for limited game round time
	 */
	private void manageTimer() {		
		// Replaces any earlier countdown with a new one over the card area, started with a value
		// of 20.
		if (mTimerPop != null) {
			mTimerPop.cancel();
			mTimerPop = null;
		}
		mTimerPop = new SimplePopup(mContext, mCardIsDealLL,
				405);
		if (mTimerPop != null) {
			mTimerPop.setKind(450);
			mTimerPop.setTimer(20);
			mTimerPop.show();
		}
	}

	/**
	 * This method is used to hide the round timer
	 */
	public void dismisTimer() {
		// Cancels the countdown but keeps the reference; manageTimer replaces it next round.
		if (mTimerPop != null) {
			mTimerPop.cancel();
		}
	}

	/**
	 * This method is used to hide the money popups and the player info popup
	 */
	private void dismissPop() {
		Log.d(TAG, "dismissPOP");
		// Result popups are cancelled and cleared. The info popup is cancelled but kept, so later
		// clicks toggle or replace it.
		if (mPoplist == null || mPoplist.size() == 0) {
			// do nothing
		} else {
			for (int i = 0; i < mPoplist.size(); i++) {
				mPoplist.get(i).cancel();
			}
			mPoplist.clear();
		}

		if (mInfoPop != null) {
			mInfoPop.cancel();
		}
	}

	/**
	 * This method is used to show the current coins of the players
	 */
	public void updateCoin() {
		// The local player's coins go to the header and the others to their seats, with a
		// different second formatMoney flag.
		mCoinValueTv.setText(MGHelpMethods.formatMoney(mUserCoins[0], false,
				true));
		mRightCoin.setText(MGHelpMethods.formatMoney(mUserCoins[1], true, true));
		mTopCoin.setText(MGHelpMethods.formatMoney(mUserCoins[2], true, true));
		mLeftCoin.setText(MGHelpMethods.formatMoney(mUserCoins[3], true, true));
	}

	/**
	 * This method asks the user to confirm leaving the table when clicking
	 * BACK BUTTON ON DEVICE
	 */
	@Override
	public void onBackPressed() {
		// Back does not leave directly. It refreshes the profile and asks for confirmation in a
		// two-button dialog for this game type.
		mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
		MGHelpMethods.profileRequest(mContext);
		MGViewUtils.dialog2But(mContext, "", getResources().getString(
				R.string.request_exit_table), MGConstant.GAME_TYPE_BACAY);

	}

	/**
	 * This method is used to enable or disable the flip one and flip all
	 * buttons
	 * 
	 * @param enable
	 *            : is button enable or disable
	 */
	public void setEnableBtn(boolean enable) {
		// Swaps both flip buttons' backgrounds along with their enabled state, so they look and
		// act the same.
		if (enable) {
			mTurnOneBut.setBackgroundResource(R.drawable.view_state_bacay_cao_but);
			mTurnAllBut.setBackgroundResource(R.drawable.view_state_bacay_cao_but);
		} else {
			mTurnAllBut.setBackgroundResource(R.drawable.cao_disable_btn);
			mTurnOneBut.setBackgroundResource(R.drawable.cao_disable_btn);
		}
		mTurnOneBut.setEnabled(enable);
		mTurnAllBut.setEnabled(enable);
	}
	
	public void updateMesgNoti() {
		// Counts unread messages from the table's names and looks up the badge view again on each
		// call. Showing the badge is posted through mHandler so it runs on the UI thread; hiding
		// it changes the view directly.
		mMesgCount = MGHelpMethods.getUnreadCountInTable(mUserNames);
		Log.e(TAG, "mesg " + mMesgCount);
		mNotifyMesg = (TextView) findViewById(R.id.header_general_mesg_notification);
		if (mMesgCount > 0) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mNotifyMesg.setVisibility(View.VISIBLE);
					mNotifyMesg.setText("" + mMesgCount);
				}

			});
		} else {
			mNotifyMesg.setVisibility(View.GONE);
		}
	}

	/**
	 * This method cancels the leave table timer when the screen is shown again
	 */
	@Override
	protected void onResume() {
		// Returning to the screen cancels the pending leave and marks this screen as current
		// again.
		super.onResume();
		updateMesgNoti();
		mBePaused = false;
		MGConstant.SCREEN = MGConstant.SCREEN_BACAY_GAME;
		if (mLeaveTableTimer != null) {
			mLeaveTableTimer.cancel();
		}
	}

	/**
	 * This method will be call BEFORE BEING ONSTOP AND USER CAN SEE CURRRENT
	 * ACTIVITY, BUT IT IS IN BACKGROUND
	 */
	@Override
	protected void onPause() {
		// Going to the background starts the leave countdown and sets mBePaused, which makes kick
		// handling finish the screen instead of showing a dialog.
		super.onPause();
		mBePaused = true;
		if (mLeaveTableTimer != null) {
			mLeaveTableTimer.start();
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled and dropped. The static handle is cleared only when it still
		// points here, so a newer screen keeps its registration.
		super.onDestroy();
		if (mLeaveTableTimer != null) {
			mLeaveTableTimer.cancel();
			mLeaveTableTimer = null;
		}
		if (mBaCayGame == this) {
			mBaCayGame = null;
		}
	}

	/**
	 * This method is used to close all popups when leaving the table
	 */
	public void leave() {
		// Closes every popup this screen holds and resets ChatPopup's stored content before
		// closing the chat window.
		dismissDepositPop();
		dismisTimer();
		dismissPop();
		if (mChatPopup != null) {
			ChatPopup.resetChatContent();
			mChatPopup.cancel();
			mChatPopup = null;
		}
		if (mInfoPop != null) {
			mInfoPop.cancel();
			mInfoPop = null;
		}
		if (mInvitePlayerPopup != null) {
			mInvitePlayerPopup.cancel();
			mInvitePlayerPopup = null;
		}

		if (mPlayGameInfoBTScreenPopup != null) {
			mPlayGameInfoBTScreenPopup.cancel();
			mPlayGameInfoBTScreenPopup = null;
		}
		
		if (mChatPop != null) {
			mChatPop.cancel();
			mChatPop = null;
		}
	}
	
	public void setChatPop(){		
		// Opens a new chat window for this table on each call and replaces the reference in
		// mChatPopup.
		mChatPopup = new ChatPopup(mContext, mTableID,
				"BACAY");
		mChatPopup.setAnchor(mAnchor);
		mChatPopup.show();
	}
	
	public void timeoutExit(){
		// Marks the exit as forced before asking the server to remove this player, so the later
		// leave confirmation skips the disappear sound.
		mBeKilled = true;
		BaCayDoExitRequest request = new BaCayDoExitRequest(
				MGConstant.TEST_USERNAME, mTableID);
		MGXmppSingleton.getInstance().sendCommand(mContext,
				"RQ201", Message.Type.bacay,
				request.toJSON());
	}
}
