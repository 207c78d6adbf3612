/*
 * Shows a full-screen invite popup under an anchor view with three tabs (waiting room, top
 * players, friends), a close button and a search box that filters the list. show(111) builds the
 * views and asks for waiting-room players, and each tab click highlights its button and sends its
 * own request through MGXmppSingleton. Replies come back through updateListView, which turns
 * friends or top players into mList and rebuilds the adapter, and through inviteUpdate, which
 * drops one user. Call show first, since the buttons, list view and window are only created there.
 */
package com.cydaro.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanedor.command.requests.GetFLFriendsRequest;
import com.quanedor.command.requests.GetTopBaCayRequest;
import com.quanedor.command.requests.GetTopCaoRequest;
import com.quanedor.command.requests.GetTopPhomRequest;
import com.quanedor.command.requests.GetTopTLMNRequest;
import com.quanedor.command.requests.GetWRFriendsRequest;
import com.quanedor.data.Friend;
import com.quanedor.data.TopPlayer;
import com.cydaro.R;
import com.cydaro.adapters.InviteAdapter;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGXmppSingleton;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class InvitePlayerPopup implements View.OnClickListener {
	private final static String TAG = "InvitePlayerPopup";
	public PopupWindow pw;
	private View mView;
	private String mTableid;
	private String mGameId;
	private Activity mActivity;
	private ListView mPlayerList;
	private EditText input;
	private Context mContext;
	TextView mAnchor;
	InviteAdapter adapter;

	private Button mWaitBtn;
	private Button mCaoThuBtn;
	private Button mFriendBtn;
	private Button mCloseBtn;

	private int mType = 0;
	/**
	 * Backing list for the adapter. toArrayList and topPlayerToFriend replace it with a new list
	 * instead of clearing it, which is why each update builds a fresh adapter over it.
	 */
	private ArrayList<Friend> mList = new ArrayList<Friend>();
	private String mUsername;
	private int SCREEN_WIDTH;
	private int SCREEN_HEIGHT;

	/**
	 * Holds the last instance built by the table constructor and is returned by getInvite. The
	 * five-argument constructor does not set it, so getInvite then returns null or an earlier
	 * popup.
	 */
	private static InvitePlayerPopup mInvite = null;

	public InvitePlayerPopup(Activity context, int scr_h, int scr_w,
			TextView anchor, String tableId, String gameId) {
		Log.d(TAG, "Constructor");
		SCREEN_HEIGHT = scr_h;
		SCREEN_WIDTH = scr_w;
		mAnchor = anchor;
		mActivity = context;
		mContext = context;
		mGameId = gameId;
		mTableid = tableId;
		mInvite = this;
	}

	public static InvitePlayerPopup getInvite() {
		return mInvite;
	}

	public InvitePlayerPopup(Activity context, TextView anchor, int scr_h,
			int scr_w, int type) {
		mActivity = context;
		mContext = context;
		SCREEN_HEIGHT = scr_h;
		SCREEN_WIDTH = scr_w;
		mType = type;
		mAnchor = anchor;
	}

	/**
	 * Only type 111 builds anything. Any other value returns without creating views, which leaves
	 * pw null and the buttons unset.
	 */
	public void show(final int type) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		switch (type) {
		case 111:
			mView = inflater.inflate(R.layout.invite_player_popup, null, false);
			input = (EditText) mView.findViewById(R.id.search_box);
			mWaitBtn = (Button) mView
					.findViewById(R.id.option_waiting_room_but);
			mCaoThuBtn = (Button) mView
					.findViewById(R.id.option_top_caothu_but);
			mFriendBtn = (Button) mView.findViewById(R.id.option_friend_but);
			mCloseBtn = (Button) mView.findViewById(R.id.option_close);

			mWaitBtn.setText(mContext.getResources()
					.getString(R.string.waiting_room));
			mCaoThuBtn.setText(mContext.getResources()
					.getString(R.string.cao_thu));
			mFriendBtn.setText(mContext.getResources().getString(
					R.string.friends_title));
			mCloseBtn
					.setText(mContext.getResources().getString(R.string.close));
			mPlayerList = (ListView) mView.findViewById(R.id.invite_player_list);
			pw = new PopupWindow(mView);
			// Pans instead of resizing when the keyboard opens, so typing in the search box does
			// not shrink the full-screen list.
			pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			// Without focus, the search box could not take keyboard input inside the popup.
			pw.setFocusable(true);
			pw.setHeight(SCREEN_HEIGHT);
			pw.setWidth(SCREEN_WIDTH);
			pw.showAsDropDown(mAnchor);
			adapter = new InviteAdapter(mContext, R.layout.row_invite_player_layout,
					mList);
			mPlayerList.setAdapter(adapter);
			mPlayerList.setTextFilterEnabled(true);

			input.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					Log.d(TAG, "SSS " + s);
					// Reads the adapter field at each keystroke, so after updateListView swaps
					// adapters the text filters the current one.
					adapter.getFilter().filter(s.toString());
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}

			});

			mWaitBtn.setOnClickListener(this);
			mCaoThuBtn.setOnClickListener(this);
			mFriendBtn.setOnClickListener(this);
			mCloseBtn.setOnClickListener(this);
			
			// Waiting room is the opening tab, so it is highlighted and its list requested as soon
			// as the popup appears. The buttons must be looked up above first, or setBtnBackground
			// would hit null.
			setBtnBackground(R.id.option_waiting_room_but);
			GetWRFriendsRequest wrRequest = new GetWRFriendsRequest(MGConstant.TEST_USERNAME, mGameId);
			MGXmppSingleton.getInstance().sendCommand(mContext, "RQ58",
					Message.Type.com, wrRequest.toJSON());
			break;
		}
	}

	/**
	 * Removes the first entry whose userName equals username, then sets a new adapter so the list
	 * redraws. Nothing happens when the name is absent or the list is empty. The early return
	 * stops the loop right after the removal, so the indices shifted by remove are never read.
	 */
	public void inviteUpdate(String username) {
		if (mList != null && mList.size() > 0) {
			for (int i = 0 ; i < mList.size(); i++) {
				if (username.equals(mList.get(i).userName)) {
					mList.remove(i);
					adapter = new InviteAdapter(mContext, R.layout.row_invite_player_layout,
							mList);
					mPlayerList.setAdapter(adapter);
					return;
				}
			}
		}
	}

	public void updateListView(TopPlayer[] listPlayer, Friend[] listFriends,
			int type) {
		// Code 800 loads friends, 801 loads top players converted to Friend rows, and any other
		// code empties the view. A null array also empties the view but leaves mList as it was.
		switch (type) {
		case 800:
			Log.d(TAG, "FRIENDS");
			if (listFriends != null) {
				toArrayList(listFriends);
				adapter = new InviteAdapter(mContext, R.layout.row_invite_player_layout,
						mList);
				mPlayerList.setAdapter(adapter);
			} else {
				mPlayerList.setAdapter(null);
			}
			break;
		case 801:
			if (listPlayer != null) {
				topPlayerToFriend(listPlayer);
				adapter = new InviteAdapter(mContext, R.layout.row_invite_player_layout,
						mList);
				mPlayerList.setAdapter(adapter);
			} else {
				mPlayerList.setAdapter(null);
			}
			break;
		default:
			mPlayerList.setAdapter(null);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.option_waiting_room_but:
			setBtnBackground(R.id.option_waiting_room_but);
			Log.e(TAG, "mGameId NEMO NEMO" + mGameId);
			GetWRFriendsRequest wrRequest = new GetWRFriendsRequest(MGConstant.TEST_USERNAME, mGameId);
			MGXmppSingleton.getInstance().sendCommand(mContext, "RQ58",
					Message.Type.com, wrRequest.toJSON());
			break;
		case R.id.option_top_caothu_but:
			setBtnBackground(R.id.option_top_caothu_but);
			// Sets the shared MGConstant.CONTEXT to top_invite before sending, so any code that
			// reads it when the reply arrives sees that value.
			MGConstant.CONTEXT = "top_invite";
			// Each of the four game ids has its own request class and command code. Any other id
			// sends nothing, and the previous list stays on screen.
			if (mGameId.equals("CAO")) {
				GetTopCaoRequest caoRequest = new GetTopCaoRequest();
				MGXmppSingleton.getInstance()
						.sendCommand(mContext, "RQ194",
								Message.Type.com, caoRequest.toJSON());
			} else if (mGameId.equals("BACAY")) {
				GetTopBaCayRequest bacayRequest = new GetTopBaCayRequest();
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ214",
						Message.Type.com, bacayRequest.toJSON());
			} else if (mGameId.equals("PHOM")) {
				GetTopPhomRequest phomRequest = new GetTopPhomRequest();
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ56",
						Message.Type.com, phomRequest.toJSON());
			} else if (mGameId.equals("TLMN")) {
				GetTopTLMNRequest tlmnRequest = new GetTopTLMNRequest();
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ55",
						Message.Type.com, tlmnRequest.toJSON());
			}
			break;
		case R.id.option_friend_but:
			setBtnBackground(R.id.option_friend_but);
			GetFLFriendsRequest flFriendRequest = new GetFLFriendsRequest(MGConstant.TEST_USERNAME, mGameId);
			MGXmppSingleton.getInstance().sendCommand(mContext, "RQ60",
					Message.Type.com, flFriendRequest.toJSON());
			break;
		case R.id.option_close:
			pw.dismiss();
			break;
		}
	}

	public void toArrayList(Friend[] lists) {
		mList = new ArrayList<Friend>();
		if (lists != null && lists.length > 0) {
			for (int i = 0; i < lists.length; i++) {
				mList.add(lists[i]);
			}
		}
	}

	/**
	 * Wraps each top player as a Friend so one adapter serves both tabs. Every row is marked
	 * online, money is set to -1, and the status is the formatted level followed by the formatted
	 * exp in parentheses with an exp suffix.
	 */
	public void topPlayerToFriend(TopPlayer[] lists) {
		mList = new ArrayList<Friend>();
		if (lists != null && lists.length > 0) {
			for (int i = 0; i < lists.length; i++) {
				Friend item = new Friend();
				item.userName = lists[i].userName;
				item.isOnline = true;
				item.avatar = lists[i].avatar;
				String exp = MGHelpMethods.formatMoney(lists[i].exp, false,
						false);
				String level = MGHelpMethods.formatMoney(lists[i].level, false,
						false);
				item.userStatus = level + " (" + exp + "exp)";
				item.money = -1;
				mList.add(item);
			}
		}
	}

	/**
	 * Resets all three tab buttons to the normal drawable, then marks only the one matching id as
	 * pressed. Any other id, such as the close button, leaves none marked.
	 */
	public void setBtnBackground(int id) {
		mWaitBtn.setBackgroundResource(R.drawable.view_state_invite_option_but);
		mFriendBtn
				.setBackgroundResource(R.drawable.view_state_invite_option_but);
		mCaoThuBtn
				.setBackgroundResource(R.drawable.view_state_invite_option_but);
		switch (id) {
		case R.id.option_waiting_room_but:
			mWaitBtn.setBackgroundResource(R.drawable.invite_option_but_is_pressed);
			break;
		case R.id.option_top_caothu_but:
			mCaoThuBtn.setBackgroundResource(R.drawable.invite_option_but_is_pressed);
			break;
		case R.id.option_friend_but:
			mFriendBtn.setBackgroundResource(R.drawable.invite_option_but_is_pressed);
			break;
		}
	}
	
	/**
	 * The null check covers popups whose show was never called with 111.
	 */
	public void cancel() {
		if (pw != null) {
			pw.dismiss();
		}
	}
}
