/*
 * Runs the client side of one four-seat card table: it shows the seats, the local hand and each
 * seat's card rows, sends the player's actions to the server, and redraws the table from the
 * server's replies. Taps handled in onClick build request objects and send them through
 * MGXmppSingleton under RQ codes. update(String) is called with an RP code; it re-reads the
 * decoded reply from the MGPhom holder and changes the shared seat arrays, card lists, turn fields
 * and popups. Seat index 0 is drawn in the header and footer, 1 on the right, 2 at the top and 3
 * on the left. RP189 must arrive before the card replies, because it allocates the per-seat card
 * lists that they use.
 */
package com.cydaro.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanedor.command.requests.phom.PhomDoExitRequest;
import com.quanedor.command.requests.phom.PhomEatCardRequest;
import com.quanedor.command.requests.phom.PhomHaPhomRequest;
import com.quanedor.command.requests.phom.PhomMoveRequest;
import com.quanedor.command.requests.phom.PhomReadyRequest;
import com.quanedor.command.requests.phom.PhomReceiveCardRequest;
import com.quanedor.command.requests.phom.PhomStartTableRequest;
import com.quanedor.command.responses.phom.PhomChatResponse;
import com.quanedor.command.responses.phom.PhomDealCardResponse;
import com.quanedor.command.responses.phom.PhomEatCardResponse;
import com.quanedor.command.responses.phom.PhomFinishResponse;
import com.quanedor.command.responses.phom.PhomGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.phom.PhomHaPhomResponse;
import com.quanedor.command.responses.phom.PhomJoinInfoResponse;
import com.quanedor.command.responses.phom.PhomLeaveTableResponse;
import com.quanedor.command.responses.phom.PhomMoveResponse;
import com.quanedor.command.responses.phom.PhomReceiveCardResponse;
import com.quanedor.command.responses.phom.PhomRespondEatCardResponse;
import com.quanedor.command.responses.phom.PhomRespondHaPhomResponse;
import com.quanedor.command.responses.phom.PhomRespondJoinResponse;
import com.quanedor.command.responses.phom.PhomRespondLeaveResponse;
import com.quanedor.command.responses.phom.PhomRespondMoveResponse;
import com.quanedor.command.responses.phom.PhomRespondReceiveCardResponse;
import com.quanedor.command.responses.phom.PhomSetBetMoneyResponse;
import com.quanedor.game.bigtwo.PhomLogic;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGPhom;
import com.cydaro.pokergame.Card;
import com.cydaro.popupwindow.AnGaPopup;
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
import java.util.Arrays;
import java.util.Vector;

import org.jivesoftware.smack.packet.Message;

public class PhomPlayGameActivity extends MyBaseActivity implements View.OnClickListener {

	/**
	 * Static handle to the live activity. onCreate sets it, and onDestroy clears it only while it
	 * still points at the instance being destroyed.
	 */
	private static PhomPlayGameActivity mPhomGame = null;
	private static final String TAG = "PhomPlayGameActivity";

	/**
	 * Set by timeoutExit. When the RP182 leave reply comes back for the local user, this flag
	 * makes it skip the screen-disappear sound before finishing.
	 */
	private boolean mBeKilled = false;

	// context
	private Context mContext;

	// Header views
	private ImageView mImgAvatarIcon, mImgMessgIcon, mImgCoinIcon, mChatImg,
			mMenuImg, mExitImg;
	private TextView mUserNameTv, mCoinValueTv, mTableNum, mBetMoney;

	// footer views
	private ImageView mStatusLeft, mStatusRight, mStatusTop;
	private AutofitTextView mLeftName, mRightName, mTopName, mLeftCoin,
			mRightCoin, mTopCoin;
	private RelativeLayout mLeftUsr, mRightUsr, mTopUsr;
	private LinearLayout mTable, mHeaderRightLl;
	private RelativeLayout mFooter;
	private ImageView mImgCardBack;
	private Button mPlayCard, mUnSelectBut, mReceiveBut, mEatBut;
	private Button mDealCardBut, mChatBut, mMenuBut, mExitBut;


	private TextView mAnchor;

	// layout is deal

	private RelativeLayout mCardIsDealLL;

	/**
	 * Full card size comes from Card.getCardSize in onCreate. The scaled sizes are half of it,
	 * because onCreate sets CARD_SCALE to 0.5, so a 100-pixel-wide card has CARD_WIDTH_SCALE 50.
	 * Side and top seats use the scaled sizes, while the local hand uses the full ones.
	 */
	int CARD_HEIGHT, CARD_WIDTH, CARD_HEIGHT_SCALE, CARD_WIDTH_SCALE;

	/**
	 * Screen size in pixels. It is the origin for the deal animation, which starts each card at
	 * the centre, and for every row position getCardPadding computes.
	 */
	private int SCREEN_HEIGHT, SCREEN_WIDTH;

	private PlayGameInfoBTScreenPopup mPlayGameInfoBTScreenPopup = null;

	private TextView mNotifyMesg;

	// ham xu li array cua player
	private ArrayList<Card> mArrayCardListIsDeal = new ArrayList<Card>();
	/**
	 * mArrayCardListIsDeal holds the local hand's card views in display order, with meld cards
	 * first. mSelectedCardArray holds the cards lifted by controlActionCard. Playing needs exactly
	 * one selected card, and eating needs at least two.
	 */
	private ArrayList<Card> mSelectedCardArray = new ArrayList<Card>();

	/**
	 * Card views per seat index: laid-down melds, discards and eaten cards. They are allocated
	 * only when RP189 arrives, so before the first game starts these slots are null.
	 */
	ArrayList<Card> mCardsPhom[] = new ArrayList[4];
	ArrayList<Card> mCardsPlay[] = new ArrayList[4];
	ArrayList<Card> mCardsEated[] = new ArrayList[4];

	/**
	 * mPhomsCard holds the server's meld groups as int[] arrays of card values, and findIndex and
	 * arrange use it to order the hand. mWePHom holds the groups currently highlighted in the
	 * hand; every replacement unpaints the old groups before painting the new ones.
	 */
	private Vector mPhomsCard = new Vector();
	private Vector mWePHom = new Vector();

	/**
	 * True once a seat has laid down melds. After that, its discard row is placed one layer
	 * further in, like a seat that has eaten.
	 */
	private boolean[] mHaPhom = new boolean[4];
	/**
	 * Value of the last discarded card. The eat check combines it with the selected cards, and
	 * RP185 and RP204 overwrite it.
	 */
	private int mMoveCardValue = 0;

	private Card mMoveCard;

	/**
	 * Row origin written by getCardPadding and read by showCards, dealNewCard and the RP185
	 * placement. getCardPadding must run before each of them or the cards land at the previous
	 * row's origin.
	 */
	private int mCardPaddingX = 0;
	private int mCardPaddingY = 0;

	/**
	 * Number of cards dealt to the local hand. dealNewCard hides the deck image when the card at
	 * the last index arrives.
	 */
	private int NUMBER_CARD_INIT = 10;

	/**
	 * Running count of discards on the table. A move adds one and an eat subtracts one; isHaPhom
	 * compares it with three times the number of seated players.
	 */
	private int mTongRac = 0;

	/**
	 * At most one seat carries this flag. The deal gives it to the seat whose turn it is, and
	 * setNewHaPhomFirst moves it on after each eat or lay-down.
	 */
	private boolean[] mHaPhomFirst = new boolean[4];

	/**
	 * Cover codes passed to Card.setCover. The deal indexes them by meld group, and RP201 indexes
	 * them by the eater's count of eaten cards minus one.
	 */
	private int CardColor[] = { 311, 312, 313, 314 };

	/**
	 * Username whose turn it is. An empty string means none, and manageTimer then shows no
	 * countdown.
	 */
	private String mTurn = "";
	/**
	 * Counter copied from most server replies and sent back with every move, eat, draw and
	 * lay-down request.
	 */
	private int mTurnCounter = 0;
	/**
	 * Seat of the player who made the last discard, or -1 when no move has been seen or the name
	 * matches no seat. The eat handlers take the card from the end of that seat's discard row.
	 */
	private int mMoveUserPos = -1;

	/**
	 * A Handler with no arguments binds to the looper of the thread that builds the activity. The
	 * deal threads and card taps post their view changes through it.
	 */
	public Handler mHandler = new Handler();

	private PlayGamePopup mInfoPop = null;
	private InvitePlayerPopup mInvitePlayerPopup = null;

	// thong tin cua ban

	private String mTableID = "";

	// thong tin cua players
	private String mUserNames[] = new String[] { "", "", "", "" };
	/**
	 * Copy of mUserNames taken when a game starts. Finish-time and deposit popups use it to map
	 * names to seats, even if a player has left during the game.
	 */
	private String mPosStr[] = new String[] { "", "", "", "" };
	private String mAvatars[] = new String[] { "", "", "", "" };

	/**
	 * Coins per seat. Status codes per seat follow; showStatusIcon maps them to frames, and
	 * mStatusArray[0] == 0 makes the deal button send ready = true.
	 */
	private long[] mUserCoins = new long[4];

	// trang thai trong table
	private int[] mStatusArray = new int[4];

	// 0: waiting to start, 1: playing, 2: game finished
	private int mPlaying = 0;

	// host
	private String mHostName = "";

	/**
	 * Deposit popups from showDeposit. dismissDepositPop cancels them when a game finishes and
	 * when the table is left.
	 */
	private ArrayList<SimplePopup> mDepositPoplist = new ArrayList<SimplePopup>();

	/**
	 * Money and win-type popups from the finish handler. dismissPop cancels them and empties the
	 * list.
	 */
	private ArrayList<SimplePopup> mPoplist = new ArrayList<SimplePopup>();

	/**
	 * Countdown popup anchored to the seat whose turn it is. manageTimer replaces it, and
	 * dismisTimer cancels it but keeps the reference.
	 */
	private SimplePopup mTimerPop;

	/**
	 * Set when RP184 arrives and cleared when RP183 arrives. A deal thread still sleeping when the
	 * game finishes sees the flag and skips its card animation.
	 */
	private boolean mIsFinished = false;

	private MGPhom mPhom;
	private MediaManage mSound;
	private int mMesgCount;

	/**
	 * Returns the stored instance. When none is stored it builds a bare one with new, which is
	 * never attached to a window.
	 */
	public static PhomPlayGameActivity getPhomPlay() {
		if (mPhomGame == null) {
			mPhomGame = new PhomPlayGameActivity();
		}
		return mPhomGame;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before any findViewById. mContext is set before initUI, because
		// initUI and the setJoinInfo call it makes read it. Card sizes are measured after initUI,
		// which does not need them.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_phom_play);
		Log.e(TAG, "onCreate");
		// Countdown of 150000 ms with 1000 ms ticks. onPause starts it and onResume cancels it, so
		// it only runs while the screen is in the background.
		mLeaveTableTimer = new LeaveTableTimer(150000L, 1000L, "PHOM");
		mContext = this;
		mPhomGame = this;

		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		mCardIsDealLL = (RelativeLayout) findViewById(R.id.card_is_played_view);

		initUI();

		SCREEN_HEIGHT = MGViewUtils.getHeightScreen(this);
		SCREEN_WIDTH = MGViewUtils.getWidthtScreen(this);

		float[] size = Card.getCardSize(this);
		CARD_HEIGHT = (int) size[1];
		CARD_WIDTH = (int) size[0];

		// Writes the shared scale constant before the scaled sizes are derived from it. For
		// example, CARD_HEIGHT 140 gives CARD_HEIGHT_SCALE 70.
		MGConstant.CARD_SCALE = 0.5F;
		CARD_HEIGHT_SCALE = (int) (CARD_HEIGHT * MGConstant.CARD_SCALE);
		CARD_WIDTH_SCALE = (int) (CARD_WIDTH * MGConstant.CARD_SCALE);
		MGConstant.SCREEN = MGConstant.SCREEN_PHOM_GAME;
	}

	/**
	 * Looks up every view and wires the click listeners. It then applies the join reply that
	 * brought the user to the table and starts with all four action buttons disabled.
	 */
	@SuppressWarnings("deprecation")
	private void initUI() {

		MGConstant.GAME_ID = "PHOM";

		mImgAvatarIcon = (ImageView) findViewById(R.id.choose_game_header_avatar_img);
		mImgCoinIcon = (ImageView) findViewById(R.id.header_general_game_coin_img);
		mImgMessgIcon = (ImageView) findViewById(R.id.header_general_game_message_img);


		mHeaderRightLl = (LinearLayout) findViewById(R.id.header_right_ll);
		mAnchor = (TextView) findViewById(R.id.anchor);
        mDealCardBut = (Button) findViewById(R.id.deal_card_but);

		mChatBut = (Button) findViewById(R.id.header_right_three_table);
		mMenuBut = (Button) findViewById(R.id.header_right_one_table);
		mExitBut = (Button) findViewById(R.id.header_right_two_table);

		mChatImg = (ImageView) findViewById(R.id.header_right_three_table_img);
		mMenuImg = (ImageView) findViewById(R.id.header_right_one_table_img);
		mExitImg = (ImageView) findViewById(R.id.header_right_two_table_img);

		mUserNameTv = (TextView) findViewById(R.id.header_general_game_name_player_tv);
		mCoinValueTv = (TextView) findViewById(R.id.header_general_game_coin_value_tv);

		//set drawable cho header
		mChatImg.setImageResource(R.drawable.icon_chat);
		mMenuImg.setImageResource(R.drawable.icon_menu);
		mExitImg.setImageResource(R.drawable.icon_leave_table);

		MGViewUtils.manageLeftHeader(mContext, mImgAvatarIcon, mImgMessgIcon, mImgCoinIcon, mUserNameTv, mCoinValueTv);
		MGViewUtils.manageRightHeader(PhomPlayGameActivity.this, mExitBut, mMenuBut, mChatBut, MGConstant.GAME_TYPE_PHOM);

		mLeftUsr = (RelativeLayout) findViewById(R.id.left_player);
		mRightUsr = (RelativeLayout) findViewById(R.id.right_player);
		mTopUsr = (RelativeLayout) findViewById(R.id.top_player);
		mTable = (LinearLayout) findViewById(R.id.table_info_ll);
		mFooter = (RelativeLayout) findViewById(R.id.phom_footer);

		mImgCardBack = (ImageView) findViewById(R.id.card_back_img);

		mLeftName = (AutofitTextView) findViewById(R.id.left_name);
		mLeftCoin = (AutofitTextView) findViewById(R.id.left_coin);
		mTopName = (AutofitTextView) findViewById(R.id.top_name);
		mTopCoin = (AutofitTextView) findViewById(R.id.top_coin);
		mRightName = (AutofitTextView) findViewById(R.id.right_name);
		mRightCoin = (AutofitTextView) findViewById(R.id.right_coin);

		mTableNum = (TextView) findViewById(R.id.table_info_table_no);
		mBetMoney = (TextView) findViewById(R.id.table_info_value);

		mStatusLeft = (ImageView) findViewById(R.id.left_user_status);
		mStatusRight = (ImageView) findViewById(R.id.right_user_status);
		mStatusTop = (ImageView) findViewById(R.id.top_user_status);

		mNotifyMesg = (TextView)findViewById(R.id.header_general_mesg_notification);

		// mPhom must be loaded before setJoinInfo("RP194"), which reads the join reply from it.
		// setJoinInfo only touches views that are already looked up above.
		mPhom = GeneralCommand.getMGPhom();

		setJoinInfo("RP194");
		mPlayCard = (Button) findViewById(R.id.action_play_card_but);
		mUnSelectBut = (Button) findViewById(R.id.action_unselect_but);
		mReceiveBut = (Button) findViewById(R.id.action_receive_but);
		mEatBut = (Button) findViewById(R.id.action_eat_but);

		mPlayCard.setText(mContext.getResources().getString(R.string.action_play_card_hint));
		mUnSelectBut.setText(mContext.getResources().getString(R.string.action_unselect_all_hint));
		mReceiveBut.setText(mContext.getResources().getString(
				R.string.action_receive_hint));
		mEatBut.setText(mContext.getResources().getString(R.string.action_eat_hint));

		mDealCardBut.setOnClickListener(this);

		mMenuBut.setOnClickListener(this);
		mPlayCard.setOnClickListener(this);
		mUnSelectBut.setOnClickListener(this);
		mReceiveBut.setOnClickListener(this);
		mEatBut.setOnClickListener(this);

		mChatBut.setOnClickListener(this);
		mRightUsr.setOnClickListener(this);
		mTopUsr.setOnClickListener(this);
		mLeftUsr.setOnClickListener(this);
		mImgMessgIcon.setOnClickListener(this);

		// The action buttons stay disabled until the deal reply enables the ones that fit the
		// turn.
		setEnableActionBtn(false, false, false, false);

		updateMesgNoti();
	}

	private LeaveTableTimer mLeaveTableTimer;

	/**
	 * Routes every tap. Tapping an empty seat opens the invite popup, but only outside a running
	 * game. Tapping an occupied seat closes the info popup if one is showing, and otherwise opens
	 * a new one for that player. Action buttons send requests whose outcome arrives later through
	 * update.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_player:
			// Seat 2 is the top seat. The pairs used throughout are 403 with mTopUsr, 401 with
			// mLeftUsr, 402 with mRightUsr and 400 with mFooter.
			if (mUserNames[2].equals("")) {
				if (mInfoPop != null && mInfoPop.isShow()) {
					mInfoPop.cancel();
				}
				if (mPlaying != 1) {
					// Any earlier invite popup is cancelled first, so at most one of them is held.
					if (mInvitePlayerPopup != null) {
						mInvitePlayerPopup.cancel();
						mInvitePlayerPopup = null;
					}
					mInvitePlayerPopup = new InvitePlayerPopup(mPhomGame,
							MGViewUtils.getHeightScreen(mContext),
							MGViewUtils.getWidthtScreen(mContext), mAnchor,
							mTableID, "PHOM");
					mInvitePlayerPopup.show(111);
				}

			} else {
				if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
					mInfoPop.cancel();
				} else {
					mInfoPop = new PlayGamePopup(
							mContext,
							mTopUsr,
							mUserNames[2],
							MGHelpMethods.isHost(mHostName,
									MGConstant.TEST_USERNAME),
							403, "PHOM",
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
					mInvitePlayerPopup = new InvitePlayerPopup(mPhomGame,
							MGViewUtils.getHeightScreen(mContext),
							MGViewUtils.getWidthtScreen(mContext), mAnchor,
							mTableID, "PHOM");
					mInvitePlayerPopup.show(111);
				}

			} else {
				if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
					mInfoPop.cancel();
				} else {
					mInfoPop = new PlayGamePopup(
							mContext,
							mLeftUsr,
							mUserNames[3],
							MGHelpMethods.isHost(mHostName,
									MGConstant.TEST_USERNAME),
							401, "PHOM",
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
					mInvitePlayerPopup = new InvitePlayerPopup(mPhomGame,
							MGViewUtils.getHeightScreen(mContext),
							MGViewUtils.getWidthtScreen(mContext), mAnchor,
							mTableID, "PHOM");
					mInvitePlayerPopup.show(111);
				}

			} else {
				if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
					mInfoPop.cancel();
				} else {
					mInfoPop = new PlayGamePopup(
							mContext,
							mRightUsr,
							mUserNames[1],
							MGHelpMethods.isHost(mHostName,
									MGConstant.TEST_USERNAME),
							402, "PHOM",
							mTableID);
					mInfoPop.show();
				}
			}
			break;
		case R.id.deal_card_but:
			mSound.soundControl(MGConstant.SOUND_PLAYER_PING);
			// In the waiting state the host sends a start request, and any other player toggles
			// ready: a current status of 0 sends ready = true, anything else sends false. In the
			// finished state (2) the tap only resets the table locally for the next round.
			if (mPlaying == 0) {

				if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {

					PhomStartTableRequest requestStartTable = new PhomStartTableRequest(
							MGConstant.TEST_USERNAME, mTableID);
					MGXmppSingleton.getInstance().sendCommand(
							mContext,
							"RQ154",
							Message.Type.phom, requestStartTable.toJSON());

				} else {
					boolean ready;
					if (mStatusArray[0] == 0) {
						ready = true;
					} else {
						ready = false;
					}
					PhomReadyRequest requestReady = new PhomReadyRequest(
							MGConstant.TEST_USERNAME, mTableID, ready);
					MGXmppSingleton.getInstance().sendCommand(
							mContext,
							"RQ153",
							Message.Type.phom, requestReady.toJSON());

				}
			} else if (mPlaying == 2) {
				// Going back to 0 before showCenterButton lets it draw the waiting-state button.
				// The hand lists and card views from the last round are dropped, and the finish
				// popups are dismissed.
				mPlaying = 0;
				MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
						mStatusArray[0], mPlaying);
				mSelectedCardArray.clear();
				mArrayCardListIsDeal.clear();
				mCardIsDealLL.removeAllViews();
				mPlayCard.setEnabled(true);
				dismissPop();

			}

			break;
        case R.id.header_right_one_table:
            // Only the host can open the table menu. Other players get a toast.
            if (MGHelpMethods.isHost(mHostName,
                    MGConstant.TEST_USERNAME)) {
                if (mInfoPop != null
                        && (mInfoPop == null || mInfoPop.isShow())) {
                    mInfoPop.cancel();
                } else {

                    mInfoPop = new PlayGamePopup(
                            mContext,
                            mHeaderRightLl,
                            "PHOM", mTableID, mAnchor);
                    mInfoPop.show();
                }
            } else {
                MGViewUtils.showToast(this, MGConstant.TOAST_ONLY_TBLE);

            }
            break;

		case R.id.header_right_three_table:
				setChatPop();
			break;
		case R.id.action_play_card_but:

			// Exactly one card may be played. The request carries its value and the current turn
			// counter. The card view only moves once the RP204 confirmation arrives, so only the
			// selection list is cleared here.
			if (mSelectedCardArray.size() == 0) {
				Toast.makeText(
						mContext,
						mContext.getResources().getString(
								R.string.no_card_choosen), Toast.LENGTH_SHORT)
						.show();
			} else if (mSelectedCardArray.size() > 1) {
				Toast.makeText(
						mContext,
						mContext.getResources().getString(
								R.string.only_one_card_played),
						Toast.LENGTH_SHORT).show();
			} else {

				PhomMoveRequest moveReq = new PhomMoveRequest(
						MGConstant.TEST_USERNAME, mTableID, mSelectedCardArray
								.get(0).getCardValue(), mTurnCounter);
				MGXmppSingleton.getInstance().sendCommand(
						mContext, "RQ158",
						Message.Type.phom, moveReq.toJSON());
				mSelectedCardArray.clear();
			}
			break;
		case R.id.action_eat_but:

			// The same button serves as the lay-down button while its label is the ha_phom string,
			// which RP199 and RP200 set when isHaPhom holds. Otherwise it tries to eat the last
			// discard.
			if (mEatBut.getText().toString()
					.equals(getResources().getString(R.string.ha_phom))) {
				PhomHaPhomRequest haPhomReq = new PhomHaPhomRequest(
						MGConstant.TEST_USERNAME, mTableID, mTurnCounter);
				MGXmppSingleton.getInstance().sendCommand(
						mContext, "RQ165",
						Message.Type.phom, haPhomReq.toJSON());
			} else {
				if (mSelectedCardArray.size() < 2) {
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.game_card_is_not_true),
							Toast.LENGTH_SHORT).show();
				} else {

					// The validity check sorts the selected values plus the discard. For example,
					// two selected cards give a three-value array. cardSend holds only the
					// selected values, because the request sends the discard value separately.
					int[] cards = new int[mSelectedCardArray.size() + 1];
					int[] cardSend = new int[mSelectedCardArray.size()];
					for (int i = 0; i < mSelectedCardArray.size(); i++) {
						cards[i] = mSelectedCardArray.get(i).getCardValue();
						cardSend[i] = mSelectedCardArray.get(i).getCardValue();
					}
					// The discard value is read again from the latest move reply held in mPhom,
					// and that reply's value is what both the check and the request use.
					mMoveCardValue = mPhom.getPhomMoveResponse().card;
					cards[cards.length - 1] = mMoveCardValue;
					Arrays.sort(cards);

					if (PhomLogic.isValidArray(cards)) {

						PhomEatCardRequest eatcardReq = new PhomEatCardRequest(
								MGConstant.TEST_USERNAME, mTableID,
								mTurnCounter, mMoveCardValue, cardSend);
						MGXmppSingleton.getInstance().sendCommand(
								mContext,
								"RQ164",
								Message.Type.phom, eatcardReq.toJSON());
					} else {

						Toast.makeText(
								mContext,
								getResources().getString(
										R.string.game_card_is_not_true),
								Toast.LENGTH_SHORT).show();
					}

				}
			}
			break;
		case R.id.action_unselect_but:

			// Copies the selection first, because each controlActionCard call later removes its
			// card from mSelectedCardArray through a posted toggle. That toggle also lowers each
			// lifted card.
			int size = mSelectedCardArray.size();
			Card selected[] = new Card[size];
			for (int i = 0; i < size; i++) {
				selected[i] = mSelectedCardArray.get(i);
			}
			for (int i = 0; i < size; i++) {
				controlActionCard(selected[i]);
			}
			break;
		case R.id.action_receive_but:
			// Asks the server to draw a card. The new card arrives with RP199.
			PhomReceiveCardRequest receiveReq = new PhomReceiveCardRequest(
					MGConstant.TEST_USERNAME, mTableID, mTurnCounter);
			MGXmppSingleton.getInstance().sendCommand(
					mContext, "RQ155",
					Message.Type.phom, receiveReq.toJSON());
			break;
		case R.id.header_general_game_message_img:
			MGHelpMethods.openMessage(mContext, mUserNames);
			break;
		}
	}

	/**
	 * Draws seats 1 to 3 from the name, coin, avatar and status arrays, and hides any seat whose
	 * name is empty. Seat 0 is not drawn here; it lives in the header and footer.
	 */
	public void setPlayerView() {

		boolean isHost = MGHelpMethods.isHost(mHostName,
				MGConstant.TEST_USERNAME);
		if (mUserNames[1].equals("")) {// right empty
			MGViewUtils.hidePlayer(mRightUsr, 402);
		} else {// right not empty
			MGViewUtils.showPlayer(402, mContext,
					mRightUsr, mRightName, mRightCoin, mUserNames[1],
					mUserCoins[1], mHostName, mAvatars[1]);
			showStatusIcon(mStatusArray[1], mStatusRight);
		}

		if (mUserNames[2].equals("")) {// top empty
			MGViewUtils.hidePlayer(mTopUsr, 403);
		} else {// top not empty
			MGViewUtils.showPlayer(403, mContext, mTopUsr,
					mTopName, mTopCoin, mUserNames[2], mUserCoins[2], mHostName,
					mAvatars[2]);
			showStatusIcon(mStatusArray[2], mStatusTop);
		}

		if (mUserNames[3].equals("")) {// left empty
			MGViewUtils.hidePlayer(mLeftUsr, 401);
		} else {// left not empty
			MGViewUtils.showPlayer(401, mContext,
					mLeftUsr, mLeftName, mLeftCoin, mUserNames[3],
					mUserCoins[3], mHostName, mAvatars[3]);
			showStatusIcon(mStatusArray[3], mStatusLeft);
		}
	}

	/**
	 * Applies one server reply, named by its RP code. mPhom is re-read on every call, so each
	 * branch sees the reply that was just stored.
	 */
	public void update(String mActType) {
		mPhom = GeneralCommand.getMGPhom();
		if (mActType.equals("RP186")) {
			setJoinInfo("RP186");

		} else if (mActType.equals("RP182")) {
			// leave() runs for any leave reply and dismisses every popup. Only a reply naming the
			// local user closes the screen, and kicked is the case that decides how: finishing
			// directly, or showing a kick dialog when the screen is visible.
			MGConstant.IS_IN_TABLE = false;
			leave();
			PhomRespondLeaveResponse responseCrl = mPhom.getPhomRespondLeaveResponse();
			if (responseCrl.exitName.equals(MGConstant.TEST_USERNAME)) {
				if (!responseCrl.isKicked) {

					if (!mBeKilled) {
						mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
					}
					finish();
				} else {
					MGHelpMethods.profileRequest(mContext);
					if (mBePaused) {
						finish();
					} else {
						MGViewUtils
								.diaglogKick(
										mContext,
										"",
										mContext.getResources()
												.getString(
														R.string.tlmn_kick_alert_title));
					}
				}
			}
		} else if (mActType.equals("RP181")) {

			PhomLeaveTableResponse responsePlt = mPhom.getPhomLeaveTableResponse();

			// nguoi dang den luot thoat ban
			if (responsePlt.exitName.equals(mTurn)) {
				dismisTimer();
			}

			mHostName = responsePlt.tableHost;

			mTurn = responsePlt.turn;
			Log.e(TAG, "turn of user when a user leave=" + mTurn);

			// Removes the leaver from the seat arrays and redraws the seats. The rest of the
			// branch then works on the updated seats.
			MGHelpMethods.updatePlayerPos(responsePlt.exitName, mUserNames,
					mStatusArray, mAvatars);
			setPlayerView();
			if (responsePlt.playing) {// dang choi
				manageTimer();
				if (MGConstant.TEST_USERNAME.equals(mTurn)) {
					setEnableActionBtn(true, true, false, true);
				}

				MGHelpMethods.updateUserStatus(mUserNames, mTurn, "",
						mStatusArray, 3, false);
				showStatusIcons(mStatusArray);
			} else {
				// When the server says play has stopped, a running game counts as finished (state
				// 2). The host gets the menu back, and the centre button is redrawn.
				if (mPlaying == 1) {
					mPlaying = 2;
				}
				// Only the host can open the table menu, as at a join.
				mMenuBut.setEnabled(MGConstant.TEST_USERNAME.equals(mHostName));
				mMenuBut.setBackgroundResource(mMenuBut.isEnabled() ? R.drawable.back_button_state : R.drawable.back_but_disable);
				MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
						mStatusArray[0], mPlaying);
			}

		} else if (mActType.equals("RP188")) {
			MGHelpMethods.updatePlayerStatus(mPhom.getPhomReadyInfoResponse().readyUsers, mUserNames, mStatusArray, mHostName);
			showStatusIcons(mStatusArray);
		} else if (mActType.equals("RP192")) {
			MGHelpMethods.updatePlayerStatus(mPhom.getPhomRespondReadyResponse().readyUsers, mUserNames, mStatusArray, mHostName);
			showStatusIcons(mStatusArray);
			MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
					mStatusArray[0], mPlaying);
		} else if (mActType.equals("RP191")) {
			if (mPhom.getPhomKickResponse().exitName.equals(MGConstant.TEST_USERNAME)) {
				MGConstant.CONTEXT = "choose_table_refresh";
				MGHelpMethods.profileRequest(mContext);
				leave();
				if (!mBePaused) {
					MGViewUtils.diaglogKick(mContext, "",
										mContext.getResources()
												.getString(
														R.string.tlmn_kick_alert_title));
				} else {
					finish();
				}
			} else {
				MGHelpMethods.updatePlayerPos(mPhom.getPhomKickResponse().exitName,
						mUserNames, mStatusArray, mAvatars);
				setPlayerView();
			}

		} else if (mActType.equals("RP189")) {
			// A new game is starting. Fresh per-seat card lists and flags are created here, and
			// the seat names are copied into mPosStr for the finish popups.
			mPlaying = 1;

			// khoi tao lai du lieu
			for (int i = 0; i < 4; i++) {
				mCardsPhom[i] = new ArrayList<Card>();
				mCardsPlay[i] = new ArrayList<Card>();
				mCardsEated[i] = new ArrayList<Card>();
				mHaPhom[i] = false;
				mHaPhomFirst[i] = false;
				mTongRac = 0;

				mPosStr[i] = mUserNames[i];
			}
			mMenuBut.setEnabled(false);
			mMenuBut.setBackgroundResource(R.drawable.back_but_disable);

		} else if (mActType.equals("RP183")) {
			// Deal reply. It clears the finished flag so the deal threads animate, takes the meld
			// groups, turn and counter, shows the deposits, charges the bet and starts the timer
			// for the first player.
			mIsFinished = false;
			mDealCardBut.setVisibility(View.GONE);
			PhomDealCardResponse response = mPhom.getPhomDealCardResponse();
			mPhomsCard = response.phomCards;
			mTurn = response.turn;
			mTurnCounter = response.turnCounter;

			MGHelpMethods.updateUserStatus(mUserNames, mTurn, "", mStatusArray,
					3, true);
			showStatusIcons(mStatusArray);

			// Deposit
			showDeposit(response.bet);

			MGHelpMethods.updatePlayerMoney(mUserNames, mUserCoins, response.bet);

			updateCoin();

			mWePHom = response.phomCards;
			int i = 0;
			// The seat whose turn it is starts with the rotation flag that isHaPhom checks. The
			// timer is only restarted when that name is found among the seats.
			for (i = 0; i < 4; i++) {
				if (mTurn.equals(mUserNames[i])) {
					mHaPhomFirst[i] = true;
					dismisTimer();
					manageTimer();
					break;
				}
			}

			// The player whose turn it is may play a card right away. Everyone else can only
			// unselect.
			if (mTurn.equals(MGConstant.TEST_USERNAME)) {
				setEnableActionBtn(false, false, true, true);
			} else {
				setEnableActionBtn(false, false, false, true);
			}

			// Animation deal card: phom cards first, then the rest
			final ArrayList<Integer> cardDeal = MGHelpMethods.convertArray2ArrayList(response.cards);
			int j = 0;
			int time = 0;
			int cardPos = 0;
			NUMBER_CARD_INIT = cardDeal.size();
			// A final value of 0 is dropped from the hand. For example, ten values ending in 0
			// leave NUMBER_CARD_INIT at 9. Zeros elsewhere are skipped when the cards are dealt.
			int card_back = cardDeal.get(NUMBER_CARD_INIT - 1);
			if (card_back == 0) {
				cardDeal.remove(NUMBER_CARD_INIT - 1);
				NUMBER_CARD_INIT--;

			}
			MediaManage sound;

			// The row origin is computed for the final hand size before any card is dealt, so each
			// dealNewCard target lines up with its slot.
			getCardPadding(0, NUMBER_CARD_INIT, 0,
					0.5F);
			mImgCardBack.setVisibility(View.VISIBLE);

			// Meld cards are dealt first, in group order, each with the cover colour of its group.
			// Every card starts 150 ms after the one before it, so the delays run 150, 300, 450 ms
			// and so on.
			for (i = 0; i < mWePHom.size(); i++) {
				int[] phom = (int[]) mWePHom.get(i);
				for (j = 0; j < phom.length; j++) {
					time = (int) (time + 150);
					final Card card = Card.initCard(
							mContext,
							SCREEN_WIDTH / 2 - CARD_WIDTH / 2,
							SCREEN_HEIGHT / 2 - CARD_HEIGHT / 2,
							phom[j], false);
					card.setCover(card, CardColor[i]);
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							mCardIsDealLL.addView(card);
						}
					});
					sound = new MediaManage(mContext, MediaManage
							.getMediaPlayer());
					dealNewCard(card, cardPos, time, false, sound);

					// The cast to Integer makes remove work by value rather than by position, so
					// each meld card is not dealt a second time in the loop below.
					cardDeal.remove((Integer) phom[j]);
					cardPos++;
				}
			}

			for (i = 0; i < cardDeal.size(); i++) {
				time = (int) (time + 150);
				if (cardDeal.get(i) != 0) {
					final Card card = Card.initCard(
							mContext,
							SCREEN_WIDTH / 2 - CARD_WIDTH / 2,
							SCREEN_HEIGHT / 2 - CARD_HEIGHT / 2,
							cardDeal.get(i), false);
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							mCardIsDealLL.addView(card);
						}
					});
					sound = new MediaManage(mContext, MediaManage
							.getMediaPlayer());
					dealNewCard(card, cardPos, time, false, sound);
					cardPos++;
				}
			}

		} else if (mActType.equals("RP184")) {
			// Finish reply. It stops the timer, clears the deposits, enters state 2, disables the
			// actions, restores the eat label and the host menu, and resets statuses. The results
			// are drawn 250 ms later.
			mIsFinished = true;
			dismisTimer();
			dismissDepositPop();
			mPlaying = 2;
			MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
					mStatusArray[0], mPlaying);
			mEatBut.setText(getResources().getString(R.string.action_eat_hint));

			setEnableActionBtn(false, false, false, false);

			mMenuBut.setEnabled(MGConstant.TEST_USERNAME.equals(mHostName));
			mMenuBut.setBackgroundResource(mMenuBut.isEnabled() ? R.drawable.back_button_state : R.drawable.back_but_disable);
			MGHelpMethods.updatePlayerStatus(null, mUserNames, mStatusArray, mHostName);
			showStatusIcons(mStatusArray);

			CountDownTimer finish = new CountDownTimer(250L, 250L) {

				public void onTick(long millisUntilFinished) {

				}

				public void onFinish() {

					// xoa bai tren ban
					mImgCardBack.setVisibility(View.GONE);
					mCardIsDealLL.removeAllViews();

					PhomFinishResponse responseFinish = mPhom.getPhomFinishResponse();
					Vector<int[]> remainingCard = responseFinish.remainingCards;
					Log.e(TAG, "size " + responseFinish.order.length);
					for (int i = 0; i < responseFinish.order.length; i++) {
						int pos = MGHelpMethods.getPlayerPosition(responseFinish.order[i],
								mUserNames);

						// A player who left during the game has no seat, so nothing is drawn for
						// them. The balance update after the loop still covers the whole order.
						if (pos == -1) {
							Log.e(TAG, "some one leave game when playing");
						} else {

							if (remainingCard.get(i) != null) {
								getCardPadding(pos, remainingCard.get(i).length, 0,
										0.5F);
								showCards(pos, remainingCard.get(i),
										0.5F);
							}

							manageMoney(responseFinish.order[i],
									responseFinish.winningMoney[i]);

							showWinType(responseFinish.userMoms, responseFinish.winType,
									responseFinish.order[0], responseFinish.order[i]);
						}
					}

					MGHelpMethods.updatePlayerMoney(responseFinish.order,
							mUserNames, responseFinish.accounts, mUserCoins);

					updateCoin();
				}
			};

			finish.start();

		} else if (mActType.equals("RP185")) {

			// Another player's discard. It updates the discard value, counter and turn, restarts
			// the timer, and works out the mover's seat. Nothing is drawn when the name matches no
			// seat.
			dismisTimer();
			manageTimer();
			PhomMoveResponse moveresp = mPhom.getPhomMoveResponse();
			mMoveCardValue = moveresp.card;
			mTurnCounter = moveresp.turnCounter;
			mTurn = moveresp.turn;

			manageTimer();

			mMoveUserPos = MGHelpMethods.getPlayerPosition(moveresp.userName, mUserNames);
			MGHelpMethods.updateUserStatus(mUserNames, mTurn, moveresp.userName, mStatusArray, 3, false);
			showStatusIcons(mStatusArray);

			// Move waiting card to playing arr
			if (mMoveUserPos != -1) {
				mTongRac++;
				Log.e(TAG, "tong rac= " + mTongRac);
				// A seat that has eaten or laid down keeps its discard row one layer further in.
				// Layer 1 shifts the row by a third of a scaled card toward the table centre.
				if (mCardsEated[mMoveUserPos].size() > 0
						|| mHaPhom[mMoveUserPos]) {
					getCardPadding(mMoveUserPos,
							mCardsPlay[mMoveUserPos].size() + 1, 1,
							0.33333334F);
				} else {
					getCardPadding(mMoveUserPos,
							mCardsPlay[mMoveUserPos].size() + 1, 0,
							0.33333334F);
				}

				Card temp;
				// The new discard view is created at the next slot along the row. The showCards
				// call below then lays out the whole row again from the current origin.
				if (mMoveUserPos == 1
						|| mMoveUserPos == 3) {
					temp = Card.initCard(
							mContext,
							mCardPaddingX,
							mCardPaddingY
									+ mCardsPlay[mMoveUserPos].size()
											* MGConstant.CARD_SCALE
											* 0.33333334F, mMoveCardValue,
							true);
				} else {
					temp = Card.initCard(mContext, mCardPaddingX
							+ mCardsPlay[mMoveUserPos].size()
							* (MGConstant.CARD_SCALE * 0.33333334F),
							mCardPaddingY, mMoveCardValue, true);
				}

				mCardsPlay[mMoveUserPos].add(temp);

				showCards(mMoveUserPos, mCardsPlay[mMoveUserPos], true,
						0.33333334F);

				mCardIsDealLL.addView(temp);

				// For the right seat, the meld or eaten cards are brought in front again, so the
				// new discard does not cover them.
				if (mMoveUserPos == 1
						&& (mHaPhom[1] || mCardsEated[1]
								.size() > 0)) {
					if (mHaPhom[1]) {
						Card.bringToFront(mContext, mCardsPhom[1]);
					} else {
						Card.bringToFront(mContext, mCardsEated[1]);
					}

				}

				// When the turn passes to the local user, eating and drawing become possible.
				if (mTurn.equals(MGConstant.TEST_USERNAME)) {
					setEnableActionBtn(true, true, false, true);
				}

			}

		} else if (mActType.equals("RP204")) {
			// Confirms the local user's own discard. It finds the card view in the hand by its
			// value, updates the counters and the turn, and moves the card into the local discard
			// row.
			PhomRespondMoveResponse respmove = mPhom.getPhomRespondMoveResponse();
			mTurnCounter = respmove.turnCounter;
			mMoveCardValue = respmove.card;
			mMoveUserPos = 0;
			mMoveCard = MGHelpMethods.getCardByValue(respmove.card,
					mArrayCardListIsDeal);

			mTongRac++;
			Log.e(TAG, "tong rac= " + mTongRac);
			mTurn = respmove.turn;
			dismisTimer();
			manageTimer();
			MGHelpMethods.updateUserStatus(mUserNames, mTurn, MGConstant.TEST_USERNAME,
					mStatusArray, 3, false);
			showStatusIcons(mStatusArray);

			if (mMoveCard == null) {
				Toast.makeText(mContext, "some error occured with mArrayCardListIsDealed",
						Toast.LENGTH_SHORT).show();
			} else {

				// When the number of meld groups is unchanged the card view's children are
				// removed. Otherwise the old highlights are unpainted and the new groups are
				// painted.
				if (mWePHom.size() == respmove.phomCards.size()) {
					mMoveCard.removeAllViews();
				} else {

					MGHelpMethods.paintCard(mWePHom, mArrayCardListIsDeal, false);
					mWePHom = respmove.phomCards;
					MGHelpMethods.paintCard(mWePHom, mArrayCardListIsDeal, true);
				}

				mCardsPlay[0].add(mMoveCard);

				int size = mCardsPlay[0].size();

				// The discard slot is left of the centre by half a card, moves right a third of a
				// scaled card per discard, and is offset by half the table width minus one card.
				// For example, W 1280, scaled width 50, one discard and table width 200 give
				// 640-25+16+100-50 = 681 (50/3 is 16 in integer math).
				int newX = SCREEN_WIDTH / 2
						- CARD_WIDTH_SCALE / 2
						+ CARD_WIDTH_SCALE / 3 * size
						+ mTable.getWidth() / 2 - CARD_WIDTH_SCALE;
				int newY = SCREEN_HEIGHT / 2 - CARD_HEIGHT_SCALE / 2;
				mMoveCard.moveCard(mMoveCard.getX(), mMoveCard.getY(), newX,
						newY, true);
				mMoveCard.setDisableStatus(true);

				mMoveCard.bringToFront();

				// The card leaves the hand list, and the remaining hand is re-centred for its new
				// size.
				int index = mArrayCardListIsDeal.indexOf(mMoveCard);
				mArrayCardListIsDeal.remove(index);

				getCardPadding(0, mArrayCardListIsDeal.size(), 0,
						0.5F);
				showCards(0, mArrayCardListIsDeal, false,
						0.5F);
			}

			// After discarding, the local user can only unselect until the turn comes back.
			setEnableActionBtn(false, false, false, true);
		} else if (mActType.equals("RP201")) {

			// Another player ate the last discard. The discard count drops by one and the rotation
			// flag moves on. The card moves from the end of the mover's discard row to the eater's
			// eaten list and gets the cover colour for its count.
			PhomEatCardResponse eatCardResp = mPhom.getPhomEatCardResponse();
			int pos = MGHelpMethods.getPlayerPosition(eatCardResp.userName, mUserNames);

			mTongRac--;
			Log.e(TAG, "tong rac= " + mTongRac);

			setNewHaPhomFirst();

			Card temp = mCardsPlay[mMoveUserPos].remove(mCardsPlay[mMoveUserPos]
					.size() - 1);
			mCardsEated[pos].add(temp);
			temp.setCover(temp, CardColor[mCardsEated[pos].size() - 1]);
			temp.setDisableStatus(false);

			getCardPadding(pos, mCardsEated[pos].size(), 0,
					0.33333334F);

			showCards(pos, mCardsEated[pos], true, 0.33333334F);
			temp.setDisableStatus(true);

			// On a seat's first eaten card, its discard row is shifted one layer inward to make
			// room. Later eats only restore the drawing order.
			if (mCardsEated[pos].size() == 1) {
				moveUp(pos, mCardsPlay, true);
			} else {
				if (pos == 1) {
					Card.bringToFront(mContext, mCardsEated[0]);
				} else {
					Card.bringToFront(mContext, mCardsPlay[pos]);
				}
			}

			// Shows a positive exchange popup at the eater's seat and a negative one at the
			// mover's seat.
			showAnGaPopup(pos, mMoveUserPos, eatCardResp.excharge);

		} else if (mActType.equals("RP200")) {
			// Confirms the local user's eat. mPhomsCard is replaced before arrange, so the eaten
			// card is inserted into its new meld, and the highlights are then repainted to match
			// the new groups.
			PhomRespondEatCardResponse respEat = mPhom.getPhomRespondEatCardResponse();
			mTurnCounter = respEat.turnCounter;
			mPhomsCard = respEat.phomCards;
			Card eatenCard = mCardsPlay[mMoveUserPos].remove(mCardsPlay[mMoveUserPos].size() - 1);
			eatenCard.setDisableStatus(false);
			arrange(eatenCard, false);
			MGHelpMethods.paintCard(mWePHom, mArrayCardListIsDeal, false);
			mWePHom = respEat.phomCards;
			MGHelpMethods.paintCard(mWePHom, mArrayCardListIsDeal, true);

			showAnGaPopup(0, mMoveUserPos, respEat.excharge);

			setNewHaPhomFirst();
			mTongRac--;
			// When the local seat holds the rotation flag and enough discards are down, only the
			// lay-down action is offered, and its label replaces the eat label. Otherwise the
			// player must discard next.
			if (isHaPhom()) {
				mEatBut.setText(getResources().getString(R.string.ha_phom));
				setEnableActionBtn(true, false, false, false);
			} else {
				setEnableActionBtn(false, false, true, true);
			}
			clearSelectedCard();
		} else if (mActType.equals("RP202")) {
			// Another player laid down melds. That seat's eaten cards are removed, because they
			// return inside the meld views, and the new groups are drawn in the seat's meld row
			// and appended to mCardsPhom.
			PhomHaPhomResponse haPhomResponse = mPhom.getPhomHaPhomResponse();
			int pos = MGHelpMethods.getPlayerPosition(haPhomResponse.userName, mUserNames);

			mPhomsCard = haPhomResponse.phomCards;
			setNewHaPhomFirst();
			if (mPhomsCard.size() > 0) {
				boolean move = false;
				mHaPhom[pos] = true;
				int i;

				// xoa card trong eat
				int size = mCardsEated[pos].size();
				if (size > 0) {
					move = true;
				}
				for (i = 0; i < size; i++) {
					Card card = mCardsEated[pos].remove(0);
					mCardIsDealLL.removeView(card);
				}

				int NumOfOldCardPhom = mCardsPhom[pos].size();
				int NumOfCardPhom = MGHelpMethods.getVectorSize(mPhomsCard);
				int cards[] = MGHelpMethods.convertVector2Array(mPhomsCard);
				ArrayList<Card> newCardsPhom;

				// On the right seat the discard row is shifted first, and the origin is computed
				// for only the cards added since earlier lay-downs. The other seats compute the
				// origin for all meld cards and shift the discard row afterwards, unless it was
				// already shifted when the seat ate.
				if (pos == 1) {
					if (!move) {
						moveUp(pos, mCardsPlay, true);
					}

					getCardPadding(pos, NumOfCardPhom - NumOfOldCardPhom, 0,
							0.33333334F);
					newCardsPhom = showCards(pos, cards, 0.33333334F);
					MGHelpMethods.paintCard(mPhomsCard, newCardsPhom, true);
				} else {
					getCardPadding(pos, NumOfCardPhom, 0,
							0.33333334F);
					newCardsPhom = showCards(pos, cards, 0.33333334F);
					MGHelpMethods.paintCard(mPhomsCard, newCardsPhom, true);
					if (!move) {
						moveUp(pos, mCardsPlay, true);
					} else {
						Card.bringToFront(mContext, mCardsPlay[pos]);
					}
				}

				// them cac the moi vao phom cards
				for (i = 0; i < newCardsPhom.size(); i++) {
					Card temp = newCardsPhom.get(i);
					mCardsPhom[pos].add(temp);
				}
			}

		} else if (mActType.equals("RP203")) {
			// The local user's lay-down is confirmed. The hand keeps meld cards first, so the
			// first N cards of the hand are the ones laid down. For example, two groups of three
			// take the first six.
			Log.e(TAG, "Tung ha phom");

			setNewHaPhomFirst();
			PhomRespondHaPhomResponse resHaPhom = mPhom
					.getPhomRespondHaPhomResponse();
			mTurnCounter = resHaPhom.turnCounter;
			Vector phoms = resHaPhom.phomCards;

			int NumOfOldCardPhom = mCardsPhom[0].size();
			if (phoms.size() > 0) {
				int NumOfNewCardPhom = 0;
				ArrayList<Card> phomCards = new ArrayList<Card>();
				for (int i = 0; i < phoms.size(); i++) {
					int[] phom = (int[]) phoms.get(i);
					NumOfNewCardPhom = NumOfNewCardPhom + phom.length;
					for (int j = 0; j < phom.length; j++) {
						Card temp = mArrayCardListIsDeal.remove(0);
						phomCards.add(temp);
						temp.setMoveStatus(false);
					}
				}
				if (NumOfNewCardPhom > 0) {
					int pos = 0;
					mHaPhom[pos] = true;
					// The local meld row is drawn one layer up (a third of a card height), above
					// the hand. Those cards are disabled, so they can no longer be selected.
					getCardPadding(pos, NumOfNewCardPhom - NumOfOldCardPhom, 1,
							0.33333334F);
					showCards(pos, phomCards, false, 0.33333334F);
					for (int j = 0; j < phomCards.size(); j++) {
						Card temp = phomCards.get(j);
						temp.setDisableStatus(true);
						mCardsPhom[pos].add(temp);
					}
				}

				// The rest of the hand is re-centred, and any selection is dropped.
				getCardPadding(0, mArrayCardListIsDeal.size(),
						0, 0.5F);
				showCards(0, mArrayCardListIsDeal, false,
						0.5F);

				clearSelectedCard();
			}

			mEatBut.setText(getResources().getString(R.string.action_eat_hint));
			setEnableActionBtn(false, false, true, true);
			setNewHaPhomFirst();
		} else if (mActType.equals("RP180")) {
			// Another player drew a card. The counter is updated, and a new timer for that player
			// starts only when no timer is showing.
			PhomReceiveCardResponse receive = mPhom
					.getPhomReceiveCardResponse();
			mTurnCounter = receive.turnCounter;
			if (mTimerPop == null || (mTimerPop != null && !mTimerPop.isShow())) {
				mTurn = receive.userName;
				manageTimer();
			}

		} else if (mActType.equals("RP199")) {

			// The local user drew a card. The new card is created at the screen centre and placed
			// into the ordered hand with arrange, and the meld highlights and lay-down check are
			// refreshed as in the eat branch.
			if (mTimerPop == null || (mTimerPop != null && !mTimerPop.isShow())) {
				mTurn = MGConstant.TEST_USERNAME;
				manageTimer();
			}

			clearSelectedCard();
			PhomRespondReceiveCardResponse respReceive = mPhom
					.getPhomRespondReceiveCardResponse();
			mTurnCounter = respReceive.turnCounter;
			mPhomsCard = respReceive.phomCards;
			findIndex(respReceive.card, mPhomsCard);

			Card temp = Card.initCard(mContext, SCREEN_WIDTH / 2
					- CARD_WIDTH / 2, SCREEN_HEIGHT / 2
					- CARD_HEIGHT / 2, respReceive.card, false);
			mCardIsDealLL.addView(temp);
			arrange(temp, false);

			MGHelpMethods.paintCard(mWePHom, mArrayCardListIsDeal, false);
			mWePHom = respReceive.phomCards;
			MGHelpMethods.paintCard(mWePHom, mArrayCardListIsDeal, true);
			if (isHaPhom()) {
				mEatBut.setText(getResources().getString(R.string.ha_phom));
				setEnableActionBtn(true, false, false, false);
			} else {
				setEnableActionBtn(false, false, true, true);
			}
		} else if (mActType.equals("RP187")) {
			// Bet change reply. On success in any room type other than 2, the new bet is shown,
			// statuses are reset and a toast goes to the host or to the other players. On failure
			// only the host sees a dialog chosen by room type.
			PhomSetBetMoneyResponse setMoneyRespond = GeneralCommand.getMGPhom()
					.getPhomSetBetMoneyResponse();
			int roomType = MGConstant.ROOM_TYPE_ID;
			if (setMoneyRespond.result) { // success
				if (roomType != 2) {
					MGConstant.BET_MONEY = setMoneyRespond.betMoney;
					mBetMoney.setText(""
							+ MGHelpMethods.formatMoney(setMoneyRespond.betMoney,
									false, true));
					MGHelpMethods.updatePlayerStatus(null, mUserNames,
							mStatusArray, mHostName);
					showStatusIcons(mStatusArray);
					MGViewUtils.showCenterButton(mContext,
							mDealCardBut, mHostName,
							0, mPlaying);
					if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {
						Toast.makeText(
								mContext,
								getResources().getString(
										R.string.request_bet_money_table),
								2000).show();
					} else {
						String mesg = ""
								+ getResources().getString(
										R.string.inform_bet_money_table)
								+ " "
								+ MGHelpMethods.formatMoney(setMoneyRespond.betMoney,
										false, true);
						Toast.makeText(mContext, mesg, 2000).show();
					}
				}

			} else { // not success
				if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {
					Log.e(TAG, "COME HERE UN");
					Log.e(TAG, " SUCESS NOT  HOST");
					String info = "";
					switch (roomType) {
					case 0:// normal
						info = getResources().getString(R.string.bet_normal);
						break;
					case 1:// vip
						info = getResources().getString(R.string.bet_vip);
						break;
					case 2: // practice
						info = getResources().getString(R.string.bet_practice);
						break;
					default:
						break;
					}
					MGViewUtils.dialog1But(mContext, "", info);

				}
			}

		
		} else if (mActType.equals("RP196")) {
			
			if (mPhom.getPhomSetTablePasswordResponse().passwordSet) {
				String mesg = getResources().getString(
						R.string.set_table_pasword_confirmation);
				Toast.makeText(mContext, mesg, 2000).show();
			} else {
				String mesg = getResources().getString(
						R.string.set_table_pasword_not_success);
				Toast.makeText(mContext, mesg, 2000).show();
			}
		
		} else if (mActType.equals("RP190")) {
			PhomChatResponse chatResponse = mPhom.getPhomChatResponse();
			if (chatResponse != null) {
				
				mChatPopup = ChatPopup.getChatPoup();
				mChatPopup.updateListChat(chatResponse.userName, chatResponse.content);
				
				// show the bubble unless another player's message is already in the open chat popup
				if (!mChatPopup.isShowed() || MGConstant.TEST_USERNAME.equals(chatResponse.userName)) {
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
					MGViewUtils.showChat(mContext, mChatPop, chatResponse.content);
				}
			}
		} else if (mActType.equals("RP197")) {
			PhomGetPlayerInfoBTScreenResponse responsePlayerInfo = GeneralCommand
					.getMGCommon().getPhomGetPlayerInfoBTScreenResponse();
			// Any previous info popup is cancelled, so at most one of them is held.
			if (mPlayGameInfoBTScreenPopup != null) {
				mPlayGameInfoBTScreenPopup.cancel();
				mPlayGameInfoBTScreenPopup = null;
			}
			mPlayGameInfoBTScreenPopup = new PlayGameInfoBTScreenPopup(
					mContext, "PHOM",
					responsePlayerInfo.account, responsePlayerInfo.record);
			mPlayGameInfoBTScreenPopup.show();
		}
		// xu li nhung update khi Invite
		else if (mActType.equals("RP55")) {
		
			// Friend-list replies refresh the invite popup only while one exists.
			InvitePlayerPopup invPopup = InvitePlayerPopup.getInvite();
			
			if (invPopup != null) {
				invPopup.updateListView(null, GeneralCommand.getMGCommon().getGetFLFriendsResponse().getFriends(),
						800);
			}
		} else if (mActType.equals("RP54")) {
			
			InvitePlayerPopup invPopup = InvitePlayerPopup.getInvite();
			if (invPopup != null) {
				invPopup.updateListView(null, GeneralCommand.getMGCommon().getGetWRFriendsResponse().getFriends(),
						800);
			}
		}
	}

	/**
	 * Fills seat names, coins and avatars from a join reply. Code RP194 is the local user's own
	 * join, which also sets the table number, bet, statuses and the shared table constants. Any
	 * other code only applies the players and host. Both paths then set the host menu, seats and
	 * centre button.
	 */
	public void setJoinInfo(String type) {
		if (type.equals("RP194")) {

			PhomRespondJoinResponse responsePRJ = mPhom.getPhomRespondJoinResponse();
			MGHelpMethods.setPlayerPos(responsePRJ.userList, responsePRJ.moneyOfUser, responsePRJ.avatarList, mUserNames, mUserCoins,mAvatars);

			mHostName = responsePRJ.tableHost;
			MGHelpMethods.updatePlayerStatus(responsePRJ.readyUsers, mUserNames, mStatusArray, mHostName);

			mTableID = responsePRJ.tableId;
			mTableNum.setText(new StringBuilder().append(getResources().getString(R.string.table)).append(" ").append(MGHelpMethods.stringPlusOne(responsePRJ.tableId)).toString());
			mBetMoney.setText(MGHelpMethods.formatMoney(responsePRJ.money,
					false, true));

			MGConstant.TABLE_ID = mTableID;
			MGConstant.BET_MONEY = responsePRJ.money;
		} else {
			PhomJoinInfoResponse responsePji = mPhom.getPhomJoinInfoResponse();
			MGHelpMethods.setPlayerPos(responsePji.userList, responsePji.moneyOfUser,responsePji.avatarList, mUserNames, mUserCoins,mAvatars);

			mHostName = responsePji.tableHost;

		}

		if (MGConstant.TEST_USERNAME.equals(mHostName)) {
			mMenuBut.setEnabled(true);
			mMenuBut.setBackgroundResource(R.drawable.back_button_state);
		} else {
			mMenuBut.setEnabled(false);
			mMenuBut.setBackgroundResource(R.drawable.back_but_disable);
		}

		setPlayerView();
		// Hien thi hanh dong
		MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName, mStatusArray[0], mPlaying);
	}

	/**
	 * Maps a status code to a seat frame: 1 or 2 green, 3 orange, 0 or 4 red. Any other code hides
	 * the frame.
	 */
	public void showStatusIcon(int status, ImageView statusIcon) {
		statusIcon.setVisibility(View.VISIBLE);
		switch (status) {
		case 1:
		case 2:
			statusIcon.setBackgroundResource(R.drawable.avatar_frame_green);
			break;
		case 3:
			statusIcon.setBackgroundResource(R.drawable.avatar_frame_orange);
			break;
		case 0:
		case 4:
			statusIcon.setBackgroundResource(R.drawable.avatar_frame_red);
			break;
		default:
			statusIcon.setVisibility(View.GONE);
			break;

		}

	}

	/**
	 * Only seats 1 to 3 have frame views, so index 0 is ignored.
	 */
	public void showStatusIcons(int[] statusArr) {

		showStatusIcon(statusArr[1], mStatusRight);
		showStatusIcon(statusArr[2], mStatusTop);
		showStatusIcon(statusArr[3], mStatusLeft);

	}

	// arrange board: phom cards first, then the rest by value
	public void arrange(Card card, boolean scale) {
		int index = findIndex(card.getCardValue(), mPhomsCard);
		mArrayCardListIsDeal.add(index, card);

		onClickOnCard(card, index);

		int size = mArrayCardListIsDeal.size();
		if (mPhomsCard != null && mPhomsCard.size() > 0) {
			int i = 0;
			int k;
			index = -1;
			for (i = 0; i < mPhomsCard.size(); i++) {
				int[] phom = (int[]) mPhomsCard.get(i);
				for (int j = 0; j < phom.length; j++) {
					index++;
					for (k = 0; k < size; k++) {
						if (mArrayCardListIsDeal.get(k).getCardValue() == phom[j]) {
							Card temp = mArrayCardListIsDeal.remove(k);
							mArrayCardListIsDeal.add(index, temp);
							break;
						}

					}

				}
			}

		}
		getCardPadding(0, mArrayCardListIsDeal.size(), 0,
				0.5F);
		showCards(0, mArrayCardListIsDeal, false,
				0.5F);

	}

	// chia bai - deal card
	private synchronized void dealNewCard(final Card card, final int idex,
			int timeSleep, boolean scale, MediaManage sound) {
		mArrayCardListIsDeal.add(idex, card);
		final boolean dealScale = scale;
		Log.e(TAG,"dealScale="+dealScale);
		final int timeSleep1 = timeSleep;
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(timeSleep1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (!mIsFinished) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							card.moveCard(card.getX(), card.getY(),
									mCardPaddingX + idex * 0.5F * CARD_WIDTH,
									mCardPaddingY, dealScale);
							onClickOnCard(card, idex);
							// The deck image is hidden when the card for the last slot arrives.
							if (idex == NUMBER_CARD_INIT - 1) {
								mImgCardBack.setVisibility(View.GONE);
							}
						}
					});

					if (sound != null) {
						sound.soundControl(MGConstant.SOUND_DEAL_CARD);
					}

				}
			}
		};
		new Thread(runnable).start();
	}

	private void onClickOnCard(final Card card, int index) {

		card.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				controlActionCard(card);
			}
		});
	}

	/**
	 * Toggles the selection of a card 50 ms after a tap, and only while isMoveStatus() is false.
	 * Disabled cards, such as discards and melds, ignore taps. A selected card rises by a third of
	 * CARD_HEIGHT (150 gives 50 px) and drops back by the same amount when deselected.
	 */
	public void controlActionCard(final Card card) {
		if (!card.isMoveStatus()) {
			Runnable runnableMove = new Runnable() {

				@Override
				public void run() {
					if (!card.getDisableStatus()) {

						if (!card.isChooseStatus()) {
							mSelectedCardArray.add(card);
							card.moveCard(
									card.getX(),
									card.getY(),
									card.getX(),
									card.getY()
											- CARD_HEIGHT
											* 0.33333334F,
									false);
							card.setChooseStatus(true);
						} else {
							mSelectedCardArray.remove(card);
							card.moveCard(
									card.getX(),
									card.getY(),
									card.getX(),
									card.getY()
											+ CARD_HEIGHT
											* 0.33333334F,
									false);
							card.setChooseStatus(false);
						}
					}
				}

			};
			mHandler.postDelayed(runnableMove, 50L);
		}
	}

	/**
	 * If the value is in a meld group, returns its flattened position among all meld cards.
	 * Otherwise returns the first hand position, past the meld cards, whose value is greater, or
	 * the hand size. For example, group [3,4,5] and hand [3,4,5,7,12] give 1 for value 4 and 4 for
	 * value 9. With no groups it is a plain value sort.
	 */
	public int findIndex(int cardValue, Vector phomsCard) {
		int index = -1;
		int i;

		a: for (i = 0; i < phomsCard.size(); i++) {
			int[] phom = (int[]) phomsCard.get(i);
			for (int j = 0; j < phom.length; j++) {
				index++;
				if (phom[j] == cardValue) {
					break a;
				}
			}

		}
		// The loop only stops early on a match. Otherwise index ends at the meld card count minus
		// one, and the increment makes it the first position after the meld cards.
		if (i < phomsCard.size()) {
			return index;
		} else {
			index++;
		}

		for (i = index; i < mArrayCardListIsDeal.size(); i++) {
			if (mArrayCardListIsDeal.get(i).getCardValue() > cardValue) {
				return i;
			}
		}
		return mArrayCardListIsDeal.size();
	}

	/**
	 * Computes the origin of a seat's card row so the row is centred on its side. Layer moves the
	 * row a third of a card toward the table centre: up for seat 0, left for seat 1, down for seat
	 * 2 and right for seat 3. A size of 0 returns early and keeps the previous origin.
	 */
	public void getCardPadding(int position, int cardArraySize, int layer,
			float cardFrac) {
		if (cardArraySize == 0) {
			return;
		}

		// Rows on seats 1 to 3 overlap by a third, so n cards span n/3 + 2/3 cards, and half of
		// that span is the offset from the centre line. For example, 4 cards give (1.333 + 0.667)
		// / 2 = 1.0, placing the row one scaled card above the middle.
		float offset = (cardArraySize * 0.33333334F + 0.6666666F) / 2;

		switch (position) {
		case 0:

			// The local hand spaces cards by cardFrac. For example, 10 cards at 0.5 give (5 + 0.5)
			// / 2 = 2.75, so x = W/2 - 2.75 × CARD_WIDTH, which centres a 5.5-card span.
			offset = (cardArraySize * cardFrac + (1 - cardFrac)) / 2;
			mCardPaddingX = (int) (SCREEN_WIDTH / 2 - CARD_WIDTH * offset);
			int bottonHeight = 0;
			// On tablets the row is raised by half the footer height.
			if( MGConstant.TABLET){
				bottonHeight = mFooter.getHeight()/2;
			}
			mCardPaddingY = (int) (SCREEN_HEIGHT - CARD_HEIGHT - layer
					* (CARD_HEIGHT * 0.33333334F)) - bottonHeight;

			break;
		case 1:

			mCardPaddingX = (int) (SCREEN_WIDTH - mRightUsr.getWidth() - CARD_WIDTH_SCALE - CARD_WIDTH_SCALE
					* layer * 0.33333334F);
			mCardPaddingY = (int) (SCREEN_HEIGHT / 2 - CARD_HEIGHT_SCALE
					* offset);

			break;

		case 2:
			mCardPaddingX = (int) (SCREEN_WIDTH / 2 - CARD_WIDTH_SCALE * offset);
			int marginTop = getResources().getDimensionPixelSize(R.dimen.play_game_user_margin_height);
			// The top row starts below the top seat view and its margin, minus the coin label
			// height, plus any layer offset.
			mCardPaddingY = (int) (mTopUsr.getHeight() + marginTop +-mTopCoin.getHeight() +CARD_HEIGHT_SCALE
					* layer * 0.33333334F);

			break;
		case 3:
			mCardPaddingX = (int) (mLeftUsr.getWidth() + CARD_WIDTH_SCALE
					* layer * 0.33333334F);
			mCardPaddingY = (int) (SCREEN_HEIGHT / 2 - CARD_HEIGHT_SCALE
					* offset);

			break;

		default:
			break;
		}
	}

	/**
	 * Moves existing views into a row from the current origin. Side seats step down by a third of
	 * a scaled card, the top seat steps right by a third of a scaled card, and seat 0 steps right
	 * by CARD_WIDTH × cardFrac. Bringing each card to the front in order makes later cards overlap
	 * earlier ones.
	 */
	public void showCards(int position, ArrayList<Card> mCards, boolean scale,
			float cardFrac) {
		int size = mCards.size();
		for (int i = 0; i < size; i++) {

			Card cardmove = mCards.get(i);
			if (position == 1 || position == 3) {
				cardmove.moveCard(cardmove.getX(), cardmove.getY(),
						mCardPaddingX, mCardPaddingY
								+ i * (CARD_HEIGHT_SCALE * 0.33333334F),
						scale);
			} else if (position == 2) {
				cardmove.moveCard(cardmove.getX(),
						cardmove.getY(),mCardPaddingX + i * (CARD_WIDTH_SCALE * 0.33333334F),
						mCardPaddingY, scale);
			} else if (position == 0) {
				cardmove.moveCard(cardmove.getX(),
						cardmove.getY(), mCardPaddingX + i * (CARD_WIDTH * cardFrac),
						mCardPaddingY, scale);
			}

			cardmove.bringToFront();
		}

	}

	/**
	 * Creates new card views at the same row positions and adds them to the table. Seat 0 gets
	 * unscaled views. A null array returns an empty list.
	 */
	public ArrayList<Card> showCards(int position, int[] cards, float cardFrac) {
		ArrayList<Card> ArrayCard = new ArrayList<Card>();
		if (cards == null)
			;
		else {
			Card card;
			int size = cards.length;
			float X = 0;
			float Y = 0;
			boolean scale = true;

			for (int i = 0; i < size; i++) {

				if (position == 1 || position == 3) {
					X = mCardPaddingX;
					Y = mCardPaddingY + i
							* (CARD_HEIGHT_SCALE * 0.33333334F);
				} else if (position == 2) {
					X = mCardPaddingX + i
							* (CARD_WIDTH_SCALE * 0.33333334F);
					Y = mCardPaddingY;
				} else if (position == 0) {
					X = mCardPaddingX + i * (CARD_WIDTH * cardFrac);
					Y = mCardPaddingY;
					scale = false;
				}
				card = Card.initCard(mContext, X, Y, cards[i], scale);
				mCardIsDealLL.addView(card);
				ArrayCard.add(card);
			}

		}

		return ArrayCard;

	}

	/**
	 * Shifts a seat's existing row inward by a third of a scaled card: left for seat 1, down for
	 * seat 2, right for seat 3. Seat 0 is not moved. The eat and lay-down handlers call it, so
	 * discards shift to make room for the new row.
	 */
	public void moveUp(int position, ArrayList<Card>[] mCards, boolean scalse) {
		int size = mCards[position].size();
		Card cardmove;
		switch (position) {
		case 0:

			break;
		case 1:
			for (int i = 0; i < size; i++) {
				cardmove = mCards[position].get(i);
				cardmove.moveCard(cardmove.getX(), cardmove.getY(),
						cardmove.getX() - CARD_WIDTH_SCALE
								* 0.33333334F, cardmove.getY(), scalse);
			}
			break;
		case 2:
			for (int i = 0; i < size; i++) {
				cardmove = mCards[position].get(i);
				cardmove.moveCard(cardmove.getX(), cardmove.getY(),
						cardmove.getX(), cardmove.getY() + CARD_HEIGHT_SCALE
								* 0.33333334F, scalse);
				cardmove.bringToFront();
			}
			break;
		case 3:
			for (int i = 0; i < size; i++) {
				cardmove = mCards[position].get(i);
				cardmove.moveCard(cardmove.getX(), cardmove.getY(),
						cardmove.getX() + CARD_WIDTH_SCALE
								* 0.33333334F, cardmove.getY(), scalse);
				cardmove.bringToFront();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Shows +exchange at the eating seat and -exchange at the seat that lost the card. Any
	 * position other than 0, 1 or 2, including -1, falls through to the left seat.
	 */
	public void showAnGaPopup(int anGaPos, int BiAnGaPos, long exchange) {
		if (anGaPos == 0) {
			new AnGaPopup(mContext, mFooter, 400, exchange)
					.show();
		} else if (anGaPos == 1) {
			new AnGaPopup(mContext, mRightUsr, 402, exchange)
					.show();
		} else if (anGaPos == 2) {
			new AnGaPopup(mContext, mTopUsr, 403, exchange)
					.show();
		} else {
			new AnGaPopup(mContext, mLeftUsr, 401, exchange)
					.show();
		}

		if (BiAnGaPos == 0) {
			new AnGaPopup(mContext, mFooter, 400, -exchange)
					.show();
		} else if (BiAnGaPos == 1) {
			new AnGaPopup(mContext, mRightUsr, 402, -exchange)
					.show();
		} else if (BiAnGaPos == 2) {
			new AnGaPopup(mContext, mTopUsr, 403, -exchange).show();
		} else {
			new AnGaPopup(mContext, mLeftUsr, 401, -exchange)
					.show();
		}

	}

	/**
	 * Shows a money popup at the seat that mPosStr maps the name to. A name that matches none of
	 * seats 1 to 3 goes to the footer. The popup is kept so dismissPop can close it.
	 */
	private void manageMoney(String order, long money) {
		Log.v(TAG, "" + order + " " + money);
		SimplePopup pop;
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
		} else { // user
			pop = new SimplePopup(mContext, mFooter, 400);
			pop.setKind(310);
			MGViewUtils.showMoney(mContext, mFooter, pop, money, 400);
		}
		mPoplist.add(pop);

	}

	/**
	 * For win types 1 and 2, only the player named UserU gets the popup with the phom_result_u
	 * text. Otherwise, a player listed in userMon gets the phom_result_chay text. Other players
	 * get nothing.
	 */
	private void showWinType(Vector<String> userMon, int winType, String UserU,
			String currUsr) {

		SimplePopup pop = null;
		if (winType == 1 || winType == 2) {

			if (currUsr.equals(UserU)) {
				if (mPosStr[3].equals(UserU)) {
					pop = new SimplePopup(mContext, mLeftUsr,
							401);
				} else if (mPosStr[1].equals(UserU)) {
					pop = new SimplePopup(mContext, mRightUsr,
							402);
				} else if (mPosStr[2].equals(UserU)) {
					pop = new SimplePopup(mContext, mTopUsr,
							403);
				} else {
					pop = new SimplePopup(mContext, mFooter,
							400);
				}
				pop.setPhomResult(getResources().getString(
						R.string.phom_result_u));
			}
		} else if (userMon != null && userMon.size() > 0) {
			if (userMon.contains(currUsr)) {
				if (mPosStr[3].equals(currUsr)) {
					pop = new SimplePopup(mContext, mLeftUsr,
							401);
				} else if (mPosStr[1].equals(currUsr)) {
					pop = new SimplePopup(mContext, mRightUsr,
							402);
				} else if (mPosStr[2].equals(currUsr)) {
					pop = new SimplePopup(mContext, mTopUsr,
							403);
				} else {
					pop = new SimplePopup(mContext, mFooter,
							400);
				}
				pop.setPhomResult(getResources().getString(
						R.string.phom_result_chay));
			}
		}
		if (pop != null) {
			pop.setKind(318);
			pop.show();
			mPoplist.add(pop);
		}
	}

	/**
	 * Shows the bet as a negative amount at the footer and at every seat that was occupied when
	 * the game started. Earlier deposit popups are cancelled first.
	 */
	private void showDeposit(long money) {
		dismissDepositPop();
		if (money > 0) {
			money = -money;
		}
		// user
		SimplePopup pop = new SimplePopup(mContext, mFooter, 400);
		pop.setKind(312);
		pop.setMoney(money);
		pop.show();
		mDepositPoplist.add(pop);

		if (!mPosStr[1].equals("")) {
			SimplePopup pop1 = new SimplePopup(mContext, mRightUsr,
					402);
			pop1.setKind(312);
			pop1.setMoney(money);
			pop1.show();
			mDepositPoplist.add(pop1);
		}
		if (!mPosStr[2].equals("")) {
			SimplePopup pop1 = new SimplePopup(mContext, mTopUsr,
					403);
			pop1.setKind(312);
			pop1.setMoney(money);
			pop1.show();
			mDepositPoplist.add(pop1);
		}
		if (!mPosStr[3].equals("")) {
			SimplePopup pop1 = new SimplePopup(mContext, mLeftUsr,
					401);
			pop1.setKind(312);
			pop1.setMoney(money);
			pop1.show();
			mDepositPoplist.add(pop1);
		}
	}

	private void dismissDepositPop() {
		if (mDepositPoplist != null) {
			for (int i = 0; i < mDepositPoplist.size(); i++) {
				mDepositPoplist.get(i).cancel();
			}
		} else {
			return;
		}
	}

	private void dismissPop() {
		Log.d(TAG, "dismissPOP");
		if (mPoplist == null || mPoplist.size() == 0)
			;
		else {
			for (int i = 0; i < mPoplist.size(); i++) {
				Log.e(TAG, " " + i);
				mPoplist.get(i).cancel();
			}
			mPoplist.clear();
		}
		if (mInfoPop != null) {
			mInfoPop.cancel();
		}

	}

	/**
	 * Replaces any countdown with a new one anchored to the seat of mTurn. An empty turn, or a
	 * name matching no seat, leaves mTimerPop null.
	 */
	private void manageTimer() {
		Log.v(TAG, "show Timer " + mTurn);
		if (mTimerPop != null) {
			mTimerPop.cancel();
			mTimerPop = null;
		}
		if (mTurn.equals("")) {
			return;
		}
		if (mTurn.equals(mUserNames[3])) {
			mTimerPop = new SimplePopup(mContext, mLeftUsr, 401);
		} else if (mTurn.equals(mUserNames[2])) {
			mTimerPop = new SimplePopup(mContext, mTopUsr, 403);
		} else if (mTurn.equals(mUserNames[1])) {
			mTimerPop = new SimplePopup(mContext, mRightUsr, 402);
		} else if (mTurn.equals(MGConstant.TEST_USERNAME)) {
			mTimerPop = new SimplePopup(mContext, mFooter, 400);
		}

		if (mTimerPop != null) {
			mTimerPop.setKind(450);
			mTimerPop.setTimer(30);
			mTimerPop.setTurn(mTurn);
			mTimerPop.show();
		}
	}

	/**
	 * Cancels without dropping the reference. RP180 and RP199 check isShow() to decide whether to
	 * start a new timer.
	 */
	public void dismisTimer() {
		Log.d(TAG, "dismiss Timer");
		if (mTimerPop != null) {
			mTimerPop.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
		MGHelpMethods.profileRequest(mContext);
		MGViewUtils.dialog2But(mContext, "", getResources().getString(R.string.request_exit_table), MGConstant.GAME_TYPE_PHOM);
	}

	/**
	 * The parameter order is eat, receive, play, unselect, and every caller depends on it. Each
	 * button also gets the drawable for its enabled state.
	 */
	public void setEnableActionBtn(boolean eatBtn, boolean receiveBtn,
			boolean playBtn, boolean unSelectBtn) {
		 mEatBut.setEnabled(eatBtn);
		 mReceiveBut.setEnabled(receiveBtn);
		 mPlayCard.setEnabled(playBtn);
		 mUnSelectBut.setEnabled(unSelectBtn);
		 
		 if(!eatBtn){
			 mEatBut.setBackgroundResource(R.drawable.disable_btn);
		 }else{
			 mEatBut.setBackgroundResource(R.drawable.view_state_play_game);	
		 }
		 
		 if(!receiveBtn){
			 mReceiveBut.setBackgroundResource(R.drawable.disable_btn);
		 }else{
			 mReceiveBut.setBackgroundResource(R.drawable.view_state_play_game);
		 }
		 if(!playBtn){
			 mPlayCard.setBackgroundResource(R.drawable.disable_btn);
		 }else{
			 mPlayCard.setBackgroundResource(R.drawable.view_state_play_game);
		 }
		 if(!unSelectBtn){
			 mUnSelectBut.setBackgroundResource(R.drawable.disable_btn);
		 }else{
			 mUnSelectBut.setBackgroundResource(R.drawable.view_state_play_game);
		 }		 
	}

	/**
	 * Clears the first flagged seat and flags the next occupied seat by index, wrapping at 4. For
	 * example, with seat 1 flagged and seats 0, 1 and 3 occupied, seat 2 is skipped and seat 3 is
	 * flagged. With no flag set, the search starts after seat 0.
	 */
	public void setNewHaPhomFirst() {
		int oldPos = 0, newPos, i;

		for (i = 0; i < 4; i++) {
			if (mHaPhomFirst[i]) {
				oldPos = i;
				mHaPhomFirst[i] = false;
				break;
			}
		}
		newPos = oldPos;
		for (i = 0; i < 4; i++) {
			newPos = (newPos + 1) % 4;

			if (!mUserNames[newPos].equals("")) {
				mHaPhomFirst[newPos] = true;
				break;
			}
		}
	}

	/**
	 * Moves mTurn to the next occupied seat after the current one, trying at most three seats, so
	 * it never returns to the same seat. An unknown turn name counts as seat 0.
	 */
	public void setNextTurn() {
		int pos = 0;
		int i = 0;
		for (i = 0; i < 4; i++) {
			if (mUserNames[i].equals(mTurn)) {
				pos = i;
				break;
			}
		}
		for (i = 0; i < 3; i++) {
			pos = (pos + 1) % 4;
			if (!mUserNames[pos].equals("")) {
				mTurn = mUserNames[pos];
				break;
			}
		}
	}

	/**
	 * True only when the local seat holds the rotation flag and at least three discards per seated
	 * player are down. For example, four players need mTongRac ≥ 12.
	 */
	public boolean isHaPhom() {
		int numPlayers = 0;
		boolean ha = false;
		for (int i = 0; i < 4; i++) {
			if (!mUserNames[i].equals("")) {
				numPlayers++;
			}
		}
		Log.e(TAG, "numPlayers= " + numPlayers);
		Log.e(TAG, "haphomfirst= " + mHaPhomFirst[0]);
		Log.e(TAG, "tong rac = " + mTongRac);
		if (mHaPhomFirst[0] && mTongRac >= 3 * numPlayers) {
			ha = true;
		}
		return ha;
	}

	/**
	 * Empties the selection and resets the chosen flags, but does not move the lifted views back
	 * down.
	 */
	public void clearSelectedCard() {
		int size = mSelectedCardArray.size();
		for (int i = 0; i < size; i++) {
			Card card = mSelectedCardArray.remove(0);
			card.setChooseStatus(false);
		}
	}

	/**
	 * Own coins go to the header; seats 1 to 3 use the other formatting flag.
	 */
	public void updateCoin() {

		mCoinValueTv.setText(MGHelpMethods.formatMoney(mUserCoins[0], false,
				true));
		mRightCoin.setText(MGHelpMethods.formatMoney(mUserCoins[1], true, true));
		mTopCoin.setText(MGHelpMethods.formatMoney(mUserCoins[2], true, true));
		mLeftCoin.setText(MGHelpMethods.formatMoney(mUserCoins[3], true, true));

	}

	/**
	 * The unread count only covers the players at this table. The visible case is posted to the
	 * handler, while hiding is done directly.
	 */
	public void updateMesgNoti() {
		mMesgCount = MGHelpMethods.getUnreadCountInTable(mUserNames);
		Log.e(TAG, "mesg "+mMesgCount);
		mNotifyMesg = (TextView)findViewById(R.id.header_general_mesg_notification);
		if(mMesgCount>0){
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mNotifyMesg.setVisibility(View.VISIBLE);
					mNotifyMesg.setText(""+mMesgCount);
				}
			});
			
		}else{
			mNotifyMesg.setVisibility(View.GONE);
		}	
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateMesgNoti();
		mBePaused = false;
		MGConstant.SCREEN = MGConstant.SCREEN_PHOM_GAME;
		if (mLeaveTableTimer != null) {
			mLeaveTableTimer.cancel();
		}
	}
	
	/**
	 * While true, the kick and leave handlers finish the activity instead of showing a dialog.
	 */
	private boolean mBePaused = false;

	@Override
	protected void onPause() {
		super.onPause();
		mBePaused = true;
		if (mLeaveTableTimer != null) {
			mLeaveTableTimer.start();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (mLeaveTableTimer != null) {
			mLeaveTableTimer.cancel();
			mLeaveTableTimer = null;
		}
		if (mPhomGame == this) {
			mPhomGame = null;
		}
	}

	/**
	 * Cancels every popup this screen holds and resets the shared chat content. Each reference is
	 * dropped except the timer and the deposit and result lists.
	 */
	public void leave() {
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

	private ChatPopup mChatPopup;
	private SimplePopup mChatPop;

	/**
	 * Builds a new chat popup on each tap. It is anchored to mAnchor and replaces the previous
	 * reference.
	 */
	public void setChatPop() {

		mChatPopup = new ChatPopup(mContext, mTableID, "PHOM");
		mChatPopup.setAnchor(mAnchor);

		mChatPopup.show(); 
	}

	/**
	 * Marks the exit as a timeout and sends the exit request. The RP182 reply then closes the
	 * screen without the disappear sound.
	 */
	public void timeoutExit() {
		mBeKilled = true;
		PhomDoExitRequest request = new PhomDoExitRequest(
				MGConstant.TEST_USERNAME, mTableID);

		MGXmppSingleton.getInstance()
				.sendCommand(mContext, "RQ151", Message.Type.phom,
						request.toJSON());
	}

}
