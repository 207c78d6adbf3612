/*
 * Counts down once per second. It either shows the seconds left in a TextView or, when mSimple is
 * nonzero, dismisses a PopupWindow at the end.
 */
package com.cydaro.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class MGTimer extends CountDownTimer {

	private static final String TAG = "MGTimer";

	/**
	 * 0 selects the TextView mode, and the TextView constructor leaves it at 0.
	 */
	int mSimple = 0;

	Activity context = new Activity();
	private PopupWindow mPop;
	private long timer;
	TextView timerView;

	public MGTimer(PopupWindow v, int simple, long time) {
		super(time, 1000);
		mSimple = simple;
		this.mPop = v;

	}

	public MGTimer(TextView view, long startTime) {

		super(startTime, 1000);

		timer = startTime / 1000;
		this.timerView = view;
		this.timerView.setVisibility(View.VISIBLE);
		this.timerView.setText("29");
	}

	@Override
	public void onFinish() {

		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				timer = 0;
				if (mSimple == 0) {
					timerView.setVisibility(View.GONE);
				} else {
					mPop.dismiss();
				}
				MGTimer.this.cancel();
			}
		});

	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Whole seconds left, rounded down: 9,500 ms gives 9, which the next branch pads to "09"
		// so values under ten keep two digits.
		timer = (millisUntilFinished / 1000);
		if (mSimple == 0) {
			timerView.setText("" + timer);

			if (timer < 10) {
				timerView.setText("0" + timer);
			}

		}
		timer--;
	}
}
