/*
 * Shows the store list and the user's money. onCreate plays a sound, builds the list with an empty
 * adapter and zero money, then sends a money request through the XMPP singleton. When update() is
 * called, it reads the cached GetUserMoneyResponse from GeneralCommand, copies its items into a
 * list and passes them, with the money, to the adapter. The static mStoreActivity holds the live
 * instance from onCreate until onDestroy, so that instance can be reached from outside.
 */
package com.cydaro.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanedor.command.requests.GetUserMoneyRequest;
import com.quanedor.command.responses.GetUserMoneyResponse;
import com.quanedor.data.ShopItem;
import com.cydaro.R;
import com.cydaro.adapters.ItemStoreAdapter;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class StoreActivity extends MyBaseActivity implements View.OnClickListener {
	private static final String TAG = "StoreActivity";

	// Controls
	private Button mBackBut;
	private RelativeLayout mRightLL;
	private TextView mHeaderTitle;

	private ListView mListView;
	
	// Values
	private ItemStoreAdapter mAdapter;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the instance being
	 * destroyed. An older instance that is destroyed late therefore cannot wipe a newer one's
	 * reference.
	 */
	public static StoreActivity mStoreActivity;
	
	public static StoreActivity getStoreActivity() {
		if (mStoreActivity==null) {
			mStoreActivity = new StoreActivity();
		}
		return mStoreActivity;
	}
	
	private MediaManage mSound;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_store_list);
		
		// Published before the money request is sent, so the instance is already reachable when
		// the request goes out.
		mStoreActivity = this;

		mSound = new MediaManage(getApplicationContext(),MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_BETTING_APPE);

		Log.d(TAG, "onCreate");
		
		initUI();

		// Ask the server for the user's money and the store items
		GetUserMoneyRequest getUserMoney = new GetUserMoneyRequest();
		getUserMoney.setUserName(MGConstant.TEST_USERNAME);
		MGXmppSingleton.getInstance().sendCommand(this, "RQ24", Message.Type.com, getUserMoney.toJSON());

	}

	private void initUI() {
		mListView = (ListView) findViewById(R.id.store_list_view);
		mBackBut = (Button) findViewById(R.id.header_left_button_but);
		mBackBut.setOnClickListener(this);
		mRightLL = (RelativeLayout) findViewById(R.id.header_right_ll);
		mRightLL.setVisibility(View.GONE);
		mHeaderTitle = (TextView) findViewById(R.id.header_title);
		mHeaderTitle.setText(getResources().getString(R.string.store_list_title));

		// Starts with no items and money 0L; real contents arrive only through update().
		mAdapter = new ItemStoreAdapter(this, new ArrayList<ShopItem>(), 0L);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_button_but: {
			mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
			finish();
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Copies the cached response's items in array order into a new list. It returns an empty list
	 * when no response is cached yet or when the response's items array is null.
	 */
	private ArrayList<ShopItem> getItemStore() {
		ArrayList<ShopItem> shop = new ArrayList <ShopItem>();
		GetUserMoneyResponse userMoney = GeneralCommand.getMGCommon().getGetUserMoneyResponse();
		if (userMoney!=null) {
			ShopItem[] results = userMoney.getItems();
			if (results!=null) {
				for (int i = 0; i < results.length; i++) {
					shop.add(results[i]);
				}
			}
		}
		
		return shop;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		if (mStoreActivity == this) {
			mStoreActivity = null;
		}
		super.onDestroy();
	}

	/**
	 * Does nothing while no response is cached or before initUI has created the adapter. Otherwise
	 * it refreshes the list with the items and the money from the cached response.
	 */
	public void update() {
		GetUserMoneyResponse response = GeneralCommand.getMGCommon().getGetUserMoneyResponse();
		if (response!=null && mAdapter!=null) {
			mAdapter.update(getItemStore(),response.getMoney());
		}
	}
}
