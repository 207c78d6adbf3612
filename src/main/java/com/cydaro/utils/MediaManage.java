package com.cydaro.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.cydaro.R;

public class MediaManage {

	/**
	 * member definitions
	 */
	private static final String TAG = "MediaManager";
	private Context mCtx;
	private static MediaPlayer sMediaPlayer;
	private MediaPlayer mMediaPlayer;
	private boolean mIsEnable;

	public static MediaPlayer getMediaPlayer() {
		if (sMediaPlayer == null) {
			sMediaPlayer = new MediaPlayer();
		}
		return sMediaPlayer;
	}

	public MediaManage(Context activity, MediaPlayer audio) {
		mCtx = activity;
		mMediaPlayer = audio;
	}

	public void setMediaPlayer(MediaPlayer audio) {
		mMediaPlayer = audio;
	}

	public void setEnable(boolean enable) {
		mIsEnable = enable;
	}

	/** Plays the sound for the given mode; 120 plays nothing. */
	public synchronized void soundControl(final int mode) {

		if (mMediaPlayer != null)
			mMediaPlayer.release();

		boolean mSound = MGPreferences.getBoolPref(mCtx, "com.cydaro",
				"enable_sound", true);
		if (mSound == false || mode == 120)
			return;
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					synchronized (MediaManage.this) {
						switch (mode) {
						case 121:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.betting_wheel_appear);
							break;
						case 122:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.betting_wheel_disappear);
							break;
						case 123:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.betting_wheel_tick);
							break;
						case 124:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.button_click);
							break;
						case 125:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.button_raise_click);
							break;
						case 126:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_1);
							break;
						case 127:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_2);
							break;
						case 128:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_3);
							break;
						case 129:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_4);
							break;
						case 130:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_5);
							break;
						case 131:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.chat_text_appear);
							break;
						case 132:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.checking_knock);
							break;
						case 133:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.chips_moving_to_winner);
							break;
						case 134:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.chips_on_table);
							break;
						case 135:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.crowd_suspense);
							break;
						case 136:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.crowd_sympathetic);
							break;
						case 137:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.daily_bonus);
							break;
						case 138:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.deal_card);
							break;
						case 139:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.fold_swoosh);
							break;
						case 140:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.player_bing);
							break;
						case 141:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.player_menu_appear);
							break;
						case 142:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.player_menu_disappear);
							break;
						case 143:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.screen_appear);
							break;
						case 144:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.screen_disappear);
							break;
						case 145:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.tick_tock_loop);
							break;
						case 146:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.winner_applause);
							break;
						}
						if (mMediaPlayer != null) {
							
							mMediaPlayer
									.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(
												MediaPlayer arg0) {
											mMediaPlayer.release();
										}
									});
							mMediaPlayer.start();
						}
					}

				} catch (Exception e) {
					final String errorMessage = "problem: " + e.toString();
					Log.e(TAG, errorMessage);
				}
			}
		});
		thread.start();
	}

}
