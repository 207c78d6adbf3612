package com.cydaro.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.GetFriendsRequest;
import com.quanedor.command.responses.GetFriendInfoResponse;
import com.quanedor.command.responses.GetMessagesResponse;
import com.quanedor.command.responses.ServiceFault;
import com.quanedor.command.responses.bacay.BaCayAutoInviteResponse;
import com.quanedor.command.responses.cao.CaoAutoInviteResponse;
import com.quanedor.command.responses.phom.PhomAutoInviteResponse;
import com.quanedor.command.responses.tlmn.TLMNAutoInviteResponse;
import com.cydaro.R;
import com.cydaro.activity.BaCayPlayGameActivity;
import com.cydaro.activity.CaoPlayGameActivity;
import com.cydaro.activity.ChooseGameActivity;
import com.cydaro.activity.ChooseRoomActivity;
import com.cydaro.activity.ChooseTableActivity;
import com.cydaro.activity.ContactsActivity;
import com.cydaro.activity.GeneralTopListActivity;
import com.cydaro.activity.LoginActivity;
import com.cydaro.activity.MessageActivity;
import com.cydaro.activity.PhomPlayGameActivity;
import com.cydaro.activity.PlayerAchievementActivity;
import com.cydaro.activity.PlayerEditProfileActivity;
import com.cydaro.activity.PurchaseCoinActivity;
import com.cydaro.activity.StoreActivity;
import com.cydaro.activity.TLMNPlayGameActivity;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGBaCay;
import com.cydaro.managedatafromserver.MGCao;
import com.cydaro.managedatafromserver.MGCommon;
import com.cydaro.managedatafromserver.MGPhom;
import com.cydaro.managedatafromserver.MGTLMN;
import com.cydaro.popupwindow.InvitePlayerPopup;
import com.quanedor.data.TopPlayer;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

/**
 * Hands one server message (not chat) to the handler of its type and then to the screen that
 * waits for it, chosen by the response id and MGConstant.CONTEXT, SCREEN and IS_IN_TABLE.
 * execute() runs the tasks one after the other, so onPostExecute sees the messages in arrival
 * order. The parse is done there too, on the main thread, right before the hook: the hooks
 * re-read the shared stores of GeneralCommand, and a parse of the next message in the
 * background could replace a store before this message's hook reads it. After an own join, the
 * messages of that game wait, parse and hook, until the table screen the join started is resumed.
 */
public class DataProcessAsynTask extends AsyncTask<String, Void, String> {

	private static final String TAG = "DataProcessAsynTask";

	private Context mContext;
	private Message.Type mType;
	private String mActType;
	private String mJson;

	/** The game whose table screen a join started and that is not resumed yet; null when none. */
	private static Message.Type sOpening;
	/** The messages of that game that came meanwhile, in arrival order. */
	private static final ArrayList<DataProcessAsynTask> sKept = new ArrayList<DataProcessAsynTask>();

	/** Hands the kept messages on once the table screen of the opening game is resumed. */
	private static final Application.ActivityLifecycleCallbacks TABLE_OPENED = new Application.ActivityLifecycleCallbacks() {
		public void onActivityResumed(Activity activity) {
			if (sOpening != null && activity.getClass() == tableScreen(sOpening)) {
				// Posted, so that the screen's own onResume has ended before the first hook.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						handOnKept();
					}
				});
			}
		}

		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		public void onActivityDestroyed(Activity activity) {
		}
	};

	/** ctx is the sender of the last request, not always the screen on show. */
	public DataProcessAsynTask(Context ctx, Message.Type type, String actType) {
		mContext = ctx;
		mType = type;
		mActType = actType;
	}

	@Override
	protected String doInBackground(String... params) {
		return params[0];
	}

	@Override
	protected void onPostExecute(String json) {
		Log.d(TAG, "type= " + mType + " actType= " + mActType);
		if (mType == sOpening) {
			mJson = json;
			sKept.add(this);
			return;
		}
		Context ctx = getScreen();
		switch (mType) {
			case com:
				GeneralCommand.getMGCommon().parseJSon(json, mActType);
				// Unknown ids are stored as a fault as well, so only RP1 shows one.
				if (mActType.equals("RP1")) {
					if (MGConstant.CONTEXT_TOP_UP.equals(MGConstant.CONTEXT)) {
						PurchaseCoinActivity.getPurchaseCoinActivity().topUpWating(false);
					}
					showFault(ctx, GeneralCommand.getMGCommon().getServiceFault());
				} else {
					updateCommon(ctx);
				}
				break;
			case tlmn:
				MGTLMN tlmn = GeneralCommand.getMGTLMN();
				tlmn.parseJSon(json, mActType);
				// MGTLMN takes any payload holding "ServiceFault" for a fault, whatever its id.
				if (json.contains("ServiceFault")) {
					showFault(ctx, tlmn.getServiceFault());
				} else if (mActType.equals("RP164")) {
					join(ctx, json, "tlmn", tlmn.getTLMNRespondJoinResponse().result);
				} else if (mActType.equals("RP165")) {
					TLMNAutoInviteResponse invite = tlmn.getTLMNAutoInviteResponse();
					invite(ctx, MGConstant.TLMN_AUTO_INVITE_PLAY, invite.roomType, invite.tableId, invite.invitor, invite.betMoney);
				} else if (MGConstant.IS_IN_TABLE) {
					TLMNPlayGameActivity.getTLMNGame().update(mActType);
				}
				break;
			case phom:
				MGPhom phom = GeneralCommand.getMGPhom();
				phom.parseJSon(json, mActType);
				if (mActType.equals("RP1")) {
					showFault(ctx, phom.getServiceFault());
				} else if (mActType.equals("RP194")) {
					join(ctx, json, "phom", phom.getPhomRespondJoinResponse().result);
				} else if (mActType.equals("RP195")) {
					PhomAutoInviteResponse invite = phom.getPhomAutoInviteResponse();
					invite(ctx, MGConstant.PHOM_AUTO_INVITE_PLAY, invite.roomType, invite.tableId, invite.invitor, invite.betMoney);
				} else if (MGConstant.IS_IN_TABLE) {
					PhomPlayGameActivity.getPhomPlay().update(mActType);
				}
				break;
			case baicao:
				MGCao cao = GeneralCommand.getMGCao();
				cao.parseJSon(json, mActType);
				// RP226 is the own join while no table is open, and another player's join after.
				if (mActType.equals("RP1")) {
					showFault(ctx, cao.getServiceFault());
				} else if (mActType.equals("RP226") && !MGConstant.IS_IN_TABLE) {
					join(ctx, json, "baicao", cao.getCaoJoinInfoResponse().result);
				} else if (mActType.equals("RP235")) {
					CaoAutoInviteResponse invite = cao.getCaoAutoInviteResponse();
					invite(ctx, MGConstant.CAO_AUTO_INVITE_PLAY, invite.roomType, invite.tableId, invite.invitor, invite.betMoney);
				} else if (MGConstant.IS_IN_TABLE) {
					CaoPlayGameActivity.getCaoGame().update(mActType);
				}
				break;
			case bacay:
				MGBaCay baCay = GeneralCommand.getMGBaCay();
				baCay.parseJSon(json, mActType);
				if (mActType.equals("RP1")) {
					showFault(ctx, baCay.getServiceFault());
				} else if (mActType.equals("RP256") && !MGConstant.IS_IN_TABLE) {
					join(ctx, json, "bacay", baCay.getBaCayJoinInfoResponse().result);
				} else if (mActType.equals("RP265")) {
					BaCayAutoInviteResponse invite = baCay.getBaCayAutoInviteResponse();
					invite(ctx, MGConstant.BACAY_AUTO_INVITE_PLAY, invite.roomType, invite.tableId, invite.invitor, invite.betMoney);
				} else if (MGConstant.IS_IN_TABLE) {
					BaCayPlayGameActivity.getBaCayGame().update(mActType);
				}
				break;
			default:
				// bigtwo, poker3 and caro have nothing to parse or show.
				break;
		}
	}

	/** The com replies: lobby screens by CONTEXT, and the player info and invite lists of a table. */
	private void updateCommon(Context ctx) {
		String context = MGConstant.CONTEXT;
		switch (mActType) {
			case "RP2":
				// The login check's answer: an account that is not active yet is offered activation by SMS.
				if (!GeneralCommand.getMGCommon().getLoginResponse().isAccountActive()) {
					MGViewUtils.dialog2But(ctx, ctx.getResources().getString(R.string.not_activate_title),
							ctx.getResources().getString(R.string.not_activate_mesage), MGConstant.ACCOUNT_ACTIVATE);
				}
				break;
			case "RP4":
				if (MGConstant.CONTEXT_CHOOSE_ROOM.equals(context)) {
					start(ctx, ChooseRoomActivity.class);
				} else if (MGConstant.CONTEXT_CHOOSE_ROOM_REFRESH.equals(context)) {
					ChooseRoomActivity.getChooseRoom().updateGallery();
				}
				break;
			case "RP5":
				if (MGConstant.CONTEXT_CHOOSE_TABLE.equals(context)) {
					start(ctx, ChooseTableActivity.class);
				} else if (MGConstant.CONTEXT_CHOOSE_TABLE_REFRESH.equals(context)) {
					ChooseTableActivity.getChooseTable().updateTableInfo(mActType);
				}
				break;
			case "RP6":
				MGHelpMethods.updateHeaderCoin(ctx);
				if (MGConstant.CONTEXT_CHOOSE_TABLE_REFRESH.equals(context)) {
					ChooseTableActivity.getChooseTable().updateTableInfo(mActType);
				}
				break;
			case "RP22":
				if (MGConstant.CONTEXT_MODIFY_PROFILE.equals(context)) {
					PlayerEditProfileActivity.getPlayerEditProfile().endActivity();
				}
				break;
			case "RP23":
				start(ctx, PlayerAchievementActivity.class);
				break;
			case "RP24":
				StoreActivity.getStoreActivity().update();
				break;
			case "RP25":
				// The store shows the balance of its RP24; a purchase brings the new one.
				MGCommon store = GeneralCommand.getMGCommon();
				if (store.getGetUserMoneyResponse() != null) {
					store.getGetUserMoneyResponse().setMoney(store.getBuyAvatarResponse().getMoney());
					StoreActivity.getStoreActivity().update();
				}
				break;
			case "RP29":
				// The transfer popup asks for no profile itself; the headers show the new balance.
				MGHelpMethods.profileRequest(ctx);
				break;
			case "RP27":
			case "RP28":
			case "RP51":
			case "RP52":
			case "RP239":
			case "RP269":
				// TopListActivity saves the kind in the preference top_type before it asks.
				if (MGConstant.CONTEXT_TOP_INVITE.equals(context)) {
					InvitePlayerPopup invite = InvitePlayerPopup.getInvite();
					if (invite != null) {
						invite.updateListView(topPlayers(), null, 801);
					}
				} else if (MGConstant.CONTEXT_GENERAL_TOP.equals(context)) {
					start(ctx, GeneralTopListActivity.class);
				} else if (MGConstant.CONTEXT_GENERAL_TOP_REFRESH.equals(context)) {
					GeneralTopListActivity.getGeneralTopListAct().refresh();
				}
				break;
			case "RP35":
				ContactsActivity.getContactsAct().refresh();
				break;
			case "RP40":
				// MGCommon appends every RP40; each one is shown once, then the list is emptied.
				ArrayList<GetMessagesResponse> messages = GeneralCommand.getMGCommon().getGetMessagesResponse();
				synchronized (messages) {
					for (GetMessagesResponse response : messages) {
						MGHelpMethods.offlineMessage(ctx, response);
					}
					messages.clear();
				}
				// After login the chooser shows the unread count of the kept messages.
				if (MGConstant.SCREEN == MGConstant.SCREEN_CHOOSE_GAME) {
					ChooseGameActivity.getChoseGame().updateMesgNoti();
				}
				break;
			case "RP43":
				MGViewUtils.showToast(ctx, MGConstant.TOAST_MAKE_FRIEND_SUCCESS);
				// The contacts list asks for the friends again, the new one with them.
				if (MGConstant.CONTEXT_CONTACTS_MAKE.equals(context)) {
					MGXmppSingleton.getInstance().sendCommand(ctx, "RQ34", Message.Type.com,
							new GetFriendsRequest(MGConstant.TEST_USERNAME).toJSON());
				}
				break;
			case "RP53":
				PurchaseCoinActivity.getPurchaseCoinActivity().topUpWating(false);
				break;
			case "RP64":
				GetFriendInfoResponse info = GeneralCommand.getMGCommon().getGetFriendInfoResponse();
				MGHelpMethods.updateChatUserAvatar(info.username, info.avatar);
				// chatReceive refreshes an open conversation only when the avatar was known.
				if (MGConstant.IS_CHAT && MGConstant.IS_MESSAGE) {
					MessageActivity.getMessage().updateChat(info.username);
				}
				break;
			case "RP44":
				if (MGConstant.SCREEN == MGConstant.SCREEN_CHOOSE_GAME) {
					ChooseGameActivity.getChoseGame().updateHeader();
				}
				break;
			case "RP47":
				ContactsActivity.getContactsAct().controlPopup(MGConstant.POPUP_TYPE_INFO);
				break;
			default:
				if (MGConstant.IS_IN_TABLE) {
					updateTable();
				}
				break;
		}
	}

	/** The players of the top list that just came, for the invite popup's "cao thu" tab. */
	private TopPlayer[] topPlayers() {
		MGCommon common = GeneralCommand.getMGCommon();
		if (mActType.equals("RP51")) {
			return common.getGetTopTLMNResponse().getTLMNTopPlayers();
		} else if (mActType.equals("RP52")) {
			return common.getGetTopPhomResponse().getPhomTopPlayers();
		} else if (mActType.equals("RP239")) {
			return common.getGetTopCaoResponse().getCaoTopPlayers();
		} else if (mActType.equals("RP269")) {
			return common.getGetTopBaCayResponse().getBaCayTopPlayers();
		}
		return null;
	}

	/** The com ids a table's update() reads from MGCommon; the invite lists of the tables without a branch. */
	private void updateTable() {
		if (mActType.equals("RP167")) {
			TLMNPlayGameActivity.getTLMNGame().update(mActType);
		} else if (mActType.equals("RP197")) {
			PhomPlayGameActivity.getPhomPlay().update(mActType);
		} else if (mActType.equals("RP237")) {
			CaoPlayGameActivity.getCaoGame().update(mActType);
		} else if (mActType.equals("RP267")) {
			BaCayPlayGameActivity.getBaCayGame().update(mActType);
		} else if (mActType.equals("RP54") || mActType.equals("RP55")) {
			if (MGConstant.GAME_ID.equals("PHOM")) {
				PhomPlayGameActivity.getPhomPlay().update(mActType);
			} else if (MGConstant.GAME_ID.equals("CAO")) {
				CaoPlayGameActivity.getCaoGame().update(mActType);
			} else if (InvitePlayerPopup.getInvite() != null) {
				MGCommon common = GeneralCommand.getMGCommon();
				InvitePlayerPopup.getInvite().updateListView(null, mActType.equals("RP54")
						? common.getGetWRFriendsResponse().getFriends() : common.getGetFLFriendsResponse().getFriends(), 800);
			}
		}
	}

	/** Own join: opens the table when the server let us in, else only closes the join spinners. */
	private void join(Context ctx, String json, String game, boolean result) {
		if (!result) {
			MGViewUtils.dismissJoinTalbeProgressDialog();
		} else if (ctx != null) {
			sOpening = mType;
			sKept.clear();
			Application app = (Application) ctx.getApplicationContext();
			app.unregisterActivityLifecycleCallbacks(TABLE_OPENED);
			app.registerActivityLifecycleCallbacks(TABLE_OPENED);
			MGHelpMethods.joinGame(ctx, json, game);
		}
	}

	private static Class<?> tableScreen(Message.Type type) {
		switch (type) {
			case tlmn:
				return TLMNPlayGameActivity.class;
			case phom:
				return PhomPlayGameActivity.class;
			case baicao:
				return CaoPlayGameActivity.class;
			default:
				return BaCayPlayGameActivity.class;
		}
	}

	/** The kept messages, parse and hook, in the order they came. */
	private static void handOnKept() {
		sOpening = null;
		ArrayList<DataProcessAsynTask> kept = new ArrayList<DataProcessAsynTask>(sKept);
		sKept.clear();
		for (DataProcessAsynTask task : kept) {
			task.onPostExecute(task.mJson);
		}
	}

	/** Shows an invitation to a table unless the user has turned them off (dialog 714). */
	private void invite(Context ctx, int type, int roomType, String tableId, String invitor, long betMoney) {
		if (ctx == null || !MGPreferences.getBoolPref(ctx, "com.cydaro", "auto_invite", true)) {
			return;
		}
		String mesg = ctx.getResources().getString(R.string.auto_invite_play1) + " " + invitor + " "
				+ ctx.getResources().getString(R.string.auto_invite_play2) + " "
				+ MGHelpMethods.formatMoney(betMoney, false, true) + " "
				+ ctx.getResources().getString(R.string.auto_invite_play3);
		MGViewUtils.manageInviteDialog(ctx, mesg, type, roomType, tableId);
	}

	/** A closed session gets the dialog whose OK goes back to login; a locked account is signed out to it. */
	private void showFault(Context ctx, ServiceFault fault) {
		if (ctx == null || fault == null) {
			return;
		}
		if (fault.getCode() == FaultIds.LOGIN_SESSION_CLOSED) {
			MGViewUtils.dialog1But(ctx, "", ctx.getResources().getString(R.string.fault_09_login_session_closed));
		} else if (fault.getCode() == FaultIds.LOGIN_ACCOUNT_IS_LOCKED) {
			MGXmppSingleton.disConnect();
			Intent intent = new Intent(ctx, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT_LOCKED", true);
			ctx.startActivity(intent);
		} else {
			MGViewUtils.faultDialog(ctx, fault);
		}
	}

	private static void start(Context ctx, Class<?> screen) {
		if (ctx != null) {
			ctx.startActivity(new Intent(ctx, screen));
		}
	}

	/** Dialogs need a live window: the resumed screen if there is one, else the request's sender. */
	private Context getScreen() {
		if (mContext == null) {
			return null;
		}
		Activity activity = ((MyApp) mContext.getApplicationContext()).getCurrentActivity();
		return activity != null ? activity : mContext;
	}
}
