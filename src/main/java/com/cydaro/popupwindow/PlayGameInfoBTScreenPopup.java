/*
 * Builds a centered popup with a player's name, money and game record (level with exp progress,
 * wins, losses and abandons) from the Account and Record given at construction. The line under the
 * stats shows the required exp when the pop type is 110, and otherwise the game named by the game
 * id. Tapping the content closes the popup, and cancel closes it from outside.
 */
package com.cydaro.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanedor.data.Account;
import com.quanedor.data.Record;
import com.cydaro.R;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;

public class PlayGameInfoBTScreenPopup implements View.OnClickListener {

	private View mView;
	private Context mContext;
	private TextView mName;
	private TextView mMoney;
	private TextView mLevel;
	private TextView mWin;
	private TextView mLose;
	private TextView mAbandon;
	private TextView mGame;
	private PopupWindow pw;
	private Account mAccount;
	private Record mRecord;
	private int mTypePop = 0;
	private String mGameID;

	/**
	 * Sets the pop type but not the game id, so unless typePop is 110 the game line keeps its
	 * layout text.
	 */
	public PlayGameInfoBTScreenPopup(Context context, Account acc, Record rec,
			int typePop) {
		mContext = context;
		mAccount = acc;
		mRecord = rec;
		mTypePop = typePop;
	}

	/*
	 * TYPE : CAO,3 CAY... ACCOUNT: OBJ ACCOUNT RECORD : OBJ RECORD FOR EACH
	 * GAME
	 */
	public PlayGameInfoBTScreenPopup(Context context, String type,
			Account account, Record record) {
		mContext = context;
		mAccount = account;
		mRecord = record;
		mGameID = type;
	}

	/**
	 * mAccount and mRecord must be non-null, because every stat is read straight from them. Until
	 * this runs, pw is null.
	 */
	public void show() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.play_game_info_btscreen_popup, null,
				false);
		mName = (TextView) mView.findViewById(R.id.play_game_btscreen_name);
		mMoney = (TextView) mView.findViewById(R.id.play_game_btscreen_money);
		mLevel = (TextView) mView.findViewById(R.id.play_game_btscreen_level);
		mWin = (TextView) mView.findViewById(R.id.play_game_btscreen_win);
		mLose = (TextView) mView.findViewById(R.id.play_game_btscreen_lose);
		mGame = (TextView) mView.findViewById(R.id.play_game_btscreen_type);
		mAbandon = (TextView) mView
				.findViewById(R.id.play_game_btscreen_abandon);

		// name
		mName.setText(mContext.getString(R.string.name) + " "
				+ mAccount.userName);

		// money
		mMoney.setText(mContext.getString(R.string.money)
				+ " "
				+ MGHelpMethods.formatMoney(mAccount.money, false,
						true));

		// level (exp/expreq)
		String level = MGHelpMethods.formatMoney(mRecord.level, false, false);
		String exp = MGHelpMethods.formatMoney(mRecord.exp, false, false);
		String expReq = MGHelpMethods.formatMoney(mRecord.expReq, false, false);
		// Formats level, exp and expReq separately and joins them as level (exp/expReq).
		mLevel.setText(mContext.getString(R.string.level) + " " + level + " ("
				+ exp + "/" + expReq + ")");

		// win
		mWin.setText(mContext.getString(R.string.win)
				+ " "
				+ MGHelpMethods.formatMoney(mRecord.win, false, false));

		// lost
		mLose.setText(mContext.getString(R.string.lost)
				+ " "
				+ MGHelpMethods.formatMoney(mRecord.loose, false, false));

		// abandon
		mAbandon.setText(mContext.getString(R.string.abandon)
				+ " "
				+ MGHelpMethods.formatMoney(mRecord.cancel, false, false));

		// Type 110 takes priority over the game id and replaces the game name with the required
		// exp. An unrecognised or null game id leaves the line as inflated.
		if (mTypePop == 110) {
			mGame.setText(mContext.getString(R.string.player_exp) + " "
					+ MGHelpMethods.formatMoney(mRecord.expReq, false, false));
		} else if (mGameID != null) {
			if (mGameID.equals("CAO")) {
				mGame.setText(mContext.getString(R.string.game)
						+ " "
						+ mContext.getResources().getString(
								R.string.choose_game_cao));
			} else if (mGameID
					.equals("BACAY")) {
				mGame.setText(mContext.getString(R.string.game)
						+ " "
						+ mContext.getResources().getString(
								R.string.choose_game_3cay));
			} else if (mGameID
					.equals("PHOM")) {
				mGame.setText(mContext.getString(R.string.game)
						+ " "
						+ mContext.getResources().getString(
								R.string.choose_game_phom));
			} else if (mGameID
					.equals("TLMN")) {
				mGame.setText(mContext.getString(R.string.game)
						+ " "
						+ mContext.getResources().getString(
								R.string.choose_game_tlmn));
			}
		}
		// Three quarters of the screen width. Multiplying before dividing keeps precision: 1082
		// gives 3246 / 4 = 811, while 1082 / 4 * 3 would give 810.
		int width = (MGViewUtils.getWidthtScreen(mContext) * 3) / 4;
		pw = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		pw.setFocusable(true);
		pw.showAtLocation(mView, Gravity.CENTER, 0, 0);
		// Any tap on the content goes to onClick, which dismisses the popup.
		mView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		pw.dismiss();
	}

	/**
	 * Checking isShowing makes a call before show, or after the popup has closed, do nothing.
	 */
	public void cancel() {
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
		}
	}
}
