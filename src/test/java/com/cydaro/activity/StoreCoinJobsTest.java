/*
 * Drives the avatar store and the coin screen from the game chooser's footer, each test with fresh
 * accounts created by connecting once and disconnecting. New accounts begin at 100000 coins, and
 * balances are traced from that figure. Buying, transferring and top-up results are detected by
 * waiting until GeneralCommand's common profile response is replaced by a new object. The new
 * object's account then gives the balance. Dialogs are matched by their exact message text, which
 * embeds the formatted balance.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.utils.MGHelpMethods;
import com.quanedor.command.responses.GetProfileResponse;

import org.robolectric.shadows.ShadowSmsManager;

/** The avatar store (ST1, ST2) and the coin screen (PC1, PC2, PC3, PC5), from the game chooser's footer. */
public class StoreCoinJobsTest extends AppTestCase {

	/**
	 * Creates the account on the server first, so the app's login finds it.
	 */
	private static ChooseGameActivity logInNew(String user) throws Exception {
		device(user, "secret1").disconnect();
		return logIn(startApp(), user, "secret1");
	}

	/** Presses the button of a list row. */
	private static void rowButton(Activity screen, int listId, int position) {
		ListView list = (ListView) screen.findViewById(listId);
		// Builds the row fresh from the adapter and presses its small_but.
		list.getAdapter().getView(position, null, list).findViewById(R.id.small_but).performClick();
	}

	/** Fills the two fields of the PlayGameSetValuePopup on show and presses OK. */
	private static void fillPopup(String first, String second) {
		// Takes the newest popup window Robolectric knows of, which is the one the row button just
		// opened.
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.set_value_edt)).setText(first);
		((EditText) popup.findViewById(R.id.set_value2_edt)).setText(second);
		popup.findViewById(R.id.ok).performClick();
	}

	private static StoreActivity openStore(ChooseGameActivity chooser) {
		click(chooser, R.id.but_store);
		StoreActivity store = follow(StoreActivity.class);
		ListView list = (ListView) store.findViewById(R.id.store_list_view);
		// The store is ready once its six rows have loaded.
		waitFor("the shop", () -> list.getAdapter().getCount() == 6);
		return store;
	}

	/** The buy confirmation names the balance the store has. */
	private static void confirmShows(StoreActivity store, int row, long balance) {
		rowButton(store, R.id.store_list_view, row);
		// The disagree button closes the dialog without buying, so the check leaves the balance
		// unchanged.
		dialogShowing(R.id.dialog_mesg, store.getString(R.string.shop_message_confirm_1) + " "
				+ MGHelpMethods.formatMoney(balance, false, true) + " " + store.getString(R.string.shop_message_confirm_2))
				.findViewById(R.id.disagree).performClick();
	}

	private static String header(long coins) {
		return MGHelpMethods.formatMoney(coins, false, true);
	}

	/** Back on the game chooser, as when the screen over it closes. */
	private static void backTo(ChooseGameActivity chooser) {
		// Calls onResume directly so the chooser refreshes its header as it would when shown
		// again.
		chooser.onResume();
	}

	private static long transfer(PurchaseCoinActivity coins, String to, String amount) {
		// The response before the transfer is kept to detect, by reference, when a new profile has
		// arrived.
		GetProfileResponse before = GeneralCommand.getMGCommon().getGetProfileResponse();
		rowButton(coins, R.id.purchase_coin_list_view, 5);
		fillPopup(to, amount);
		waitFor("the new profile", () -> GeneralCommand.getMGCommon().getGetProfileResponse() != before);
		// Returns the sender's balance from the new profile.
		return GeneralCommand.getMGCommon().getGetProfileResponse().getAccount().money;
	}

	@Test
	public void storeShowsAvatarsWithPricesAndTheBalance() throws Exception {
		StoreActivity store = openStore(logInNew("shopan"));
		ListView list = (ListView) store.findViewById(R.id.store_list_view);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Cô gái tóc mây", ((TextView) row.findViewById(R.id.row_item_name)).getText().toString());
		assertEquals("5000 xu - 30 ngày", ((TextView) row.findViewById(R.id.row_item_comment)).getText().toString());
		// A new account's confirmation names 100000.
		confirmShows(store, 0, 100000);
	}

	@Test
	public void buyingAnAvatarTakesItsPriceAndAShortBalanceLeadsToTheCoinScreen() throws Exception {
		ChooseGameActivity chooser = logInNew("shopbinh");
		StoreActivity store = openStore(chooser);
		rowButton(store, R.id.store_list_view, 3);   // m5, 20000
		dialogShowing(R.id.dialog_mesg, store.getString(R.string.shop_message_confirm_1) + " " + header(100000) + " "
				+ store.getString(R.string.shop_message_confirm_2)).findViewById(R.id.agree).performClick();
		waitFor("the new avatar", () -> "m5".equals(GeneralCommand.getMGCommon().getGetProfileResponse().getAccount().avatar));
		// After the 20000 purchase the balance is 100000 - 20000 = 80000.
		confirmShows(store, 0, 80000);

		rowButton(store, R.id.store_list_view, 4);   // w10, 500000
		// 500000 is more than the 80000 left, so the not-enough dialog shows, and agreeing opens
		// the coin screen.
		dialogShowing(R.id.dialog_mesg, store.getString(R.string.shop_message_not_enough_1) + " " + header(80000) + " "
				+ store.getString(R.string.shop_message_not_enough_2)).findViewById(R.id.agree).performClick();
		follow(PurchaseCoinActivity.class);

		backTo(chooser);
		// The chooser's header shows the reduced 80000.
		assertEquals(header(80000), text(chooser, R.id.header_general_game_coin_value_tv));
		// The same picture (sm5; the store's rows have loaded it as mm5, which aliases it).
		assertSame(chooser.getDrawable(R.drawable.sm5).getConstantState(),
				chooser.findViewById(R.id.choose_game_header_avatar_img).getBackground().getConstantState());
	}

	@Test
	public void scratchCardIsAnsweredUnpaid() throws Exception {
		click(logInNew("shopcuong"), R.id.but_purchase_coin);
		PurchaseCoinActivity coins = follow(PurchaseCoinActivity.class);
		rowButton(coins, R.id.purchase_coin_list_view, 1);
		fillPopup("123456789012", "SERI0001");
		// The card entry is answered with the card-error dialog and no credit.
		dialogShowing(R.id.dialog_mesg, coins.getString(R.string.fault_43_card_error));
	}

	@Test
	public void smsTopUpGoesToTheShortCodeAndCreditsNothing() throws Exception {
		click(logInNew("shopdung"), R.id.but_purchase_coin);
		PurchaseCoinActivity coins = follow(PurchaseCoinActivity.class);
		GetProfileResponse before = GeneralCommand.getMGCommon().getGetProfileResponse();
		rowButton(coins, R.id.purchase_coin_list_view, 3);
		dialogShowing(R.id.dialog_mesg, coins.getString(R.string.buy_xu_confirm)).findViewById(R.id.agree).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// getSMSFunc(916, "XU8x98"): the partner code's head is the keyword, its tail the short code.
		assertEquals("8698", sms.getDestinationAddress());
		// The message text is the fixed keyword followed by the username.
		assertEquals("NAP XU shopdung", sms.getText());
		waitFor("the profile", () -> GeneralCommand.getMGCommon().getGetProfileResponse() != before);
		// The profile is fetched again, but the balance stays at 100000: the SMS credits nothing.
		assertEquals(100000, GeneralCommand.getMGCommon().getGetProfileResponse().getAccount().money);
	}

	@Test
	public void coinsGoToAnotherAccountButNotToAMissingOne() throws Exception {
		device("shopnhan", "secret1").disconnect();
		ChooseGameActivity chooser = logInNew("shopgiang");
		click(chooser, R.id.but_purchase_coin);
		PurchaseCoinActivity coins = follow(PurchaseCoinActivity.class);
		// 30000 sent leaves 100000 - 30000 = 70000; the recipient name typed with capitals still
		// reaches shopnhan.
		assertEquals(70000, transfer(coins, "ShopNhan", "30000"));

		rowButton(coins, R.id.purchase_coin_list_view, 5);
		fillPopup("shopkhongco", "1000");
		// A missing recipient gets an error dialog, and the balance stays at 70000.
		dialogShowing(R.id.dialog_mesg, coins.getString(R.string.fault_08_give_kem_user_to_not_exist));
		backTo(chooser);
		assertEquals(header(70000), text(chooser, R.id.header_general_game_coin_value_tv));

		stopApp();
		ChooseGameActivity receiver = logIn(startApp(), "shopnhan", "secret1");
		// The receiver started with 100000 and got 30000, so 130000.
		waitFor("the receiver's coins", () -> text(receiver, R.id.header_general_game_coin_value_tv).equals(header(130000)));
	}

	@Test
	public void joinRefusedForCoinsLeadsToTheCoinScreen() throws Exception {
		device("shophuong", "secret1").disconnect();
		ChooseGameActivity chooser = logInNew("shopkhanh");
		click(chooser, R.id.but_purchase_coin);
		// 100000 - 60000 = 40000 left, below the 50000 bet of the table joined below.
		assertEquals(40000, transfer(follow(PurchaseCoinActivity.class), "shophuong", "60000"));

		LobbyJobsTest.pick(chooser, R.id.choose_game_gallery, 1);
		// Gallery position 2 of the room types is the VIP one.
		LobbyJobsTest.pick(follow(ChooseRoomTypeActivity.class), R.id.choice_table_gallery, 2);   // VIP
		LobbyJobsTest.pick(follow(ChooseRoomActivity.class), R.id.choice_table_gallery, 0);
		ChooseTableActivity tables = follow(ChooseTableActivity.class);
		LobbyJobsTest.pick(tables, R.id.choice_table_gallery, 0);   // bet 50000
		// Joining is refused for lack of coins, and agreeing leads to the coin screen.
		dialogShowing(R.id.dialog_mesg, tables.getString(R.string.fault_30_cannot_join_table_not_enough_money))
				.findViewById(R.id.agree).performClick();
		follow(PurchaseCoinActivity.class);
	}
}
