/*
 * Full-screen chat window for a game table, with canned phrases, an emoticon panel and an optional
 * make-friend button. Chat history lives in two static parallel lists shared by every instance, so
 * it survives between popups until resetChatContent clears it. Each context constructor stores
 * itself as the shared instance returned by getChatPoup. Callers set the anchor and context type,
 * then call show, which inflates the views and fills the list through setBubbles. Sending builds a
 * per-game request sent through MGXmppSingleton, and incoming lines arrive through updateListChat
 * or updateChat.
 */
package com.cydaro.popupwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanedor.command.requests.bacay.BaCayDoChatRequest;
import com.quanedor.command.requests.cao.CaoDoChatRequest;
import com.quanedor.command.requests.phom.PhomDoChatRequest;
import com.quanedor.command.requests.tlmn.TLMNDoChatRequest;
import com.cydaro.R;
import com.cydaro.adapters.ChatAdapter;
import com.cydaro.adapters.ChatIconAdapter;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class ChatPopup implements OnClickListener {

	private TextView mTv0, mTv1, mTv2, mTv3, mTv4, mTv5;
	private Button mSendBtn, mCancelBtn, mchooseIconImg;
	private View mView;
	private Context mContext;
	private EditText mTextChat;
	private int SCREEN_HEIGHT, SCREEN_WIDTH;
	/**
	 * Static, so updateChat writes to the list view from the most recent show, whichever instance
	 * created it.
	 */
	private static ListView mChatListLv;
	private PopupWindow mChatPop;
	private String TAG = "ChatPopup";
	private ChatAdapter mChatAdapter;
	private LinearLayout mEmoticonLL;
	/**
	 * isShowed is true between show and cancel, and decides whether updateListChat redraws at
	 * once.
	 */
	private boolean isShowEmoticon = false, isShowed = false;
	private String mGameID, mTableid, mTo;
	/**
	 * Index i in both lists describes one message: its sender and its text.
	 */
	private static ArrayList<String> mChatUsrList = new ArrayList<String>();
	private static ArrayList<String> mChatContentList = new ArrayList<String>();
	private static ChatPopup mChatPopup = null;
	/**
	 * Created on the constructing thread, so the Runnables that updateChat posts run on that
	 * thread's looper.
	 */
	private Handler mHandler = new Handler();
	private ImageView mMakeFriendImg;
	private String mContextType = "";
	private TextView mAnchor;

	/**
	 * Leaves context, game and table unset; show, sending and the quick phrases all need them.
	 */
	public ChatPopup() {

	}

	/**
	 * contructor
	 * 
	 * @param context
	 * @param tableId
	 * @param gameId
	 */
	public ChatPopup(Context context, String tableId, String gameId) {
		mContext = context;
		mGameID = gameId;
		mTableid = tableId;
		mChatPopup = this;
	}

	/**
	 * Replaces the shared history with the contents of the given lists instead of keeping
	 * references to them.
	 */
	public ChatPopup(Context context, ArrayList<String> chatUserList,
			ArrayList<String> chatContentList, String tableId, String gameId) {
		mContext = context;
		mGameID = gameId;
		mTableid = tableId;
		mChatUsrList.clear();
		mChatUsrList.addAll(chatUserList);
		mChatContentList.clear();
		mChatContentList.addAll(chatContentList);
		mChatPopup = this;
	}

	/**
	 * returns the shared instance of chatPopup, creating one if needed
	 * 
	 * @return
	 */
	public static ChatPopup getChatPoup() {
		// Creates a bare instance only if no instance was ever constructed; otherwise it returns
		// the last one constructed.
		if (mChatPopup == null)
			mChatPopup = new ChatPopup();
		return mChatPopup;
	}

	/**
	 * Needs show to have run first, because mMakeFriendImg is looked up there.
	 */
	public void setMakeFriendVisable(boolean isVisable) {
		if (!isVisable) {
			mMakeFriendImg.setVisibility(View.GONE);
		} else {
			ArrayList<String> buddyList = MGXmppSingleton.getInstance()
					.getBuddies();
			boolean isFriend = false;
			// The button is shown only when mTo is absent from the buddy list; if the list is
			// null, visibility is left as it was.
			if (buddyList != null) {
				for (int i = 0; i < buddyList.size(); i++) {
					if (buddyList.get(i).equals(mTo)) {
						mMakeFriendImg.setVisibility(View.GONE);
						isFriend = true;
						break;
					}
				}
				if (!isFriend)
					mMakeFriendImg.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setAnchor(TextView anchor) {
		mAnchor = anchor;
	}

	public void setContextType(String type) {
		mContextType = type;
	}

	/**
	 * A new view tree is inflated on each call, so every view field is rebound to the latest
	 * window.
	 */
	public void show() {
		Log.e(TAG, "chat size = " + mChatUsrList.size());
		MGConstant.IS_CHAT = true;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.chat_popup, null, false);
		isShowed = true;
		SCREEN_HEIGHT = MGViewUtils.getHeightScreen(mContext);
		SCREEN_WIDTH = MGViewUtils.getWidthtScreen(mContext);
		mchooseIconImg = (Button) mView.findViewById(R.id.chat_icon_smile);
		mChatListLv = (ListView) mView.findViewById(R.id.chat_list_lv);
		mChatListLv.setDividerHeight(0);
		mTextChat = (EditText) mView.findViewById(R.id.chat_input);
		mTv0 = (TextView) mView.findViewById(R.id.sample_bubble_nhanh_di);
		mTv1 = (TextView) mView.findViewById(R.id.sample_bubble_hay);
		mTv2 = (TextView) mView.findViewById(R.id.sample_bubble_haydoiday);
		mTv3 = (TextView) mView.findViewById(R.id.sample_bubble_cohangkhong);
		mTv4 = (TextView) mView.findViewById(R.id.sample_bubble_camonnhen);
		mTv5 = (TextView) mView.findViewById(R.id.sample_bubble_vetruocnha);
		mSendBtn = (Button) mView.findViewById(R.id.chat_send_but);
		mCancelBtn = (Button) mView.findViewById(R.id.sample_bubble_close);
		mMakeFriendImg = (ImageView) mView
				.findViewById(R.id.chat_user_make_friend);
		// Only the "general_top" context checks friendship; in every other context the button
		// keeps its layout visibility.
		if (mContextType.equals("general_top"))// in general screen
			setMakeFriendVisable(true);
		mchooseIconImg.setOnClickListener(this);
		mTv0.setOnClickListener(this);
		mTv1.setOnClickListener(this);
		mTv2.setOnClickListener(this);
		mTv3.setOnClickListener(this);
		mTv4.setOnClickListener(this);
		mTv5.setOnClickListener(this);
		mSendBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		mTextChat.setOnClickListener(this);
		mMakeFriendImg.setOnClickListener(this);
		mChatPop = new PopupWindow(mView);
		mChatPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Focusable so the EditText can take keyboard input; ADJUST_PAN pans the window instead of
		// resizing it.
		mChatPop.setFocusable(true);
		mChatPop.setHeight(SCREEN_HEIGHT);
		mChatPop.setWidth(SCREEN_WIDTH);
		// mAnchor must already be set through setAnchor.
		mChatPop.showAsDropDown(mAnchor);
		setBubbles();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_icon_smile:
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden before the emoticon panel is toggled.
			imm.hideSoftInputFromWindow(mTextChat.getWindowToken(), 0);
			if (!isShowEmoticon) {
				showEmoticonPopup();
			} else {
				dismissEmoticon();
			}
			break;
		case R.id.chat_input:
			dismissEmoticon();
			break;
		case R.id.chat_send_but:
			// Each game id picks its own request class, code and message type: CAO uses RQ187,
			// BACAY RQ207, TLMN RQ136, PHOM RQ156. Any other id sends nothing, but the input is
			// still cleared. The sent line is not added to local history here; history grows only
			// through updateListChat or updateChat.
			if (mGameID.equals("CAO")) {
				CaoDoChatRequest chatRequest = new CaoDoChatRequest(
						MGConstant.TEST_USERNAME, mTableid, mTextChat.getText()
								.toString());
				MGXmppSingleton.getInstance().sendCommand(mContext,
						"RQ187", Message.Type.baicao,
						chatRequest.toJSON());
			} else if (mGameID.equals("BACAY")) {
				BaCayDoChatRequest chatRequest = new BaCayDoChatRequest(
						MGConstant.TEST_USERNAME, mTableid, mTextChat.getText()
								.toString());
				MGXmppSingleton.getInstance().sendCommand(mContext,
						"RQ207", Message.Type.bacay,
						chatRequest.toJSON());
			} else if (mGameID.equals("TLMN")) {
				TLMNDoChatRequest chatRequest = new TLMNDoChatRequest(
						MGConstant.TEST_USERNAME, mTableid, mTextChat.getText()
								.toString());
				MGXmppSingleton.getInstance().sendCommand(mContext,
						"RQ136", Message.Type.tlmn,
						chatRequest.toJSON());
			} else if (mGameID.equals("PHOM")) {
				PhomDoChatRequest chatRequest = new PhomDoChatRequest(
						MGConstant.TEST_USERNAME, mTableid, mTextChat.getText()
								.toString());
				MGXmppSingleton.getInstance().sendCommand(mContext,
						"RQ156", Message.Type.phom,
						chatRequest.toJSON());
			}
			mTextChat.setText("");
			dismissEmoticon();
			break;
		case R.id.sample_bubble_close:
			cancel();
			break;
		// The canned phrase buttons append their text to the input rather than sending it.
		case R.id.sample_bubble_nhanh_di:
			mTextChat.append(mContext.getResources().getString(
					R.string.quick_txt_quick_please));
			break;
		case R.id.sample_bubble_hay:
			mTextChat.append(mContext.getResources().getString(
					R.string.quick_txt_well));
			break;
		case R.id.sample_bubble_haydoiday:
			mTextChat.append(mContext.getResources().getString(
					R.string.quick_txt_wait_for_it));
			break;
		case R.id.sample_bubble_cohangkhong:
			mTextChat.append(mContext.getResources().getString(
					R.string.quick_txt_co_ai_co_hang_khong));
			break;
		case R.id.sample_bubble_camonnhen:
			mTextChat.append(mContext.getResources().getString(
					R.string.quick_txt_thank));
			break;
		case R.id.sample_bubble_vetruocnha:
			mTextChat.append(mContext.getResources().getString(
					R.string.quick_txt_bye_first));
			break;
		case R.id.chat_user_make_friend:
			// The text is built as first part, a space, mTo, a space and second part, and then
			// shown in a two-button dialog tagged MAKE_FRIEND_CONFIRM_TOP.
			String mesg = mContext.getResources().getString(
					R.string.make_friend_with1)
					+ " "
					+ mTo
					+ " "
					+ mContext.getResources().getString(
							R.string.make_friend_with2);
			MGViewUtils.dialog2But(mContext, mTo, mesg,
					MGConstant.MAKE_FRIEND_CONFIRM_TOP);
			break;
		}
	}

	/**
	 * Builds a fresh adapter over the shared lists on each call, then scrolls to the newest entry,
	 * e.g. 5 messages select index 4. It needs mChatListLv, which show sets.
	 */
	public void setBubbles() {
		Log.i(TAG, "SET BUBBLE " + mChatUsrList.size() + " "
				+ mChatUsrList.size());
		mChatListLv.setAdapter(new ChatAdapter(mContext, mChatUsrList,
				mChatContentList));
		Log.i(TAG, "SET BUBBLE END");
		if (mChatUsrList.size() > 0)
			mChatListLv.setSelection(mChatUsrList.size() - 1);
		else
			Log.e(TAG, "not chat yet");
	}

	/**
	 * Appends on the caller's thread and redraws only while the window is showing; otherwise the
	 * line appears at the next show.
	 */
	public void updateListChat(String username, String content) {
		Log.i(TAG, "updateListChat");
		mChatUsrList.add(username);
		mChatContentList.add(content);
		if (isShowed)
			setBubbles();
	}

	/**
	 * The lists grow at once, but the view update is deferred to the handler. The first run
	 * creates and keeps an adapter; later runs push the lists through ChatAdapter.chatAdapter()
	 * and scroll to the last entry. isShowed is not checked on this path.
	 */
	public void updateChat(String name, String content) {
		mChatUsrList.add(name);
		mChatContentList.add(content);
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChatAdapter == null) {
					mChatAdapter = new ChatAdapter(mContext);
					mChatAdapter.setContentList(mChatContentList);
					mChatAdapter.setNameList(mChatUsrList);
					mChatListLv.setAdapter(mChatAdapter);
				} else {
					ChatAdapter.chatAdapter().updateValue(mChatUsrList,
							mChatContentList);
					if (mChatUsrList.size() > 0)
						mChatListLv.setSelection(mChatUsrList.size() - 1);
					else
						Log.e(TAG, "not chat yet");
				}
			}
		});
	}

	/**
	 * A recognized token is wrapped in an ImageSpan over characters 0 to 3, so ":-)" (three
	 * characters) is drawn as the image while the text stays in the input. Other text is appended
	 * plainly.
	 */
	public void addIcon(String textIcon) {
		if (textToIcon(textIcon) != -1) {
			SpannableString ss = new SpannableString(textIcon);
			// Add the icon to the specific index
			Drawable d = mContext.getResources().getDrawable(
					textToIcon(textIcon));
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			mTextChat.append(ss);
		} else {
			mTextChat.append(textIcon);
		}
	}

	// return a icon resources int in r.drawable
	public int textToIcon(String textIcon) {
		// Only ":-)" maps to a drawable, chat_icon1; anything else gives -1.
		String IconArrayStr[] = { ":-)" };
		for (int index = 0; index < IconArrayStr.length; index++) {
			if (textIcon.equals(":-)")) {
				return R.drawable.chat_icon1;
			}
		}

		return -1;// return -1 if it wasn't found
	}

	/**
	 * Fills the grid with 40 copies of the same icon, so every tap inserts ":-)" through the
	 * shared instance and hides the panel.
	 */
	public void showEmoticonPopup() {
		isShowEmoticon = true;
		mEmoticonLL = (LinearLayout) mView
				.findViewById(R.id.frame_pop_emoticon);
		mEmoticonLL.setVisibility(View.VISIBLE);
		GridView emoticonGrid = (GridView) mEmoticonLL
				.findViewById(R.id.chat_icon_gv);
		ArrayList<Integer> iconList = new ArrayList<Integer>();
		for (int i = 0; i < 40; i++)
			iconList.add(R.drawable.chat_icon1);

		emoticonGrid
				.setAdapter(new ChatIconAdapter(mContext, iconList));
		emoticonGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				getChatPoup().addIcon(":-)");
				mEmoticonLL.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void dismissEmoticon() {
		// Before any show there is no view, so the call does nothing.
		if (mView == null)
			return;
		mEmoticonLL = (LinearLayout) mView
				.findViewById(R.id.frame_pop_emoticon);
		isShowEmoticon = false;
		mEmoticonLL.setVisibility(View.INVISIBLE);
	}

	public boolean isShowed() {
		return isShowed;
	}

	/**
	 * Clears the global chat flag and isShowed, so updateListChat stops redrawing; the shared
	 * history is kept.
	 */
	public void cancel() {
		MGConstant.IS_CHAT = false;
		isShowed = false;
		dismissEmoticon();
		if (mChatPop != null && mChatPop.isShowing()) {
			mChatPop.dismiss();
		}
	}

	/**
	 * Clears the history shared by all instances; the lists are created statically, so the null
	 * checks never skip.
	 */
	public static void resetChatContent() {
		if (mChatUsrList != null)
			mChatUsrList.clear();
		if (mChatContentList != null)
			mChatContentList.clear();
	}

}
