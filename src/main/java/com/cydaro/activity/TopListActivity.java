/*
 * Shows a fixed five-row menu of leaderboards. Tapping a row opens a progress dialog, saves a
 * reply code under the "top_type" preference, and sends that board's request command through the
 * XMPP singleton. The dialog stays up until the activity pauses, when onPause dismisses it. The
 * header back button and the system back key both play a closing sound and finish the screen.
 */
package com.cydaro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanedor.command.requests.GetTopBaCayRequest;
import com.quanedor.command.requests.GetTopCaoRequest;
import com.quanedor.command.requests.GetTopPhomRequest;
import com.quanedor.command.requests.GetTopRichsRequest;
import com.quanedor.command.requests.GetTopTLMNRequest;
import com.cydaro.R;
import com.cydaro.adapters.ItemTopAdapter;
import com.cydaro.application.MGConstant;
import com.cydaro.models.ItemTop;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class TopListActivity extends MyBaseActivity implements View.OnClickListener {

	private static final String TAG = "TopListActivity";

	// Controls
	private Button mBackBut;
	private TextView mHeaderTitle;
	private ListView mListView;
	private RelativeLayout mRightLL;

	/**
	 * Holds the dialog from the most recent tap; each tap replaces it, and null means no row has
	 * been tapped yet.
	 */
	private ProgressDialog mDialog;

	private MediaManage mSound;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_list);

		mSound = new MediaManage(getApplicationContext(),MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_BETTING_APPE);

		Log.d(TAG, "onCreate");

		initUI();

	}

	private void initUI() {

		mBackBut = (Button) findViewById(R.id.header_left_button_but);
		mListView = (ListView) findViewById(R.id.top_user_list_view);
		mBackBut.setOnClickListener(this);
		mRightLL = (RelativeLayout) findViewById(R.id.header_right_ll);
		mRightLL.setVisibility(View.GONE);
		mHeaderTitle = (TextView) findViewById(R.id.header_title);
		mHeaderTitle.setText(getResources().getString(R.string.top_list_title));

		// The order of rows from getItemTop must match the position cases in the click handler,
		// because the row index alone picks which request is sent.
		mListView.setAdapter(new ItemTopAdapter(this, getItemTop()));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Log.d(TAG, "click " + position);
				MGConstant.CONTEXT = "general_top";
				// ProgressDialog.show already displays the dialog. The call below customizes it,
				// and it is shown again afterwards.
				mDialog = ProgressDialog.show(TopListActivity.this, null, null);
				MGViewUtils.customProgressDialog(getApplicationContext(),
						mDialog);
				mDialog.show();
				// Remember which top list was asked for and request it
				switch (position) {
				case 0: {
					Log.d(TAG, "RICH " + position);
					MGPreferences.saveStringPref(TopListActivity.this, "com.cydaro", "top_type", "RP27");
					GetTopRichsRequest topRich = new GetTopRichsRequest();
					MGXmppSingleton.getInstance().sendCommand(TopListActivity.this, "RQ26", Message.Type.com, topRich.toJSON());
				}
					break;
				// Tiến lên
				case 1: {
					Log.d(TAG, "TLMN " + position);
					MGPreferences.saveStringPref(TopListActivity.this, "com.cydaro", "top_type", "RP51");
					GetTopTLMNRequest topTLMN = new GetTopTLMNRequest();
					MGXmppSingleton.getInstance().sendCommand(TopListActivity.this, "RQ55", Message.Type.com, topTLMN.toJSON());
				}
					break;
					
				case 2: {
					Log.d(TAG, "PHOM " + position);
					MGPreferences.saveStringPref(TopListActivity.this, "com.cydaro", "top_type", "RP52");
					GetTopPhomRequest topPhom = new GetTopPhomRequest();
					MGXmppSingleton.getInstance().sendCommand(TopListActivity.this, "RQ56", Message.Type.com, topPhom.toJSON());
				}
					break;
				case 3: {
					Log.d(TAG, "CAO " + position);
					MGPreferences.saveStringPref(TopListActivity.this, "com.cydaro", "top_type", "RP239");
					GetTopCaoRequest topCao = new GetTopCaoRequest();
					MGXmppSingleton.getInstance().sendCommand(TopListActivity.this, "RQ194", Message.Type.com, topCao.toJSON());
				}
					break;
				case 4: {
					Log.d(TAG, "BACAY " + position);
					MGPreferences.saveStringPref(TopListActivity.this, "com.cydaro", "top_type", "RP269");
					GetTopBaCayRequest topBaCay = new GetTopBaCayRequest();
					MGXmppSingleton.getInstance().sendCommand(TopListActivity.this, "RQ214", Message.Type.com, topBaCay.toJSON());
				}
					break;
				default:
					break;
				}
			}
		});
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
	 * Builds the five menu rows in a fixed order whose indexes are the position values handled in
	 * the click listener. Adding or reordering a row needs a matching change to those cases.
	 */
	private ArrayList<ItemTop> getItemTop() {
		ArrayList<ItemTop> results = new ArrayList<ItemTop>();
		ItemTop item = new ItemTop();
		item.setItemNameTop(getResources().getString(R.string.top_list_rich_men));
		results.add(item);
		
		ItemTop item1 = new ItemTop();
		item1.setItemNameTop(getResources().getString(R.string.top_list_tien_len));
		results.add(item1);
		
		ItemTop item2 = new ItemTop();
		item2.setItemNameTop(getResources().getString(R.string.top_list_phom));
		results.add(item2);
		
		ItemTop item3 = new ItemTop();
		item3.setItemNameTop(getResources().getString(R.string.top_list_bai_cao));
		results.add(item3);
		
		ItemTop item4 = new ItemTop();
		item4.setItemNameTop(getResources().getString(R.string.top_list_ba_cay));
		results.add(item4);
		return results;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Builds a fresh MediaManage on every resume, replacing the one from onCreate. On a normal
		// launch, onCreate and then onResume each create one.
		mSound = new MediaManage(getApplicationContext(),MediaManage.getMediaPlayer());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Null until the first row tap, because the dialog is only created inside the click
		// listener.
		if (mDialog!=null) {
			mDialog.dismiss();
		}
	}
}
