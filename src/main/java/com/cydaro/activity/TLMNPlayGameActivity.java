/*
 * Runs one card-table screen. It builds the seat views from the stored join data, turns taps into
 * requests sent through MGXmppSingleton, and reacts to server replies passed to update(type),
 * which reads the latest matching response from the MGTLMN holder. Every seat array uses the same
 * index order: 0 is the footer (this device), 1 is right, 2 is top and 3 is left. mPosStr freezes
 * that order when a hand starts. setResIds stores the dealt cards and calls loadCard, which builds
 * 13 Card views and deals them from background threads that post each move to mHandler. Cards then
 * move between mCardsInitial, mCardsAreSelected and mCardArePlayed as they are selected and
 * played.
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

import com.quanedor.command.requests.tlmn.TLMNDoExitRequest;
import com.quanedor.command.requests.tlmn.TLMNMoveRequest;
import com.quanedor.command.requests.tlmn.TLMNReadyRequest;
import com.quanedor.command.requests.tlmn.TLMNSendDenyRequest;
import com.quanedor.command.requests.tlmn.TLMNStartTableRequest;
import com.quanedor.command.responses.tlmn.TLMNChatResponse;
import com.quanedor.command.responses.tlmn.TLMNDealCardResponse;
import com.quanedor.command.responses.tlmn.TLMNFinishResponse;
import com.quanedor.command.responses.tlmn.TLMNGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.tlmn.TLMNIgnoreResponse;
import com.quanedor.command.responses.tlmn.TLMNJoinInfoResponse;
import com.quanedor.command.responses.tlmn.TLMNLeaveTableResponse;
import com.quanedor.command.responses.tlmn.TLMNMoveResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondJoinResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondLeaveResponse;
import com.quanedor.command.responses.tlmn.TLMNSetBetMoneyResponse;
import com.quanedor.game.bigtwo.TLMNLogic;
import com.quanedor.game.bigtwo.Variable;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGTLMN;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.jivesoftware.smack.packet.Message;

/**
 * Registered in initUI as the click listener for the header buttons, the three seat views, the
 * four action buttons and the ready button, so onClick dispatches on the view id.
 */
public class TLMNPlayGameActivity extends MyBaseActivity implements View.OnClickListener{
	
	/**
	 * Set to this in onCreate before initUI runs, and passed to every popup, toast and request
	 * built here.
	 */
	private Context mContext;
	private RelativeLayout mFooter, mLeftUsr, mRightUsr, mTopUsr;
	private Button mChatBut, mMenuBut, mExitBut,mReadyBut;
	private ImageView mChatImg, mMenuImg, mExitImg,mMsgImg,mStatusRight,mStatusLeft,mStatusTop;
	private LinearLayout mHeaderRightLl;
	private AutofitTextView mLeftName, mLeftCoin, mTopName, mTopCoin, mRightName, mRightCoin;
	private TextView mUserNameTv, mCoinValueTv, mAnchorTv, mTableNum, mBetMoney;
	/**
	 * Holds the money popups created by manageMoney; dismissPop cancels and clears them all.
	 */
	private ArrayList<SimplePopup> mPoplist = new ArrayList<SimplePopup>();
	/**
	 * Holds the popups created by showDeposit; dismissDepositPop cancels each entry before
	 * showDeposit adds new ones and when a hand finishes.
	 */
	private ArrayList<SimplePopup> mDepositPoplist = new ArrayList<SimplePopup>();
	private PlayGamePopup mInfoPop = null;
	private ChatPopup mChatPopup;
	private TextView mNotifyMesg;
	private ImageView mAvatarImg,mCoinImg, mImgCardBack;
	private SimplePopup mTimerPop;
	
	/**
	 * First copied from MGConstant.TABLE_ID in initUI, then replaced by the table id from the join
	 * responses in setJoinInfo.
	 */
	private String mTableID ="";
	/**
	 * Seat names by index: 0 footer, 1 right, 2 top, 3 left; an empty string marks an empty seat
	 * and makes a tap on it open the invite popup.
	 */
	private String[] mUserNames = {"", "", "",""};
	/**
	 * Snapshot of mUserNames taken when RP159 arrives; chatHeo, manageMoney and showDeposit look
	 * seats up here, so money popups land where players sat when the hand began even if the live
	 * seats change later.
	 */
	private String[] mPosStr = {"", "", "",""};
	private String[] mAvatars = {"", "", "",""};
	/**
	 * Coins per seat in the same index order; updateCoin writes index 0 to the header and 1 to 3
	 * to the seat views.
	 */
	private long[] mUserCoins = new long[4];
	/**
	 * Status code per seat; showStatusIcon draws 0 and 4 as a red frame, 1 and 2 as green, 3 as
	 * orange and hides any other value; index 0 is never drawn.
	 */
	private int[] mStatusArray = new int[4];
	/**
	 * Ready flag of a non-host player; each ready-button press flips it and sends the new value in
	 * the RQ133 request.
	 */
	private boolean mIsReady = false;
	/**
	 * Set true once finish results are shown; the host's next ready-button press only re-centres
	 * the button with 502 and clears the flag instead of sending the start request.
	 */
	private boolean mContinue = false;
	/**
	 * Name of the player whose turn it is; compared with MGConstant.TEST_USERNAME to decide
	 * whether the action buttons are enabled and whether a move may be sent.
	 */
	private String mTurn = "";
	/**
	 * Turn counter copied from server responses and sent with move and deny requests; the move
	 * request uses the current value and then increments it locally. A value of 1 lets a move skip
	 * the comparison with the opponent's cards, and -1 stops the skip button from sending.
	 */
	private int mTurnCounter = 0;
	private String mHostName = "";
	/**
	 * Move type of the last play by another player; it is passed with mCardOpp to the comparison
	 * and suggestion logic and reset to 0 when a hand finishes.
	 */
	private int mType = 0;
	/**
	 * Card values of the last move made by another player; it is set to null when a new round
	 * starts, after which any valid combination may be played and the suggest button only
	 * unselects.
	 */
	private int mCardOpp[];
	private int mSugestCard[];
	/**
	 * Rebuilt on each suggest press from the values in mCardsInitial only, so cards already raised
	 * into mCardsAreSelected are not part of the hand passed to suggestCards.
	 */
	private int mRemainCardValues[];
	/**
	 * Card views already played to the centre; they are removed from the layout when a new round
	 * starts.
	 */
	private ArrayList<Card> mCardArePlayed = new ArrayList<Card>();
	/**
	 * Cards raised by the player; controlActionCard moves each card between this list and
	 * mCardsInitial.
	 */
	private ArrayList<Card> mCardsAreSelected = new ArrayList<Card>();
	/**
	 * Cards in hand that are not selected; the hand layout in arrangeCard spaces only these.
	 */
	private ArrayList<Card> mCardsInitial = new ArrayList<Card>();
	/**
	 * Server flag saying the current play opens a new round; it is copied from the RP150, RP155
	 * and RP151 responses.
	 */
	private boolean mIsNewTurn;
	private static final String TAG = "TLMNPlayGameActivity";
	
	/**
	 * Card values from the deal response, assigned by index to the 13 cards built in
	 * initArrayCard.
	 */
	private static int[] mCardStartDeal;
	/**
	 * Drawable ids for the dealt cards in deal order; initArrayCard uses them as card faces, and
	 * RP155 passes them by index when building an opponent's cards.
	 */
	private static int[] mResId = new int[13];
	// orders cards by their value
	private static Comparator<Card> COMPARATOR = new Comparator<Card>() {
		@Override
		public int compare(Card lhs, Card rhs) {
			return lhs.getCardValue() - rhs.getCardValue();
		}
	};
	/**
	 * Pool of undealt card views; popCardList takes them from the front, one per deal step.
	 */
	private ArrayList<Card> mArrayCardList = new ArrayList<Card>(13);
	/**
	 * Target x for each deal slot, filled by MGHelpMethods.initArrayCoord and indexed by the deal
	 * index; mArrayCardY holds the matching y values.
	 */
	private ArrayList<Float> mArrayCardX = new ArrayList<Float>(13);
	private ArrayList<Float> mArrayCardY = new ArrayList<Float>(13);
	private static final int NUMBER_CARD_INIT = 13;
	/**
	 * Every dealt card not yet played, whether selected or not; bringToFront and setStatusCard
	 * work on this list.
	 */
	private ArrayList<Card> mCardRemains = new ArrayList<Card>();
	/**
	 * Copy of the selection taken when a move is sent, so that the RP155 echo of the player's own
	 * move can animate exactly those cards.
	 */
	private ArrayList<Card> mCardsMoving = new ArrayList<Card>();
	/**
	 * Card width at index 0 and height at index 1, as returned by Card.getCardSize.
	 */
	private float mSizeCard[] = new float[2];
	/**
	 * Left x of the first hand card, written by getCardPadding and read by arrangeCard.
	 */
	private int mCardPaddingX = 0;
	/**
	 * Static screen size, set in onCreate after initUI; it is used to place new cards at the
	 * centre or at an opponent's edge.
	 */
	private static int SCREEN_WIDTH, SCREEN_HEIGHT;
	/**
	 * Layout that holds every card view: the deck, the hand, played cards and result cards.
	 */
	private RelativeLayout mCardIsDealLL;
	private Button mPlayCard, mSkipTurnBut, mSugesstBut, mUnSelectAllBut;
	/**
	 * Holder of the latest parsed responses; each update branch reads the one matching its type
	 * code.
	 */
	MGTLMN mgTLMN = GeneralCommand.getMGTLMN();
	/**
	 * True from RP159 until RP154; while it is true, tapping an empty seat does not open the
	 * invite popup.
	 */
	private boolean isPlaying = false;
	private InvitePlayerPopup mInvitePlayerPopup;
	/**
	 * Set when a hand finishes and cleared by loadCard; a deal step that sees it true removes the
	 * undealt cards still in the pool and clears it.
	 */
	private boolean mIsFinished =false;
	private MediaManage mSound;
	/**
	 * Set when a move is sent so that disableBut disables the buttons even though mTurn still
	 * names this player; the disabling branch of disableBut resets it.
	 */
	private boolean mHasJustPlayed = false;
	/**
	 * Points at the running screen; onCreate stores it and the invite popups receive it.
	 */
	private static TLMNPlayGameActivity mTLMNGame;
	/**
	 * True between onPause and onResume; a kick received while paused finishes the screen instead
	 * of showing the kick dialog.
	 */
	private boolean mBePaused = false;
	private PlayGameInfoBTScreenPopup mPlayGameInfoBTScreenPopup;
	private SimplePopup mChatPop;
	/**
	 * Set by timeoutExit so that the RP152 reply for this player finishes the screen without the
	 * exit sound.
	 */
	private boolean mBeKilled = false;
	/**
	 * Started in onPause and cancelled in onResume and onDestroy; it is built with 150000 ms in
	 * total and 1000 ms ticks.
	 */
	private LeaveTableTimer mLeaveTableTimer;
	/**
	 * Created with the activity, so posted runnables, including deal moves and selection toggles,
	 * run on the main thread.
	 */
	public Handler mHandler = new Handler();
	
	/**
	 * Returns the instance that onCreate last stored in mTLMNGame.
	 */
	public static TLMNPlayGameActivity getTLMNGame() {
		if (mTLMNGame == null) {
			mTLMNGame = new TLMNPlayGameActivity();
		}
		return mTLMNGame;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tlmn_play);
		Log.e(TAG,"onCreate");
		// 150000 ms is 150 seconds of background time, with a tick every 1000 ms.
		mLeaveTableTimer = new LeaveTableTimer(150000L, 1000L, "TLMN");
		mContext = this;
		mTLMNGame = this;
		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		initUI();
		mCardIsDealLL = (RelativeLayout) findViewById(R.id.card_is_played_view);
		// The scale is set before Card.getCardSize is read on the next line.
		MGConstant.CARD_SCALE = 0.6666667F;
		mSizeCard = Card.getCardSize(getApplicationContext());
		SCREEN_HEIGHT = MGViewUtils.getHeightScreen(this);
		SCREEN_WIDTH = MGViewUtils.getWidthtScreen(this);
	}

	/**
	 * Reads every view, fills the table from the stored join response and wires the click
	 * listeners; the views used by setJoinInfo must be found before that call.
	 */
	private void initUI() {
		mTableID = MGConstant.TABLE_ID;
		MGConstant.GAME_ID = "TLMN";
		mHeaderRightLl = (LinearLayout)findViewById(R.id.header_right_ll);
		mAnchorTv = (TextView)findViewById(R.id.anchor);
		mAvatarImg = (ImageView)findViewById(R.id.choose_game_header_avatar_img);
		mCoinImg = (ImageView)findViewById(R.id.header_general_game_coin_img);
		mMsgImg = (ImageView)findViewById(R.id.header_general_game_message_img);
		mReadyBut = (Button) findViewById(R.id.deal_card_but);
		mChatBut = (Button) findViewById(R.id.header_right_three_table);
		mMenuBut = (Button) findViewById(R.id.header_right_one_table);
		mExitBut = (Button) findViewById(R.id.header_right_two_table);
		mChatImg = (ImageView) findViewById(R.id.header_right_three_table_img);
		mMenuImg = (ImageView) findViewById(R.id.header_right_one_table_img);
		mExitImg = (ImageView) findViewById(R.id.header_right_two_table_img);
		mImgCardBack = (ImageView)findViewById(R.id.card_back_img);
		
		mUserNameTv = (TextView)findViewById(R.id.header_general_game_name_player_tv);
		mCoinValueTv = (TextView)findViewById(R.id.header_general_game_coin_value_tv);
		
		mPlayCard = (Button) findViewById(R.id.action_play_card_but);
		mSkipTurnBut = (Button) findViewById(R.id.action_skip_turn_but);
		mSugesstBut = (Button) findViewById(R.id.action_suggest_but);
		mUnSelectAllBut = (Button) findViewById(R.id.action_unselect_all_but);
		mNotifyMesg = (TextView)findViewById(R.id.header_general_mesg_notification);
		
		mChatImg.setImageResource(R.drawable.icon_chat);
		mMenuImg.setImageResource(R.drawable.icon_menu);
		mExitImg.setImageResource(R.drawable.icon_leave_table);
		
		MGViewUtils.manageLeftHeader(mContext,mAvatarImg, mMsgImg, mCoinImg,mUserNameTv,mCoinValueTv);
		MGViewUtils.manageRightHeader(this, mExitBut, mMenuBut, mChatBut, MGConstant.GAME_TYPE_TLMN);
		
		// player
		mFooter = (RelativeLayout) findViewById(R.id.footer);
		mLeftUsr = (RelativeLayout) findViewById(R.id.left_player);
		mRightUsr = (RelativeLayout) findViewById(R.id.right_player);
		mTopUsr = (RelativeLayout) findViewById(R.id.top_player);
		
		mLeftName = (AutofitTextView) findViewById(R.id.left_name);
		mLeftCoin = (AutofitTextView) findViewById(R.id.left_coin);
		mTopName = (AutofitTextView) findViewById(R.id.top_name);
		mTopCoin = (AutofitTextView) findViewById(R.id.top_coin);
		mRightName = (AutofitTextView) findViewById(R.id.right_name);
		mRightCoin = (AutofitTextView) findViewById(R.id.right_coin);
		
		mTableNum = (TextView)findViewById(R.id.table_info_table_no);
		mBetMoney = (TextView)findViewById(R.id.table_info_value);
		
		mStatusLeft = (ImageView)findViewById(R.id.left_user_status);
		mStatusRight= (ImageView)findViewById(R.id.right_user_status);
		mStatusTop = (ImageView)findViewById(R.id.top_user_status);
		// Uses the join response already stored in the holder; this also decides whether the ready
		// button is centred with 502 for the host or 501 for others, and whether the menu button
		// is enabled.
		setJoinInfo("RP164");
		setPlayerView();
		// mTurn is still at its initial value here, so the action buttons start in whatever state
		// disableBut picks for that value.
		disableBut();
		
		mReadyBut.setOnClickListener(this);
		mChatBut.setOnClickListener(this);
		mMenuBut.setOnClickListener(this);
		mPlayCard.setOnClickListener(this);
		mSkipTurnBut.setOnClickListener(this);
		mSugesstBut.setOnClickListener(this);
		mUnSelectAllBut.setOnClickListener(this);
		mRightUsr.setOnClickListener(this);
		mTopUsr.setOnClickListener(this);
		mLeftUsr.setOnClickListener(this);
		mMsgImg.setOnClickListener(this);
		
		// Shows the unread count for the players at this table as soon as the screen opens;
		// onResume refreshes it again.
		updateMesgNoti();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// An empty top seat closes any info popup and, outside a hand, replaces the invite popup
		// with a new one; an occupied seat toggles that player's info popup.
		case R.id.top_player:
        	if(mUserNames[2].equals("")){
        		if (mInfoPop != null && mInfoPop.isShow()) {
        			mInfoPop.cancel();
    			}
        		if(!isPlaying){
        		try{
        			if(mInvitePlayerPopup!=null){
    					mInvitePlayerPopup.cancel();
    					mInvitePlayerPopup = null;
    				}	
        		mInvitePlayerPopup = new InvitePlayerPopup(mTLMNGame,MGViewUtils.getHeightScreen(mContext), MGViewUtils.getWidthtScreen(mContext), mAnchorTv,mTableID,"TLMN");
        		mInvitePlayerPopup.show(111);	
        		}
        		catch(Exception e){}
        		}
    			
    		}
        	else{
    			// The condition holds only when a popup exists and is showing, so a second tap
    			// closes it; otherwise a new info popup for this seat replaces the reference.
    			if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
    				mInfoPop.cancel();				
    			} else {
    				mInfoPop = new PlayGamePopup(mContext, mTopUsr,mUserNames[2],MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME), 403,"TLMN",mTableID);
    				mInfoPop.show();
    			}
    		}
    		break;
    		
    	case R.id.left_player:
    		if(mUserNames[3].equals("")){
    			if (mInfoPop != null && mInfoPop.isShow()) {
        			mInfoPop.cancel();
    			}
    			if(!isPlaying){
    				if(mInvitePlayerPopup!=null){
    					mInvitePlayerPopup.cancel();
    					mInvitePlayerPopup = null;
    				}	
    				mInvitePlayerPopup = new InvitePlayerPopup(mTLMNGame,MGViewUtils.getHeightScreen(mContext), MGViewUtils.getWidthtScreen(mContext), mAnchorTv,mTableID,"TLMN");
    				mInvitePlayerPopup.show(111);
    			}
    		}else{
    			if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
    				mInfoPop.cancel();				
    			} else {
    				mInfoPop = new PlayGamePopup(mContext, mLeftUsr,mUserNames[3],MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME), 401,"TLMN",mTableID);
    				mInfoPop.show();
    			}

    		}
    		break;
    		case R.id.right_player:
    			if(mUserNames[1].equals("")){
    				if (mInfoPop != null && mInfoPop.isShow()) {
            			mInfoPop.cancel();
        			}
    				if(!isPlaying){
    				if(mInvitePlayerPopup!=null){
    					mInvitePlayerPopup.cancel();
    					mInvitePlayerPopup = null;
    				}	
    			mInvitePlayerPopup = new InvitePlayerPopup(mTLMNGame,MGViewUtils.getHeightScreen(mContext), MGViewUtils.getWidthtScreen(mContext), mAnchorTv,mTableID,"TLMN");
    			mInvitePlayerPopup.show(111);
    			
    			}
    			}
    			else{
    				if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
    					mInfoPop.cancel();				
    				} else {
    					mInfoPop = new PlayGamePopup(mContext, mRightUsr,mUserNames[1],MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME), 402,"TLMN",mTableID);
    					mInfoPop.show();
    				}
    			}
        		break; 			
            // Clears the centre cards and money popups first. The host then either re-centres
            // after a finished hand or sends the start request RQ134, while other players toggle
            // their ready flag and send it with RQ133.
            case R.id.deal_card_but:
           
            	mCardIsDealLL.removeAllViews();
            	dismissPop();
                mSound.soundControl(MGConstant.SOUND_PLAYER_PING);
                if(MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)){
                	if(mContinue){
                		MGViewUtils.centerButton(mContext, mReadyBut, 502);
                		mContinue = false;
                	}
                	else{
            		TLMNStartTableRequest startRequest = new TLMNStartTableRequest(MGConstant.TEST_USERNAME, mTableID);
            		MGXmppSingleton.getInstance().sendCommand(mContext, "RQ134", Message.Type.tlmn, startRequest.toJSON());
            		}
            }
                else{
                	// The button is re-centred with 504 once the player is ready and with 501 when
                	// the ready state is withdrawn.
                	if(!mIsReady){
                	this.mIsReady = true;
                	MGViewUtils.centerButton(mContext, mReadyBut, 504);
            		}
                	else{
                	this.mIsReady = false;
                	MGViewUtils.centerButton(mContext, mReadyBut, 501);
                	}

                MGConstant.CONTEXT = "no_context";
                TLMNReadyRequest request = new TLMNReadyRequest(MGConstant.TEST_USERNAME, mTableID, mIsReady);
        		MGXmppSingleton.getInstance().sendCommand(this, "RQ133", Message.Type.tlmn, request.toJSON());
                }        	
                break;
        	// Only the host gets the table menu popup, which toggles like the seat popups; other
        	// players see a toast.
        	case R.id.header_right_one_table:
        		if(MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)){
        			if (mInfoPop != null && (mInfoPop == null || mInfoPop.isShow())) {
        				mInfoPop.cancel();				
        			} else {
        				mInfoPop = new PlayGamePopup(mContext, mHeaderRightLl,"TLMN",mTableID, mAnchorTv);
        				mInfoPop.show();
        			}
        		}
        		else{
        			MGViewUtils.showToast(this,MGConstant.TOAST_ONLY_TBLE);
        		}
        		break;
        	case R.id.header_right_three_table:
        		setChatPop();
        		break;
        	case R.id.action_suggest_but:    	
            	// Collects the values of the unselected hand cards as the hand passed to the
            	// suggestion logic.
            	mRemainCardValues = new  int[mCardsInitial.size()];
            	for(int i = 0; i < mCardsInitial.size(); i++){
            	mRemainCardValues[i] = mCardsInitial.get(i).getCardValue();
            	
            }
            	mSugestCard = null;
            	// With no opponent cards, which is the case at a new round or before anyone has
            	// played, this button only lowers every raised card.
            	if(mCardOpp!=null){
            		if(TLMNLogic.suggestCards(mRemainCardValues, mType, mCardOpp,0)!=null){
            			for(int  i  =0;i<mCardOpp.length;i++){
            				Log.e(TAG,"opp card "+(i+1)+"="+mCardOpp[i]);
            			}
            			mSugestCard = TLMNLogic.suggestCards(mRemainCardValues, mType, mCardOpp,0);
            			Log.e(TAG,"my suggest size = "+mSugestCard.length);
            			for(int  i  =0;i<mSugestCard.length;i++){
            				Log.e(TAG,"my suggest card "+(i+1)+"="+mSugestCard[i]);
            			}
            		}
            		// Makes the raised cards match the suggestion. A selected card whose value is
            		// in the suggestion stays up and its entry is set to -1, any other selected
            		// card is lowered, and then hand cards matching the remaining entries are
            		// raised. Example: suggestion [5,6,7] with 6 and 9 raised keeps 6, lowers 9
            		// and raises 5 and 7. The loops can index the lists directly because
            		// controlActionCard changes them only 50 ms later.
            		if(mSugestCard!=null){
            		boolean haveSameValue = false;
            		int sizeCardIsSelected = mCardsAreSelected.size();
            		for(int i = 0 ;i < sizeCardIsSelected; i ++){
            			int size1 = mSugestCard.length;
            			for(int j = 0 ;j<size1; j++){
            				if(mSugestCard[j] ==mCardsAreSelected.get(i).getCardValue()){
            					mSugestCard[j] = -1;
            					haveSameValue = true;
            					break;
            					}
            				}
            			
            			if(!haveSameValue){
            				Card card = mCardsAreSelected.get(i);
            				controlActionCard(card);
            			}
            			haveSameValue = false;
            		}
            		for(int j = 0;j < mSugestCard.length;j++){
            			for(int i = 0 ;i<mCardsInitial.size();i++){
            				if(mSugestCard[j] == mCardsInitial.get(i).getCardValue()){
            					Card card = mCardsInitial.get(i);
            					controlActionCard(card);
            				}
            			}
            		}
            	}
            		
            	}
            	else {
            		Log.v(TAG,"HIHIHI ");
            		// Each raised card is toggled back, and the list is cleared at once; the
            		// toggles run 50 ms later, return each card to mCardsInitial and lower it.
            		if(mCardsAreSelected.size()!=0){
            			for(int i =0;i<mCardsAreSelected.size();i++){
            				controlActionCard(mCardsAreSelected.get(i));
            			}
            			mCardsAreSelected.clear();
            		}
            	}
            break;
            case R.id.action_unselect_all_but:
            	mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
            	for(int i =0 ;i<mCardsAreSelected.size();i++){
            		controlActionCard(mCardsAreSelected.get(i));
            	}
            	mCardsAreSelected.clear();
            break;
            case R.id.action_skip_turn_but:
            	mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
            	// The deny request carries the current turn counter so the server can match it to
            	// the turn being skipped.
            	if(mTurnCounter!=-1){
            	TLMNSendDenyRequest requestDeny = new TLMNSendDenyRequest(MGConstant.TEST_USERNAME, this.mTableID,this.mTurnCounter);
            	MGXmppSingleton.getInstance().sendCommand(this, "RQ135", Message.Type.tlmn, requestDeny.toJSON());
            	}
            break;
            case R.id.action_play_card_but:
            	// The selected values are sorted ascending before validation; checkValidCards also
            	// writes the combination type into mt.moveType.
            	int cardIsSelectedValues[] = new int[mCardsAreSelected.size()];
                        for (int i = 0; i < mCardsAreSelected.size(); i++) {
                            cardIsSelectedValues[i] = mCardsAreSelected.get(i).getCardValue();
                            Log.v(TAG, "card is Selected " +cardIsSelectedValues[i]);
                        }
                        
                        Arrays.sort(cardIsSelectedValues);
                        Variable mt = new Variable();
                        // A null turn shows the fault dialog, and nothing is sent.
                        if(this.mTurn == null){
                        	MGViewUtils.faultDialog(mContext, null);
                        }
                        else if(mTurn.equals(MGConstant.TEST_USERNAME) && TLMNLogic.checkValidCards(cardIsSelectedValues, null, mt)){
                        	// a new round or the first move may play anything, otherwise the cards must beat the opponent's
                        	if(!mIsNewTurn && mTurnCounter!=1
                        			&& !TLMNLogic.isGreaterThanOpponent(mt.moveType, cardIsSelectedValues, mType, mCardOpp)){
                        		// break leaves the selection raised, so the player can adjust it
                        		// and press play again.
                        		MGViewUtils.dialog1But(this, "", getResources().getString(R.string.game_card_is_not_greater_than_opponent));
                        		break;
                        	}
                        	// The buttons are disabled right away, before the server reply, so the
                        	// same move cannot be sent twice while mTurn still names this player.
                        	mHasJustPlayed = true;
                        	disableBut();
                        	// The selection is copied here because the RP155 branch rebuilds
                        	// mCardsAreSelected before it moves cards to the centre.
                        	mCardsMoving.clear();
                     		for(int i = 0;i<mCardsAreSelected.size();i++){
                     			mCardsMoving.add(mCardsAreSelected.get(i));
                     		}
                     		// mTurnCounter++ sends the current counter and then advances the local
                     		// copy by one.
                     		TLMNMoveRequest requestMove = new TLMNMoveRequest(MGConstant.TEST_USERNAME, this.mTableID, cardIsSelectedValues, mt.moveType,mTurn,mTurnCounter++);
                    		MGXmppSingleton.getInstance().sendCommand(mContext, "RQ138", Message.Type.tlmn, requestMove.toJSON());
                    	}
                        else{
                        	MGViewUtils.dialog1But(this, "", getResources().getString(R.string.game_card_is_not_true));
                        }
             break;
             case R.id.header_general_game_message_img:
            	 MGHelpMethods.openMessage(mContext, mUserNames);
            break;
        	default:
               break;
        }
	}
	
	/**
	 * Handles only the three opponent seats (index 0 is drawn in the header). An empty name hides
	 * the seat, and any other name shows it with its coins, host mark, avatar and status frame.
	 */
	public void setPlayerView(){
		if(mUserNames[1].equals("")){
    		MGViewUtils.hidePlayer(mRightUsr,402);
    	}
    	else{
    		MGViewUtils.showPlayer(402,mContext, mRightUsr, mRightName, mRightCoin,mUserNames[1],mUserCoins[1],mHostName,mAvatars[1]);
    		showStatusIcon(mStatusArray[1],mStatusRight);
    	}
    	
    	if(mUserNames[2].equals("")){
    		MGViewUtils.hidePlayer(mTopUsr,403);
    	}
    	else{
    		MGViewUtils.showPlayer(403,mContext, mTopUsr, mTopName, mTopCoin,mUserNames[2],mUserCoins[2],mHostName,mAvatars[2]);
    		showStatusIcon(mStatusArray[2],mStatusTop);
    	}
    	
    	if(mUserNames[3].equals("")){
    		MGViewUtils.hidePlayer(mLeftUsr,401);
    	}
    	else{
    		MGViewUtils.showPlayer(401,mContext, mLeftUsr, mLeftName, mLeftCoin,mUserNames[3],mUserCoins[3],mHostName,mAvatars[3]);
    		showStatusIcon(mStatusArray[3],mStatusLeft);
    	}
    }
	
	/**
	 * Takes each card out of both hand lists, moves it to a destination taken from MGViewUtils,
	 * with each card offset by a third of the card width (a width of 90 gives dest, dest+30,
	 * dest+60), and records it in mCardArePlayed. The input list is emptied afterwards.
	 */
	public void moveCardIsSelected(ArrayList<Card> arrayCard) {
		float[] sizeCard = Card.getCardSize(mContext);
		int sizeArrayCard = arrayCard.size();
		float destCoorX = MGViewUtils.getRandomCoordinateX(mContext, sizeArrayCard);
		float destCoorY = MGViewUtils.getRandomCoordinateY(mContext);
		for (int i = 0; i < sizeArrayCard; i++) {
			Card currCard = arrayCard.get(i);
			mCardsInitial.remove(currCard);
			mCardRemains.remove(currCard);
			// The card is enabled for the move and disabled again after it, so cards in the centre
			// no longer react once played.
			currCard.setDisableStatus(false);
			currCard.moveCard(currCard.getX(), currCard.getY(), i * sizeCard[0] * 0.33333334F + destCoorX, destCoorY, true);
			currCard.setDisableStatus(true);
			currCard.bringToFront();
			mCardArePlayed.add(currCard);
		}
		arrayCard.clear();
	}
	// when you receive message from the server this method will perform 

	public synchronized void update(String type) {
		Log.e(TAG,"TYPE " +type);
		// Besides the names and coins, it clears popups and the turn timer and passes the new seat
		// names to an open message screen.
		if (type.equals("RP156")) { // update user name, coin of user
			dismissPop();
    		dismisTimer();
			setJoinInfo("RP156");
			setPlayerView();
			if (MGConstant.IS_CHAT && MGConstant.IS_MESSAGE) {
				MessageActivity.getMessage().setHideUser(mUserNames);
			}
			
		} else if (type.equals("RP150")) {
			// A response whose counter is 7000 or more is ignored completely.
			TLMNIgnoreResponse responseIgnore = mgTLMN.getTLMNIgnoreResponse();
			if(responseIgnore.turnCounter<7000){
			// mTurn still holds the previous turn here, so this player's raised cards are lowered
			// only when the skip ends their own turn.
			if (mCardsAreSelected.size() != 0 && mTurn.equals(MGConstant.TEST_USERNAME)) {
				for (int i = 0; i < mCardsAreSelected.size(); i++) {
					controlActionCard(mCardsAreSelected.get(i));
				}
				bringToFront();
				mCardsAreSelected.clear();
			}
			mTurnCounter = responseIgnore.turnCounter;
			mTurn = responseIgnore.turn;
			mIsNewTurn = responseIgnore.newTurn;
			// The flagged case shows a popup with +excharge at the seat of the player now on turn
			// and -excharge at the seat of the player who skipped.
			if(responseIgnore.isChatHeoHang){
				chatHeo(responseIgnore.turn, responseIgnore.excharge);
				chatHeo(responseIgnore.userName, -responseIgnore.excharge);
			}
			dismisTimer();
			manageTimer();
			// At a new round the opponent's cards are dropped, so any valid combination may be
			// played.
			if(mIsNewTurn){
				mCardOpp=null;
			}
			MGHelpMethods.updateUserStatus(mUserNames, mTurn,responseIgnore.userName, mStatusArray, 4 , mIsNewTurn);
			showStatusIcons(mStatusArray);
			disableBut();
			// At a new round the played cards are removed from the centre.
			if (mIsNewTurn && mCardArePlayed.size() != 0) {
				for (int i = 0; i < mCardArePlayed.size(); i++) {
					mCardIsDealLL.removeView(mCardArePlayed.get(i));
				}
				mCardArePlayed.clear();
			}
			}
		} else if (type.equals("RP155")) {
			TLMNMoveResponse responseMove = mgTLMN.getTLMNMoveResponse();
			int cardNums = responseMove.cards.length;
			mTurn = responseMove.turn;
			// Only moves by other players become the cards to beat, so this player's own plays
			// never restrict their next move.
			if (!responseMove.userName.equals(MGConstant.TEST_USERNAME)){
				mType = responseMove.moveType;
				mCardOpp = responseMove.cards;
			}
			mIsNewTurn = responseMove.newTurn;
			mTurnCounter = responseMove.turnCounter;
			dismisTimer();
			// No timer is started once the hand has finished or when no player has the turn.
			if (!responseMove.isFinished) {
				if(mTurn!=null){
				manageTimer();
				}
			}
			bringToFront();
			disableBut();
			MGHelpMethods.updateUserStatus(mUserNames, mTurn, responseMove.userName , mStatusArray , 3 ,mIsNewTurn);
			showStatusIcons(mStatusArray);
			// An opponent's cards are built at that seat's edge (left x 0, right x screen width
			// minus card width, top y 0) with their real faces from resIDs, and moveCardIsSelected
			// animates them to the centre.
			int[] resIDs = Card.getResIds(responseMove.cards);
			ArrayList<Card> moveCardFromOtherPlayer = new ArrayList<Card>();
			if (mUserNames[3].equals(responseMove.userName)) {
				Log.e(TAG,"left position");
				for (int m = 0; m < cardNums; m++) {
					Card card = new Card(mContext, m, 0,SCREEN_HEIGHT/2- mSizeCard[1],mResId[m]);
					card.setBackgroundResource(resIDs[m]);
					moveCardFromOtherPlayer.add(card);
					mCardIsDealLL.addView(card);
				}
			} else if (mUserNames[1].equals(responseMove.userName)) {
				Log.e(TAG,"right position");
				for (int m = 0; m < cardNums; m++) {
					Card card = new Card(mContext, m,SCREEN_WIDTH - mSizeCard[0], SCREEN_HEIGHT/2 - mSizeCard[1]/2,mResId[m]);
					card.setBackgroundResource(resIDs[m]);
					moveCardFromOtherPlayer.add(card);
					mCardIsDealLL.addView(card);
				}
			} else if (mUserNames[2].equals(responseMove.userName)) {
				Log.e(TAG,"top position");
				for (int m = 0; m < cardNums; m++) {
					Card card = new Card(mContext, m,SCREEN_WIDTH/2 - mSizeCard[0], 0,mResId[m]);
					card.setBackgroundResource(resIDs[m]);
					moveCardFromOtherPlayer.add(card);
					mCardIsDealLL.addView(card);
				}
			} else {
				
				// When the counter is 2 and all 13 cards are still in hand, the first card of
				// mCardsInitial alone is moved instead of the cards captured at play time.
				if(mTurnCounter == 2&& mCardsInitial.size() == 13){
					mCardsMoving.clear();
					mCardsMoving.add(mCardsInitial.get(0));
				}
				else{
					sortCard(mCardsMoving);
				}
				// If fewer cards moved than were raised, the first mCardsMoving.size() selected
				// entries are dropped and the rest return to the hand. Example: 2 moved and 3
				// raised drops two and returns the third. Otherwise the selection is simply
				// cleared.
				int selectedSize = mCardsAreSelected.size();
				if( mCardsMoving.size() < selectedSize){
					for(int i = 0 ;i<selectedSize;i++){
						if(i< mCardsMoving.size()){
							mCardsAreSelected.remove(0);
						}
						else{
							mCardsInitial.add(mCardsAreSelected.remove(0));
						}
					}
				}
				else{
				mCardsAreSelected.clear();
				}
				
				mSound.soundControl(MGConstant.SOUND_DEAL_4);
				// Played cards leave both hand lists here, and the remaining hand is then sorted
				// and re-spaced around the screen centre.
				moveCardIsSelected(mCardsMoving);
				if(mCardsInitial.size()!=0){
					sortCard(mCardsInitial);
					arrangeCard();
				}
			}
			if (moveCardFromOtherPlayer.size() != 0) {
				MediaManage sound = new MediaManage(mContext,
						MediaManage.getMediaPlayer());
				sound.soundControl(MGConstant.SOUND_DEAL_4);
				moveCardIsSelected(moveCardFromOtherPlayer);
                // The hand is sorted, and bringToFront lifts every remaining hand card above the
                // opponent's cards that were just added.
                if(mCardsInitial != null && mCardsInitial.size() != 0){
                    
                	sortCard(mCardsInitial);
                    for (int i = 0; i < mCardsInitial.size(); i++) {
                        bringToFront();
                    }
                }
			}
			// A player who runs out of cards mid-hand gets a money popup at their seat right away,
			// with their finishing order.
			if(responseMove.isAPlayerJustFinished){
				String nameOrder = responseMove.userJustFinished;
				long money = responseMove.userWinMoney;
				manageMoney(nameOrder, money, responseMove.userWinOrder);
			}
		} else if (type.equals("RP151")) {
			TLMNLeaveTableResponse responseCclt = mgTLMN.getTLMNLeaveTableResponse();
			// Removes the player who left from the seat arrays, along with their status and
			// avatar.
			MGHelpMethods.updatePlayerPos(responseCclt.exitName, mUserNames, mStatusArray, mAvatars);
			mHostName = responseCclt.tableHost;
			mTurnCounter = responseCclt.turnCounter;
			Log.e(TAG,"is playing = "+responseCclt.playing);
			// A timer running for the leaving player is stopped.
			if(mTurn.equals(responseCclt.exitName)){
				dismisTimer();
			}
			// Outside a hand, the menu button follows the new host, and a host whose ready button
			// does not show the continue text gets it re-centred with 502.
			if(!responseCclt.playing){
				// Only the host can open the table menu, as at a join.
				mMenuBut.setEnabled(MGConstant.TEST_USERNAME.equals(mHostName));
				mMenuBut.setBackgroundResource(mMenuBut.isEnabled() ? R.drawable.back_button_state : R.drawable.back_but_disable);
				if(!mReadyBut.getText().toString().equals(getResources().getString(R.string.game_continue))){
					if(MGConstant.TEST_USERNAME.equals(mHostName)){
					MGViewUtils.centerButton(mContext, mReadyBut, 502);
					}
					}
			}
			else{
				// During a hand the turn may have passed on from the leaving player, so the timer,
				// status frames and buttons are refreshed.
				mIsNewTurn =responseCclt.newTurn;
				mTurn = responseCclt.turn;
				disableBut();
				manageTimer();
				MGHelpMethods.updateUserStatus(mUserNames, mTurn, "", mStatusArray, 0,mIsNewTurn);
				showStatusIcons(mStatusArray);
			}
			setPlayerView();
			dismissPop();
			if (MGConstant.IS_CHAT && MGConstant.IS_MESSAGE) {
				MessageActivity.getMessage().setHideUser(mUserNames);
			}
		
		} else if (type.equals("RP152")) {
			// Only this player's own exit finishes the screen or shows the kick dialog, but
			// leave() closes the popups for every RP152, whichever player left.
			MGConstant.IS_IN_TABLE = false;
			TLMNRespondLeaveResponse responseCrl = mgTLMN.getTLMNRespondLeaveResponse();
			if (responseCrl.exitName.equals(MGConstant.TEST_USERNAME)) {
				// A normal exit plays the leave sound unless timeoutExit started it, then finishes
				// the screen; a kick refreshes the profile and either finishes the screen when
				// paused or shows the kick dialog.
				if(!responseCrl.isKicked){
					if(!mBeKilled){
						mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
					}
					finish();
					
				}
				else{
					MGHelpMethods.profileRequest(mContext);
					if(mBePaused){
                		finish();
                	}
                	else{
					MGViewUtils.diaglogKick(mContext, "", mContext.getResources().getString(R.string.tlmn_kick_alert_title));
                	}
				}
			}
			leave();
			if (MGConstant.IS_CHAT && MGConstant.IS_MESSAGE) {
				MessageActivity.getMessage().setHideUser(null);
			}

		} else if(type.equals("RP158")){
			// Both ready-list responses rebuild the status codes from the names of the ready
			// players and redraw the frames.
			MGHelpMethods.updatePlayerStatus(mgTLMN.getTLMNReadyInfoResponse().readyUsers, mUserNames, mStatusArray,mHostName);
			showStatusIcons(mStatusArray);
		} else if(type.equals("RP162")) {
			 MGHelpMethods.updatePlayerStatus(mgTLMN.getTLMNRespondReadyResponse().readyUsers, mUserNames, mStatusArray,mHostName);
			 showStatusIcons(mStatusArray);
		} else if (type.equals("RP161")) {
			// A kick aimed at this player refreshes the profile and closes the popups, then shows
			// the dialog or finishes the screen when paused; a kick of another player only removes
			// that seat.
			if (mgTLMN.getTLMNKickResponse().exitName.equals(
					MGConstant.TEST_USERNAME)) {
				MGHelpMethods.profileRequest(mContext);
				leave();
				if(!mBePaused){
				MGViewUtils.diaglogKick(mContext, "", mContext.getResources().getString(R.string.tlmn_kick_alert_title));
				}
				else{
					finish();
				}
				
			} else {
				MGHelpMethods.updatePlayerPos(mgTLMN.getTLMNKickResponse().exitName, mUserNames, mStatusArray, mAvatars);
				setPlayerView();
			}
			dismissPop();
		} else if (type.equals("RP159")) {
			// Start of a hand: the seat names are frozen into mPosStr, and the ready and menu
			// buttons are hidden or disabled until RP154.
			isPlaying = true;
			for(int i =0 ;i<4;i++){
				mPosStr[i] = mUserNames[i];
			}
			mReadyBut.setVisibility(View.GONE);
			mMenuBut.setEnabled(false);
	    	mMenuBut.setBackgroundResource(R.drawable.back_but_disable);
			dismissPop();
			mCardsMoving.clear();
			return;
		} else if (type.equals("RP153")) {
			// The deal response arrives here; setResIds stores it and starts the deal animation.
			mReadyBut.setVisibility(View.GONE);
			setResIds();

		} else if (type.equals("RP154")) {
			// End of a hand: the menu button returns to the host, the buttons, timer and deposit
			// popups are cleared, and the opponent state is reset so the next hand starts
			// unrestricted.
			isPlaying = false;
			mIsFinished =true;
			mMenuBut.setEnabled(MGConstant.TEST_USERNAME.equals(mHostName));
	    	mMenuBut.setBackgroundResource(mMenuBut.isEnabled() ? R.drawable.back_button_state : R.drawable.back_but_disable);
			disableBut();
			this.dismisTimer();
			this.dismissDepositPop();
			MGViewUtils.centerButton(mContext, mReadyBut, 503);
			mCardOpp = null;
			mType = 0;
			// Runs once after 500 ms, because the interval equals the total time, and then
			// replaces the centre cards with the remaining hands and the results.
			CountDownTimer timer = new CountDownTimer(500,500) {
				@Override
				public void onTick(long millisUntilFinished) {
				}
				
				@Override
				public void onFinish() {
					mCardIsDealLL.removeAllViews();
					TLMNFinishResponse responseFinish = GeneralCommand.getMGTLMN().getTLMNFinishResponse();
					Vector<int[]> vectors = responseFinish.remainingCards;
	        		if (vectors != null) {
	    				Card.showResultCard(mHandler,mCardIsDealLL ,mContext, vectors);
	        		}

	        		// order[i] and winningMoney[i] belong to the same player, and i itself is
	        		// passed as the finishing order, so the first entry gets order 0.
	        		for(int i = 0;i<responseFinish.order.length;i++){
	            	String order = responseFinish.order[i];
	            	long money = responseFinish.winningMoney[i];
	            	manageMoney(order, money, i);
	            }
	        		mContinue =true;
					MGHelpMethods.updatePlayerMoney(responseFinish.order, mUserNames, responseFinish.accounts, mUserCoins);
					updateCoin();
				}
			};
			timer.start();
		} else if (type.equals("RP157")) {
			TLMNSetBetMoneyResponse setMoneyRespond = GeneralCommand.getMGTLMN().getTLMNSetBetMoneyResponse();
			int roomType = MGConstant.ROOM_TYPE_ID;
			// On success in any room type except 2, the bet and ready states reset and every
			// player sees a toast. On failure only the host gets a toast for room type 0, 1 or 2
			// (any other type gives an empty message).
			if(setMoneyRespond.result){
				
				if(roomType != 2){
					MGConstant.BET_MONEY = setMoneyRespond.betMoney;
					mBetMoney.setText("" + MGHelpMethods.formatMoney(setMoneyRespond.betMoney, false, true));
					MGHelpMethods.updatePlayerStatus(null, mUserNames, mStatusArray,mHostName);
					showStatusIcons(mStatusArray);
					// Everyone is reset to not ready, so the ready button goes back to 502 for the
					// host and 501 for others, unless a finished hand is waiting to continue
					// during play.
					if(!mContinue||!isPlaying){
						if(MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)){
							MGViewUtils.centerButton(mContext, mReadyBut, 502);
						}else{
							mIsReady = false;
							MGViewUtils.centerButton(mContext, mReadyBut, 501);
						}
					}
				if(MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)){
					Toast.makeText(mContext, getResources().getString(R.string.request_bet_money_table), 2000).show();
				}
				else{
					String mesg = getResources().getString(R.string.inform_bet_money_table)+" "+ MGHelpMethods.formatMoney(setMoneyRespond.betMoney, false, true);
					Toast.makeText(mContext, mesg, 2000).show();
				}
			}
			}
			
			else{
				if(MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)){
					String info = "";
					switch (roomType) {
					case 0:
						info = getResources().getString(R.string.bet_normal);
						break;
					case 1:
						info = getResources().getString(R.string.bet_vip);
						break;
					case 2:
						info = getResources().getString(R.string.bet_practice);
						break;
					default:
						break;
					}
					Toast.makeText(mContext, info, 2000).show();
				}
			}
		} 
		else if (type.equals("RP166")) {
			if (mgTLMN.getTLMNSetTablePasswordResponse().passwordSet) {
				String mesg = getResources().getString(R.string.set_table_pasword_confirmation);
				Toast.makeText(this, mesg, 2000).show();
			} else {
				String mesg = getResources().getString(R.string.set_table_pasword_not_success);
				Toast.makeText(mContext, mesg, 2000).show();
			}
		}
		else if (type.equals("RP160")) {
			// The chat list is always updated. A speech popup appears at the sender's seat (the
			// footer for index 0) only when the chat popup is closed or this player sent the
			// message, and in that case the chat popup is also closed.
			TLMNChatResponse chatResponse = GeneralCommand.getMGTLMN().getTLMNChatResponse();
			
			if (chatResponse != null) {
				mChatPopup = ChatPopup.getChatPoup();
				mChatPopup.updateListChat(chatResponse.userName, chatResponse.content);

				if (!mChatPopup.isShowed() || MGConstant.TEST_USERNAME.equals(chatResponse.userName)) {
					mChatPopup.cancel();
					if(mChatPop!=null){
						if(mChatPop.isShow()){
							mChatPop.cancel();
						}
						mChatPop = null;
					}
					if (mUserNames[3].equals(chatResponse.userName)) {
						mChatPop = new SimplePopup(mContext, mLeftUsr,401);
					} else if (mUserNames[2].equals(chatResponse.userName)) {
						mChatPop = new SimplePopup(mContext, mTopUsr,403);
					} else if(mUserNames[1].equals(chatResponse.userName)){
						mChatPop = new SimplePopup(mContext, mRightUsr,402);
					} else if (mUserNames[0].equals(chatResponse.userName)) {
						mChatPop = new SimplePopup(mContext, mFooter,400);
					}
					MGViewUtils.showChat(mContext, mChatPop, chatResponse.content);
				}
				
			}
		}
		else if (type.equals("RP167")) {
    	// Each response replaces any open player-info popup with a new one built from the account
    	// and record it carries.
    	TLMNGetPlayerInfoBTScreenResponse responsePlayerInfo = GeneralCommand.getMGCommon().getTLMNGetPlayerInfoBTScreenResponse();
        if (mPlayGameInfoBTScreenPopup != null) {
        	mPlayGameInfoBTScreenPopup.cancel();
        	mPlayGameInfoBTScreenPopup = null;
        }
        mPlayGameInfoBTScreenPopup = new PlayGameInfoBTScreenPopup(mContext,"TLMN",responsePlayerInfo.account,responsePlayerInfo.record);
        mPlayGameInfoBTScreenPopup.show();
        
    }
	}
	
	/**
	 * "RP164" reads the full join response, which also sets the table number (shown via
	 * stringPlusOne), the bet, the ready statuses and the ready button. Any other type reads the
	 * join-info response and updates only the seats, host and table id. Both paths enable the menu
	 * button for the host alone and redraw the seats.
	 */
	public void setJoinInfo(String type) {
		if(mCardIsDealLL!= null){
			mCardIsDealLL.removeAllViews();
		}
		if(type.equals("RP164")) {
		TLMNRespondJoinResponse responseCcji = GeneralCommand.getMGTLMN().getTLMNRespondJoinResponse();
		MGHelpMethods.setPlayerPos(responseCcji.userList, responseCcji.moneyOfUser, responseCcji.avatarList, mUserNames,mUserCoins,mAvatars);
		mHostName = responseCcji.tableHost;
		MGHelpMethods.updatePlayerStatus(responseCcji.readyUsers, mUserNames, mStatusArray,mHostName);
		mTableID = responseCcji.tableId;
		MGConstant.TABLE_ID = mTableID;
		MGConstant.BET_MONEY = responseCcji.money;
		mTableNum.setText(getResources().getString(R.string.table)+" "+MGHelpMethods.stringPlusOne(mTableID));
		mBetMoney.setText(MGHelpMethods.formatMoney(responseCcji.money, false, true));
		if(MGConstant.TEST_USERNAME.equals(mHostName)){
			MGViewUtils.centerButton(mContext, mReadyBut, 502);
		}else{
			MGViewUtils.centerButton(mContext, mReadyBut, 501);
		}
		}
		else{
			TLMNJoinInfoResponse responseJIR = GeneralCommand.getMGTLMN().getTLMNJoinInfoResponse();
			MGHelpMethods.setPlayerPos(responseJIR.userList, responseJIR.moneyOfUser, responseJIR.avatarList, mUserNames,mUserCoins,mAvatars);
			mHostName = responseJIR.tableHost;
			mTableID = responseJIR.tableId;
		}
		if(MGConstant.TEST_USERNAME.equals(mHostName)){
		mMenuBut.setEnabled(true);
    	mMenuBut.setBackgroundResource(R.drawable.back_button_state);
		}
		else{
		mMenuBut.setEnabled(false);
    	mMenuBut.setBackgroundResource(R.drawable.back_but_disable);
		}
		setPlayerView();
		
	}
	
	/**
	 * Makes the frame visible and picks its colour from the status code; codes outside 0 to 4 hide
	 * it.
	 */
	public void showStatusIcon(int status,ImageView imgStatus){
		imgStatus.setVisibility(View.VISIBLE);
		switch (status) {
		case 0:
			imgStatus.setBackgroundResource(R.drawable.avatar_frame_red);
			break;
		case 1:
			imgStatus.setBackgroundResource(R.drawable.avatar_frame_green);
			break;
		case 2:
			imgStatus.setBackgroundResource(R.drawable.avatar_frame_green);
			break;
		case 3:
			
			imgStatus.setBackgroundResource(R.drawable.avatar_frame_orange);
			break;
		case 4:
			imgStatus.setBackgroundResource(R.drawable.avatar_frame_red);
			break;
		default:
			imgStatus.setVisibility(View.GONE);
			break;
		}
		
	}
	/**
	 * Index 0 is skipped because this player has no status frame in the seat views.
	 */
	public void showStatusIcons(int[] status){
		showStatusIcon(status[1],mStatusRight);
		showStatusIcon(status[2],mStatusTop);
		showStatusIcon(status[3],mStatusLeft);
	}
	
	/**
	 * Finds the seat by the names frozen at hand start; a name matching no opponent seat goes to
	 * the footer.
	 */
	private void chatHeo(String name, long money){
	if (mPosStr[3].equals(name)) {
		MGViewUtils.showChatHeo(this, mLeftUsr, money,401);
		
	} else if (mPosStr[1].equals(name)) {
		MGViewUtils.showChatHeo(this, mRightUsr, money,402);
		
	} else if (mPosStr[2].equals(name)) {
		MGViewUtils.showChatHeo(this, mTopUsr, money,403);
	} else {
		MGViewUtils.showChatHeo(this, mFooter, money,400);
	}	
}

	

	/**
	 * Looks the seat up in mPosStr like chatHeo, and any unmatched name falls to the footer. The
	 * popup carries kind 310, the finishing order and the game kind, and it is kept in mPoplist so
	 * dismissPop can close it.
	 */
	private void manageMoney(String order, long money, int winOrder) {
		Log.v(TAG, "manageMoney " + order + " " + money);
		if (mPosStr[3].equals(order)) {
			SimplePopup pop = new SimplePopup(mContext, mLeftUsr,401);
			pop.setKind(310);
			pop.setOrder(winOrder);
			pop.setGameKind("TLMN");
			MGViewUtils.showMoney(mContext, mLeftUsr, pop, money, 401);
			mPoplist.add(pop);

		} else if (mPosStr[1].equals(order)) {
			SimplePopup pop = new SimplePopup(mContext, mRightUsr,402);
			pop.setKind(310);
			pop.setOrder(winOrder);
			pop.setGameKind("TLMN");
			MGViewUtils.showMoney(mContext, mRightUsr, pop, money, 402);
			mPoplist.add(pop);
		} else if (mPosStr[2].equals(order)) {
			SimplePopup pop = new SimplePopup(mContext, mTopUsr,403);
			pop.setKind(310);
			pop.setOrder(winOrder);
			pop.setGameKind("TLMN");
			MGViewUtils.showMoney(mContext, mTopUsr, pop, money, 403);
			mPoplist.add(pop);

		} else {
			SimplePopup pop = new SimplePopup(mContext, mFooter,400);
			pop.setKind(310);
			pop.setOrder(winOrder);
			pop.setGameKind("TLMN");
			MGViewUtils.showMoney(mContext, mFooter, pop, money, 400);
			mPoplist.add(pop);
		}
	}
	
	/**
	 * Closes the previous deposit popups, then shows the bet as a non-positive amount at the
	 * footer and at every occupied seat of mPosStr. Example: 500 becomes -500, and -500 stays
	 * -500.
	 */
	private void showDeposit(long money) {
		dismissDepositPop();
		if(money >0) {
			money = -money;
		}
		
		SimplePopup pop = new SimplePopup(mContext, mFooter, 400);
		pop.setKind(312);
		pop.setMoney(money);
		pop.show();
		
		this.mDepositPoplist.add(pop);
		
		if(!mPosStr[1].equals("")) {
			pop = new SimplePopup(mContext, mRightUsr, 402);
			pop.setKind(312);
			pop.setMoney(money);
			pop.show();
			this.mDepositPoplist.add(pop);
		}
		
		if(!mPosStr[2].equals("")) {
			pop = new SimplePopup(mContext, mTopUsr, 403);
			pop.setKind(312);
			pop.setMoney(money);
			pop.show();
			this.mDepositPoplist.add(pop);
		}
		
		if(!mPosStr[3].equals("")) {
			pop = new SimplePopup(mContext, mLeftUsr, 401);
			pop.setKind(312);
			pop.setMoney(money);
			pop.show();
			this.mDepositPoplist.add(pop);
		}
	}
	
	private void dismissDepositPop() {
		if(this.mDepositPoplist != null) {
			for(int i = 0; i < mDepositPoplist.size(); i++) {
				mDepositPoplist.get(i).cancel();
			}
		}
	}
	
/**
 * Cancels any running timer, then starts a 30-unit timer popup at the seat whose name matches
 * mTurn, checking left, top, right and then this player. If no seat matches, no timer is shown.
 */
private void manageTimer() {
		Log.v(TAG, "show Timer " + mTurn);
		if(mTimerPop != null) {
			mTimerPop.cancel();
			mTimerPop = null;
				}
	
			if(mTurn.equals(mUserNames[3])) {
				mTimerPop = new SimplePopup(mContext, mLeftUsr, 401);
			} else if(mTurn.equals(mUserNames[2])) {
				mTimerPop = new SimplePopup(mContext, mTopUsr, 403);	
			} else if(mTurn.equals(mUserNames[1])) {
				mTimerPop = new SimplePopup(mContext, mRightUsr, 402);				
			} else if(mTurn.equals(MGConstant.TEST_USERNAME)) {
				mTimerPop = new SimplePopup(mContext, mFooter, 400);				
			}
			
			if(mTimerPop != null){
				mTimerPop.setKind(450);
				mTimerPop.setTimer(30);
				mTimerPop.setTurn(mTurn);
				mTimerPop.show();
			}
		}
		
		/**
		 * Cancels the popup but keeps the reference; the next manageTimer call cancels it again
		 * and replaces it.
		 */
		public void dismisTimer(){
			Log.d(TAG, "dismiss Timer");
			if (mTimerPop != null) {
				mTimerPop.cancel();
			}
		
		}

	/**
	 * Closes and forgets the money popups and the player info popup; the deposit and timer popups
	 * have their own dismiss methods.
	 */
	private void dismissPop() {
		Log.d(TAG, "dismissPOP");
		if (mPoplist != null && mPoplist.size() != 0) {
			Log.v(TAG, "SIZE POP " + mPoplist.size());
			for (int i = 0; i < mPoplist.size(); i++) {
				mPoplist.get(i).cancel();
			}
			mPoplist.clear();
		}
		if(mInfoPop!= null ){
			mInfoPop.cancel();
			mInfoPop = null;
		}
	}
	
	

	/**
	 * Builds 13 face-up cards stacked at the screen centre, with faces from mResId and values from
	 * mCardStartDeal, so setResIds must fill both first. Adding them to the layout is posted to
	 * mHandler.
	 */
	private void initArrayCard() {
		for (int i = 0; i < NUMBER_CARD_INIT; i++) {
			final Card card = new Card(mContext, i, SCREEN_WIDTH / 2
					- mSizeCard[0] / 2, SCREEN_HEIGHT / 2 - mSizeCard[1] / 2,
					mResId[i]);
			card.setBackgroundResource(mResId[i]);
			card.setCardValue(mCardStartDeal[i]);
			mArrayCardList.add(card);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mCardIsDealLL.addView(card);
				}
			});
		}
	}

	// pop a card from separate list of card
	private Card popCardList() {
		// Takes the front card of the undealt pool and adds it to both hand lists.
		Card card = mArrayCardList.get(0);
		if (mArrayCardList.size() < 0) {
			card = null;
		} else {
			mCardsInitial.add(card);
			mCardRemains.add(card);
			mArrayCardList.remove(0);
		}
		return card;

	}

	/**
	 * Does nothing while the card is moving. Otherwise it toggles selection 50 ms later on
	 * mHandler: a selected card rises by a third of the card height (a height of 120 gives 40) and
	 * moves to mCardsAreSelected, and a deselected one drops back and returns to mCardsInitial.
	 * Because the change is delayed, loops over these lists in the caller see them unchanged.
	 */
	public void controlActionCard(final Card card) {
		if (!card.isMoveStatus()) {
			Runnable runnableMove = new Runnable() {
				public void run() {
					if (!card.isChooseStatus()) {
						card.setChooseStatus(true);
						mCardsAreSelected.add(card);
						mCardsInitial.remove(card);
						card.moveCard(card.getX(), card.getY(), card.getX(),
								card.getY() - mSizeCard[1]
										* 0.33333334F);
					} else {
						card.setChooseStatus(false);
						if(!mCardsInitial.contains(card)){
						mCardsInitial.add(card);
						}
						mCardsAreSelected.remove(card);
						card.moveCard(card.getX(), card.getY(), card.getX(),
								card.getY() + mSizeCard[1]
										* 0.33333334F);
					}
				}
			};
			mHandler.postDelayed(runnableMove, 50);
		}

	}

	/**
	 * Tapping a dealt card toggles its selection through controlActionCard.
	 */
	private void onClickOnCard(final Card card, int index) {
		// set Click for Card
		card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controlActionCard(card);
			}
		});

	}

	/**
	 * Each call starts a thread that sleeps for timeSleep and then posts one deal step: the next
	 * pool card moves to slot idex, becomes tappable, and at slot 12 the deck image is hidden. The
	 * sound plays from the background thread after that post.
	 */
	private synchronized void dealNewCard(final int idex, final int timeSleep,final MediaManage sound) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(timeSleep);
				} catch (Throwable t) {
				}

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Card card = popCardList();
						card.moveCard(card.getX(), card.getY(), mArrayCardX.get(idex), mArrayCardY.get(idex));
						onClickOnCard(card, idex);
						if(idex == 12){
							mImgCardBack.setVisibility(View.GONE);
						}
						// A hand that finished during dealing removes the cards still in the pool
						// and clears the flag.
						if(mIsFinished){
							Log.v(TAG, "FINISH HERE "+ idex);
							for(int i = 0; i< mArrayCardList.size();i++){
								mCardIsDealLL.removeView(mArrayCardList.get(i));
							}
							mIsFinished = false;
							return;
						}
					}
				});
				if (sound != null) /* play the deal sound */{
					sound.soundControl(MGConstant.SOUND_DEAL_CARD);
				}
			}
		};
		Thread mT = new Thread(run);
		mT.start();
	}

	/**
	 * Resets the hand lists and the finish flag, builds the pool, and computes the 13 slot
	 * positions (on tablets half the footer height is passed to initArrayCoord). It then starts 13
	 * deal threads at 150 ms steps (150, 300, ..., 1950 ms), so the cards arrive in slot order.
	 */
	private void loadCard() {
		if(mCardsInitial.size()!=0){
		mCardsInitial.clear();
		mCardRemains.clear();
		}
		mIsFinished =false;
		mReadyBut.setVisibility(View.INVISIBLE);
		initArrayCard();
		int bottonHeight = 0;
		if (MGConstant.TABLET) {
			bottonHeight = this.mFooter.getHeight() / 2;
		}
		MGHelpMethods.initArrayCoord(mContext, bottonHeight, 13, mArrayCardX, mArrayCardY);
		int time = 0;
		mImgCardBack.setVisibility(View.VISIBLE);
		for (int i = 0; i < NUMBER_CARD_INIT; i++) {
			time += 150;
			MediaManage sound = new MediaManage(mContext, MediaManage.getMediaPlayer());
			dealNewCard(i, time, sound);
		}
	}

	/**
	 * Centres a fanned hand where each card starts 0.4 widths after the previous one, giving a
	 * total width of (0.4n + 0.6) widths. Example: 13 cards of width 100 on a 1280-wide screen
	 * gives 640 - 290 = 350. On tablets half the footer height is subtracted as well, and an empty
	 * hand leaves the old value.
	 */
	public void getCardPadding(int cardArraySize) {
		if (cardArraySize == 0)
			return;
		float[] cardSize = Card.getCardSize(mContext);
		float offset = (cardArraySize * 0.4F + 0.6F) / 2;
		int bottonHeight = 0;
		if (MGConstant.TABLET) {
			bottonHeight = this.mFooter.getHeight() / 2;
		}
		mCardPaddingX = (int) (SCREEN_WIDTH / 2 - cardSize[0] * offset)
				- bottonHeight;
	}

	/**
	 * Moves each unselected hand card to x = mCardPaddingX + i times 0.4 widths, keeping its
	 * current y, and raises it so later cards overlap earlier ones.
	 */
	public void arrangeCard() {
		// cardSize [CARD_WIDTH, CARD_HEIGHT]
		float[] cardSize = Card.getCardSize(mContext);
		getCardPadding(mCardsInitial.size());
		for (int i = 0; i < mCardsInitial.size(); i++) {
			Card temp = mCardsInitial.get(i);
			temp.moveCard(temp.getX(), temp.getY(), mCardPaddingX + i
					* cardSize[0] * 0.4F,
					temp.getY());
			temp.bringToFront();
		}
	}

	/**
	 * Sorts the given list in place by ascending card value.
	 */
	public void sortCard(ArrayList<Card> arraylistCard) {
		Collections.sort(arraylistCard, COMPARATOR);
	}

	/**
	 * Turns tapping on or off for every card still held, selected or not.
	 */
	public void setStatusCard(boolean check) {
		for (int i = 0; i < mCardRemains.size(); i++) {
			mCardRemains.get(i).setClickable(check);
		}
	}

	/**
	 * Stores the dealt ids, values and first turn before loadCard reads them. It then starts the
	 * timer if the turn names a seated player, takes the bet from every seat's coins, shows the
	 * deposit popups and starts dealing.
	 */
	public void setResIds() {
		Log.i(TAG, "setID and Load CARD");
		TLMNDealCardResponse response = GeneralCommand.getMGTLMN().getTLMNDealCardResponse();
		mResId = Card.getResIds(response.cards);
		mCardStartDeal = response.cards;
		mTurn = response.turn;
		
		mCardIsDealLL.removeAllViews();
		// The timer starts only when the first turn belongs to one of the four seat names.
		for(int i =0 ;i<4;i++){
			if(mTurn.equals(mUserNames[i])){
				manageTimer();
				break;
			}
		}
		MGHelpMethods.updateUserStatus(mUserNames, mTurn, "", mStatusArray, 3 ,true);
		showStatusIcons(mStatusArray);
		disableBut();
		MGHelpMethods.updatePlayerMoney(mUserNames, mUserCoins, response.bet);
		updateCoin();
		mTurnCounter = response.turnCounter;
		dismissPop();
		showDeposit(response.bet);
		loadCard();
	}
	/**
	 * The four action buttons are enabled only on this player's turn and when no move is waiting
	 * for the server. The disabling branch also clears mHasJustPlayed, so the next call after the
	 * server's reply can enable them again.
	 */
	private void disableBut() {
		if(MGConstant.TEST_USERNAME.equals(mTurn) && !mHasJustPlayed){
        	this.mUnSelectAllBut.setEnabled(true);
    		this.mUnSelectAllBut.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_state_play_game));
    		this.mPlayCard.setEnabled(true);
    		this.mPlayCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_state_play_game));
    		this.mSkipTurnBut.setEnabled(true);
    		this.mSkipTurnBut.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_state_play_game));
    		this.mSugesstBut.setEnabled(true);
    		this.mSugesstBut.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_state_play_game));
    	}
    	else{
    		mHasJustPlayed = false;
        	this.mUnSelectAllBut.setEnabled(false);
    		this.mUnSelectAllBut.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.disable_btn));
    		this.mPlayCard.setEnabled(false);
    		this.mPlayCard.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.disable_btn));
    		this.mSkipTurnBut.setEnabled(false);
    		this.mSkipTurnBut.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.disable_btn));
    		this.mSugesstBut.setEnabled(false);
    		this.mSugesstBut.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.disable_btn));
    	}	
	}
	
	/**
	 * Raises every card still held, selected or not, above card views added later, such as cards
	 * played to the centre.
	 */
	private void bringToFront(){
		for (int i = 0; i < mCardRemains.size(); i++) {
			mCardRemains.get(i).bringToFront();
		}
	}
	
	
	
	// update coin and name
	public void updateCoin(){
		this.mCoinValueTv.setText(MGHelpMethods.formatMoney(mUserCoins[0], false, true));
		this.mRightCoin.setText(MGHelpMethods.formatMoney(mUserCoins[1], true, true));
		this.mTopCoin.setText(MGHelpMethods.formatMoney(mUserCoins[2], true, true));
		this.mLeftCoin.setText(MGHelpMethods.formatMoney(mUserCoins[3], true, true));
	}
	
	private int mMesgCount;
	/**
	 * The count is for unread messages from the names at this table. The visible case is posted to
	 * mHandler, while the hidden case is applied at once.
	 */
	public void updateMesgNoti(){
    	mMesgCount = MGHelpMethods.getUnreadCountInTable(mUserNames);
    	Log.e(TAG,"mesg "+ mMesgCount);
  		mNotifyMesg = (TextView) this.findViewById(R.id.header_general_mesg_notification);
  		if(mMesgCount> 0){
      		mHandler.post(new Runnable() {
      			@Override
      			public void run() {	
	  	  			mNotifyMesg.setVisibility(View.VISIBLE);
	  	  			mNotifyMesg.setText("" + mMesgCount);
      			}
      		});
      	}
  		else{
  			mNotifyMesg.setVisibility(View.GONE);
  		}
		
    }
	
	@Override
	public void onBackPressed() {
		mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
		MGHelpMethods.profileRequest(mContext);
    	MGViewUtils.dialog2But(mContext, "", getResources().getString(R.string.request_exit_table), MGConstant.GAME_TYPE_TLMN);	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mBePaused = true;
		if(mLeaveTableTimer != null ){
			mLeaveTableTimer.start();
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        updateMesgNoti();
        mBePaused = false;
        MGConstant.SCREEN = MGConstant.SCREEN_TLMN_GAME;
        if(mLeaveTableTimer != null ){
        	mLeaveTableTimer.cancel();
        }
    }

	/**
	 * every exit table or leave action will go here
	 */
	public void leave() {
		this.dismissDepositPop();
		this.dismisTimer();
		dismissPop();
		
		if(mChatPopup != null) {
			ChatPopup.resetChatContent();
			this.mChatPopup.cancel();
			this.mChatPopup = null;
		}
		if(mInfoPop!= null ){
			mInfoPop.cancel();
			mInfoPop = null;
		}
		if(mInvitePlayerPopup!=null){
		mInvitePlayerPopup.cancel();
		mInvitePlayerPopup = null;
		}
		if(mPlayGameInfoBTScreenPopup != null){
			mPlayGameInfoBTScreenPopup.cancel();
			mPlayGameInfoBTScreenPopup = null;
		}
		if(mChatPop != null) {
			mChatPop.cancel();
			mChatPop = null;
		}
	}

	/**
	 * A new chat popup is created on every press, anchored at mAnchorTv.
	 */
	public void setChatPop() {
		mChatPopup = new ChatPopup(mContext, mTableID,"TLMN");
		mChatPopup.setAnchor(mAnchorTv);
		mChatPopup.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearReferences();
		if (mLeaveTableTimer != null) {
			mLeaveTableTimer.cancel();
			mLeaveTableTimer = null;
		}
	}
	
	/**
	 * mBeKilled is set before the exit request RQ131 is sent, so the RP152 reply for this player
	 * finishes the screen without the leave sound.
	 */
	public void timeoutExit(){
    	mBeKilled = true;
    	TLMNDoExitRequest request = new TLMNDoExitRequest(MGConstant.TEST_USERNAME, mTableID);
		MGXmppSingleton.getInstance().sendCommand(mContext, "RQ131", Message.Type.tlmn, request.toJSON());
    }
}
