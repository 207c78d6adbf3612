/*
 * Plays short game sound effects chosen by mode constants. Each soundControl call releases the
 * current player, then, unless the enable_sound preference is off or the mode is SOUND_STOP,
 * starts a thread that maps the mode to a raw resource, creates a MediaPlayer for it, starts it
 * and releases it when playback completes. The static getMediaPlayer hands out a separate shared
 * player that soundControl does not use.
 */
package com.cydaro.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.cydaro.R;
import com.cydaro.application.MGConstant;

public class MediaManage {

	/**
	 * member definitions
	 */
	private static final String TAG = "MediaManager";
	private Context mCtx;
	/**
	 * Created once, on the first getMediaPlayer call, and shared by all callers.
	 */
	private static MediaPlayer sMediaPlayer;
	/**
	 * Player for the current effect, replaced on each soundControl call; setMediaPlayer and the
	 * constructor can also supply one.
	 */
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

	/** Plays the sound for the given mode; SOUND_STOP plays nothing. */
	public synchronized void soundControl(final int mode) {

		// The previous sound is stopped and freed first, so SOUND_STOP or a disabled preference
		// still silences it.
		if (mMediaPlayer != null)
			mMediaPlayer.release();

		// Read on every call; if the preference was never saved, sound counts as enabled.
		boolean mSound = MGPreferences.getBoolPref(mCtx, "com.cydaro",
				"enable_sound", true);
		if (mSound == false || mode == MGConstant.SOUND_STOP)
			return;
		// The player is created and started on a new thread for each call, so soundControl returns
		// before playback begins.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					// Holds the same lock as soundControl, so a later call can't release the field
					// while this thread is assigning and starting it.
					synchronized (MediaManage.this) {
						// A mode with no case leaves mMediaPlayer as it was.
						switch (mode) {
						case MGConstant.SOUND_BETTING_APPE:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.betting_wheel_appear);
							break;
						case MGConstant.SOUND_BETTING_DISA:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.betting_wheel_disappear);
							break;
						case MGConstant.SOUND_BETTING_TICK:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.betting_wheel_tick);
							break;
						case MGConstant.SOUND_BTN_CLICK:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.button_click);
							break;
						case MGConstant.SOUND_BTN_RAISE_CLICK:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.button_raise_click);
							break;
						case MGConstant.SOUND_DEAL_1:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_1);
							break;
						case MGConstant.SOUND_DEAL_2:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_2);
							break;
						case MGConstant.SOUND_DEAL_3:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_3);
							break;
						case MGConstant.SOUND_DEAL_4:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_4);
							break;
						case MGConstant.SOUND_DEAL_5:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.card_deal_5);
							break;
						case MGConstant.SOUND_CHAT_APPE:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.chat_text_appear);
							break;
						case MGConstant.SOUND_CHECKING_KNOCK:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.checking_knock);
							break;
						case MGConstant.SOUND_CHIP_MOVE_2_WIN:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.chips_moving_to_winner);
							break;
						case MGConstant.SOUND_CHIP_ON_TBLE:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.chips_on_table);
							break;
						case MGConstant.SOUND_CROWD_SUSP:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.crowd_suspense);
							break;
						case MGConstant.SOUND_CROWD_SYMP:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.crowd_sympathetic);
							break;
						case MGConstant.SOUND_DAILY_BONUS:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.daily_bonus);
							break;
						case MGConstant.SOUND_DEAL_CARD:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.deal_card);
							break;
						case MGConstant.SOUND_FOLD_SWOOSH:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.fold_swoosh);
							break;
						case MGConstant.SOUND_PLAYER_PING:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.player_bing);
							break;
						case MGConstant.SOUND_PLAYER_MENU_APPE:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.player_menu_appear);
							break;
						case MGConstant.SOUND_PLAYER_MENU_DISA:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.player_menu_disappear);
							break;
						case MGConstant.SOUND_SCREEN_APPE:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.screen_appear);
							break;
						case MGConstant.SOUND_SCREEN_DISA:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.screen_disappear);
							break;
						case MGConstant.SOUND_TICK_TOCK_LOOP:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.tick_tock_loop);
							break;
						case MGConstant.SOUND_WIN_APPL:
							mMediaPlayer = MediaPlayer.create(mCtx,
									R.raw.winner_applause);
							break;
						}
						// MediaPlayer.create returns null when the resource can't be prepared, in
						// which case nothing plays.
						if (mMediaPlayer != null) {
							
							mMediaPlayer
									.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(
												MediaPlayer arg0) {
											// Frees the player when playback ends, so each
											// effect's resources last only as long as its sound.
											mMediaPlayer.release();
										}
									});
							mMediaPlayer.start();
						}
					}

				} catch (Exception e) {
					// Errors are logged and swallowed so a failed sound can't crash the playback
					// thread.
					final String errorMessage = "problem: " + e.toString();
					Log.e(TAG, errorMessage);
				}
			}
		});
		thread.start();
	}

}
