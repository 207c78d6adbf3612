/*
 * Shows one leaderboard, either the richest accounts or the top players of one game, chosen by a
 * kind code string read from preferences under "top_type". onCreate builds the screen through
 * initUI, and setUI picks the header title and fills a GeneralTopAdapter from the server responses
 * cached in GeneralCommand.getMGCommon(). Pulling the list down sends a matching request command
 * through the XMPP singleton. refresh() rebuilds the adapter from whatever is cached at that
 * moment. The static instance field lets other code reach the live screen to call refresh().
 */
package com.cydaro.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.command.requests.GetTopBaCayRequest;
import com.quanedor.command.requests.GetTopBigTwoRequest;
import com.quanedor.command.requests.GetTopCaoRequest;
import com.quanedor.command.requests.GetTopPhomRequest;
import com.quanedor.command.requests.GetTopPoker3Request;
import com.quanedor.command.requests.GetTopRichsRequest;
import com.quanedor.command.requests.GetTopTLMNRequest;
import com.quanedor.data.Account;
import com.quanedor.data.TopPlayer;
import com.cydaro.R;
import com.cydaro.adapters.GeneralTopAdapter;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGCommon;
import com.cydaro.utils.MGPreferences;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;
import com.cydaro.utils.PullToRefreshListView;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class GeneralTopListActivity extends MyBaseActivity implements View.OnClickListener {

	private static final String TAG = "GeneralTopListActivity";

	private Button mBackBut;
	/**
	 * Set at the end of onCreate, so it points at the running screen only after its views exist.
	 */
	private static GeneralTopListActivity mGeneralTopListAct;
	private PullToRefreshListView mListView;
	private ArrayList<String> mUserList = new ArrayList<String>();
	private ArrayList<String> mContentList = new ArrayList<String>();
	private GeneralTopAdapter mTopAdapter;
	private Button mRefreshBut;
	private ImageView mRefreshImg;
	private EditText mSearchEdt;
	private TextView mHeaderTitle;

	/**
	 * Read once in initUI. refresh and updateTopListRequest call equals on it, so initUI must have
	 * run first.
	 */
	private static String mKindTop;

	private Context mContext;

	private MediaManage mSound;

	/**
	 * Returns the instance recorded by onCreate. When none has been recorded yet, it constructs
	 * one directly rather than through the framework.
	 */
	public static GeneralTopListActivity getGeneralTopListAct() {
		if (mGeneralTopListAct == null) {
			mGeneralTopListAct = new GeneralTopListActivity();
		}
		return mGeneralTopListAct;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_top);

		// Pan mode moves the window so the search box stays visible above the keyboard, instead of
		// resizing the layout.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);

		Log.d(TAG, "onCreate");
		initUI();

		// Assigned after initUI, so code reaching the screen through the static getter finds its
		// list and adapter already set up.
		mGeneralTopListAct = this;
		mContext = this;
	}

	private void initUI() {

		mRefreshImg = (ImageView) findViewById(R.id.header_right_button_img);
		mRefreshImg.setVisibility(View.GONE);
		mBackBut = (Button) findViewById(R.id.header_left_button_but);
		mListView = (PullToRefreshListView) findViewById(R.id.all_top_list_view);
		mSearchEdt = (EditText) findViewById(R.id.top_search);
		mListView.setFastScrollEnabled(true);
		mBackBut.setOnClickListener(this);

		mRefreshBut = (Button) findViewById(R.id.header_right_button_but);
		mRefreshBut.setVisibility(View.GONE);
		mHeaderTitle = (TextView) findViewById(R.id.header_title);
		// The default is null, and setUI calls equals on the result, so a kind code must be stored
		// before this screen starts.
		mKindTop = MGPreferences.getStringPref(this,
				"com.cydaro", "top_type", null);
		setUI(mKindTop);
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Do work to refresh the list here.
				updateTopListRequest();
				
				// The spinner is cleared after a fixed 2000 ms whether or not a response has
				// arrived. The rows themselves change only when refresh() runs.
				mListView.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		                // Call onRefreshComplete when the list has been refreshed.
		                mListView.onRefreshComplete();
		            }
		        }, 2000);
			}
		});
		
		mSearchEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each edit passes the whole current text to the adapter's filter, not just the
				// changed characters. Nothing is filtered while no adapter exists.
				String text = s.toString();
				if (mTopAdapter != null)
					mTopAdapter.filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_button_but:
			mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
			finish();
			break;
		default:
			break;
		}
	}

	private void setUI(String kindTop) {
		Log.e(TAG, "kindTop= " + kindTop);
		// RP27 is the rich list. It is built from Account records, shows the search box and hides
		// the header, though the header text is still set. Every other code uses TopPlayer
		// records.
		if (kindTop.equals("RP27")) {
			mHeaderTitle.setVisibility(View.GONE);
			mSearchEdt.setVisibility(View.VISIBLE);
			mHeaderTitle.setText(getResources()
					.getString(R.string.top_rich_title));
			mTopAdapter = new GeneralTopAdapter(this, getTopRich());
			mListView.setAdapter(mTopAdapter);
		} else {
			// Only RP269, RP239, RP52 and RP51 get a title here. RP28 and RP50 are loaded by
			// getTopPlayer but keep the header text from the layout.
			if (kindTop.equals("RP269")) {
				mHeaderTitle.setText(getResources().getString(
						R.string.top_ba_cay_title));
			} else if (kindTop.equals("RP239")) {
				mHeaderTitle.setText(getResources().getString(
						R.string.top_cao_title));
			} else if (kindTop.equals("RP52")) {
				mHeaderTitle.setText(getResources().getString(
						R.string.top_list_phom));
			} else if (kindTop.equals("RP51")) {
				mHeaderTitle
						.setText(getResources().getString(R.string.top_tlmn_title));
			}
			mTopAdapter = new GeneralTopAdapter(this, getTopPlayer(kindTop),
					412);
			mListView.setAdapter(mTopAdapter);
		}
	}

	/**
	 * Maps a kind code to its cached response and copies the players into a new list. For example,
	 * "RP52" yields the Phom players. A code matching no branch leaves the array null and returns
	 * an empty list.
	 */
	private ArrayList<TopPlayer> getTopPlayer(String kindTop) {
		ArrayList<TopPlayer> topPlayerList = new ArrayList<TopPlayer>();
		TopPlayer[] topPlayer = null;
		MGCommon mgCommon = GeneralCommand.getMGCommon();
		if (kindTop.equals("RP269")) {
			topPlayer = mgCommon.getGetTopBaCayResponse().getBaCayTopPlayers();
		} else if (kindTop.equals("RP28")) {
			topPlayer = mgCommon.getGetTopBigTwoResponse().getBigTwoTopPlayers();
		} else if (kindTop.equals("RP239")) {
			topPlayer = mgCommon.getGetTopCaoResponse().getCaoTopPlayers();
		} else if (kindTop.equals("RP52")) {
			topPlayer = mgCommon.getGetTopPhomResponse().getPhomTopPlayers();
		} else if (kindTop.equals("RP50")) {
			topPlayer = mgCommon.getGetTopPoker3Response().getPoker3TopPlayers();
		} else if (kindTop.equals("RP51")) {
			topPlayer = mgCommon.getGetTopTLMNResponse().getTLMNTopPlayers();
		}
		// This guard covers both an unmatched code and a response whose player array is null. Both
		// cases return the same empty list.
		if (topPlayer != null) {
			for (int i = 0; i < topPlayer.length; i++) {
				topPlayerList.add(topPlayer[i]);
			}
			return topPlayerList;
		} else
			return topPlayerList;
	}

	private ArrayList<Account> getTopRich() {
		ArrayList<Account> topRichs = new ArrayList<Account>();
		MGCommon mgCommon = GeneralCommand.getMGCommon();
		// No null check here, so the cached rich response and its accounts array must exist before
		// the RP27 view is shown or refreshed.
		Account[] accounts = mgCommon.getGetTopRichsResponse().getAccounts();
		for (int i = 0; i < accounts.length; i++) {
			topRichs.add(accounts[i]);
		}
		return topRichs;
	}

	/**
	 * Replaces the adapter with a new one built from the current cache. The search box then
	 * filters this new adapter, since the text watcher always reads the field.
	 */
	public void refresh() {
		Log.e(TAG, "refreshing");
		if (mKindTop.equals("RP27")) {
			mTopAdapter = new GeneralTopAdapter(this, getTopRich());
			mListView.setAdapter(mTopAdapter);
		} else {
			mTopAdapter = new GeneralTopAdapter(this, getTopPlayer(mKindTop),
					412);
			mListView.setAdapter(mTopAdapter);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the closing sound, the same one the header back button plays.
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void updateTopListRequest(){
	
		// Written to a static shared field before any command is sent, so it stays set after this
		// method returns.
		MGConstant.CONTEXT = "general_top_refresh";
		
		// Each kind code sends its own request command: RP27 sends RQ26, RP51 sends RQ55, RP52
		// sends RQ56, RP239 sends RQ194, RP269 sends RQ214, RP28 sends RQ27 and RP50 sends RQ52.
		// Any other code sends nothing.
		if(mKindTop.equals("RP27")) {
			// get top rich players
			GetTopRichsRequest topRich = new GetTopRichsRequest();
			// mContext is set in onCreate, so this method needs the screen to be created first.
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ26", Message.Type.com, topRich.toJSON());
			
		}else{
			
			if(mKindTop.equals("RP51")) {
			// get top player
			GetTopTLMNRequest topTLMN = new GetTopTLMNRequest();
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ55", Message.Type.com, topTLMN.toJSON());

			}else if(mKindTop.equals("RP52")) {
			// get top player
			GetTopPhomRequest topPhom = new GetTopPhomRequest();
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ56", Message.Type.com, topPhom.toJSON());
			
			}else if(mKindTop.equals("RP239")) {
			// get top player
			GetTopCaoRequest topCao = new GetTopCaoRequest();
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ194", Message.Type.com, topCao.toJSON());
			
			}else if(mKindTop.equals("RP269")) {
			// get top player
			GetTopBaCayRequest topBaCay = new GetTopBaCayRequest();
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ214", Message.Type.com, topBaCay.toJSON());
			
			}else if(mKindTop.equals("RP28")) {
			// get top player
			GetTopBigTwoRequest topBigTwo = new GetTopBigTwoRequest();
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ27", Message.Type.com, topBigTwo.toJSON());
			
			}else if(mKindTop.equals("RP50")) {
			// get top player
			GetTopPoker3Request topPoker = new GetTopPoker3Request();
			MGXmppSingleton.getInstance().sendCommand(mContext,
					"RQ52", Message.Type.com, topPoker.toJSON());
			
			}	
		}
	}
}
