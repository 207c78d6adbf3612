/*
 * Shows the player's per-game records as a list. getItemAchievement reads the records from the
 * GetRecords response held in GeneralCommand's MGCommon and maps each one to an ItemAchievement,
 * which ItemAchievementAdapter displays. The header back button and the back key both play the
 * close sound and finish the screen.
 */
package com.cydaro.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanedor.data.Record;
import com.cydaro.application.MGConstant;
import com.cydaro.R;
import com.cydaro.adapters.ItemAchievementAdapter;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGCommon;
import com.cydaro.models.ItemAchievement;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

public class PlayerAchievementActivity extends MyBaseActivity implements View.OnClickListener{

	private final static String TAG = "PlayerAchievementActivity";
	private TextView mTextView;
	private ListView mListView;
	private Button mBackBut;
	private RelativeLayout mRightLL ;
	private MediaManage mSound;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_achievement);
		mSound = new MediaManage(this.getApplicationContext(),MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);
		Log.d(TAG, "onCreate");

		initUI();
	}

	private void initUI() {
		mTextView = (TextView) findViewById(R.id.header_title);
		mTextView.setText(getResources().getString(R.string.player_profile_achievement));
		mListView  = (ListView) findViewById(R.id.player_achievement_list_view);
		
		mBackBut = (Button) findViewById(R.id.header_left_button_but);
		mBackBut.setOnClickListener(this);
		
		mRightLL = (RelativeLayout) findViewById(R.id.header_right_ll);
		// The right header area is hidden, so only the back button is available.
		mRightLL.setVisibility(View.GONE);
		mListView.setAdapter(new ItemAchievementAdapter(this,getItemAchievement()));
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

	/**
	 * Known game codes get a localized name, and "BIG_TWO" records are skipped entirely. An
	 * unrecognized code still adds a row, but with no name set. Numbers become text by
	 * concatenation with "". For example, records BACAY, BIG_TWO and TLMN yield two rows.
	 */
	private ArrayList<ItemAchievement> getItemAchievement(){
		ArrayList<ItemAchievement> retlist = new ArrayList<ItemAchievement>();
		MGCommon cmm = GeneralCommand.getMGCommon();
		// Reads a records response that must already be stored; this method sends no request.
		Record[] arrrc = cmm.getGetRecordsResponse().getRecords();
		ItemAchievement achieveItem = new ItemAchievement();
		
		for(int i = 0 ; i < arrrc.length ; i++){
			// A fresh item per record keeps each row a separate object in the returned list.
			achieveItem = new ItemAchievement();
			if(arrrc[i].game.equals("BACAY")){
				achieveItem.setItemNameAchievement(getResources().getString(R.string.choose_game_3cay));
			}
			else if(arrrc[i].game.equals("BIG_TWO")){
				continue;
			}
			else if(arrrc[i].game.equals("CAO")){
				achieveItem.setItemNameAchievement(getResources().getString(R.string.choose_game_cao));
			}
			else if(arrrc[i].game.equals("PHOM")){
				achieveItem.setItemNameAchievement(getResources().getString(R.string.choose_game_phom));
			}
			else if(arrrc[i].game.equals("TLMN")){
				achieveItem.setItemNameAchievement(getResources().getString(R.string.choose_game_tlmn));
			}
			achieveItem.setItemLevelAchievement(""+arrrc[i].level);
			achieveItem.setWinItemAchievement(""+arrrc[i].win);
			achieveItem.setLostItemAchievement(""+arrrc[i].loose);
			achieveItem.setAbandonItemAchievement(""+arrrc[i].cancel);
			retlist.add(achieveItem);
		}
		return retlist;
	}

	@Override
	public void onStop() {
		super.onStop();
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
		// The sound helper is rebuilt on every resume, using the player from
		// MediaManage.getMediaPlayer().
		mSound = new MediaManage(this.getApplicationContext(),MediaManage.getMediaPlayer());
	}
}
