/*
 * Shows a short-lived popup beside a given RelativeLayout with a signed amount and a title chosen
 * by the amount's sign. A type code from 400 to 403 picks the background and the side it appears
 * on. After showing, a CountDownTimer dismisses it three seconds later. The offsets read the
 * layout's current width and height, so they only place the popup correctly once that layout has
 * been measured.
 */
package com.cydaro.popupwindow;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaro.R;

public class AnGaPopup {

	private Context mContext;
	/**
	 * Placement code: 400 bottom, 401 left, 402 right, 403 top.
	 */
	private int mType;
	RelativeLayout RLL;
	private long mExchange;
	private View mView;
	private PopupWindow pw;
	private String TAG = "PlayGamePopup";
	private TextView mAngaTv, mExchangeTv;
	public AnGaPopup(Context context, RelativeLayout rll,int type, long exchange) {
		this.mContext = context;
		this.RLL = rll;
		this.mType = type;
		this.mExchange = exchange;
	}

	public void show() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.an_ga_popup, null, false);
		pw = new PopupWindow(mView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mAngaTv = (TextView) mView.findViewById(R.id.anga_title);
		mExchangeTv = (TextView) mView.findViewById(R.id.exchange);
		// Only a positive amount gets the "+ " prefix and the first title; zero or a negative
		// amount uses the other title and prints as is, e.g. -50 shows "-50".
		if(mExchange > 0){
			mAngaTv.setText(mContext.getResources().getString(R.string.anga_title));
			mExchangeTv.setText("+ " + mExchange);
		}else{
			mAngaTv.setText(mContext.getResources().getString(R.string.bi_anga_title));
			mExchangeTv.setText("" + mExchange);
		}
		// Any other type sets no background and never shows the popup.
		switch (mType) {
		case 400:
			mView.setBackgroundResource(R.drawable.anga_bottom);
			// An UNSPECIFIED measure gives the content's natural size, which the offsets need
			// because the popup has not been laid out yet.
			mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// The x offset is half the popup width, negated, e.g. a measured width of 200 gives
			// -100.
			pw.showAtLocation(RLL, Gravity.BOTTOM, -mView.getMeasuredWidth() / 2, RLL.getHeight() + mView.getMeasuredHeight() + 10);
			break;
		case 401:
			mView.setBackgroundResource(R.drawable.anga_left);
			mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			pw.showAtLocation(RLL, Gravity.LEFT, RLL.getWidth()+5, -mView.getMeasuredHeight() / 2);
			break;
		case 402:
			mView.setBackgroundResource(R.drawable.anga_right);
			mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			pw.showAtLocation(RLL, Gravity.RIGHT, RLL.getWidth()+5, -mView.getMeasuredHeight() / 2);
			break;
		case 403:
			mView.setBackgroundResource(R.drawable.anga_top);
			mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			pw.showAtLocation(RLL, Gravity.TOP, -mView.getMeasuredWidth() / 2, RLL.getHeight()+10);
			break;
		}

		// dissmiss after 3s
		CountDownTimer count = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				Log.e(TAG, "click!");
			}

			@Override
			public void onFinish() {
				pw.dismiss();
			}
		};
		// The 1000 ms ticks only log; the popup is dismissed when the timer finishes.
		count.start();
	}
}
