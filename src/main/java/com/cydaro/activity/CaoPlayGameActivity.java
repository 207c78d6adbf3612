/*
 * Runs one table of a four-seat card game: it draws the seated players, sends start, ready and
 * flip requests to the server through the XMPP singleton, and redraws the table when update() is
 * called with a response code. Seat data lives in parallel four-slot arrays where slot 0 is the
 * local user in the footer, 1 the right seat, 2 the top and 3 the left, and mPosStr is a copy of
 * the names taken when a round starts. A round moves mPlaying from 0 to 1 on the start response,
 * deals cards into mCardIsDealLL in round-robin child order, turns them on flip responses and
 * reaches 2 on the finish response, after which the deal button clears the table. Bet, result,
 * chat, timer and info popups are kept in fields and lists so that leave() and dismissPop() can
 * close them. Static fields expose the live instance and its seat views, and onDestroy clears them
 * only for the instance that set them.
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

import com.quanedor.command.requests.cao.CaoDoExitRequest;
import com.quanedor.command.requests.cao.CaoLatHetRequest;
import com.quanedor.command.requests.cao.CaoLatRequest;
import com.quanedor.command.requests.cao.CaoReadyRequest;
import com.quanedor.command.requests.cao.CaoStartTableRequest;
import com.quanedor.command.responses.cao.CaoChatResponse;
import com.quanedor.command.responses.cao.CaoDealCardResponse;
import com.quanedor.command.responses.cao.CaoFinishResponse;
import com.quanedor.command.responses.cao.CaoGetPlayerInfoBTScreenResponse;
import com.quanedor.command.responses.cao.CaoJoinInfoResponse;
import com.quanedor.command.responses.cao.CaoLatHetResponse;
import com.quanedor.command.responses.cao.CaoLatResponse;
import com.quanedor.command.responses.cao.CaoLeaveTableResponse;
import com.quanedor.command.responses.cao.CaoRespondLeaveResponse;
import com.quanedor.command.responses.cao.CaoSetBetMoneyResponse;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGCao;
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

public class CaoPlayGameActivity extends MyBaseActivity implements View.OnClickListener{
   
   private static final String TAG = "CaoPlayGameActivity";
   /**
    * Set to the running activity in onCreate and cleared in onDestroy; getCaoGame() hands it to
    * other code.
    */
   private static CaoPlayGameActivity mCaoGame = null;
   /**
    * Seat containers for left, right and top; wherever the code builds popups or player views it
    * pairs left with 401, right with 402, top with 403 and the footer with 400.
    */
   private static RelativeLayout mLeftUsr;
   private static RelativeLayout mRightUsr;
   private static RelativeLayout  mTopUsr ;
   private static RelativeLayout mFooter;
   private LinearLayout mHeaderRightLl ;
   /**
    * One shared player-info or table-menu popup; onClick checks it first, so a second tap on a
    * seat closes the open popup instead of stacking another.
    */
   private static PlayGamePopup mInfoPop = null;
   /**
    * Started in onPause and cancelled in onResume and onDestroy, so it only runs while the screen
    * is in the background.
    */
   private LeaveTableTimer mLeaveTableTimer;
   // region for header
   private static ImageView mStatusTop;
   private static ImageView mStatusLeft;
   private static ImageView mStatusRight;
   
   private TextView mAnchor;
   private ImageView mImgAvatarIcon;
   private ImageView mImgCoinIcon;
   private ImageView mImgMessgIcon;
   
   private TextView mUserNameTv;
   private TextView mCoinValueTv;
   private Button mDealCardBut;
   
   private Button mChatBut;
   private Button mMenuBut;
   private Button mExitBut;
   private TextView mTableNum;
   private AutofitTextView mLeftName;
   private AutofitTextView mTopName;
   private AutofitTextView mRightName;
   private AutofitTextView mLeftCoin;
   private AutofitTextView mTopCoin;
   private AutofitTextView mRightCoin;
   private TextView mBetMoney;
   private InvitePlayerPopup mInvitePlayerPopup;
   private PlayGameInfoBTScreenPopup mPlayGameInfoBTScreenPopup;
   private ImageView mChatImg ;
   private ImageView mMenuImg ;
   private ImageView mExitImg;
   private SimplePopup mTimerPop;
   private  MediaManage mSound;
   // end region for header
   
   private Button mTurnOneBut ;
   private Button mTurnAllBut ;
   
   // region for player
   private ArrayList<SimplePopup> mPoplist =     new ArrayList<SimplePopup>();
   /**
    * Bet popups added by showDeposit; dismissDepositPop empties this list before each new bet
    * display and when the round finishes.
    */
   private ArrayList<SimplePopup> mDepositPoplist =     new ArrayList<SimplePopup>();
   private static Context mContext;
   private MGCao mCao;
   /**
    * Number of occupied seats at round start; it is the stride between one player's consecutive
    * cards in mCardIsDealLL, and dealNewCard takes the child index modulo it.
    */
   private int mPlayerNum ;
   // data for card deal
   private ArrayList<Card> mArrayCardList = new ArrayList<Card>();
   private ArrayList<Float> mArrayCardX = new ArrayList<Float>();
   private ArrayList<Float> mArrayCardY = new ArrayList<Float>();
   private ArrayList<Float> mArrayRotate = new ArrayList<Float>();
   private RelativeLayout mCardIsDealLL;
   
   private String mTableID = "";  
   /**
    * Indexed by seat: 0 local user, 1 right, 2 top, 3 left; an empty string marks an empty seat,
    * and every seat check in this class compares against "".
    */
   private String[] mUserNames = { "", "", "", "" };
   /**
    * Snapshot of mUserNames taken on the start response; card offsets, bet popups and money popups
    * use it so a seat emptied mid-round keeps its slot in the card layout.
    */
   private String[] mPosStr = { "", "", "", "" };
   private String[] mAvatars = { "", "", "", "" };
   private long[] mUserCoins = new long[4];
   /**
    * Per-seat status codes drawn by showStatusIcon; slot 0 has no icon and instead decides the
    * ready request and the centre button.
    */
   private int mStatusArray[] = new int[4];
   // 0:stanby; 1:playing; 2:finish
   private int mPlaying = 0;
   private String mHostName = "";
   ChatPopup chatPopup;
   private ChatPopup mChatPopup;
   private SimplePopup mChatPop;
   private int flipCount = 0;// number of cards flipped one by one
   private ImageView mImgCardBack;
   private boolean mBeKilled =false; // set when the table is left by timeout
   private int mMesgCount ;
   private TextView mNotifyMesg ;
   private boolean mBePaused=false;// check if user presses home button
   /**
    * Posts work to the main thread; the dealing threads and the message badge go through it to
    * touch views.
    */
   public Handler mHandler = new Handler();
//endregion


   public static CaoPlayGameActivity getCaoGame(){
      // Returns the activity stored by onCreate; before any onCreate, or after onDestroy cleared
      // it, it builds a plain new object that has no layout.
      if(mCaoGame == null)
         mCaoGame = new CaoPlayGameActivity();
      return mCaoGame;
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_cao_play);
      Log.e("CaoPlayGameActivity", "onCreate");
      mLeaveTableTimer = new LeaveTableTimer(150000L, 1000L, "CAO");
      // mContext and mCaoGame are set before initUI, because initUI passes mContext to the header
      // helpers and later taps pass mCaoGame to the invite popup.
      mContext = this;
      mCaoGame = this;
      mSound = new MediaManage(getApplicationContext(),
              MediaManage.getMediaPlayer());
      mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
      initUI();
      mCardIsDealLL = (RelativeLayout) findViewById(R.id.card_is_played_view);
      // The shared card scale is set after initUI so it is in place before the first start
      // response calls loadCard.
      MGConstant.CARD_SCALE =  0.6666667f;
   }
   
   
   //region for init data with server

   @SuppressWarnings("deprecation")
   private void initUI() {
      // The global game id is written before the header helpers run, so code that reads it during
      // setup sees this game.
      MGConstant.GAME_ID = "CAO";
      // region for Player
      mLeftUsr = (RelativeLayout) findViewById(R.id.left_player);
      mRightUsr = (RelativeLayout) findViewById(R.id.right_player);
      mTopUsr = (RelativeLayout) findViewById(R.id.top_player);
      mFooter = (RelativeLayout) findViewById(R.id.cao_footer);
      // end region for Player
      
      // region for header
      mHeaderRightLl = (LinearLayout) findViewById(R.id.header_right_ll);
      
      mAnchor = (TextView) findViewById(R.id.anchor);
      
      // region for header - left top
      mImgAvatarIcon = (ImageView) findViewById(R.id.choose_game_header_avatar_img);
      mImgCoinIcon = (ImageView) findViewById(R.id.header_general_game_coin_img);
      mImgMessgIcon = (ImageView) findViewById(R.id.header_general_game_message_img);
      // end region for header - left top
      
      // region for header - right top
      mDealCardBut = (Button) findViewById(R.id.deal_card_but);
      mChatBut = (Button) findViewById(R.id.header_right_three_table);
      mMenuBut = (Button) findViewById(R.id.header_right_one_table);
      mExitBut = (Button) findViewById(R.id.header_right_two_table);
      mImgCardBack = (ImageView)findViewById(R.id.card_back_img);

      mChatImg = (ImageView)findViewById(R.id.header_right_three_table_img);
      mMenuImg = (ImageView)findViewById(R.id.header_right_one_table_img);
      mExitImg = (ImageView)findViewById(R.id.header_right_two_table_img);
      
      mUserNameTv = (TextView) findViewById(R.id.header_general_game_name_player_tv);
      mCoinValueTv = (TextView) findViewById(R.id.header_general_game_coin_value_tv);
      mChatImg.setImageResource(R.drawable.icon_chat);
      mMenuImg.setImageResource(R.drawable.icon_menu);
      mExitImg.setImageResource(R.drawable.icon_leave_table);
   
      mNotifyMesg = (TextView)findViewById(R.id.header_general_mesg_notification);

      MGViewUtils.manageLeftHeader(mContext, mImgAvatarIcon, mImgMessgIcon,
              mImgCoinIcon, mUserNameTv, mCoinValueTv);
      
      MGViewUtils.manageRightHeader(this, mExitBut, mMenuBut, mChatBut, MGConstant.GAME_TYPE_CAO);
      
      // end region for header - right top
      
      mLeftName = (AutofitTextView) findViewById(R.id.left_name);
      mLeftCoin = (AutofitTextView) findViewById(R.id.left_coin);
      mTopName = (AutofitTextView) findViewById(R.id.top_name);
      mTopCoin = (AutofitTextView) findViewById(R.id.top_coin);
      mRightName = (AutofitTextView) findViewById(R.id.right_name);
      mRightCoin = (AutofitTextView) findViewById(R.id.right_coin);
      
      mTableNum = (TextView) findViewById(R.id.table_info_table_no);
      mBetMoney = (TextView) findViewById(R.id.table_info_value);
      
      mStatusLeft = (ImageView)findViewById(R.id.left_user_status);
      mStatusRight = (ImageView)findViewById(R.id.right_user_status);
      mStatusTop = (ImageView)findViewById(R.id.top_user_status);

      // end region for header
      
      // region set information
      mCao = GeneralCommand.getMGCao();
      
      setJoinInfo();
      
      setPlayerView();
      // end region set information
      
      
      // region for button actions
      mTurnOneBut = (Button) findViewById(R.id.action_flip_one_but);
      mTurnAllBut = (Button) findViewById(R.id.action_flip_all_but);
   
      // the flip buttons start disabled
      setEnableBtn(false);
      
      mDealCardBut.setOnClickListener(this);
      mMenuBut.setOnClickListener(this);
      mTurnOneBut.setOnClickListener(this);
      mTurnAllBut.setOnClickListener(this);
      mChatBut.setOnClickListener(this);
      mRightUsr.setOnClickListener(this);
      mTopUsr.setOnClickListener(this);
      mLeftUsr.setOnClickListener(this);
      mImgMessgIcon.setOnClickListener(this);
      
      // The unread badge is computed from the seat names that setJoinInfo filled just above.
      updateMesgNoti();
      
      // end region for button actions
   }
   
   
   //endregion
   
   @Override
   public void onClick(View v) { 
      // The three seat cases share one pattern: an empty seat closes any info popup and, unless a
      // round is running (mPlaying 1), replaces the invite popup; an occupied seat toggles the
      // info popup for that player.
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
               mInvitePlayerPopup = new InvitePlayerPopup(mCaoGame,
                     MGViewUtils.getHeightScreen(mContext),
                     MGViewUtils.getWidthtScreen(mContext),
                     mAnchor,
                     mTableID,"CAO");
               mInvitePlayerPopup.show(111);
               }
               return;
            }
            // A showing popup is closed and the tap ends there; an absent or hidden one is
            // replaced by a new popup for the top player, marked with the host flag for the local
            // user.
            if (mInfoPop != null  && ( mInfoPop == null || mInfoPop.isShow())) {
               mInfoPop.cancel();
               return;
            }
            mInfoPop = new PlayGamePopup(
                  mContext,
                  mTopUsr,mUserNames[2] , 
                  MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME), 403, "CAO",
                  mTableID);
            mInfoPop.show();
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
                  mInvitePlayerPopup = new InvitePlayerPopup(mCaoGame,
                          MGViewUtils.getHeightScreen(mContext),
                          MGViewUtils.getWidthtScreen(mContext),
                          mAnchor,
                          mTableID,"CAO");
                  mInvitePlayerPopup.show(111);
               }
               return;
            }

            if (mInfoPop != null  && (mInfoPop == null ||mInfoPop.isShow())) {
               mInfoPop.cancel();
               return;
            }

            mInfoPop = new PlayGamePopup(
               mContext,
               mLeftUsr,  mUserNames[3], 
               MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME), 401,"CAO",
               mTableID);
            mInfoPop.show();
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
               mInvitePlayerPopup = new InvitePlayerPopup(mCaoGame,
                     MGViewUtils.getHeightScreen(mContext),
                     MGViewUtils.getWidthtScreen(mContext),
                     mAnchor,
                     mTableID,"CAO");
               mInvitePlayerPopup.show(111);
               }
               return;
            }
            if (mInfoPop != null  && (mInfoPop == null ||mInfoPop.isShow())) {
               mInfoPop.cancel();
               return;
            }
            mInfoPop = new PlayGamePopup(
                  mContext,
                  mRightUsr,  mUserNames[1], 
                  MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME), 402,"CAO",
                  mTableID);
            mInfoPop.show();
            break;
            
         case R.id.deal_card_but:
            mSound.soundControl(MGConstant.SOUND_PLAYER_PING);
            // State 0: the host sends the start request and any other user sends a ready request;
            // state 1 does nothing here; state 2 clears the finished round.
            if (mPlaying == 0) {
               /** Start game **/
               if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {
                  CaoStartTableRequest requestStartTable = new CaoStartTableRequest(
                          MGConstant.TEST_USERNAME, mTableID);

                  MGXmppSingleton.getInstance().sendCommand(mContext,
                          "RQ184", Message.Type.baicao,
                          requestStartTable.toJSON());

               } else {
                  /** Pressed to confirm: ready or not ready **/
                  boolean ready;
                  // Works as a toggle: a slot-0 status of 0 sends ready true, any other status
                  // sends false, and the server's reply updates the array through RP232.
                  if (mStatusArray[0] == 0) {
                     ready = true;
                  } else {
                     ready = false;
                  }

                  CaoReadyRequest requestReady = new CaoReadyRequest(
                          MGConstant.TEST_USERNAME, mTableID, ready);

                  MGXmppSingleton.getInstance().sendCommand(mContext,
                          "RQ183", Message.Type.baicao,
                          requestReady.toJSON());

               }
            } else if (mPlaying == 2) {
               // mPlaying goes back to 0 before showCenterButton so the standby button is drawn;
               // then result popups and every dealt card view are removed so the next deal starts
               // from empty lists.
               mPlaying = 0;

               MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
                       mStatusArray[0],
                       mPlaying);

               dismissPop();
               mArrayCardList.clear();
               mArrayRotate.clear();
               mArrayCardX.clear();
               mArrayCardY.clear();
               mCardIsDealLL.removeAllViews();
            
            }
            break;
         case R.id.header_right_one_table:

            Log.d("CaoPlayGameActivity", "OOOOOPS "+mHostName);
            // Only the host gets the table menu popup anchored at the header; any other user only
            // sees a toast.
            if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {
               if ( mInfoPop != null  && (mInfoPop == null ||mInfoPop.isShow())) {
                  mInfoPop.cancel();
                  return;
               }
               mInfoPop = new PlayGamePopup(mContext,
                       mHeaderRightLl,
                       "CAO",
                       mTableID, mAnchor);
               mInfoPop.show();
            } else {
               MGViewUtils.showToast(this, MGConstant.TOAST_ONLY_TBLE);
            }
            break;
         
         case R.id.header_right_three_table:
            setChatPop();
            break;
         
         case R.id.action_flip_one_but:
           mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
           CaoLatRequest requestFlipOne = new CaoLatRequest(MGConstant.TEST_USERNAME, mTableID);
           MGXmppSingleton.getInstance().sendCommand(mContext, "RQ185",
                   Message.Type.baicao, requestFlipOne.toJSON());
           // flipCount counts single flips in this round; the start response resets it to 0, so
           // the third flip here disables both buttons.
           flipCount++;
           // at most 3 cards can be flipped
           if (flipCount==3) setEnableBtn(false);
            break;

         case R.id.action_flip_all_but:
           mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
           CaoLatHetRequest requestFlipAll = new CaoLatHetRequest(MGConstant.TEST_USERNAME, mTableID);
            MGXmppSingleton.getInstance().sendCommand(mContext, "RQ186",
                    Message.Type.baicao, requestFlipAll.toJSON());
            // One flip-all request turns the remaining cards, so both buttons go off at once
            // without waiting for the response.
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
    * Redraws the centre button and the three other seats from the seat arrays: an empty name hides
    * the seat, otherwise name, coins, avatar and status icon are shown; slot 0 is not drawn here.
    */
   public void setPlayerView(){
   MGViewUtils.showCenterButton(mContext, mDealCardBut, mHostName,
                    mStatusArray[0],
                    mPlaying);

   MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME);

        /* For player 1 */
         if (mUserNames[1].equals("")){
            MGViewUtils.hidePlayer(mRightUsr, 402);
            }
         else{
            MGViewUtils.showPlayer(402, mContext,
                   mRightUsr, mRightName, mRightCoin, mUserNames[1],
                   mUserCoins[1], mHostName, mAvatars[1]);

            showStatusIcon(mStatusArray[1], mStatusRight);
      }

         /*For player 2*/
         if (mUserNames[2].equals("")){
            MGViewUtils.hidePlayer(mTopUsr, 403);
            }
         else{
            MGViewUtils.showPlayer(403, mContext,
                mTopUsr, mTopName, mTopCoin, mUserNames[2], mUserCoins[2],
            mHostName, mAvatars[2]);
            showStatusIcon(mStatusArray[2], mStatusTop);
            }
         /* For player 3 */
         if (mUserNames[3].equals("")){
            MGViewUtils.hidePlayer(mLeftUsr, 401);
            } else {
         MGViewUtils.showPlayer(401, mContext,
         mLeftUsr, mLeftName, mLeftCoin, mUserNames[3], mUserCoins[3],
         mHostName, mAvatars[3]);
         showStatusIcon(mStatusArray[3], mStatusLeft);
         }
   }

   /**
    * Dispatches on the response code string; each branch reads the matching response object from
    * the MGCao or common store, so the store must already hold it when this is called, and
    * unmatched codes do nothing.
    */
   public void update(String actType) {
   /* Response from table */

   MGCao c = GeneralCommand.getMGCao();

      /* CAO_JOIN_INFO */
     if (actType.equals("RP226")) {
         setJoinInfo();

         Log.e("CaoPlayGameActivity", " out state= " + mPlaying);
         Log.e("CaoPlayGameActivity", " out host= " + mHostName);
         setPlayerView();

         }

     /* CAO_LEAVE_TABLE */
     else if (actType.equals("RP221")) {
         dismissPop();
         CaoLeaveTableResponse responseLeaveTable = c
               .getCaoLeaveTableResponse();
         // The departed name is removed from the seat arrays, then the host named in the response
         // decides the menu button, as setJoinInfo does at join, but only while no round is being
         // played.
         MGHelpMethods.updatePlayerPos(
               responseLeaveTable.exitName,
               mUserNames,
               mStatusArray,
               mAvatars);

         mHostName = responseLeaveTable.tableHost;
         // Only the host can open the table menu, as at a join; it stays disabled while playing.
         if (!responseLeaveTable.playing) {
            mMenuBut.setEnabled(MGConstant.TEST_USERNAME.equals(mHostName));
            mMenuBut.setBackgroundResource(mMenuBut.isEnabled() ? R.drawable.back_button_state : R.drawable.back_but_disable);
         }

         setPlayerView();

         MGViewUtils.showCenterButton(mContext, mDealCardBut,
                     mHostName, mStatusArray[0],
                     mPlaying);

      }

     /* CAO_RESPOND_LEAVE_TABLE */
      else if (actType.equals("RP222")) {
         // leave() runs for any name in this response, closing every popup; only when the name is
         // the local user does the screen finish or show the kick dialog.
         MGConstant.IS_IN_TABLE=false;
         leave();
         CaoRespondLeaveResponse responseRespondLeave = c
               .getCaoRespondLeaveResponse();

      if (responseRespondLeave.exitName.equals(MGConstant.TEST_USERNAME)) {
            // A voluntary exit closes the screen, with the disappearance sound unless timeoutExit
            // set mBeKilled; a kick refreshes the profile and either finishes at once when paused
            // or shows the kick dialog.
            if (!responseRespondLeave.isKicked){
               if(!mBeKilled) mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
               finish();
            } else {
               MGHelpMethods.profileRequest(mContext);
               if (mBePaused){
                  finish();
               }else {
                  MGViewUtils.diaglogKick(mContext,
                          "",
                          mContext.getResources().getString(R.string.tlmn_kick_alert_title)
                  );
               }
            }
         }
      }

/* CAO_READY_INFO */
      else if (actType.equals("RP228")) {
      // Ready statuses are rebuilt from the response's ready list with the host known, then only
      // the other seats' icons are redrawn.
      MGHelpMethods.updatePlayerStatus(c.getCaoReadyInfoResponse().readyUsers,
            mUserNames, mStatusArray, mHostName);
      showStatusIcons(mStatusArray);

      }

/* CAO_RESPOND_READY */
   else if (actType.equals("RP232")) {
         MGHelpMethods.updatePlayerStatus(
               c.getCaoRespondReadyResponse().readyUsers,
               mUserNames,
               mStatusArray, mHostName);
         showStatusIcons(mStatusArray);

         // Slot 0's new status changes the centre button, so it is redrawn after the icons.
         MGViewUtils.showCenterButton(mContext, mDealCardBut,
               mHostName, mStatusArray[0],
               mPlaying);
      }

      /*CAO_KICK_INFO*/
      else if (actType.equals("RP231")) {
         // Local user kicked: dialog when in the foreground, finish when paused, then every popup
         // closed; another player kicked: that seat is emptied and the seats redrawn.
         if (c.getCaoKickResponse().exitName.equals(MGConstant.TEST_USERNAME)) {
            MGHelpMethods.profileRequest(mContext);
            if (!mBePaused) {
               MGViewUtils.diaglogKick(mContext, "",
                       mContext.getResources().getString(R.string.tlmn_kick_alert_title));
            } else {
               finish();
            }
            leave();
         } else {
            MGHelpMethods.updatePlayerPos(
                    c.getCaoKickResponse().exitName,
                    mUserNames,
                    mStatusArray, mAvatars);
            setPlayerView();
         }
      }

      /* CAO_START_TABLE */
      else if (actType.equals("RP229")) {
          MGHelpMethods.updatePlayerStatus(mUserNames, mUserNames, mStatusArray);
          showStatusIcons(mStatusArray);

         // set Play
            mPlaying = 1;
            mDealCardBut.setVisibility(View.GONE);
         // show action
            mPlayerNum = 0;
            for (int i = 0; i < 4; i++) {
               mPosStr[i] = mUserNames[i];
               if (!mUserNames[i].equals("")){
                  mPlayerNum = mPlayerNum + 1;
            }
         }
            // Order: old result popups go, cards are dealt, the turn timer shows, the flip count
            // resets and the flip buttons open, and the menu stays locked until the finish
            // response.
            dismissPop();
          loadCard();
            manageTimer();
            flipCount = 0; // reset the number of flipped cards
            setEnableBtn(true); // enable flip buttons when the game starts
            mMenuBut.setEnabled(false);// menu button is disabled while playing
            mMenuBut.setBackgroundResource(R.drawable.back_but_disable);
      }

      /* CAO_DEAL_CARD */
      else if (actType.equals("RP223")) {
         // A bet popup is shown for every seat occupied at start, then the bet is taken from seat
         // coins and the coin labels redrawn.
         CaoDealCardResponse dealCardRes = c.getCaoDealCardResponse();
            showDeposit(dealCardRes.bet);
         MGHelpMethods.updatePlayerMoney(mUserNames, mUserCoins, dealCardRes.bet);
            updateCoin();
      }
      /* CAO_LAT */
      else if (actType.equals("RP220")) {
         Log.e(TAG, "card size = " + mArrayCardList.size());
            // No dealt cards in this session, for example after joining mid-round, means there are
            // no child views to index, so the response is dropped.
            if (mArrayCardList.size() == 0) {
         return;
      }
         CaoLatResponse responseLat = c
               .getCaoLatResponse();
            flipOne(responseLat);
      }
      /* CAO_LATHET */
      else if (actType.equals("RP225")) {
         Log.e(TAG, "card size = " + mArrayCardList.size());
            if (mArrayCardList.size() == 0) {
         return;
      }
         CaoLatHetResponse responseLathet = c
               .getCaoLatHetResponse();
            flipAll(responseLathet.userName, responseLathet.baisLat);
      }
      /* CAO_FINISHINFO */
      else if (actType.equals("RP224")) {
      Log.e(TAG, "card size = " + mArrayCardList.size());
         dismissDepositPop();
            mMenuBut.setEnabled(MGConstant.TEST_USERNAME.equals(mHostName));// the host's menu button works again when the game finishes
            mMenuBut.setBackgroundResource(mMenuBut.isEnabled() ? R.drawable.back_button_state : R.drawable.back_but_disable);
            // With no dealt cards only statuses are reset; mPlaying and the centre button stay as
            // they are.
            if (mArrayCardList.size() == 0) {
               MGHelpMethods.updatePlayerStatus(null, mUserNames,
                     mStatusArray);
               showStatusIcons(mStatusArray);
         return;
      }
            // State 2 makes the centre button act as a clear-table button, handled in onClick.
            mPlaying = 2;
            MGViewUtils.showCenterButton(mContext, mDealCardBut,
                  mHostName, mStatusArray[0],
                  mPlaying);

         CaoFinishResponse responseFinish = c
               .getCaoFinishResponse();
            Vector<int[]> remainingCard = responseFinish.remainingCards;
            int i;
            // order, remainingCards, winningMoney and accounts are parallel: entry i belongs to
            // player order[i]; all cards are turned before any money popup appears, then the timer
            // closes and coins update.
            for (i = 0; i < responseFinish.order.length; i++) {
               flipAll(responseFinish.order[i], remainingCard.get(i));
            }

            for (i = 0; i < responseFinish.order.length; i++) {
               manageMoney(responseFinish.order[i],
                     responseFinish.winningMoney[i]);
            }
            dismisTimer();
            // UPDATE USER ON SCREEN
            MGHelpMethods.updatePlayerMoney(responseFinish.order,
                  mUserNames, responseFinish.accounts, mUserCoins);
      updateCoin();
            setEnableBtn(false);
            MGHelpMethods.updatePlayerStatus(null, mUserNames, mStatusArray);
            showStatusIcons(mStatusArray);

      }

      /*CAO_SET_BET_MONEY_RP*/
      else if(actType.equals("RP227")){
         CaoSetBetMoneyResponse setMoneyRespond = GeneralCommand.getMGCao().getCaoSetBetMoneyResponse();

         int roomType = MGConstant.ROOM_TYPE_ID;
         if (setMoneyRespond.result) {
            // In room type 2 a successful response changes nothing; in other rooms the global and
            // shown bet update, statuses reset and the centre button is drawn with slot-0 status
            // 0.
            if (roomType == 2) {
               /*bet money is not changed in a practice room*/
            } else {
               MGConstant.BET_MONEY = setMoneyRespond.betMoney;
               mBetMoney.setText(""+MGHelpMethods.formatMoney(setMoneyRespond.betMoney,false,false));
               MGHelpMethods.updatePlayerStatus(null, mUserNames, mStatusArray, mHostName);
               showStatusIcons(mStatusArray);
            MGViewUtils.showCenterButton(mContext, mDealCardBut,
               mHostName, 0,
               mPlaying);
               if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)) {
                  Toast.makeText(mContext, this.getResources().getString(R.string.request_bet_money_table), 2000).show();
               } else {
                  String mesg = this.getResources().getString(R.string.inform_bet_money_table) + " " + MGHelpMethods.formatMoney(setMoneyRespond.betMoney, false, false);
                  Toast.makeText(mContext, mesg, 2000).show();
               }
            }
         } else {
            // A failed change only informs the host, with text chosen by room type 0, 1 or 2; any
            // other type shows an empty message.
            if (MGHelpMethods.isHost(mHostName, MGConstant.TEST_USERNAME)){
               String info="";
               switch (roomType) {
                  case 0:
                     info = this.getResources().getString(R.string.bet_normal);
                     break;
                  case 1:
                     info = this.getResources().getString(R.string.bet_vip);
                     break;
                  case 2:
                     info = this.getResources().getString(R.string.bet_practice);
                     break;
                  default:
                     break;
               }
               MGViewUtils.dialog1But(mContext, "", info);
            }
         }
      }

      /*CAO_CHAT_RP*/
      else if (actType.equals("RP230")) {
         CaoChatResponse chatResponse = GeneralCommand.getMGCao().getCaoChatResponse();
         if (chatResponse != null) {
            // The message always goes into the shared chat list; the bubble over a seat appears
            // only when the chat window is hidden or the sender is the local user, and that path
            // closes the chat window first.
            mChatPopup = ChatPopup.getChatPoup();
            mChatPopup.updateListChat(chatResponse.userName, chatResponse.content);

            if (!mChatPopup.isShowed() || MGConstant.TEST_USERNAME.equals(chatResponse.userName)) {
               mChatPopup.cancel();
               if (mChatPop != null) {
                  if (mChatPop.isShow()) {
                     mChatPop.cancel();
                  }
                  mChatPop = null;
               }

               // The previous bubble was cancelled above, so only one shows; the sender is matched
               // against the left, top, right and local seats in that order.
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
      }

      /*CAO_GET_PLAYER_INFO_BT_SCREEN*/
      else if (actType.equals("RP237")) {
         CaoGetPlayerInfoBTScreenResponse responsePlayerInfo = GeneralCommand
               .getMGCommon().getCaoGetPlayerInfoBTScreenResponse();

         // Any open between-screen info popup is replaced by one built from the response's account
         // and record.
         if(mPlayGameInfoBTScreenPopup != null){
            mPlayGameInfoBTScreenPopup.cancel();
            mPlayGameInfoBTScreenPopup = null;
         }
         mPlayGameInfoBTScreenPopup = new PlayGameInfoBTScreenPopup(mContext,
         "CAO",
               responsePlayerInfo.account, responsePlayerInfo.record);
         mPlayGameInfoBTScreenPopup.show();

      }

      else if (actType.equals("RP55")) {
         // RP55 and RP54 fill the open invite popup's friend list; with no invite popup open the
         // response is ignored.
         InvitePlayerPopup invPopup = InvitePlayerPopup.getInvite();
         if (invPopup != null) {
            invPopup.updateListView(null, GeneralCommand.getMGCommon()
                  .getGetFLFriendsResponse().getFriends(), 800);
         }
      } else if (actType.equals("RP54")) {
         InvitePlayerPopup invPopup = InvitePlayerPopup.getInvite();
         if (invPopup != null) {
            invPopup.updateListView(null, GeneralCommand.getMGCommon()
                  .getGetWRFriendsResponse().getFriends(), 800);
         }
      }else if (actType.equals("RP236")) {/*Request when main user set table password*/
        //set password success
        boolean result = c.getCaoSetTablePasswordResponse().passwordSet;
        // Both outcomes only show a toast; no table state changes here.
        if(result){
           String mesg = this.getResources().getString(R.string.set_table_pasword_confirmation);
           Toast.makeText(this, mesg, 2000).show();
         }else{
           String mesg = this.getResources().getString(R.string.set_table_pasword_not_success);
           Toast.makeText(mContext, mesg, 2000).show();
        }
      }
   }
   
   /**
    * get all card and set position
    */
   private void loadCard() {

      // Coordinates come from the current seat view sizes, so the views must already be laid out;
      // initArrayCard adds the card views to mCardIsDealLL, which later code indexes as round *
      // mPlayerNum + seat offset.
      MGHelpMethods.initArrayCoord(
        mContext,
          (mFooter.getHeight() / 2),
        (mRightUsr.getWidth()),
          (mTopUsr.getHeight() - mTopCoin.getHeight()),
        (mLeftUsr.getWidth()),
        mArrayCardX,
        mArrayCardY,
            mUserNames);

      MGHelpMethods.initArrayCard(
         mContext,
            mUserNames,
         mArrayCardList,
         mCardIsDealLL);

      mImgCardBack.setVisibility(View.VISIBLE);
      
      // create number for delay

    int time = 0;

    // Each card is scheduled 150 ms after the previous one: card 0 at 150, card 1 at 300, card 5
    // at 900; each gets its own MediaManage for its deal sound.
    for (int i = 0; i < mArrayCardList.size(); i++) {
       time = (int) (time + 150.0F);
       MediaManage sound = new MediaManage(mContext,
               MediaManage.getMediaPlayer());
       dealNewCard(i, time, sound);
    }
   }

   
   /**
    * deal card
    * 
    * @param idex
    * @param timeSleep
    * @param sound
    */
   private void dealNewCard(final int idex, int timeSleep, final MediaManage sound) {
      final int timeSleep1 = timeSleep;

      // Each card runs on its own thread that sleeps its delay and then posts the move to the main
      // thread through mHandler, since views may only change there; the deal sound plays from the
      // worker thread.
      Runnable runnable = new Runnable() {
         @Override
         public void run() {
            try {
               Thread.sleep(timeSleep1);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
            mHandler.post(new Runnable() {
               @Override
                     public void run() {
                  Card card = mArrayCardList.get(idex);
                  // Children whose index is a multiple of mPlayerNum belong to the local user, who
                  // is first in each round; they use the four-argument move, the rest pass true.
                  // With 3 players, cards 0, 3 and 6 are local.
                  if (idex % mPlayerNum == 0) {
                        card.moveCard(card.getX(), card.getY(), mArrayCardX.get(idex), mArrayCardY.get(idex));
                     } else {
                        card.moveCard(card.getX(), card.getY(), mArrayCardX.get(idex), mArrayCardY.get(idex),
                              true);
                     }
                  // The deck image hides once the last card's move is posted.
                  if (idex == mArrayCardList.size() - 1) {
                     mImgCardBack.setVisibility(View.GONE);
                     }
                     }
               });
             if(sound != null){
            sound
                  .soundControl(MGConstant.SOUND_DEAL_CARD);
             }
            }
      };
      new Thread(runnable).start();

   }

   /**
    * Turns one card: posLat picks the round and the seat offset counts seats occupied at start in
    * order right, top, left. With the local user, right and left seated, left's card at posLat 1
    * is child 1*3+2 = 5.
    */
   private void flipOne(final CaoLatResponse responseLat){
      Log.e(TAG, "mplayNum= " + mPlayerNum);


      // The card image resource is resolved before posting, so the Runnable only updates views.
      final int resId = Card.setCardId(MGHelpMethods.getCardIndex(responseLat.baiLat));
      mHandler.post(new Runnable() {
      @Override
      public void run() {
                     int index = 0;
        if (responseLat.userName.equals(MGConstant.TEST_USERNAME)) {
         //get flip first card
        mCardIsDealLL.getChildAt(responseLat.posLat*mPlayerNum)
                     .setBackgroundResource(resId);

          }
        // index advances for every seat occupied at start even when it is not the flipping player,
        // so seats further on keep their offset.
        if (!mPosStr[1].equals("")) {
         index++;
         if (mUserNames[1].equals(responseLat.userName)) {
          mCardIsDealLL.getChildAt(mPlayerNum*responseLat.posLat+1)
                        .setBackgroundResource(resId);
          }
        }

        if (!mPosStr[2].equals("")) {
         index++;
         if (mUserNames[2].equals(responseLat.userName)) {

          mCardIsDealLL.getChildAt(responseLat.posLat*mPlayerNum+index)
                        .setBackgroundResource(resId);
          }

        }

        if (!mPosStr[3].equals("")) {
         index++;
         if (mUserNames[3].equals(responseLat.userName)) {

          mCardIsDealLL.getChildAt(responseLat.posLat*mPlayerNum+index)
                        .setBackgroundResource(Card
               .setCardId(MGHelpMethods.getCardIndex(responseLat.baiLat)));
          }
        }

      }
    });

   }
   /**
    * Turns all three cards of one player with the same indexing as flipOne; cards must hold at
    * least three values, going to rounds 0, 1 and 2, and the local user's cards are children 0,
    * mPlayerNum and 2*mPlayerNum.
    */
   public void flipAll(String player, int[] cards) {
      int index =0;
      final int resIdFirst = Card.setCardId(MGHelpMethods.getCardIndex(cards[0]));
      final int resIdSecond = Card.setCardId(MGHelpMethods.getCardIndex(cards[1]));
      final int resIdThird = Card.setCardId(MGHelpMethods.getCardIndex(cards[2]));

      if (player.equals(MGConstant.TEST_USERNAME)) {
         mCardIsDealLL.getChildAt(mPlayerNum*0)
                 .setBackgroundResource(resIdFirst);
         mCardIsDealLL.getChildAt(mPlayerNum*1)
                 .setBackgroundResource(resIdSecond);
         mCardIsDealLL.getChildAt(mPlayerNum*2)
                 .setBackgroundResource(resIdThird);
      }

      // As in flipOne, each seat occupied at start adds one to index whether or not it matches, so
      // an empty right seat makes top's offset 1.
      if (!mPosStr[1].equals("")) {
         index++;
         if (mUserNames[1].equals(player)) {
            mCardIsDealLL.getChildAt(mPlayerNum*0+index)
                    .setBackgroundResource(resIdFirst);
            mCardIsDealLL.getChildAt(mPlayerNum*1+index)
                    .setBackgroundResource(resIdSecond);
            mCardIsDealLL.getChildAt(mPlayerNum*2+index)
                    .setBackgroundResource(resIdThird);

         }
      }

      if (!mPosStr[2].equals("")) {
         index++;
         if (mUserNames[2].equals(player)) {
            mCardIsDealLL.getChildAt(mPlayerNum*0+index)
                    .setBackgroundResource(resIdFirst);

            mCardIsDealLL.getChildAt(mPlayerNum*1+index)
                    .setBackgroundResource(resIdSecond);

            mCardIsDealLL.getChildAt(mPlayerNum*2+index)
                    .setBackgroundResource(resIdThird);
          }

      }

      if (!mPosStr[3].equals("")) {
         index++;
         if (mUserNames[3].equals(player)) {

            mCardIsDealLL.getChildAt(mPlayerNum*0+index)
                    .setBackgroundResource(resIdFirst);

            mCardIsDealLL.getChildAt(mPlayerNum*1+index)
                    .setBackgroundResource(resIdSecond);

            mCardIsDealLL.getChildAt(mPlayerNum*2+index)
                    .setBackgroundResource(resIdThird);

          }
        }
   }

   
   
   /**
    * Copies the join response into the seat arrays and table fields; the host read here enables
    * the menu only for the host, the table number shows stringPlusOne of the id, and id and bet
    * are also written to shared constants.
    */
   public void setJoinInfo() {
      CaoJoinInfoResponse responseJoinInfo = mCao
            .getCaoJoinInfoResponse();

      MGHelpMethods.setPlayerPos(responseJoinInfo.userList,
               responseJoinInfo.moneyOfUser,
               responseJoinInfo.avatarList,
               mUserNames, mUserCoins, mAvatars);

      mHostName = responseJoinInfo.tableHost;

      // set visible for button
      mDealCardBut.setVisibility(View.VISIBLE);

      mTableID = responseJoinInfo.tableId;
      mTableNum.setText(this.getResources().getString(R.string.table) + " "
              + MGHelpMethods.stringPlusOne(responseJoinInfo.tableId));
      mBetMoney.setText(MGHelpMethods.formatMoney(responseJoinInfo.money,false,true));

      if(MGConstant.TEST_USERNAME.equals(mHostName)){
         mMenuBut.setEnabled(true);
         mMenuBut.setBackgroundResource(R.drawable.back_button_state);
      }else{
         mMenuBut.setEnabled(false);
         mMenuBut.setBackgroundResource(R.drawable.back_but_disable);
      }
      MGConstant.TABLE_ID =  mTableID;
      MGConstant.BET_MONEY = responseJoinInfo.money;
   }

   private void manageTimer() {
      // Any earlier timer popup is cancelled before a new one is built over the card area, so only
      // one is showing at a time.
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
    * Cancels but keeps the reference; manageTimer replaces it at the next round start.
    */
   public void dismisTimer() {
	   if (mTimerPop != null) {
		   mTimerPop.cancel();
	  }
   }

   /**
    * Finds the seat by name in mPosStr, checking left, right, then top; a name in none of them,
    * including the local user's, gets the footer popup, and each popup is stored in mPoplist for
    * dismissPop.
    */
   private void manageMoney(String order, long money) {
   Log.v(TAG, order + " " + money);

   SimplePopup pop;
      if (mPosStr[3].equals(order)) {
         pop = new SimplePopup(mContext,
               mLeftUsr, 401);
         pop.setKind(310);

         MGViewUtils.showMoney(mContext, mLeftUsr, pop,
               money, 401);

      } else if (mPosStr[1].equals(order)) {
         pop = new SimplePopup(mContext,
               mRightUsr, 402);
         pop.setKind(310);

         MGViewUtils.showMoney(mContext, mRightUsr, pop,
               money, 402);

      } else if (mPosStr[2].equals(order)) {
         pop = new SimplePopup(mContext,
               mTopUsr, 403);
         pop.setKind(310);

         MGViewUtils.showMoney(mContext, mTopUsr, pop,
               money, 403);

      } else {
         pop = new SimplePopup(mContext,
               mFooter, 400);
         pop.setKind(310);

         MGViewUtils.showMoney(mContext, mFooter, pop,
               money, 400);
      }
      mPoplist.add(pop);

   }
   
   /**
    * Subtract money
    */
   private void showDeposit(long  money) {
      // Old bet popups are cleared first; a positive bet is shown negative, so 500 shows as -500,
      // while zero or negative values pass unchanged.
      dismissDepositPop();
      if(money > 0){
         money = -money;
      }
      SimplePopup pop = new SimplePopup(mContext,
              mFooter, 400);
      pop.setKind(312);
      pop.setMoney(money);
      pop.show();
      mDepositPoplist.add(pop);
      // The footer always gets a popup; other seats only when they were occupied at round start.
      if (!mPosStr[1].equals("")) {
         SimplePopup pop1 = new SimplePopup(mContext,
                 mRightUsr, 402);
         pop1.setKind(312);
         pop1.setMoney(money);
         pop1.show();
         mDepositPoplist.add(pop1);
        }

      if (!mPosStr[2].equals("")) {
         SimplePopup pop1 = new SimplePopup(mContext,
                 mTopUsr, 403);
         pop1.setKind(312);
         pop1.setMoney(money);
         pop1.show();
            mDepositPoplist.add(pop1);

        }

      if (!mPosStr[3].equals("")) {
         SimplePopup pop1 = new SimplePopup(mContext,
                 mLeftUsr, 401);
         pop1.setKind(312);
         pop1.setMoney(money);
         pop1.show();
         mDepositPoplist.add(pop1);
        }
   }

   /**
    * Cancels the deposit popups and clears their list.
    */
   private void dismissDepositPop(){
      if(mDepositPoplist != null) {
         for (int i = 0; i < mDepositPoplist.size(); i++) {
            mDepositPoplist.get(i).cancel();
         }
         mDepositPoplist.clear();
      }
   }
   /**
    * Cancels result popups and empties their list; the info popup is cancelled but its reference
    * kept, so onClick's isShow check decides whether a tap reopens it.
    */
   private void dismissPop() {
      Log.d("CaoPlayGameActivity", "dismissPOP");
      if (mPoplist != null && mPoplist.size() != 0) {
         for (int i = 0; i < mPoplist.size(); i++) {
            Log.e("CaoPlayGameActivity", " "+i);
            mPoplist.get(i).cancel();
         }
         mPoplist.clear();
      }
       if (mInfoPop != null) {
       mInfoPop.cancel();

      }
   }




   /**
    * Maps codes to frames: 1 or 2 green, 0 or 4 red, 3 orange; any other code hides the icon.
    */
   public void showStatusIcon(int status, ImageView statusIcon){
      statusIcon.setVisibility(View.VISIBLE);
      if (status == 1
            || status == 2) {
         statusIcon
               .setBackgroundResource(R.drawable.avatar_frame_green);

      } else if (status == 0
            || status == 4) {
         statusIcon.setBackgroundResource(R.drawable.avatar_frame_red);

      } else if (status == 3) {
         statusIcon
               .setBackgroundResource(R.drawable.avatar_frame_orange);

      } else {
         statusIcon.setVisibility(View.GONE);

      }
      }

   /**
    * Slot 0 has no icon here; its status only affects the centre button.
    */
   public void showStatusIcons(int[] statusArr){
      showStatusIcon(statusArr[1], mStatusRight);
      showStatusIcon(statusArr[2], mStatusTop);
      showStatusIcon(statusArr[3], mStatusLeft);
   }


   public void updateCoin(){
      // The header shows the local user's coins; the three seats use the other format flags.
      mCoinValueTv.setText(MGHelpMethods.formatMoney(mUserCoins[0],false,true));
      mRightCoin.setText(MGHelpMethods.formatMoney(mUserCoins[1],true,true));
      mTopCoin.setText(MGHelpMethods.formatMoney(mUserCoins[2],true,true));
      mLeftCoin.setText(MGHelpMethods.formatMoney(mUserCoins[3],true,true));
      
   }

   
   @Override
   public void onResume() {
      super.onResume();
      // Clearing the paused flag makes kick responses show a dialog again rather than finish, and
      // the leave timer started in onPause is stopped.
      mBePaused = false;
      MGConstant.SCREEN = MGConstant.SCREEN_CAO_GAME;
      updateMesgNoti();
      if (mLeaveTableTimer!=null){
         mLeaveTableTimer.cancel();
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      // While paused, kick responses finish the screen instead of showing a dialog, and the leave
      // timer runs.
      mBePaused = true;
      if (mLeaveTableTimer != null ){
         mLeaveTableTimer.start();
      }
   }

   @Override
   public void onBackPressed() {
      // code here to show dialog
      mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
      // Back does not leave directly; after a profile refresh it asks with a two-button dialog for
      // this game type.
      MGHelpMethods.profileRequest(mContext);
      MGViewUtils.dialog2But(
              mContext,
              "",
              this.getResources().getString(R.string.request_exit_table),
          MGConstant.GAME_TYPE_CAO);
   }
   
   /**
    * Background and enabled state change together so a disabled button always shows the disabled
    * look.
    */
   public void setEnableBtn(boolean enable){
      if(enable){
         mTurnOneBut.setBackgroundResource(R.drawable.view_state_bacay_cao_but);
         mTurnAllBut.setBackgroundResource(R.drawable.view_state_bacay_cao_but);
      }else{
         mTurnAllBut.setBackgroundResource(R.drawable.cao_disable_btn);
         mTurnOneBut.setBackgroundResource(R.drawable.cao_disable_btn);
      }
    
      mTurnOneBut.setEnabled(enable);
      mTurnAllBut.setEnabled(enable);
   }
   
   public void updateMesgNoti(){
       // Counts unread messages from the seated players; a positive count is shown through a
       // posted Runnable, while zero hides the badge at once.
       mMesgCount = MGHelpMethods.getUnreadCountInTable(mUserNames);
          Log.e("CaoPlayGameActivity", "mesg "+mMesgCount);
       mNotifyMesg = (TextView)findViewById(R.id.header_general_mesg_notification);
       if (mMesgCount > 0){
          mHandler.post(new Runnable() {
          @Override
          public void run() {
            mNotifyMesg.setVisibility(View.VISIBLE);
            mNotifyMesg.setText(""+mMesgCount);
            }
          });
          }else {
          mNotifyMesg.setVisibility(View.GONE);
       }
   }
   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (mLeaveTableTimer!=null){
         mLeaveTableTimer.cancel();
         mLeaveTableTimer = null;
      }
      // Statics are cleared only when they still belong to this instance, so a newer instance
      // created before this one is destroyed keeps its references.
      if (mCaoGame == this) {
         mCaoGame = null;
         mContext = null;
         mLeftUsr = null;
         mRightUsr = null;
         mTopUsr = null;
         mFooter = null;
         mInfoPop = null;
         mStatusTop = null;
         mStatusLeft = null;
         mStatusRight = null;
      }
   }
   
   // dismisses every popup of the table
   public void leave(){
      dismissDepositPop();
      dismisTimer();
      dismissPop();
      // The chat handler reaches the window through ChatPopup.getChatPoup(), so the shared content
      // is reset as well as this window closed.
      if (mChatPopup != null) {
         ChatPopup.resetChatContent();
         mChatPopup.cancel(); 
         mChatPopup = null;
         }



      if (mInfoPop != null) {
         mInfoPop.cancel();
         mInfoPop = null;
      }
      if (mInvitePlayerPopup!=null){
         mInvitePlayerPopup.cancel();
         mInvitePlayerPopup = null;
      }
       if (mPlayGameInfoBTScreenPopup != null){
         mPlayGameInfoBTScreenPopup.cancel();
         mPlayGameInfoBTScreenPopup = null;
      }
      if (mChatPop != null) {
         mChatPop.cancel();
         mChatPop=null;
       }
   }
   public void setChatPop(){  
   
    // A new chat window is built on each tap, tied to the current table id and anchored at
    // mAnchor.
    mChatPopup = new ChatPopup(mContext,mTableID, "CAO");
      mChatPopup.setAnchor(mAnchor);
      mChatPopup.show();
   
   }
   public void timeoutExit(){
      // The flag is set before the exit request so the later RP222 response skips the
      // disappearance sound.
      mBeKilled = true;
      CaoDoExitRequest request = new CaoDoExitRequest(
              MGConstant.TEST_USERNAME, mTableID);
      MGXmppSingleton.getInstance().sendCommand(mContext,
              "RQ181", Message.Type.baicao,
              request.toJSON());
   
   }
}
