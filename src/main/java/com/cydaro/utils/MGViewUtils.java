/*
 * Static helpers for the card-game client's screens. They wire header and footer buttons to
 * activities, show or hide seats, level bars, ready and host marks, and build confirm, info and
 * fault dialogs whose buttons send game commands through MGXmppSingleton using the Smack message
 * types. The state they share is global: the static AutoInviteDialog and JoinTableProgressDialog,
 * plus MGConstant fields such as TABLE_ID, GAME_ID, ROOM_TYPE_ID and CONTEXT. The invite join
 * handler writes these fields and the exit confirmation later reads TABLE_ID, so a table's id must
 * be set before its exit request is built. Seat methods take place codes 401, 402 and 403, which
 * pick the left, right and top view IDs.
 */
package com.cydaro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanedor.command.requests.MakeFriendRequest;
import com.quanedor.command.requests.RejectAllAutoInvitePlayRequest;
import com.quanedor.command.requests.bacay.BaCayDoExitRequest;
import com.quanedor.command.requests.bacay.BaCayJoinTableRequest;
import com.quanedor.command.requests.cao.CaoDoExitRequest;
import com.quanedor.command.requests.cao.CaoJoinTableRequest;
import com.quanedor.command.requests.phom.PhomDoExitRequest;
import com.quanedor.command.requests.phom.PhomJoinTableRequest;
import com.quanedor.command.requests.tlmn.TLMNDoExitRequest;
import com.quanedor.command.requests.tlmn.TLMNJoinTableRequest;
import com.quanedor.command.responses.GetEventResponse;
import com.quanedor.command.responses.ServiceFault;
import com.quanedor.data.Account;
import com.cydaro.R;
import com.cydaro.activity.BaCayPlayGameActivity;
import com.cydaro.activity.CaoPlayGameActivity;
import com.cydaro.activity.ChooseGameActivity;
import com.cydaro.activity.ContactsActivity;
import com.cydaro.activity.EventActivity;
import com.cydaro.activity.LoginActivity;
import com.cydaro.activity.MessageActivity;
import com.cydaro.activity.PhomPlayGameActivity;
import com.cydaro.activity.PlayerProfileActivity;
import com.cydaro.activity.PurchaseCoinActivity;
import com.cydaro.activity.SettingActivity;
import com.cydaro.activity.StoreActivity;
import com.cydaro.activity.TLMNPlayGameActivity;
import com.cydaro.activity.TopListActivity;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGCommon;
import com.cydaro.pokergame.Card;
import com.cydaro.popupwindow.SimplePopup;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

/**
 * Every member except changeFonts is static, so callers use the class without creating an
 * instance; changeFonts alone needs one.
 */
public class MGViewUtils {

	private static final String TAG = "MGViewUtils";
	/**
	 * The auto-invite dialog currently tracked. manageInviteDialog dismisses any showing one
	 * before storing its new dialog here, and dismissInviteDialog dismisses and clears it, so
	 * dialogs opened through these methods replace each other instead of stacking.
	 */
	public static Dialog AutoInviteDialog;
	/**
	 * Progress dialogs waiting for a join-table answer. dismissJoinTalbeProgressDialog drains
	 * them, for example when faultDialog gets code 30, 32, 33 or 36.
	 */
	public static ArrayList<ProgressDialog> JoinTableProgressDialog = new ArrayList<ProgressDialog>();

	/**
	 * Fills the left header from the profile response cached in MGCommon and makes each header
	 * view start an activity when tapped. It reads only that cache, so a profile refresh elsewhere
	 * must arrive before this call for the new values to appear.
	 */
	public static void manageLeftHeader(Context context, ImageView avatar, ImageView message, ImageView coin, TextView userName, TextView coinValue) {
		MGCommon common = GeneralCommand.getMGCommon();
		int resId;
		// Before any profile has arrived, both texts are blanked and resId stays 0, which clears
		// the avatar background instead of showing a default picture.
		if (common.getGetProfileResponse() == null) {
			coinValue.setText("");
			userName.setText("");
			resId = 0;
		} else {
			Account account = common.getGetProfileResponse().getAccount();
			coinValue.setText("" + MGHelpMethods.formatMoney(account.money, false, true));
			userName.setText(account.userName);
			// Type 110 selects the first avatar table, so the header shows the sw/sm drawables, or
			// sdf when the avatar string matches no name.
			resId = getAvatar(common.getGetProfileResponse().getAccount().avatar, 110);
		}
		avatar.setBackgroundResource(resId);

		coinValue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, PurchaseCoinActivity.class));
			}
		});

		userName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, PlayerProfileActivity.class));
			}
		});

		avatar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, PlayerProfileActivity.class));
			}
		});

		// Inside a table no listener is attached here, so the message icon keeps whatever listener
		// it already had; outside a table it opens MessageActivity.
		if (!MGConstant.IS_IN_TABLE) {
			message.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					context.startActivity(new Intent(context, MessageActivity.class));
				}
			});
		}
		coin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, PurchaseCoinActivity.class));
			}
		});

	}

	/**
	 * Binds each footer button to start one activity. The method reads no shared state, so it can
	 * run whenever the buttons exist.
	 */
	public static void manageEventFooterMGames(Context context, Button topBut, Button storeBut, Button contactsBut, Button purchaseBut, Button settingBut) {

		topBut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, TopListActivity.class));
			}
		});

		storeBut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, StoreActivity.class));
			}
		});

		contactsBut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, ContactsActivity.class));
			}
		});

		purchaseBut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, PurchaseCoinActivity.class));
			}
		});

		settingBut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, SettingActivity.class));
			}
		});

	}

	/**
	 * The exit code decides what rightOne does. The choose-game screen asks to confirm quitting;
	 * each game type plays a click, opens a confirmation typed with that game so dialog2But sends
	 * the matching exit request, and asks for a profile refresh as soon as the dialog opens,
	 * before the user answers. The case labels must be compile-time constants in MGConstant.
	 */
	public static void manageRightHeader(final Activity context, Button rightOne, Button rightTwo, Button rightThree, final int exit) {
		rightOne.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (exit) {
					case MGConstant.SCREEN_CHOOSE_GAME:
						dialog2But(context, "", context.getResources().getString(R.string.exit_game_confirm), MGConstant.EXIT_GAME_CONFIRM);
						break;
					case MGConstant.GAME_TYPE_TLMN:
						MediaManage sound = new MediaManage(context, MediaManage.getMediaPlayer());
						sound.soundControl(MGConstant.SOUND_BTN_CLICK);
						dialog2But(context, "", context.getResources().getString(R.string.request_exit_table), MGConstant.GAME_TYPE_TLMN);
						MGHelpMethods.profileRequest(context);
						break;
					case MGConstant.GAME_TYPE_BACAY:
						MediaManage sound_1 = new MediaManage(context, MediaManage.getMediaPlayer());
						sound_1.soundControl(MGConstant.SOUND_BTN_CLICK);
						dialog2But(context, "", context.getResources().getString(R.string.request_exit_table), MGConstant.GAME_TYPE_BACAY);
						MGHelpMethods.profileRequest(context);
						break;

					case MGConstant.GAME_TYPE_CAO:
						MediaManage sound_2 = new MediaManage(context, MediaManage.getMediaPlayer());
						sound_2.soundControl(MGConstant.SOUND_BTN_CLICK);
						dialog2But(context, "", context.getResources().getString(R.string.request_exit_table), MGConstant.GAME_TYPE_CAO);
						MGHelpMethods.profileRequest(context);
						break;

					case MGConstant.GAME_TYPE_PHOM:
						MediaManage sound_4 = new MediaManage(context, MediaManage.getMediaPlayer());
						sound_4.soundControl(MGConstant.SOUND_BTN_CLICK);
						dialog2But(context, "", context.getResources().getString(R.string.request_exit_table), MGConstant.GAME_TYPE_PHOM);
						MGHelpMethods.profileRequest(context);
						break;

					// Any other exit code plays the screen-leave sound and finishes the activity
					// at once, with no confirmation.
					default:
						Log.i(TAG, "FINSIH");
						new MediaManage(context, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_SCREEN_DISA);
						context.finish();
						break;
				}
			}
		});

		// rightThree gets a listener only when exit is 0 or 180; for other codes its existing
		// listener is left in place. CONTEXT is set to "no_context" before EventActivity starts.
		if (exit == 0 || exit == 180) {
			rightThree.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					MGConstant.CONTEXT = "no_context";
					context.startActivity(new Intent(context, EventActivity.class));
				}
			});
		}
	}

	/**
	 * The context is cast to Activity, so an application or service context throws
	 * ClassCastException. Returns the default display's height in pixels.
	 */
	public static int getHeightScreen(Context ctx) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int hi = displaymetrics.heightPixels;
		return hi;
	}

	/**
	 * Same cast rule as getHeightScreen; returns the default display's width in pixels.
	 */
	public static int getWidthtScreen(Context ctx) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int wi = displaymetrics.widthPixels;
		return wi;
	}

	/**
	 * Returns an x position: a random offset of up to one scaled card width, added to a base left
	 * of the screen centre that grows with the card count. For example, with card width 60,
	 * CARD_SCALE 1, 4 cards and screen width 800: padding = 60 × (4/3 + 2/3) / 2 + 0.5 = 60.5,
	 * base = 400 − 121 = 279, so the result lies in [279, 339).
	 */
	public static float getRandomCoordinateX(Context ctx, int numOfCard) {
		float[] cardSize = Card.getCardSize(ctx);
		float randomX = (float) (Math.random() * (cardSize[0] * MGConstant.CARD_SCALE));
		// Padding is half of (scaled card width × (numOfCard/3 + 2/3)), plus half of CARD_SCALE;
		// the base subtracts it twice.
		float padding = (cardSize[0] * MGConstant.CARD_SCALE) * (numOfCard * 0.33333334f + 0.6666666f) / 2.0f + MGConstant.CARD_SCALE / 2.0f;
		// The screen width is halved in integer arithmetic before the float subtraction, so an odd
		// width loses its half pixel.
		randomX = randomX + ((float) (getWidthtScreen(ctx) / 2 - 2.0f * padding));
		return randomX;
	}

	/**
	 * Returns a y position of up to one scaled card height above a base just above mid-screen,
	 * clamped to a lower limit. For example, with height 480, card height 80 and CARD_SCALE 1:
	 * base = 240 − 80 − 15 = 145, so the random value lies in [145, 225); the limit is 480 −
	 * 106.67 − 10 ≈ 363.3, so no clamp happens.
	 */
	public static float getRandomCoordinateY(Context ctx) {
		float[] cardSize = Card.getCardSize(ctx);
		float randomY = (float) (Math.random() * (cardSize[1] * MGConstant.CARD_SCALE));
		randomY = randomY + ((float) ((getHeightScreen(ctx) / 2) - cardSize[1] * MGConstant.CARD_SCALE - 15.0f));
		// The limit uses the unscaled card height times 4/3 plus a 10 px margin from the bottom;
		// the clamp applies when the limit is less than or equal to the random value.
		float y = getHeightScreen(ctx) - cardSize[1] * 1.3333334f - 10.0f;
		// keep the card above the lower limit
		if (!(y > randomY)) {
			randomY = y;
		}
		return randomY;
	}

	/**
	 * Maps an avatar string to a drawable by finding the first avatar name it contains, then
	 * taking the same index in the table chosen by type (110, 111, or any other value). For
	 * example, "x_w10" matches "w10" at index 9 and yields sw10 for type 110. A null or unmatched
	 * avatar falls to that type's default.
	 */
	public static int getAvatar(String avatar, int type) {
		String[] avatarArray = getAvatarName();
		int size = avatarArray.length;
		int resId;
		// The search runs from the end so that "w10" and "m10" are tried before "w1" and "m1"; a
		// forward search would match "w1" inside "w10" first.
		for (int index = size - 1; index >= 0; index--) {
			if (avatar != null && avatar.contains(avatarArray[index])) {
				resId = getAvatarResId(type)[index];
				return resId;
			}
		}
		// Defaults: sdf for type 110, mdf for type 111, and df for any other type.
		if (type == 110) {
			resId = R.drawable.sdf;
		} else if (type == 111) {
			resId = R.drawable.mdf;
		} else {
			resId = R.drawable.df;
		}
		return resId;
	}

	/**
	 * The order of these 20 names must match the index order of every array in getAvatarResId,
	 * because getAvatar uses one index for both.
	 */
	public static String[] getAvatarName() {
		String[] names = {"w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "w9", "w10", "m1", "m2", "m3", "m4", "m5", "m6", "m7", "m8", "m9", "m10"};
		return names;
	}

	/**
	 * Returns one of three parallel 20-entry drawable tables: type 110 gives the s-prefixed set,
	 * 111 the m-prefixed set, and any other value the unprefixed set. Each table must keep the
	 * same order as getAvatarName.
	 */
	public static int[] getAvatarResId(int type) {
		int[] avatarResId;
		if (type == 110) {
			avatarResId = new int[]{R.drawable.sw1, R.drawable.sw2, R.drawable.sw3, R.drawable.sw4, R.drawable.sw5, R.drawable.sw6, R.drawable.sw7, R.drawable.sw8, R.drawable.sw9, R.drawable.sw10, R.drawable.sm1, R.drawable.sm2, R.drawable.sm3, R.drawable.sm4, R.drawable.sm5, R.drawable.sm6, R.drawable.sm7, R.drawable.sm8, R.drawable.sm9, R.drawable.sm10};
		} else if (type == 111) {
			avatarResId = new int[]{R.drawable.mw1, R.drawable.mw2, R.drawable.mw3, R.drawable.mw4, R.drawable.mw5, R.drawable.mw6, R.drawable.mw7, R.drawable.mw8, R.drawable.mw9, R.drawable.mw10, R.drawable.mm1, R.drawable.mm2, R.drawable.mm3, R.drawable.mm4, R.drawable.mm5, R.drawable.mm6, R.drawable.mm7, R.drawable.mm8, R.drawable.mm9, R.drawable.mm10};
		} else {
			avatarResId = new int[]{R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4, R.drawable.w5, R.drawable.w6, R.drawable.w7, R.drawable.w8, R.drawable.w9, R.drawable.w10, R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4, R.drawable.m5, R.drawable.m6, R.drawable.m7, R.drawable.m8, R.drawable.m9, R.drawable.m10};
		}
		return avatarResId;
	}

	/**
	 * Shows a column of level bars for the seat at place (401 left, 402 right, 403 top): bars 1
	 * through level become visible. Place must be one of those three, because the views are looked
	 * up only in those cases. A level of 0 or above 10 leaves every bar hidden.
	 */
	public static void showLevelColumnView(int place, int level, RelativeLayout levelView) {

		ImageView lv01 = null, lv02 = null, lv03 = null, lv04 = null, lv05 = null;
		ImageView lv06 = null, lv07 = null, lv08 = null, lv09 = null, lv10 = null;

		switch (place) {
			case 403:
				lv01 = (ImageView) levelView.findViewById(R.id.level_top_1);
				lv02 = (ImageView) levelView.findViewById(R.id.level_top_2);
				lv03 = (ImageView) levelView.findViewById(R.id.level_top_3);
				lv04 = (ImageView) levelView.findViewById(R.id.level_top_4);
				lv05 = (ImageView) levelView.findViewById(R.id.level_top_5);
				lv06 = (ImageView) levelView.findViewById(R.id.level_top_6);
				lv07 = (ImageView) levelView.findViewById(R.id.level_top_7);
				lv08 = (ImageView) levelView.findViewById(R.id.level_top_8);
				lv09 = (ImageView) levelView.findViewById(R.id.level_top_9);
				lv10 = (ImageView) levelView.findViewById(R.id.level_top_10);
				break;
			case 401:
				lv01 = (ImageView) levelView.findViewById(R.id.level_left_1);
				lv02 = (ImageView) levelView.findViewById(R.id.level_left_2);
				lv03 = (ImageView) levelView.findViewById(R.id.level_left_3);
				lv04 = (ImageView) levelView.findViewById(R.id.level_left_4);
				lv05 = (ImageView) levelView.findViewById(R.id.level_left_5);
				lv06 = (ImageView) levelView.findViewById(R.id.level_left_6);
				lv07 = (ImageView) levelView.findViewById(R.id.level_left_7);
				lv08 = (ImageView) levelView.findViewById(R.id.level_left_8);
				lv09 = (ImageView) levelView.findViewById(R.id.level_left_9);
				lv10 = (ImageView) levelView.findViewById(R.id.level_left_10);
				break;
			case 402:
				lv01 = (ImageView) levelView.findViewById(R.id.level_right_1);
				lv02 = (ImageView) levelView.findViewById(R.id.level_right_2);
				lv03 = (ImageView) levelView.findViewById(R.id.level_right_3);
				lv04 = (ImageView) levelView.findViewById(R.id.level_right_4);
				lv05 = (ImageView) levelView.findViewById(R.id.level_right_5);
				lv06 = (ImageView) levelView.findViewById(R.id.level_right_6);
				lv07 = (ImageView) levelView.findViewById(R.id.level_right_7);
				lv08 = (ImageView) levelView.findViewById(R.id.level_right_8);
				lv09 = (ImageView) levelView.findViewById(R.id.level_right_9);
				lv10 = (ImageView) levelView.findViewById(R.id.level_right_10);
				break;
		}

		// All ten bars are hidden first, so a lower level on a later call clears the bars a higher
		// level had shown.
		lv01.setVisibility(View.INVISIBLE);
		lv02.setVisibility(View.INVISIBLE);
		lv03.setVisibility(View.INVISIBLE);
		lv04.setVisibility(View.INVISIBLE);
		lv05.setVisibility(View.INVISIBLE);
		lv06.setVisibility(View.INVISIBLE);
		lv07.setVisibility(View.INVISIBLE);
		lv08.setVisibility(View.INVISIBLE);
		lv09.setVisibility(View.INVISIBLE);
		lv10.setVisibility(View.INVISIBLE);

		if (level == 1) {
			lv01.setVisibility(View.VISIBLE);
		} else if (level == 2) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
		} else if (level == 3) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
			lv03.setVisibility(View.VISIBLE);
		} else if (level == 4) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
			lv03.setVisibility(View.VISIBLE);
			lv04.setVisibility(View.VISIBLE);
		} else if (level == 5) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
			lv03.setVisibility(View.VISIBLE);
			lv04.setVisibility(View.VISIBLE);
			lv05.setVisibility(View.VISIBLE);
		} else if (level == 6) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
			lv03.setVisibility(View.VISIBLE);
			lv04.setVisibility(View.VISIBLE);
			lv05.setVisibility(View.VISIBLE);
			lv06.setVisibility(View.VISIBLE);
		} else if (level == 7) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
			lv03.setVisibility(View.VISIBLE);
			lv04.setVisibility(View.VISIBLE);
			lv05.setVisibility(View.VISIBLE);
			lv06.setVisibility(View.VISIBLE);
			lv07.setVisibility(View.VISIBLE);
		} else if (level == 8) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
			lv03.setVisibility(View.VISIBLE);
			lv04.setVisibility(View.VISIBLE);
			lv05.setVisibility(View.VISIBLE);
			lv06.setVisibility(View.VISIBLE);
			lv07.setVisibility(View.VISIBLE);
			lv08.setVisibility(View.VISIBLE);
		} else if (level == 9) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
			lv03.setVisibility(View.VISIBLE);
			lv04.setVisibility(View.VISIBLE);
			lv05.setVisibility(View.VISIBLE);
			lv06.setVisibility(View.VISIBLE);
			lv07.setVisibility(View.VISIBLE);
			lv08.setVisibility(View.VISIBLE);
			lv09.setVisibility(View.VISIBLE);
		} else if (level == 10) {
			lv01.setVisibility(View.VISIBLE);
			lv02.setVisibility(View.VISIBLE);
			lv03.setVisibility(View.VISIBLE);
			lv04.setVisibility(View.VISIBLE);
			lv05.setVisibility(View.VISIBLE);
			lv06.setVisibility(View.VISIBLE);
			lv07.setVisibility(View.VISIBLE);
			lv08.setVisibility(View.VISIBLE);
			lv09.setVisibility(View.VISIBLE);
			lv10.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a seated player: makes the seat visible, writes the name and the formatted coin
	 * amount, loads the avatar, and marks the table host. Place must be 401, 402 or 403; other
	 * values leave the views unresolved.
	 */
	public static void showPlayer(int place, Context ctx, RelativeLayout avatarField, TextView usrName, TextView coin, String currUser, long coinUser, String tbHost, String avatar) {
		avatarField.setVisibility(View.VISIBLE);
		avatarField.setBackgroundResource(0);
		coin.setVisibility(View.VISIBLE);

		avatarField.setBackgroundResource(0);

		RelativeLayout childView = null;
		RelativeLayout child_content = null;
		ImageView hostV = null;
		ImageView avatarImg = null;

		usrName.setText(currUser);
		coin.setText("" + MGHelpMethods.formatMoney(coinUser, true, true));

		switch (place) {
			case 401:
				childView = (RelativeLayout) avatarField.findViewById(R.id.left_player_child);
				child_content = (RelativeLayout) childView.findViewById(R.id.left_content);
				hostV = (ImageView) avatarField.findViewById(R.id.left_table_host);
				avatarImg = (ImageView) avatarField.findViewById(R.id.left_avatar);
				break;
			case 402:
				childView = (RelativeLayout) avatarField.findViewById(R.id.right_player_child);
				child_content = (RelativeLayout) childView.findViewById(R.id.right_content);
				hostV = (ImageView) avatarField.findViewById(R.id.right_table_host);
				avatarImg = (ImageView) avatarField.findViewById(R.id.right_avatar);
				break;
			case 403:
				childView = (RelativeLayout) avatarField.findViewById(R.id.top_player_child);
				child_content = (RelativeLayout) childView.findViewById(R.id.top_content);
				hostV = (ImageView) avatarField.findViewById(R.id.top_table_host);
				avatarImg = (ImageView) avatarField.findViewById(R.id.top_avatar);
				break;
		}

		// This undoes what hidePlayer did: the content is shown again and the translucent seat
		// background is cleared.
		child_content.setVisibility(View.VISIBLE);
		childView.setVisibility(View.VISIBLE);
		childView.setBackgroundResource(0);
		// Type 112 is neither 110 nor 111, so seat avatars use the unprefixed drawable table, with
		// df as the default.
		avatarImg.setBackgroundResource(getAvatar(avatar, 112));

		// The host check compares against the name just written into usrName, so it uses currUser
		// exactly as passed.
		showTableHost(hostV, tbHost, usrName.getText().toString());
	}

	/**
	 * Hides the ready mark, then shows it if the displayed name equals any entry in readyUsrs. A
	 * null array leaves the mark hidden.
	 */
	public static void showReady(ImageView ready, TextView name, String[] readyUsrs) {
		ready.setVisibility(View.INVISIBLE);
		if (readyUsrs != null) {
			for (int i = 0; i < readyUsrs.length; i++) {
				if (name.getText().equals(readyUsrs[i])) {
					ready.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Shows the host icon only when tableHost equals currName. tableHost is the receiver of
	 * equals, so it must not be null.
	 */
	public static void showTableHost(ImageView tbHost, String tableHost, String currName) {
		if (tableHost.equals(currName)) {
			tbHost.setVisibility(View.VISIBLE);
		} else {
			tbHost.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sets the amount on the caller's popup, shows it, and then plays the daily-bonus sound.
	 */
	public static void showMoney(final Context ctx, RelativeLayout view, SimplePopup pop, long money, int pos) {
		Log.i(TAG, "showMoney " + money);
		pop.setMoney(money);
		pop.show();
		new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_DAILY_BONUS);
	}

	/**
	 * The text is set before kind 311 and show, so the popup is displayed already holding the
	 * message.
	 */
	public static void showChat(final Context ctx, SimplePopup pop, String txt) {
		pop.setChat(txt);
		pop.setKind(311);
		pop.show();
	}

	/**
	 * Unlike showMoney, this builds a new popup anchored to view at pos on every call, then sets
	 * kind 654 and plays the bonus sound.
	 */
	public static void showChatHeo(final Context ctx, RelativeLayout view, long money, int pos) {
		SimplePopup pop = new SimplePopup(ctx, view, pos);
		pop.setMoney(money);
		pop.setKind(654);
		pop.show();
		new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_DAILY_BONUS);
	}

	/**
	 * Configures the centre button from the table state. State 0 shows deal for the host, or ready
	 * or unready for others depending on isReady; state 1 hides it; state 2 shows continue. Any
	 * other state leaves the button as it was.
	 */
	public static void showCenterButton(Context ctx, Button but, String host, int isReady, int state) {
		Log.d(TAG, "CENTER BUT");
		switch (state) {
			case 0:
				// MGConstant.TEST_USERNAME is the name this client puts in its own requests, so
				// this branch is taken when the local player is the host.
				if (host.equals(MGConstant.TEST_USERNAME)) {
					but.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.view_state_start_game));
					but.setText(ctx.getResources().getString(R.string.game_deal));
					but.setVisibility(View.VISIBLE);
				} else {
					if (isReady == 0) {
						but.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.view_state_ready));
						but.setText(ctx.getResources().getString(R.string.game_ready));
						but.setVisibility(View.VISIBLE);
					} else {
						but.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.unready_but));
						but.setText(ctx.getResources().getString(R.string.game_unready));
						but.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 1:
				but.setVisibility(View.GONE);
				break;
			case 2:
				but.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.view_state_continue));
				but.setText(ctx.getResources().getString(R.string.game_continue));
				but.setVisibility(View.VISIBLE);
				break;
		}

	}

	/**
	 * Sets the centre button by code: 501 ready, 502 deal, 503 continue, 504 unready. Any other
	 * code hides it.
	 */
	public static void centerButton(Context ctx, Button but, int type) {
		switch (type) {
			case 501:
				but.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.view_state_ready));
				but.setText(ctx.getResources().getString(R.string.game_ready));
				but.setVisibility(View.VISIBLE);
				break;
			case 502:
				but.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.view_state_start_game));
				but.setText(ctx.getResources().getString(R.string.game_deal));
				but.setVisibility(View.VISIBLE);
				break;
			case 503:
				but.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.view_state_continue));
				but.setText(ctx.getResources().getString(R.string.game_continue));
				but.setVisibility(View.VISIBLE);
				break;
			case 504:
				but.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.unready_but));
				but.setText(ctx.getResources().getString(R.string.game_unready));
				but.setVisibility(View.VISIBLE);
				break;
			default:
				but.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Turns a seat into an empty slot: the seat stays visible with a translucent background and
	 * its content is hidden. Pos must be 401, 402 or 403, because view is dereferenced without a
	 * null check.
	 */
	public static void hidePlayer(RelativeLayout rll, int pos) {
		rll.setVisibility(View.VISIBLE);
		RelativeLayout view = null, content = null;
		switch (pos) {
			case 401:
				view = (RelativeLayout) rll.findViewById(R.id.left_player_child);
				content = (RelativeLayout) view.findViewById(R.id.left_content);
				break;
			case 402:
				view = (RelativeLayout) rll.findViewById(R.id.right_player_child);
				content = (RelativeLayout) view.findViewById(R.id.right_content);
				break;
			case 403:
				view = (RelativeLayout) rll.findViewById(R.id.top_player_child);
				content = (RelativeLayout) view.findViewById(R.id.top_content);
				break;
		}

		view.setVisibility(View.VISIBLE);
		view.setBackgroundResource(R.drawable.bg_trans_avatar_player);

		// Only content is checked for null here; a missing child id would hide nothing rather than
		// throw.
		if (content != null) {
			content.setVisibility(View.GONE);
		}
	}

	public static float getDensity(Context ctx) {
		float density = ctx.getResources().getDisplayMetrics().density;
		return density;
	}

	/**
	 * Multiplies the layout's pixel width by display density; for example, a width of 100 at
	 * density 2.0 gives 200. Before layout, getWidth is 0, so the result is 0.
	 */
	public static float getSizePlayerView(Context ctx, RelativeLayout rll) {
		float b = rll.getWidth();
		float a = getDensity(ctx);

		return b * a;
	}

	/**
	 * Returns a new bitmap scaled by the two factors through a Matrix; for example, 200×100 with
	 * 0.5 and 0.5 gives 100×50. Filtering is off, so pixels are sampled without smoothing.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, float scaleWidth, float scaleHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	/**
	 * Shows an invite prompt whose Agree button joins the offered table or turns off auto-invites,
	 * depending on type. The dialog becomes the tracked AutoInviteDialog after any showing one is
	 * dismissed. Declining a game invite opens a second prompt of this same kind offering to
	 * reject all invites.
	 */
	public static void manageInviteDialog(Context ctx, String mesg, int type, int roomType, String tableId) {
		final Context context = ctx;
		final Dialog dialog = new Dialog(context);
		final int room_type = roomType;
		final String table_id = tableId;
		final int type_of_dialog = type;

		dialog.setCanceledOnTouchOutside(false);

		// The old dialog is dismissed inside a try, and any exception is swallowed, so a failed
		// dismiss never blocks the new prompt.
		if (AutoInviteDialog != null && AutoInviteDialog.isShowing()) {
			try {
				AutoInviteDialog.dismiss();
				AutoInviteDialog = null;
			} catch (Exception e) {

			}
		}

		// The dialog is stored before it is shown, so dismissInviteDialog can reach it from either
		// button.
		AutoInviteDialog = dialog;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.simple_dialog_two_but);

		TextView tv = (TextView) dialog.findViewById(R.id.dialog_mesg);
		Button ok = (Button) dialog.findViewById(R.id.agree);
		Button cancel = (Button) dialog.findViewById(R.id.disagree);

		tv.setText(mesg);

		// Each game type sends its join command, then records GAME_ID, TABLE_ID and ROOM_TYPE_ID
		// globally, so later exit requests use this table. The join answer is not awaited here.
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (type_of_dialog) {
					case MGConstant.TLMN_AUTO_INVITE_PLAY:
						TLMNJoinTableRequest tlmnJoinRequest = new TLMNJoinTableRequest(MGConstant.TEST_USERNAME, room_type, table_id, false, null);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ130", Message.Type.tlmn, tlmnJoinRequest.toJSON());
						MGConstant.GAME_ID = "TLMN";
						MGConstant.TABLE_ID = table_id;
						MGConstant.ROOM_TYPE_ID = room_type;
						break;
					case MGConstant.PHOM_AUTO_INVITE_PLAY:
						PhomJoinTableRequest phomJoinRequest = new PhomJoinTableRequest(MGConstant.TEST_USERNAME, room_type, table_id, false, null);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ150", Message.Type.phom, phomJoinRequest.toJSON());
						MGConstant.GAME_ID = "PHOM";
						MGConstant.TABLE_ID = table_id;
						MGConstant.ROOM_TYPE_ID = room_type;
						break;
					case MGConstant.CAO_AUTO_INVITE_PLAY:
						CaoJoinTableRequest caoJoinRequest = new CaoJoinTableRequest(MGConstant.TEST_USERNAME, room_type, table_id, false, null);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ180", Message.Type.baicao, caoJoinRequest.toJSON());
						MGConstant.GAME_ID = "CAO";
						MGConstant.TABLE_ID = table_id;
						MGConstant.ROOM_TYPE_ID = room_type;

						break;
					case MGConstant.BACAY_AUTO_INVITE_PLAY:
						BaCayJoinTableRequest baCayJoinRequest = new BaCayJoinTableRequest(MGConstant.TEST_USERNAME, room_type, table_id, false, null);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ200", Message.Type.bacay, baCayJoinRequest.toJSON());
						MGConstant.GAME_ID = "BACAY";
						MGConstant.TABLE_ID = table_id;
						MGConstant.ROOM_TYPE_ID = room_type;

						break;
					// Rejecting sends one request for all auto-invites and saves false under
					// "auto_invite" in the "com.cydaro" preferences, so the choice persists.
					case MGConstant.AUTO_INVITE_REJECT:
						RejectAllAutoInvitePlayRequest rejectAllAutoInvitePlayRequest = new RejectAllAutoInvitePlayRequest(MGConstant.TEST_USERNAME);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ53", Message.Type.com, rejectAllAutoInvitePlayRequest.toJSON());
						MGPreferences.saveBoolPref(ctx, "com.cydaro", "auto_invite", false);
						break;
					default:
						break;
				}

				new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_BTN_CLICK);
				// This dismisses through the static field rather than the local dialog, which also
				// clears AutoInviteDialog for the next prompt.
				dismissInviteDialog();
			}
		});

		// The click sound plays first; game invites then chain to the reject-all prompt before
		// this dialog is dismissed.
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_BTN_CLICK);
				switch (type_of_dialog) {
					case MGConstant.TLMN_AUTO_INVITE_PLAY:
					case MGConstant.PHOM_AUTO_INVITE_PLAY:
					case MGConstant.CAO_AUTO_INVITE_PLAY:
					case MGConstant.BACAY_AUTO_INVITE_PLAY:
						// The recursive call finds this dialog in AutoInviteDialog and dismisses
						// it before showing the reject-all prompt; room 0 and an empty table id
						// are passed because the reject path does not read them.
						manageInviteDialog(ctx, ctx.getResources().getString(R.string.auto_invite_confirm_reject), MGConstant.AUTO_INVITE_REJECT, 0, "");
						break;

					default:
						break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shows a two-button confirmation whose OK action is chosen by type: leave a game table, add a
	 * friend, quit the app, open an update page, or send an SMS. Cancel only plays a click and
	 * dismisses. Several branches cast ctx to Activity, so the context must be one.
	 */
	public static void dialog2But(final Context ctx, String title, String mesg, int type) {
		final Dialog dialog = new Dialog(ctx);
		final int type_of_dialog = type;

		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.simple_dialog_two_but);

		final TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
		TextView tv = (TextView) dialog.findViewById(R.id.dialog_mesg);

		Button ok = (Button) dialog.findViewById(R.id.agree);

		Button cancel = (Button) dialog.findViewById(R.id.disagree);

		// Button captions change only for the activation types and NEW_VERSION_EXIT; the title
		// text is written only for ACCOUNT_ACTIVATE_CONFIRM. For the make-friend types, title
		// carries the other user's name instead.
		if (type_of_dialog == MGConstant.ACCOUNT_ACTIVATE) {
			ok.setText(ctx.getResources().getString(R.string.activate_now));
			cancel.setText(ctx.getResources().getString(R.string.no));
		} else if (type_of_dialog == MGConstant.ACCOUNT_ACTIVATE_CONFIRM) {
			ok.setText(ctx.getResources().getString(R.string.send));
			cancel.setText(ctx.getResources().getString(R.string.cancel));
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
		} else if (type_of_dialog == MGConstant.ACCOUNT_ACTIVATE) {
			ok.setText(ctx.getResources().getString(R.string.ok_but));
		} else if (type_of_dialog == MGConstant.NEW_VERSION_EXIT) {
			ok.setText(ctx.getResources().getString(R.string.update));
		}

		tv.setText(mesg);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// TABLE_ID is read at click time, not when the dialog opens, so it reflects the
				// most recently joined table.
				String tableId = MGConstant.TABLE_ID;
				switch (type_of_dialog) {
					// The exit sequence for each game is: send the exit request, tell the running
					// game instance to leave, run the shared leaveTable cleanup, then finish the
					// play activity.
					case MGConstant.GAME_TYPE_TLMN:
						TLMNDoExitRequest request = new TLMNDoExitRequest(MGConstant.TEST_USERNAME, tableId);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ131", Message.Type.tlmn, request.toJSON());
						TLMNPlayGameActivity.getTLMNGame().leave();
						MGHelpMethods.leaveTable(ctx);
						((Activity) ctx).finish();
						break;
					case MGConstant.GAME_TYPE_BACAY:
						BaCayDoExitRequest exitBacay = new BaCayDoExitRequest(MGConstant.TEST_USERNAME, tableId);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ201", Message.Type.bacay, exitBacay.toJSON());
						BaCayPlayGameActivity.getBaCayGame().leave();
						MGHelpMethods.leaveTable(ctx);
						((Activity) ctx).finish();
						break;
					case MGConstant.GAME_TYPE_CAO:
						CaoDoExitRequest exiCao = new CaoDoExitRequest(MGConstant.TEST_USERNAME, tableId);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ181", Message.Type.baicao, exiCao.toJSON());
						CaoPlayGameActivity.getCaoGame().leave();
						MGHelpMethods.leaveTable(ctx);
						((Activity) ctx).finish();
						break;
					case MGConstant.GAME_TYPE_PHOM:
						PhomDoExitRequest exitPhom = new PhomDoExitRequest(MGConstant.TEST_USERNAME, tableId);
						MGXmppSingleton.getInstance().sendCommand(ctx, "RQ151", Message.Type.phom, exitPhom.toJSON());
						PhomPlayGameActivity.getPhomPlay().leave();
						MGHelpMethods.leaveTable(ctx);
						((Activity) ctx).finish();
						break;
					// The friend request is sent only when makeFriend returns true; CONTEXT is set
					// first to "general_top" so the handling code knows which screen asked.
					case MGConstant.MAKE_FRIEND_CONFIRM_TOP:
						boolean alreadyExist = MGXmppSingleton.getInstance().makeFriend(title);
						if (alreadyExist) {
							MGConstant.CONTEXT = "general_top";
							MakeFriendRequest mfRequest = new MakeFriendRequest(MGConstant.TEST_USERNAME, title);
							MGXmppSingleton.getInstance().sendCommand(ctx, "RQ44", Message.Type.com, mfRequest.toJSON());
						}
						break;
					// Quitting is handed to the choose-game activity's static instance.
					case MGConstant.EXIT_GAME_CONFIRM:
						ChooseGameActivity.getChoseGame().exitGame();
						break;
					case MGConstant.MAKE_FRIEND_CONFIRM_MESSAGE:
						boolean alreadyExist_mesg = MGXmppSingleton.getInstance().makeFriend(title);
						if (alreadyExist_mesg) {
							MGConstant.CONTEXT = "message_context";
							MakeFriendRequest mfRequest_mesg = new MakeFriendRequest(MGConstant.TEST_USERNAME, title);
							MGXmppSingleton.getInstance().sendCommand(ctx, "RQ44", Message.Type.com, mfRequest_mesg.toJSON());
						}
						break;
					// The two string literals compared are identical, so the first branch always
					// replaces the default store link.
					case MGConstant.NEW_VERSION_EXIT:
						String url = "https://play.google.com/store/apps/details?id=com.cydaro";
						if ("APPOTA".equals("APPOTA")) {
							url = "http://appstore.vn/a/14738";
						} else if ("APPOTA".equals("TOCDO")) {
							url = "http://downloads.example/app.apk";
						}
						if (!url.startsWith("http://") && !url.startsWith("https://"))
							url = "http://" + url;
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						ctx.startActivity(i);
						break;
					// getSMSFunc(919, TELCODE) returns a pair: entry 0 is placed in the message
					// text and entry 1 is the destination number. Because the compared literals
					// are identical, the first message form is always built.
					case MGConstant.ACCOUNT_ACTIVATE:
						String[] pnActiveCon = MGHelpMethods.getSMSFunc(919, MGConstant.TELCODE);
						String mes_act_con;
						if ("APPOTA".equals("APPOTA")) {
							mes_act_con = ctx.getResources().getString(R.string.nap) + " " + pnActiveCon[0] + " " + ctx.getResources().getString(R.string.dk_activate) + " " + MGConstant.TEST_USERNAME;
						} else {
							mes_act_con = pnActiveCon[0] + " " + ctx.getResources().getString(R.string.dk_activate) + " " + MGConstant.TEST_USERNAME + MGConstant.CP;
						}
						// The sent and delivered intents are null, so no result of the SMS is
						// reported back. Sending requires the platform's SEND_SMS permission.
						SmsManager smsManager = SmsManager.getDefault();
						Log.e("mgviewUtils", "Tel= " + pnActiveCon[1]);
						Log.e("mgviewUtils", "activate CP = " + mes_act_con);
						smsManager.sendTextMessage(pnActiveCon[1], null, mes_act_con, null, null);
						break;
					// Same SMS pattern using getSMSFunc(916, TELCODE), followed by a profile
					// request so the balance shown can refresh.
					case 748:
						String[] pn10k = MGHelpMethods.getSMSFunc(916, MGConstant.TELCODE);
						String mes10k;
						if ("APPOTA".equals("APPOTA")) {
							mes10k = ctx.getResources().getString(R.string.nap) + " " + pn10k[0] + " " + MGConstant.TEST_USERNAME;
						} else {
							mes10k = pn10k[0] + " " + ctx.getResources().getString(R.string.nap) + " " + MGConstant.TEST_USERNAME + MGConstant.CP;
						}
						SmsManager smsManager10k = SmsManager.getDefault();
						Log.e("MGViewUtils", "10K Tel= " + pn10k[1]);
						Log.e("MGViewUtils", "10K cp= " + mes10k);
						smsManager10k.sendTextMessage(pn10k[1], null, mes10k, null, null);
						MGHelpMethods.profileRequest(ctx);
						break;
					// Same SMS pattern using getSMSFunc(917, TELCODE), followed by a profile
					// request.
					case 749:
						String[] pn15k = MGHelpMethods.getSMSFunc(917, MGConstant.TELCODE);
						String mesg15k;
						if ("APPOTA".equals("APPOTA")) {
							mesg15k = ctx.getResources().getString(R.string.nap) + " " + pn15k[0] + " " + MGConstant.TEST_USERNAME;
						} else {
							mesg15k = pn15k[0] + " " + ctx.getResources().getString(R.string.nap) + " " + MGConstant.TEST_USERNAME + MGConstant.CP;
						}
						SmsManager smsManager15k = SmsManager.getDefault();
						Log.e("MGViewUtils", "15K Tel= " + pn15k[1]);
						Log.e("MGViewUtils", "15K CP= " + mesg15k);
						smsManager15k.sendTextMessage(pn15k[1], null, mesg15k, null, null);

						MGHelpMethods.profileRequest(ctx);
						break;

					default:
						break;
				}
				// The click sound plays and the dialog closes after whichever action ran,
				// including types with no action.
				MediaManage sound = new MediaManage(ctx, MediaManage.getMediaPlayer());
				sound.soundControl(MGConstant.SOUND_BTN_CLICK);
				dialog.dismiss();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_BTN_CLICK);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shows a one-button message whose OK action depends on the message text matching specific
	 * resource strings exactly. Callers must therefore pass those strings unchanged to get the
	 * disconnect, finish or return-to-login behaviour; any other text only closes the dialog.
	 */
	public static void dialog1But(final Context ctx, String title, final String mesg) {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.simple_dialog_one_but);
		dialog.setCanceledOnTouchOutside(false);

		TextView tv = (TextView) dialog.findViewById(R.id.dialog_mesg);

		Button ok = (Button) dialog.findViewById(R.id.agree);

		tv.setText(mesg);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_BTN_CLICK);
				// A wrong-login message disconnects the shared XMPP session; the network, server
				// and fault-44 messages finish the activity, so ctx must be an Activity for them.
				if (mesg.equals(ctx.getResources().getString(R.string.wrong_username_or_pass))) {
					MGXmppSingleton.disConnect();
				} else if (mesg.equals(ctx.getResources().getString(R.string.not_connect_to_network)) || mesg.equals(ctx.getResources().getString(R.string.not_connect_to_server)) || mesg.equals(ctx.getResources().getString(R.string.fault_44_server_message))) {
					((Activity) ctx).finish();
				} else if (mesg.equals(ctx.getResources().getString(R.string.fault_09_login_session_closed))) {
					// FLAG_ACTIVITY_CLEAR_TOP brings back an existing LoginActivity and removes
					// the activities above it in the task.
					Intent intent = new Intent(ctx, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ctx.startActivity(intent);
				}

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Shows a one-button message whose OK finishes the calling activity, which must be an
	 * Activity, before the dialog is dismissed.
	 */
	public static void diaglogKick(final Context ctx, String title, final String mesg) {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.simple_dialog_one_but);

		TextView tv = (TextView) dialog.findViewById(R.id.dialog_mesg);

		Button ok = (Button) dialog.findViewById(R.id.agree);

		tv.setText(mesg);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_BTN_CLICK);
				((Activity) ctx).finish();
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Turns a ServiceFault into a localized dialog. Code 30 gets two buttons, and OK on it opens
	 * the coin purchase screen. Codes 30, 32, 33 and 36 also close the pending join-table progress
	 * dialogs.
	 */
	public static void faultDialog(final Context ctx, ServiceFault response) {
		final int code = response.getCode();
		String mesg = response.getMessage();
		final Dialog dialog = new Dialog(ctx);

		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Button cancel = null;

		// Only code 30 inflates the two-button layout, so cancel stays null for every other code
		// and is skipped below.
		if (code == 30) {
			dialog.setContentView(R.layout.simple_dialog_two_but);
			cancel = (Button) dialog.findViewById(R.id.disagree);
		} else {
			dialog.setContentView(R.layout.simple_dialog_one_but);
		}

		TextView tv = (TextView) dialog.findViewById(R.id.dialog_mesg);

		Button ok = (Button) dialog.findViewById(R.id.agree);
		// Most codes replace the server text with a resource string. Code 3 reuses 0's text and 31
		// reuses 34's. For 36, the server's message is placed between two resource strings. Code
		// 44 and unlisted codes keep the server text.
		switch (code) {
			case 0:
				mesg = ctx.getResources().getString(R.string.fault_00_function_not_available);
				break;
			case 1:
				mesg = ctx.getResources().getString(R.string.fault_01_unknown);
				break;
			case 2:
				mesg = ctx.getResources().getString(R.string.fault_02_register_account_duplicate);
				break;
			case 3:
				mesg = ctx.getResources().getString(R.string.fault_00_function_not_available);
				break;
			case 4:
				mesg = ctx.getResources().getString(R.string.fault_04_login_invalid);
				break;
			case 5:
				mesg = ctx.getResources().getString(R.string.fault_05_login_is_locked);
				break;
			case 6:
				mesg = ctx.getResources().getString(R.string.fault_06_shop_not_enough_money);
				break;
			case 7:
				mesg = ctx.getResources().getString(R.string.fault_07_give_kem_not_enough_money);
				break;
			case 8:
				mesg = ctx.getResources().getString(R.string.fault_08_give_kem_user_to_not_exist);
				break;
			case 9:
				mesg = ctx.getResources().getString(R.string.fault_09_login_session_closed);
				break;
			case 10:
				mesg = ctx.getResources().getString(R.string.fault_10_broadcast_mesg);
				break;
			case 11:
				mesg = ctx.getResources().getString(R.string.fault_11_add_friend_user_not_exist);
				break;
			case 30:
				mesg = ctx.getResources().getString(R.string.fault_30_cannot_join_table_not_enough_money);
				break;
			case 31:
				mesg = ctx.getResources().getString(R.string.fault_34_cannot_start_table);
				break;
			case 32:
				mesg = ctx.getResources().getString(R.string.fault_32_cannot_join_table_is_playing);
				break;
			case 33:
				mesg = ctx.getResources().getString(R.string.fault_33_cannot_join_table);
				break;
			case 34:
				mesg = ctx.getResources().getString(R.string.fault_34_cannot_start_table);
				break;
			case 35:
				mesg = ctx.getResources().getString(R.string.fault_35_cannot_set_max_players);
				break;
			case 36:
				mesg = ctx.getResources().getString(R.string.fault_36_cannot_join_as_max_players) + " " + mesg + " " + ctx.getResources().getString(R.string.fault_36_cannot_join_as_max_players_2);
				break;
			case 37:
				mesg = ctx.getResources().getString(R.string.fault_37_input_pass);
				break;
			case 38:
				mesg = ctx.getResources().getString(R.string.fault_38_wrong_pass);
				break;
			case 41:
				mesg = ctx.getResources().getString(R.string.fault_41_already_eat_card);
				break;
			case 42:
				mesg = ctx.getResources().getString(R.string.fault_42_card_ok);
				break;
			case 43:
				mesg = ctx.getResources().getString(R.string.fault_43_card_error);
				break;
			case 44:
				mesg = response.getMessage();
				break;
			// For unlisted codes, dismiss is called on a dialog that has not been shown yet; the
			// show at the end still runs.
			default:
				if (dialog != null) dialog.dismiss();
				break;
		}

		tv.setText(mesg);

		// These four codes are join-table failures, so the progress dialogs waiting on a join are
		// drained.
		if (code == 36 || code == 30 || code == 32 || code == 33) {
			dismissJoinTalbeProgressDialog();
		}
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_BTN_CLICK);
				// Only the not-enough-money fault leads to the purchase screen when the user
				// accepts.
				if (code == 30) {
					ctx.startActivity(new Intent(ctx, PurchaseCoinActivity.class));
				}

				dialog.dismiss();
			}
		});
		// Cancel exists only for code 30; it closes the dialog without opening the purchase
		// screen.
		if (cancel != null) {
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new MediaManage(ctx, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_BTN_CLICK);
					dialog.dismiss();
				}
			});
		}
		dialog.show();
	}

	/**
	 * Configures a progress dialog that the back key can cancel but an outside touch cannot, and
	 * swaps in the custom progress layout.
	 */
	public static void customProgressDialog(Context ctx, ProgressDialog dialog) {
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.custom_progress_dialog);
	}

	/**
	 * Inflates the login overlay into a full-screen PopupWindow and shows it at 0,0 at once. The
	 * caller keeps the returned window to dismiss it later.
	 */
	public static PopupWindow customLoginPopup(Context ctx) {
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.login_custom_dialog, null, false);
		PopupWindow pw = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pw.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
		return pw;
	}

	/**
	 * Shows a fixed toast chosen by type; unknown types show nothing.
	 */
	public static void showToast(final Context ctx, int type) {
		switch (type) {
			case MGConstant.TOAST_ONLY_TBLE:
				Toast.makeText(ctx, ctx.getResources().getString(R.string.only_table_host), 2000).show();
				break;
			case MGConstant.TOAST_KICK:
				// The kicked player's name comes from the kick response cached by GeneralCommand,
				// so this type is meaningful only after such a response has been stored.
				String kickPlayerName = GeneralCommand.getMGCao().getCaoKickResponse().exitName;
				String mesg2 = kickPlayerName + " " + ctx.getResources().getString(R.string.request_kick_player);
				Toast.makeText(ctx, mesg2, 2000).show();

				break;
			case MGConstant.TOAST_MAKE_FRIEND_SUCCESS:
				String mesg = ctx.getResources().getString(R.string.make_friend_success);
				Toast.makeText(ctx, mesg, 2000).show();
				break;
			default:
				break;
		}
	}

	/**
	 * Dismisses the tracked invite dialog only when it is showing, and clears the field only after
	 * a successful dismiss.
	 */
	public static void dismissInviteDialog() {
		if (AutoInviteDialog != null && AutoInviteDialog.isShowing()) {
			try {
				AutoInviteDialog.dismiss();
				AutoInviteDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Drains the list by removing index 0 as many times as it had entries, so it ends empty. For
	 * example, with 3 entries, 3 removals follow and each dialog still showing is dismissed.
	 */
	public static void dismissJoinTalbeProgressDialog() {
		if (JoinTableProgressDialog != null) {
			int size = JoinTableProgressDialog.size();
			for (int i = 0; i < size; i++) {
				Dialog dia = JoinTableProgressDialog.remove(0);
				if (dia != null && dia.isShowing()) {
					dia.dismiss();
				}
			}
		}
	}

	/**
	 * Shows the event badge when the cached event text is non-empty. The method never hides the
	 * badge, so a visible badge stays visible until other code changes it.
	 */
	public static void updateEventNoti(TextView eventNotiTv) {
		GetEventResponse eventRes = GeneralCommand.getMGCommon().getGetEventResponse();
		if (eventRes != null) {
			String event = eventRes.getEvent();
			if (event != null && !event.equals("")) {
				eventNotiTv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Applies the font from the assets folder to text views under root, recursing into nested
	 * groups. Each recursive call loads the typeface again.
	 */
	public void changeFonts(Context ctx, ViewGroup root) {
		if (root != null) {
			Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/VNI-Ongdo.ttf");
			for (int i = 0; i < root.getChildCount(); i++) {
				View v = root.getChildAt(i);
				// Button and EditText are subclasses of TextView, so the first branch handles them
				// as well.
				if (v instanceof TextView) {
					((TextView) v).setTypeface(tf);
				} else if (v instanceof Button) {
					((Button) v).setTypeface(tf);
				} else if (v instanceof EditText) {
					((EditText) v).setTypeface(tf);
				} else if (v instanceof ViewGroup) {
					changeFonts(ctx, (ViewGroup) v);
				}
			}
		}
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0
	 * when the identifier is not found.
	 */
	public static int getStatusBarHeight(Context ctx) {
		int result = 0;
		int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = ctx.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

}
