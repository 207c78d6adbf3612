/*
 * Shows a centered popup with one or two text fields or a spinner, set up by an integer type code,
 * and on OK turns the input into an XMPP command, an SMS or an HTTP lookup. A caller builds it
 * with one of three constructors, then calls show(), which inflates the layout, binds the views
 * and sets title, hints and input types from mType. onClick reads those same views and dispatches
 * on mType and, for table settings, on mGameId. Codes 0–2 top up a card, 315 sends a
 * password-recovery SMS, 316 joins a passworded table, 317 adds a friend after a server lookup,
 * 319 transfers coins, and 201–203 set bet, table password or player count. show() must run before
 * any click, since it creates the views, the popup and the sound player that onClick uses.
 */
package com.cydaro.popupwindow;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.quanedor.command.requests.GiveKemRequest;
import com.quanedor.command.requests.MakeFriendRequest;
import com.quanedor.command.requests.TopUpCardRequest;
import com.quanedor.command.requests.bacay.BaCayJoinTableRequest;
import com.quanedor.command.requests.bacay.BaCaySetBetMoneyRequest;
import com.quanedor.command.requests.bacay.BaCaySetMaxPlayersRequest;
import com.quanedor.command.requests.bacay.BaCaySetTablePasswordRequest;
import com.quanedor.command.requests.cao.CaoJoinTableRequest;
import com.quanedor.command.requests.cao.CaoSetBetMoneyRequest;
import com.quanedor.command.requests.cao.CaoSetMaxPlayersRequest;
import com.quanedor.command.requests.cao.CaoSetTablePasswordRequest;
import com.quanedor.command.requests.phom.PhomJoinTableRequest;
import com.quanedor.command.requests.phom.PhomSetBetMoneyRequest;
import com.quanedor.command.requests.phom.PhomSetMaxPlayersRequest;
import com.quanedor.command.requests.phom.PhomSetTablePasswordRequest;
import com.quanedor.command.requests.tlmn.TLMNJoinTableRequest;
import com.quanedor.command.requests.tlmn.TLMNSetBetMoneyRequest;
import com.quanedor.command.requests.tlmn.TLMNSetMaxPlayersRequest;
import com.quanedor.command.requests.tlmn.TLMNSetTablePasswordRequest;
import com.cydaro.R;
import com.cydaro.activity.PurchaseCoinActivity;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import org.jivesoftware.smack.packet.Message.Type;

import java.net.URLEncoder;

/**
 * Serves as the click listener for its own OK and Cancel buttons, so every click arrives in
 * onClick with state already filled in by the constructor and show().
 */
public class PlayGameSetValuePopup implements OnClickListener {
	private TextView mTitleTv;
	private EditText mEdt, mSerialEdt;
	private Spinner mSpinner;
	private Button mOkBut, mCancelBut;
	private LinearLayout mPopup_ll;
	/**
	 * mGameId and mTableId start as empty strings so the equals checks in onClick work even when
	 * the two-argument constructor left them unset.
	 */
	private String TAG = "PlayGameSetValuePopup", mGameId = "", mTableId = "";
	private PopupWindow pw;
	private Context mContext;
	private View mView;
	private Button mButton;
	/**
	 * mType selects both the layout setup in show() and the action in onClick; mRoomType is only
	 * read by the join-table requests of type 316.
	 */
	private int mType, mRoomType = 0;
	private MediaManage mSound;
	private ProgressDialog mDialog;

	/**
	 * For popups that need no game or table, such as card top-up, password recovery, friend
	 * requests and transfers.
	 */
	public PlayGameSetValuePopup(Context context, int type) {
		Log.e("popup", "contructor");
		this.mContext = context;
		this.mType = type;
	}

	/**
	 * Carries the game id and table id needed by the bet, password and player-count codes 201–203.
	 */
	public PlayGameSetValuePopup(Context context, Button but, String gameId,
			String tableId, int type) {
		Log.e("popup", "contructor");
		this.mContext = context;
		this.mButton = but;
		this.mType = type;
		this.mGameId = gameId;
		this.mTableId = tableId;
	}

	/**
	 * Adds the room type, which the type 316 join requests send along with the table id and
	 * password.
	 */
	public PlayGameSetValuePopup(Context context, String gameId,
			String tableId, int roomType, int type) {
		Log.e("popup", "contructor");
		this.mContext = context;
		this.mTableId = tableId;
		this.mRoomType = roomType;
		this.mGameId = gameId;
		this.mType = type;
	}

	/**
	 * Views are looked up from the freshly inflated layout each call, so each show() rebinds the
	 * fields that onClick later reads.
	 */
	public void show() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mView = inflater.inflate(R.layout.play_game_set_value_popup, null,
				false);
		pw = new PopupWindow(mView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mSound = new MediaManage(mContext, MediaManage.getMediaPlayer());

		mPopup_ll = (LinearLayout) mView.findViewById(R.id.pop_up_ll);
		mSpinner = (Spinner) mView.findViewById(R.id.set_value_spn);
		mEdt = (EditText) mView.findViewById(R.id.set_value_edt);
		mSerialEdt = (EditText) mView.findViewById(R.id.set_value2_edt);
		mTitleTv = (TextView) mView.findViewById(R.id.set_title);
		mOkBut = (Button) mView.findViewById(R.id.ok);
		mCancelBut = (Button) mView.findViewById(R.id.cancel);
		mOkBut.setOnClickListener(this);
		mCancelBut.setOnClickListener(this);

		// Codes 0, 1 and 2 share one setup that differs only in the title; the second field is
		// made visible for the card serial while the first takes the numeric code.
		if (mType == 0) {
			mTitleTv.setText(mContext.getResources().getString(
					R.string.nap_the_mobi));
			mEdt.setHint(mContext.getResources().getString(R.string.code_hint));
			mEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mSerialEdt.setVisibility(View.VISIBLE);
			mSerialEdt.setHint(mContext.getResources().getString(
					R.string.serial_hint));
		} else if (mType == 1) {
			mTitleTv.setText(mContext.getResources().getString(
					R.string.nap_the_vina));
			mEdt.setHint(mContext.getResources().getString(R.string.code_hint));
			mEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mSerialEdt.setVisibility(View.VISIBLE);
			mSerialEdt.setHint(mContext.getResources().getString(
					R.string.serial_hint));
		} else if (mType == 2) {
			mTitleTv.setText(mContext.getResources().getString(
					R.string.nap_the_viettel));
			mEdt.setHint(mContext.getResources().getString(R.string.code_hint));
			mEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mSerialEdt.setVisibility(View.VISIBLE);
			mSerialEdt.setHint(mContext.getResources().getString(
					R.string.serial_hint));
		} else if (mType == 315) {
			mTitleTv.setText(mContext.getResources().getString(
					R.string.forget_psw));
			mEdt.setHint(mContext.getResources().getString(
					R.string.account_hint));
			// The account name goes in the only visible field; the second field stays hidden for
			// this code.
			mEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else if (mType == 316) {
			mTitleTv.setText(mContext.getResources().getString(
					R.string.popup_must_input_table_password));
			mEdt.setHint(mContext.getResources().getString(R.string.hint_psw));
			mEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// OK starts disabled so an empty table password cannot be submitted; the two listeners
			// below switch it on once text exists.
			mOkBut.setEnabled(false);

			mEdt.setOnEditorActionListener(new OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// Re-checks the field on an IME action; returning false lets the keyboard's
					// default action handling continue.
					if (mEdt.getText().toString().length() > 0) {
						mOkBut.setEnabled(true);
					} else {
						mOkBut.setEnabled(false);
					}
					return false;
				}

			});
			mEdt.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Runs on every edit, so deleting back to zero characters disables OK again.
					mOkBut.setEnabled(s.length() > 0);
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		} else if (mType == 201) {
			mTitleTv.setText(mContext.getResources().getString(R.string.bet));
			mEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (mType == 202) {
			mTitleTv.setText(mContext.getResources().getString(R.string.set_pwd));
			mEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else if (mType == 203) {
			mTitleTv.setText(mContext.getResources().getString(
					R.string.player_numbers));
			// Player count comes from the spinner instead of free text, so the text field is
			// hidden.
			mEdt.setVisibility(View.GONE);
			mSpinner.setVisibility(View.VISIBLE);
			mSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Child 0 is the view showing the current selection; it is repainted
					// near-white (249, 249, 249) each time an item is chosen.
					TextView tv = ((TextView) mSpinner.getChildAt(0));
					tv.setTextColor(Color.rgb(249, 249, 249));
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		} else if (mType == 317) {
			mEdt.setHint(mContext.getResources()
					.getString(R.string.hint_account));
			mTitleTv.setText(mContext.getResources().getString(
					R.string.make_friend));
		} else if (mType == 319) {
			mTitleTv.setText(mContext.getResources().getString(
					R.string.transfer_xu));
			mEdt.setHint(mContext.getResources().getString(
					R.string.transfer_xu_to));

			// For transfers the first field holds the recipient and the second, numeric, field
			// holds the amount parsed in onClick.
			mSerialEdt.setVisibility(View.VISIBLE);
			mSerialEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mSerialEdt.setHint(mContext.getResources().getString(
					R.string.transfer_xu_amount));
		}

		// Focus is enabled before showing so the popup's text fields can receive keyboard input.
		pw.setFocusable(true);
		// display the popup in the center
		pw.showAtLocation(mView, Gravity.CENTER, 0, 0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			// A fixed provider id passed into every top-up request and tested in the recovery SMS
			// branch.
			String apoId = "APPOTA";
			if (mType == 0) {
				// The type code is passed straight through as the first request argument; serial
				// comes from the second field and the card code from the first.
				TopUpCardRequest topUp = new TopUpCardRequest(0,
						MGConstant.TEST_USERNAME, mSerialEdt.getText()
								.toString(), mEdt.getText().toString(), apoId);
				// Sets the shared static context tag before the command goes out.
				MGConstant.CONTEXT = "top_up";
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ57",
						Type.com, topUp.toJSON());
				// Relies on the static accessor returning the live purchase screen, which is told
				// a top-up is pending.
				PurchaseCoinActivity.getPurchaseCoinActivity().topUpWating(true);
			} else if (mType == 1) {
				TopUpCardRequest topUp = new TopUpCardRequest(1,
						MGConstant.TEST_USERNAME, mSerialEdt.getText()
								.toString(), mEdt.getText().toString(), apoId);
				MGConstant.CONTEXT = "top_up";
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ57",
						Type.com, topUp.toJSON());
				PurchaseCoinActivity.getPurchaseCoinActivity().topUpWating(true);
			} else if (mType == 2) {
				TopUpCardRequest topUp = new TopUpCardRequest(2,
						MGConstant.TEST_USERNAME, mSerialEdt.getText()
								.toString(), mEdt.getText().toString(), apoId);
				MGConstant.CONTEXT = "top_up";
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ57",
						Type.com, topUp.toJSON());
				PurchaseCoinActivity.getPurchaseCoinActivity().topUpWating(true);
			} else if (mType == 315) {
				// sF[0] is placed in the message body and sF[1] is used as the SMS destination
				// number.
				String sF[] = MGHelpMethods.getSMSFunc(918,
						MGConstant.TELCODE);
				String mes = "";
				if (apoId.equals("APPOTA")) {
					// Builds the SMS as the top-up word, sF[0], the recovery keyword and the
					// account, separated by spaces.
					mes = mContext.getResources().getString(R.string.nap) + " "
							+ sF[0]
							+ " "
							+ mContext.getResources().getString(
									R.string.lp_forget_password) + " "
							+ mEdt.getText().toString();
				} else {
					mes = sF[0]
							+ " "
							+ mContext.getResources().getString(
									R.string.lp_forget_password) + " "
							+ mEdt.getText().toString()
							+ MGConstant.CP;
				}
				SmsManager smsManager = SmsManager.getDefault();
				Log.e(TAG, "fg Pw Tel = " + sF[1]);
				Log.e(TAG, "Cu phap =" + mes);
				smsManager.sendTextMessage(sF[1], null, mes, null, null);
			} else if (mType == 317) {
				String name = mEdt.getText().toString();
				// The friend request is only sent after the background lookup in CheckKeyTask
				// confirms the account.
				new CheckKeyTask().execute(name);
			} else if (mType == 319) {
				long amount;
				try {
					// An empty or non-numeric amount throws here; break leaves the switch before
					// pw.dismiss(), so the popup stays open for correction.
					amount = Long.parseLong(mSerialEdt.getText().toString());
				} catch (NumberFormatException e) {
					break;
				}
				GiveKemRequest giveKemRequest = new GiveKemRequest(MGConstant.TEST_USERNAME,
						mEdt.getText().toString().toLowerCase(), amount);
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ28",
						Type.com, giveKemRequest.toJSON());
			} else if (mType == 316) {
				String pwd = mEdt.getText().toString();
				// Guards again against an empty password, since OK can only be clicked once text
				// exists but the check costs nothing.
				if (!(pwd.equals(""))) {
					mDialog = ProgressDialog.show(mContext, null, null);
					MGViewUtils.customProgressDialog(mContext, mDialog);
					// The progress dialog is dismissed after about 1.5 seconds by this thread,
					// independently of when the join request below gets a reply.
					new Thread() {
						public void run() {
							try {
								sleep(1500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (mDialog != null) {
								mDialog.dismiss();
							}
						}
					}.start();
					// Picks the join request and command code by game id; an unmatched id sends
					// nothing but still dismisses the popup.
					if (mGameId.equals("TLMN")) {
						TLMNJoinTableRequest tlmnJoinRequest = new TLMNJoinTableRequest(
								MGConstant.TEST_USERNAME, mRoomType, mTableId,
								true, pwd);
						MGXmppSingleton.getInstance().sendCommand(mContext,
								"RQ130", Type.tlmn, tlmnJoinRequest.toJSON());
					} else if (mGameId.equals("CAO")) {
						CaoJoinTableRequest CaoJoinRequest = new CaoJoinTableRequest(
								MGConstant.TEST_USERNAME, mRoomType, mTableId,
								true, pwd);
						MGXmppSingleton.getInstance().sendCommand(mContext,
								"RQ180", Type.baicao, CaoJoinRequest.toJSON());
					} else if (mGameId.equals("PHOM")) {
						PhomJoinTableRequest phomJoinRequest = new PhomJoinTableRequest(
								MGConstant.TEST_USERNAME, mRoomType, mTableId,
								true, pwd);
						MGXmppSingleton.getInstance().sendCommand(mContext,
								"RQ150", Type.phom, phomJoinRequest.toJSON());
					} else if (mGameId.equals("BACAY")) {
						BaCayJoinTableRequest BaCayJoinRequest = new BaCayJoinTableRequest(
								MGConstant.TEST_USERNAME, mRoomType, mTableId,
								true, pwd);
						MGXmppSingleton.getInstance().sendCommand(mContext,
								"RQ200", Type.bacay, BaCayJoinRequest.toJSON());
					}
				}
			} else if (mGameId.equals("CAO")) {
				if (mType == 201) {
					Log.e(TAG, "edittext value= " + mEdt.getText().toString());
					CaoSetBetMoneyRequest setBetRes = new CaoSetBetMoneyRequest(
							MGConstant.TEST_USERNAME, mTableId,
							StrToLong(mEdt.getText().toString()));
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ182", Type.baicao, setBetRes.toJSON());
				} else if (mType == 202) {
					CaoSetTablePasswordRequest setPwRes = new CaoSetTablePasswordRequest(
							mEdt.getText().toString(), mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ191", Type.baicao, setPwRes.toJSON());
				} else if (mType == 203) {
					MGConstant.CONTEXT = "set_max_player";
					CaoSetMaxPlayersRequest maxPlayerRequest = new CaoSetMaxPlayersRequest(
							SpnIdToNum(mSpinner.getSelectedItemId()), mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ190", Type.baicao, maxPlayerRequest.toJSON());
				}
			} else if (mGameId.equals("BACAY")) {
				if (mType == 201) {
					Log.e(TAG, "edittext value= " + mEdt.getText().toString());
					BaCaySetBetMoneyRequest setBetRes = new BaCaySetBetMoneyRequest(
							MGConstant.TEST_USERNAME, mTableId,
							StrToLong(mEdt.getText().toString()));
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ202", Type.bacay, setBetRes.toJSON());
				} else if (mType== 202)  {
					BaCaySetTablePasswordRequest setPwRes = new BaCaySetTablePasswordRequest(
							mEdt.getText().toString(), mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ211", Type.bacay, setPwRes.toJSON());
				} else if (mType== 203) {
					MGConstant.CONTEXT = "set_max_player";
					BaCaySetMaxPlayersRequest maxPlayerRequest = new BaCaySetMaxPlayersRequest(
							SpnIdToNum(mSpinner.getSelectedItemId()), mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ210", Type.bacay, maxPlayerRequest.toJSON());
				}
			} else if (mGameId.equals("PHOM")) {
				if (mType == 201) {
					Log.e(TAG, "edittext value= " + mEdt.getText().toString());
					PhomSetBetMoneyRequest setBetRes = new PhomSetBetMoneyRequest(
							MGConstant.TEST_USERNAME, mTableId, StrToLong(mEdt
									.getText().toString()));
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ152", Type.phom, setBetRes.toJSON());
				} else if (mType == 202) {
					PhomSetTablePasswordRequest setPwRes = new PhomSetTablePasswordRequest(
							mEdt.getText().toString(), mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ161", Type.phom, setPwRes.toJSON());
				} else if (mType == 203) {
					MGConstant.CONTEXT = "set_max_player";
					PhomSetMaxPlayersRequest maxPlayerRequest = new PhomSetMaxPlayersRequest(
							SpnIdToNum(mSpinner.getSelectedItemId()), mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ160", Type.phom, maxPlayerRequest.toJSON());
				}
			} else if (mGameId.equals("TLMN")) {
				if (mType == 201) {
					TLMNSetBetMoneyRequest setBetRes = new TLMNSetBetMoneyRequest(
							MGConstant.TEST_USERNAME, mTableId,
							StrToLong(mEdt.getText().toString()));
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ132", Type.tlmn, setBetRes.toJSON());
				} else if (mType == 202) {
					TLMNSetTablePasswordRequest setPwRes = new TLMNSetTablePasswordRequest(
							mEdt.getText().toString(), mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ141", Type.tlmn, setPwRes.toJSON());
				} else if (mType == 203) {
					MGConstant.CONTEXT = "set_max_player";
					TLMNSetMaxPlayersRequest maxPlayerRequest = new TLMNSetMaxPlayersRequest(
							SpnIdToNum(mSpinner.getSelectedItemId()), mTableId,
							MGConstant.TEST_USERNAME);
					MGXmppSingleton.getInstance().sendCommand(mContext,
							"RQ140", Type.tlmn, maxPlayerRequest.toJSON());
				}
			}
			// Dismisses after every OK action except the unparsable transfer amount, which breaks
			// out earlier.
			pw.dismiss();
			break;

		case R.id.cancel:
			mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
			pw.dismiss();
			break;
		// Any other view id closes the popup without the click sound.
		default:
			pw.dismiss();
		}
	}

	/**
	 * Looks up an account by name on a web service in the background and, on the UI thread, either
	 * reports an error or sends the friend request.
	 */
	private class CheckKeyTask extends AsyncTask<String, Void, String> {
		String user;
		/**
		 * Appended to the hash input together with the OS name and user name.
		 */
		private final static String MGREG = "CHECK_KEY_SECRET";
		private String checkKeyUrl1 = "http://game-portal.example/payment/services/verifyServerUser.php?UserName=";
		private String checkKeyUrl2 = "&ClientOS=Android&CheckKey=";
		String get;

		@Override
		protected String doInBackground(String... params) {
			// The name comes from the first field; it is kept in a field so onPostExecute can use
			// it.
			user = params[0];
			// check key is an MD5 hash of the OS, user name and shared secret
			String checkKey = MGHelpMethods.getMD5("Android" + user + MGREG);
			Log.e(TAG, "checkKeyUrl= " + checkKeyUrl1 + user);

			try {
				// The user name is URL-encoded with UTF-8; the hash needs no encoding.
				String checkKeyUrl = checkKeyUrl1
						+ URLEncoder.encode(user, "UTF-8") + checkKeyUrl2
						+ checkKey;
				String s = MGHelpMethods.loadUrl(checkKeyUrl);
				if (s != null) {
					return s;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Null means the request threw or returned nothing, which onPostExecute reports as a
			// connection problem.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// A reply of exactly "0" means the account does not exist; any other non-null
				// reply counts as found.
				if (result.equals("0"))
					MGViewUtils.dialog1But(
							mContext,
							"",
							mContext.getResources().getString(
									R.string.account_is_not_existed));
				else {
					// The request is sent only if the local friend add returns true, with the
					// context tag set first.
					if (MGXmppSingleton.getInstance().makeFriend(user)) {
						MGConstant.CONTEXT = "contacts_make";
						MakeFriendRequest mfRequest = new MakeFriendRequest(
								MGConstant.TEST_USERNAME, user);
						MGXmppSingleton.getInstance().sendCommand(mContext,
								"RQ44", Type.com, mfRequest.toJSON());
					} else {
						MGViewUtils.dialog1But(mContext, "",
								mContext.getResources()
										.getString(R.string.make_friend_error));
					}
				}
			} else {
				// Shown when doInBackground returned null.
				MGViewUtils.dialog1But(
						mContext,
						"",
						mContext.getResources().getString(
								R.string.not_connect_to_server) + " ");
			}
		} // end onPostExecute

	}// end CheckKeyTask

	/**
	 * Parses a long bet value; null or empty gives 5000, for example "" gives 5000 and "200" gives
	 * 200, while non-numeric text throws NumberFormatException.
	 */
	public long StrToLong(String str) {
		if ((str != null) && (!str.equals("")))
			return Long.valueOf(str);
		else
			return 5000;
	}

	/**
	 * Same rules as StrToLong but yields an int; values beyond the int range throw.
	 */
	public int StrToInt(String str) {
		if ((str != null) && (!str.equals("")))
			return Integer.valueOf(str);
		else
			return 5000;
	}

	/**
	 * Maps a spinner item id to a player count: 2 gives 2, 1 gives 3, and any other id, such as 0,
	 * gives 4.
	 */
	public int SpnIdToNum(long id) {
		if (id == 2)
			return 2;
		else if (id == 1)
			return 3;
		else
			return 4;
	}
}
