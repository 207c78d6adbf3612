/*
 * Counts down on Android's CountDownTimer. When it runs out, it calls timeoutExit on the play
 * screen of the game named by mGameId, which it reaches through each activity's static getter.
 * Each tick only logs the time left.
 */
package com.cydaro.utils;

import android.os.CountDownTimer;
import android.util.Log;

import com.cydaro.activity.BaCayPlayGameActivity;
import com.cydaro.activity.CaoPlayGameActivity;
import com.cydaro.activity.PhomPlayGameActivity;
import com.cydaro.activity.TLMNPlayGameActivity;

public class LeaveTableTimer extends CountDownTimer {

	private String mGameId;
	
	public LeaveTableTimer(long seconds, long seconds2) {
		super(seconds, seconds2);
	}

	/**
	 * Both values go to CountDownTimer as milliseconds. onFinish calls equals on mGameId, so it
	 * needs this constructor. An id other than TLMN, PHOM, CAO or BACAY makes onFinish do nothing.
	 */
	public LeaveTableTimer(long seconds, long seconds2, String gameId) {
		super(seconds, seconds2);
		mGameId = gameId;
	}

	@Override
	public void onFinish() {
		
		if (mGameId.equals("TLMN")) {
			
			TLMNPlayGameActivity.getTLMNGame().timeoutExit();
		}
		if (mGameId.equals("PHOM")) {
			
			PhomPlayGameActivity.getPhomPlay().timeoutExit();
		}
		if (mGameId.equals("CAO")) {
			
			CaoPlayGameActivity.getCaoGame().timeoutExit();
		}
		if (mGameId.equals("BACAY")) {
			
			BaCayPlayGameActivity.getBaCayGame().timeoutExit();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Log.i("leave timer", "millisUntilFinished = " + millisUntilFinished);
	}

}
