/*
 * Lists ways to buy coins and runs Google Play in-app billing for three coin products, reporting
 * each completed purchase to the game server. initUI builds the list rows from string resources,
 * creates the IabHelper and starts its asynchronous setup; when setup succeeds it queries the
 * inventory and consumes a coin product that is still owned. The list adapter gets the helper and
 * the purchase listener, and a purchase reported to that listener sets requestToSever and is
 * consumed. The consume listener then sends an RQ99 command with the order id and an MD5 verify
 * key. The helper is disposed in onDestroy or onBackPressed.
 */
package com.cydaro.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanedor.command.requests.InAppRequest;
import com.cydaro.R;
import com.cydaro.adapters.ItemPurchaseCoinAdapter;
import com.cydaro.application.MGConstant;
import com.cydaro.billingv3.util.IabHelper;
import com.cydaro.billingv3.util.IabResult;
import com.cydaro.billingv3.util.Inventory;
import com.cydaro.billingv3.util.Purchase;
import com.cydaro.models.ItemPurchaseCoin;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class PurchaseCoinActivity extends MyBaseActivity implements View.OnClickListener {
	private static final String TAG = "PurchaseCoinActivity";

	private ListView mListView;
	private Button mBackBut;
	private Context mContext;
	private TextView mHeaderTitle;
	private RelativeLayout  mRightLL;


	private MediaManage mSound;

	private ProgressDialog mDialog;
	/**
	 * Static reference to the screen, set in onCreate and returned by getPurchaseCoinActivity, so
	 * callers without a reference can reach it, for example to call topUpWating.
	 */
	private static PurchaseCoinActivity mPurchaseCoinActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_coin);
		mSound = new MediaManage(getApplicationContext(), MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		mContext = this;
		mPurchaseCoinActivity = this;
		Log.d(TAG, "onCreate");

		initUI();
	}

	public static PurchaseCoinActivity getPurchaseCoinActivity() {
		if (mPurchaseCoinActivity == null) {
			mPurchaseCoinActivity = new PurchaseCoinActivity();
		}
		return mPurchaseCoinActivity;
	}

	private void initUI() {
		mBackBut = (Button) findViewById(R.id.header_left_button_but);
		mListView = (ListView) findViewById(R.id.purchase_coin_list_view);
		mBackBut.setOnClickListener(this);
		mRightLL = (RelativeLayout) findViewById(R.id.header_right_ll);
		// The right header slot is hidden because this screen has no right-hand action.
		mRightLL.setVisibility(View.GONE);

		mHeaderTitle = (TextView) findViewById(R.id.header_title);
		mHeaderTitle.setText(getResources().getString(R.string.buy_coin_list_title));

		loadData();
		String base64EncodedPublicKey = "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER";

		// Setup stops with a RuntimeException if the key contains the CONSTRUCT_YOUR marker or the
		// package name starts with com.example, so billing never starts with those values.
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		}
		if (getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change the sample's package name! See README.");
		}

		// Some sanity checks to see if the developer (that's you!) really
		// followed the instructions to run this sample (don't put these checks
		// on your app!)

		Log.d(TAG, "Creating IAB helper.");
		// Created before the adapter below, so adt.setInApp receives a non-null helper even though
		// setup has not finished yet.
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// Setup finishes asynchronously, and the inventory is queried only on success. Owned coin
		// products are consumed there because an owned, unconsumed managed item cannot be bought
		// again.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}
				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

		// Rows come from getItemPurchaseCoin; the adapter also receives the helper and the
		// purchase listener.
		ItemPurchaseCoinAdapter adt = new ItemPurchaseCoinAdapter(this, getItemPurchaseCoin());
		adt.setInApp(mHelper, mPurchaseFinishedListener);
		mListView.setAdapter(adt);
	}

	// In-app Purchase
	// ''''''''''''''''''''''''''''''''''''''

	/**
	 * Logs an error and shows it in an alert dialog.
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	/**
	 * Shows the message in an alert dialog.
	 *
	 * @param message
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// The neutral button has no listener, so tapping OK only dismisses the dialog.
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	// The helper object
	IabHelper mHelper;

	/**
	 * Called when the activity completes execution of Purchasing in-app billing
	 * process
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// handleActivityResult returns false for results that did not come from a billing flow it
		// started, and those go to the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to
			// in-app billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_button_but:
			mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
			finish();
			break;
		}
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.e(TAG, "Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.e(TAG, "Query inventory was successful.");

			// Consume the first coin package still owned
			if (inventory.hasPurchase(mProdId1)) {
				Log.e(TAG, "We have gas. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(mProdId1), mConsumeFinishedListener);

			} else if (inventory.hasPurchase(mProdId2)) {
				Log.e(TAG, "We have gas. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(mProdId2), mConsumeFinishedListener);

			} else if (inventory.hasPurchase(mProdId3)) {
				Log.e(TAG, "We have gas. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(mProdId3), mConsumeFinishedListener);
			}
		}

	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.e(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// A failed or cancelled purchase only shows the alert; nothing is consumed or
			// reported.
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// Only the three coin skus are handled, and any other sku stops here. The flag is set
			// before consuming so the consume listener knows this purchase must be sent to the
			// server.
			if (purchase.getSku().equals(mProdId1) || purchase.getSku().equals(mProdId2) || purchase.getSku().equals(mProdId3)) {
				// bought a coin package, so consume it and report it to the server
				Log.v(TAG, "Purchase is gas. Starting gas consumption.");
				requestToSever = true;
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);

			}
		}
	};

	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy() {
		super.onDestroy();

		// dispose releases the billing service; nulling the field stops onBackPressed and
		// onDestroy, whichever runs second, from disposing it a second time.
		if (mHelper != null) {
			mHelper.dispose();
		}
		mHelper = null;
	}

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.i(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// Only coin packages are consumed, so no other sku is handled here.
			if (result.isSuccess() && requestToSever) {
				// Cleared before sending, so each purchase flagged in mPurchaseFinishedListener is
				// reported at most once.
				requestToSever = false;
				// The verify key is the md5 of order id + sku
				boolean testInApp = false;
				String key = "";
				String serialValue = "";
				String transactionId = "";
				// testInApp is fixed at false here, so the serial is the order id followed by the
				// sku. For example, order ORDER1 with sku com.cydaro.muaxu2 gives
				// "ORDER1com.cydaro.muaxu2"; the true branch would use the sample transaction id
				// with mProdId3.
				if(testInApp){
					serialValue = sampleTransactionId + mProdId3;
					transactionId = sampleTransactionId;
				} else {
					serialValue = "" + purchase.getOrderId() + purchase.getSku();
					transactionId = purchase.getOrderId();
				}
				// The verify key is the MD5 of that serial and the verify serial is sent empty;
				// the command goes out as RQ99 with MGConstant.TEST_USERNAME as the user name.
				key = MGHelpMethods.getMD5(serialValue);
				InAppRequest invent = new InAppRequest();
				invent.setTransactionId(transactionId);
				invent.setUsername(MGConstant.TEST_USERNAME);
				invent.setVerifyKey(key);
				invent.setVerifySerial("");
				MGXmppSingleton.getInstance().sendCommand(PurchaseCoinActivity.this, "RQ99", Message.Type.com, invent.toJSON());

			} else {
				complain("Error while consuming: " + result);
			}
			Log.d(TAG, "End consumption flow.");
		}
	};

	static final int RC_REQUEST = 10001;

	void loadData() {
	}

	private ArrayList<ItemPurchaseCoin> getItemPurchaseCoin() {
		// Builds a fixed list of six rows: three card top-up rows, two SMS rows and a transfer
		// row, in that order.
		ArrayList<ItemPurchaseCoin> results = new ArrayList<ItemPurchaseCoin>();
		ItemPurchaseCoin sr1 = new ItemPurchaseCoin();
		sr1.setItemNamePurchaseCoin(getResources().getString(R.string.nap_the_mobi));
		sr1.setItemCommentPurchaseCoin(getResources().getString(R.string.nap_the_cao_nhieu_xu_hon_sms));
		results.add(sr1);

		ItemPurchaseCoin sr11 = new ItemPurchaseCoin();
		sr11.setItemNamePurchaseCoin(getResources().getString(R.string.nap_the_vina));
		sr11.setItemCommentPurchaseCoin(getResources().getString(R.string.nap_the_cao_nhieu_xu_hon_sms));
		results.add(sr11);

		ItemPurchaseCoin sr12 = new ItemPurchaseCoin();
		sr12.setItemNamePurchaseCoin(getResources().getString(R.string.nap_the_viettel));
		sr12.setItemCommentPurchaseCoin(getResources().getString(R.string.nap_the_cao_nhieu_xu_hon_sms));
		results.add(sr12);

		// Both branches build the two SMS rows from getSMSFunc for 916 and 917, using func[0] and
		// func[1]. They differ in word order and in whether MGConstant.CP follows the user name.
		if ("APPOTA".equals("APPOTA")) {
			String[] func = MGHelpMethods.getSMSFunc(916, MGConstant.TELCODE);
			ItemPurchaseCoin sr13 = new ItemPurchaseCoin();
			sr13.setItemNamePurchaseCoin(getResources().getString(R.string.nhan_tin_10k));
			// The message reads: compose text, nap, func[0], the user name, the send label, then
			// func[1], each separated by one space.
			String content = getResources().getString(R.string.soan_tin_em_nap) + " " + getResources().getString(R.string.nap) + " "
					+ func[0] + " " + MGConstant.TEST_USERNAME + " " + getResources().getString(R.string.send_sms) + " " + func[1];
			sr13.setItemCommentPurchaseCoin(content);
			results.add(sr13);

			func = MGHelpMethods.getSMSFunc(917, MGConstant.TELCODE);
			ItemPurchaseCoin sr14 = new ItemPurchaseCoin();
			sr14.setItemNamePurchaseCoin(getResources().getString(R.string.nhan_tin_15k));
			content = getResources().getString(R.string.soan_tin_em_nap) + " " + getResources().getString(R.string.nap) + " "
					+ func[0] + " " + MGConstant.TEST_USERNAME + " " + getResources().getString(R.string.send_sms) + " " + func[1];

			sr14.setItemCommentPurchaseCoin(content);
			results.add(sr14);

		} else {
			String[] func = MGHelpMethods.getSMSFunc(916, MGConstant.TELCODE);
			ItemPurchaseCoin sr13 = new ItemPurchaseCoin();
			sr13.setItemNamePurchaseCoin(getResources().getString(R.string.nhan_tin_10k));
			// Here func[0] comes before nap, and MGConstant.CP is appended directly to the user
			// name with no space.
			String content = getResources().getString(R.string.soan_tin_em_nap) + " " + func[0] + " "
					+ getResources().getString(R.string.nap) + " " + MGConstant.TEST_USERNAME + MGConstant.CP + " "
					+ getResources().getString(R.string.send_sms) + " " + func[1];

			sr13.setItemCommentPurchaseCoin(content);
			results.add(sr13);

			func = MGHelpMethods.getSMSFunc(917, MGConstant.TELCODE);
			ItemPurchaseCoin sr14 = new ItemPurchaseCoin();
			sr14.setItemNamePurchaseCoin(getResources().getString(R.string.nhan_tin_15k));
			content = getResources().getString(R.string.soan_tin_em_nap) + " " + func[0] + " " + getResources().getString(R.string.nap)
					+ " " + MGConstant.TEST_USERNAME + MGConstant.CP + " " + getResources().getString(R.string.send_sms) + " " + func[1];

			sr14.setItemCommentPurchaseCoin(content);
			results.add(sr14);
		}

		// The transfer row is always last, after the SMS rows.
		ItemPurchaseCoin sr13 = new ItemPurchaseCoin();
		sr13.setItemNamePurchaseCoin(getResources().getString(R.string.transfer_xu));
		String content = getResources().getString(R.string.transfer_xu_comment);
		sr13.setItemCommentPurchaseCoin(content);
		results.add(sr13);
		return results;

	}

	/*
	 * Back key handler
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		// The helper is also disposed here because back can finish the screen before onDestroy
		// runs; onDestroy then finds it null and skips dispose.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
		finish();
	}

	/**
	 * Coin product ids, checked in both the inventory query and the purchase callback.
	 */
	private static final String mProdId1 = "com.cydaro.muaxu1";
	private static final String mProdId2 = "com.cydaro.muaxu2";
	private static final String mProdId3 = "com.cydaro.muaxu3";
	static final String mTestId = "android.test.purchased";
	private static final String sampleTransactionId = "12999556515565155651.5565135565155651";
	/**
	 * Shared by the billing callbacks: set when a coin purchase completes and cleared once its
	 * RQ99 report is sent.
	 */
	boolean requestToSever = false;

	public void topUpWating(boolean status) {
		// true shows a custom-styled progress dialog; false dismisses it. A false call with no
		// dialog open does nothing.
		if (status) {
			mDialog = ProgressDialog.show(mContext, null, null);
			MGViewUtils.customProgressDialog(getApplicationContext(), mDialog);
			mDialog.show();
		} else {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}
	}
}
