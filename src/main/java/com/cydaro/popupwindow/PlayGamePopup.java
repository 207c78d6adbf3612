/*
 * Builds and shows a small popup menu of up to four text entries on a game table screen, and
 * routes each tap to a follow-up action. The two constructors pick the mode. The first fixes the
 * type at 404 and lists table-setting entries. The second lists per-player entries and adds a
 * fourth only for a host. show() must run before cancel(), because show() creates the PopupWindow
 * that cancel() dismisses. onClick then opens another popup or sends a command through
 * MGXmppSingleton, chosen by the game id string, and closes this popup in every branch.
 */
package com.cydaro.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanedor.command.requests.MakeFriendRequest;
import com.quanedor.command.requests.bacay.BaCayDoKickRequest;
import com.quanedor.command.requests.bacay.BaCayPlayerInfoBTScreenRequest;
import com.quanedor.command.requests.cao.CaoDoKickRequest;
import com.quanedor.command.requests.cao.CaoPlayerInfoBTScreenRequest;
import com.quanedor.command.requests.phom.PhomDoKickRequest;
import com.quanedor.command.requests.phom.PhomPlayerInfoBTScreenRequest;
import com.quanedor.command.requests.tlmn.TLMNDoKickRequest;
import com.quanedor.command.requests.tlmn.TLMNPlayerInfoBTScreenRequest;
import com.cydaro.R;
import com.cydaro.activity.BaCayPlayGameActivity;
import com.cydaro.activity.CaoPlayGameActivity;
import com.cydaro.activity.PhomPlayGameActivity;
import com.cydaro.activity.TLMNPlayGameActivity;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

/**
 * Acts as the click listener for all four entry views, so onClick tells them apart by view id.
 */
public class PlayGamePopup implements View.OnClickListener {
	private Context mContext;
	private View mView;
	private PopupWindow pw;
	private TextView mInfo1Tv, mInfo2Tv, mInfo3Tv, mInfo4Tv;
	private Button mButton;
	private ImageView mBarTv;

	private ImageView mLeftArrowImg, mRightArrowImg, mMenuArrowImg;
	/**
	 * Set by show() and cleared by cancel(); isShow() reports only this flag, not the window's own
	 * state.
	 */
	private boolean mShowed = false;
	private LinearLayout mHeaderRightLl;
	RelativeLayout mUserLayout;
	/**
	 * Chooses both the placement branch in show() and the action set in onClick; only 404 selects
	 * the table-setting actions.
	 */
	private int mType;
	/**
	 * Controls whether the fourth entry and its separator bar stay visible once the popup is
	 * positioned.
	 */
	private boolean mIsHost = false;
	private String mUserName = "";
	private String mGameId;
	private String mTableId;
	private String TAG = "PlayGamePopup";
	/**
	 * Entry labels in display order; show() reads indexes 0 to 2 unconditionally, so it always
	 * needs at least three items.
	 */
	private ArrayList<String> mList;
	/**
	 * Used only when no header layout was given, as the drop-down anchor and as the anchor passed
	 * to the invite popup.
	 */
	private TextView mAnchor;

	/**
	 * Header-menu mode: mIsHost is forced true and four labels are always added, so all four
	 * entries are shown; mUserName stays empty here.
	 */
	public PlayGamePopup(Context context, LinearLayout headerRight, String gameID, String tableID, TextView anchor) {
		this.mContext = context;
		this.mHeaderRightLl = headerRight;
		this.mType = 404;
		this.mIsHost = true;
		mGameId = gameID;
		mTableId = tableID;
		mList = new ArrayList<String>();
		mList.add(mContext.getResources().getString(R.string.bet));
		mList.add(mContext.getResources().getString(R.string.set_pwd));
		mList.add(mContext.getResources().getString(R.string.player_numbers));
		mList.add(mContext.getResources().getString(R.string.invite_player));
		mAnchor = anchor;
	}

	public PlayGamePopup(Context context, RelativeLayout layout, String userName, boolean isHost, int type,
			String gameID, String tableID) {
		this.mContext = context;
		this.mUserLayout = layout;
		this.mType = type;
		this.mUserName = userName;
		mGameId = gameID;
		mTableId = tableID;
		mList = new ArrayList<String>();
		mList.add(mContext.getResources().getString(R.string.player_info));
		mList.add(mContext.getResources().getString(R.string.chat));
		mList.add(mContext.getResources().getString(R.string.make_friend));
		// For a non-host, mIsHost keeps its false default and the list holds three labels, which
		// leaves the fourth text view unset and later hidden.
		if (isHost) {
			this.mIsHost = true;
			mList.add(mContext.getResources().getString(R.string.kick));
		}
	}

	/**
	 * Each call inflates a fresh view and replaces pw, so a window from an earlier call is no
	 * longer reachable through cancel().
	 */
	public void show() {
		mShowed = true;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.play_game_popup, null, false);
		pw = new PopupWindow(mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		mInfo1Tv = (TextView) mView.findViewById(R.id.play_game_popup_info1_tv);
		mInfo2Tv = (TextView) mView.findViewById(R.id.play_game_popup_info2_tv);
		mInfo3Tv = (TextView) mView.findViewById(R.id.play_game_popup_info3_tv);
		mInfo4Tv = (TextView) mView.findViewById(R.id.play_game_popup_info4_tv);

		mInfo1Tv.setOnClickListener(this);
		mInfo2Tv.setOnClickListener(this);
		mInfo3Tv.setOnClickListener(this);
		mInfo4Tv.setOnClickListener(this);
		mBarTv = (ImageView) mView.findViewById(R.id.bar3_tv);
		mLeftArrowImg = (ImageView) mView.findViewById(R.id.play_game_arrow_left_img);
		mRightArrowImg = (ImageView) mView.findViewById(R.id.play_game_arrow_right_img);
		mMenuArrowImg = (ImageView) mView.findViewById(R.id.play_game_arrow_img);
		mInfo1Tv.setText(mList.get(0));
		mInfo2Tv.setText(mList.get(1));
		mInfo3Tv.setText(mList.get(2));
		// The list has four entries exactly when mIsHost is true, in both constructors.
		if (mList.size() == 4) {
			mInfo4Tv.setText(mList.get(3));
		}

		switch (mType) {
		case 401:
			mLeftArrowImg.setVisibility(View.VISIBLE);
			mRightArrowImg.setVisibility(View.GONE);
			mMenuArrowImg.setVisibility(View.GONE);
			// x equals the user layout's width, and y centres the layout vertically on screen; for
			// a screen height of 1080 and a layout height of 200, y = 540 - 100 = 440.
			pw.showAtLocation(mUserLayout, (Gravity.TOP | Gravity.LEFT), mUserLayout.getWidth(),
					MGViewUtils.getHeightScreen(mContext) / 2 - mUserLayout.getHeight() / 2);
			break;
		case 402:
			mRightArrowImg.setVisibility(View.VISIBLE);
			mLeftArrowImg.setVisibility(View.GONE);
			mMenuArrowImg.setVisibility(View.GONE);
			// Same offsets as 401, but with RIGHT gravity, so x is measured from the right edge of
			// the screen.
			pw.showAtLocation(mUserLayout, (Gravity.TOP | Gravity.RIGHT), mUserLayout.getWidth(),
					MGViewUtils.getHeightScreen(mContext) / 2 - mUserLayout.getHeight() / 2);
			break;
		case 403:
			mLeftArrowImg.setVisibility(View.VISIBLE);
			mRightArrowImg.setVisibility(View.GONE);
			mMenuArrowImg.setVisibility(View.GONE);
			// Gravity 0 places the popup by absolute offsets; for a screen width of 1920 and a
			// layout width of 300, x = 960 + 150 = 1110, and y is this pixel dimension.
			int offset_y = (int) mContext.getResources().getDimensionPixelSize(R.dimen.play_game_user_margin_height);
			Log.e(TAG, "offset y = " + offset_y);
			pw.showAtLocation(mUserLayout, 0, MGViewUtils.getWidthtScreen(mContext) / 2 + mUserLayout.getWidth() / 2,
					offset_y);
			break;
		case 404:
			mMenuArrowImg.setVisibility(View.VISIBLE);
			mRightArrowImg.setVisibility(View.INVISIBLE);
			mLeftArrowImg.setVisibility(View.INVISIBLE);
			if (mHeaderRightLl != null) {
				// Centres the header horizontally; for a 1920 px screen and a 400 px header,
				// offset = 960 - 200 = 760.
				int offset = MGViewUtils.getWidthtScreen(mContext) / 2 - mHeaderRightLl.getWidth() / 2;
				// The header must contain this button, since its height is read on the next line.
				Button btn = (Button) mHeaderRightLl.findViewById(R.id.header_right_one_table);
				// Header height minus half the vertical gap around the button gives the button's
				// bottom edge; for a 100 px header and a 60 px button, y = 100 - 20 = 80.
				int offset_y_other = mHeaderRightLl.getHeight() - (mHeaderRightLl.getHeight() - btn.getHeight()) / 2;
				pw.showAtLocation(mHeaderRightLl, Gravity.TOP, offset, offset_y_other);
			} else {
				// Without a header, mAnchor must be non-null; the popup drops below it, shifted
				// left by the anchor's width less 25 px.
				pw.showAsDropDown(mAnchor, -mAnchor.getWidth() + 25, 0);
			}
			break;
		default:
			break;
		}

		// Runs after placement for every type, hiding the fourth entry and its bar for non-hosts.
		if (!mIsHost){
			mInfo4Tv.setVisibility(View.GONE);
			mBarTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Requires a prior show(), since pw is only created there.
	 */
	public void cancel() {
		mShowed = false;
		pw.dismiss();
	}

	public boolean isShow() {
		return mShowed;
	}

	@Override
	public void onClick(View v) {
		if (mType == 404) {
			switch (v.getId()) {
			case R.id.play_game_popup_info1_tv:
				// Room type 2 only shows a message; types 0 and 1 open the value popup; any other
				// value just closes this menu.
				if (MGConstant.ROOM_TYPE_ID == 2) {
					Toast.makeText(mContext, mContext.getResources().getString(R.string.bet_practice), 2000).show();
				} else if (MGConstant.ROOM_TYPE_ID == 0 || MGConstant.ROOM_TYPE_ID == 1) {
					PlayGameSetValuePopup valuePopup = new PlayGameSetValuePopup(mContext, mButton, mGameId, mTableId,
							201);
					valuePopup.show();
				}
				cancel();
				break;
			// The third constructor argument to PlayGameSetValuePopup (201, 202, 203) is the only
			// thing that differs between the first three entries.
			case R.id.play_game_popup_info2_tv:
				PlayGameSetValuePopup valuePopup = new PlayGameSetValuePopup(mContext, mButton, mGameId, mTableId,
						202);
				valuePopup.show();
				cancel();
				break;
			case R.id.play_game_popup_info3_tv:
				PlayGameSetValuePopup valuePopup1 = new PlayGameSetValuePopup(mContext, mButton, mGameId, mTableId,
						203);
				valuePopup1.show();
				cancel();
				break;
			case R.id.play_game_popup_info4_tv:
				// Casts mContext, so this entry needs the popup to have been built from an
				// Activity.
				InvitePlayerPopup invitePopup = new InvitePlayerPopup((Activity) mContext,
						MGViewUtils.getHeightScreen(mContext), MGViewUtils.getWidthtScreen(mContext), mAnchor,
						mTableId, mGameId);
				invitePopup.show(111);
				cancel();
				break;
			default:
				cancel();
				break;
			}
		} else {
			switch (v.getId()) {
			case R.id.play_game_popup_info1_tv:
				// mGameId must be non-null here; an id matching none of the four strings sends
				// nothing but still closes the popup.
				if (mGameId.equals("CAO")) {
					CaoPlayerInfoBTScreenRequest playerInfoRequest = new CaoPlayerInfoBTScreenRequest();
					playerInfoRequest.setUserName(mUserName);
					// Player-info requests all go out as Message.Type.com, each with its own
					// game-specific command code.
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ193",
							Message.Type.com, playerInfoRequest.toJSON());
				} else if (mGameId.equals("BACAY")) {
					BaCayPlayerInfoBTScreenRequest playerInfoRequest = new BaCayPlayerInfoBTScreenRequest();
					playerInfoRequest.setUserName(mUserName);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ213",
							Message.Type.com, playerInfoRequest.toJSON());
				} else if (mGameId.equals("TLMN")) {
					TLMNPlayerInfoBTScreenRequest requestInfo = new TLMNPlayerInfoBTScreenRequest();
					requestInfo.setUserName(mUserName);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ143",
							Message.Type.com, requestInfo.toJSON());
				} else if (mGameId.equals("PHOM")) {
					PhomPlayerInfoBTScreenRequest requestInfo = new PhomPlayerInfoBTScreenRequest();
					requestInfo.setUserName(mUserName);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ163",
							Message.Type.com, requestInfo.toJSON());
				}
				cancel();
				break;
			case R.id.play_game_popup_info2_tv:
				if (mGameId.equals("TLMN")) {
					// Reaches the running game screen through that activity's static accessor and
					// asks it to open its chat popup.
					TLMNPlayGameActivity.getTLMNGame().setChatPop();
				} else if (mGameId.equals("PHOM")) {
					PhomPlayGameActivity.getPhomPlay().setChatPop();
				} else if (mGameId.equals("CAO")) {
					CaoPlayGameActivity.getCaoGame().setChatPop();
				} else if (mGameId.equals("BACAY")) {
					BaCayPlayGameActivity.getBaCayGame().setChatPop();
				}
				cancel();
				break;
			case R.id.play_game_popup_info3_tv:
				// make friend command
				Log.v(TAG, "MAKE FRIENDS");
				// The make-friend command is sent only when makeFriend returns true for this user
				// name.
				if (MGXmppSingleton.getInstance().makeFriend(mUserName)) {
					// RQ44 MAKE FRIEND
					MakeFriendRequest mfRequest = new MakeFriendRequest(MGConstant.TEST_USERNAME, mUserName);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ44", Message.Type.com,
							mfRequest.toJSON());
				}
				cancel();
				break;
			case R.id.play_game_popup_info4_tv:
				// kick request
				if (mGameId.equals("CAO")) {
					// Kick requests carry the target user, the table id and
					// MGConstant.TEST_USERNAME, and use a game-specific Message.Type rather than
					// com.
					CaoDoKickRequest kickRequest = new CaoDoKickRequest(mUserName, mTableId, MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ188", Message.Type.baicao,
							kickRequest.toJSON());
				} else if (mGameId.equals("BACAY")) {
					BaCayDoKickRequest kickRequest = new BaCayDoKickRequest(mUserName, mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ208", Message.Type.bacay,
							kickRequest.toJSON());
				} else if (mGameId.equals("PHOM")) {
					PhomDoKickRequest kickRequest = new PhomDoKickRequest(mUserName, mTableId, MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ157", Message.Type.phom,
							kickRequest.toJSON());
				} else if (mGameId.equals("TLMN")) {
					TLMNDoKickRequest kickRequest = new TLMNDoKickRequest(mUserName, mTableId, MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ137", Message.Type.tlmn,
							kickRequest.toJSON());
				}
				cancel();
				break;
			default:
				cancel();
				break;
			}
		}

	}
}
