/*
 * Builds one PopupWindow next to a seat layout in a card game and places it by a seat code. The
 * caller sets the kind, seat, and payload through the setters and then calls show(), which reads
 * them all at that moment. Kind 450 is a countdown. A background thread sends one message per
 * second to a Handler, which drains a progress bar by decrementing the shared mSeconds and
 * dismisses the window near zero. Kind 318 is a phom result, 311 a chat bubble, 310 a bonus with a
 * finishing-order badge, and 654/312 a money box. cancel() stops the countdown thread, drops
 * queued ticks, stops sound and dismisses the window.
 */
package com.cydaro.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.pokergame.Card;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGTimer;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MediaManage;

public class SimplePopup implements View.OnClickListener {
	private static final String TAG = "SimplePopup";
	private View mView;
	private int mKind;
	private int mPos;
	private int mOrder;
	private long mMoney;
	private String mTxt;
	private int mSeconds;
	private RelativeLayout mRLL;
	private Context mCtx;
	private PopupWindow pw;
	/**
	 * Set by show() and cleared only by cancel(), so isShow() stays true after a popup dismisses
	 * itself.
	 */
	private boolean mShowed = false;
	private String mGameKind = "";
	/**
	 * Gates the tick-tock sound during a countdown.
	 */
	private boolean mTurn = false;
	private String mPhomResult = "";
	private ProgressBar mProg;

	private MediaManage mSound;
	/**
	 * Kept so that a repeated show() or a cancel() can interrupt the countdown thread.
	 */
	private Thread mBackground;

	public SimplePopup(Context ctx,RelativeLayout rll,int pos){
		mCtx = ctx;
		mRLL = rll;
		mPos = pos;
	}
	public void setKind(int kind){
		mKind = kind;
	}

	public void setPhomResult(String txt){
		mPhomResult = txt;
	}

	public void setChat(String txt){
		mTxt = txt;

	}

	public void setMoney(long money){
		mMoney = money;
	}

	public void setTimer(int seconds){
		mSeconds = seconds;
	}

	public void setOrder(int order){
		mOrder = order;
	}
	public void setGameKind(String kind){
		mGameKind = kind;
	}
	
	public void setTurn(String username) {
		// A null username throws here, because equals is called on it.
		if (username.equals(MGConstant.TEST_USERNAME)) {
			mTurn = true;
		} else {
			mTurn = false;
		}
	}
	
	
	public void show(){
		mShowed = true;
		LayoutInflater inflater = (LayoutInflater) mCtx.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		TextView tv = null;
		// 450: countdown timer, 318: phom result
		if(mKind == 450){
			mView = inflater.inflate(R.layout.count_timer, null, false);

			mProg = (ProgressBar) mView.findViewById(R.id.timer_prog);
			// The Handler sets progress to the current mSeconds before decrementing it, so the bar
			// starts full and drains one step per tick.
			mProg.setMax(mSeconds);
			// Only kind 450 creates mSound, so the sound stop in cancel() acts only after a
			// countdown has been shown.
			mSound = new MediaManage (mCtx, MediaManage.getMediaPlayer());
		}else if(mKind == 318){
			mView = inflater.inflate(R.layout.popup_phom_result, null, false);
			tv = (TextView) mView.findViewById(R.id.simple_pop);
		}else{
			mView = inflater.inflate(R.layout.simple_popup, null, false);
			tv = (TextView) mView.findViewById(R.id.simple_pop);
		}
		// mView is not laid out yet, so its getWidth() and getHeight() are zero in the offsets
		// below.
		pw = new PopupWindow(mView, LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		// 311: chat bubble, dismissed after three seconds
		if(mKind == 311){
			tv.setText(mTxt);
			MGTimer timer = new MGTimer( pw ,1, 1000 * 3);
			timer.start();

			// Each seat code pairs a gravity with a matching bubble tail; an mPos outside 400 to
			// 403 leaves the window unshown.
			switch(mPos){
			case 400:
				tv.setBackgroundDrawable(mCtx.getResources()
						.getDrawable(R.drawable.bubble_bottom));
				pw.showAtLocation(mRLL, Gravity.BOTTOM, 
						- mView.getWidth()/2, mRLL.getHeight() + mView.getHeight() + 10);
				break;
			case 401:
				tv.setBackgroundDrawable(mCtx.getResources()
						.getDrawable(R.drawable.bubble_left));
				pw.showAtLocation(mRLL, Gravity.LEFT, 0, - mRLL.getHeight()/2 - 10 );
				break;
			case 402:
				tv.setBackgroundDrawable(mCtx.getResources()
						.getDrawable(R.drawable.bubble_right));
				pw.showAtLocation(mRLL, Gravity.RIGHT, 0, - mRLL.getHeight()/2 - 10);
				break;
			case 403:
				tv.setBackgroundDrawable(mCtx.getResources()
						.getDrawable(R.drawable.bubble_top));
				pw.showAtLocation(mRLL, Gravity.TOP, 
						mRLL.getWidth(), mRLL.getHeight()/2);
				break;
			}


		}else if(mKind == 310){
			// bonus with the player's finishing order
			showBonus(tv);
			// The badge is shown only for these two game kinds; an mOrder outside 0 to 3 makes the
			// image visible with no background set.
			if(mGameKind.equals("TLMN") || mGameKind.equals("PHOM")){
				ImageView img = (ImageView) mView.findViewById(R.id.order_img);
				img.setVisibility(View.VISIBLE);
				switch(mOrder){
					case 0:
					{
						img.setBackgroundResource(R.drawable.order_1st);
					}
					break;
	
					case 1:
					{
						img.setBackgroundResource(R.drawable.order_2nd);
					}
					break;
	
					case 2:
					{
						img.setBackgroundResource(R.drawable.order_3rd);
					}
					break;
	
					case 3:
					{
						img.setBackgroundResource(R.drawable.order_4th);
					}
					break;
				}
			}

			switch(mPos){
			case 400:
			{
				pw.showAtLocation(mRLL, Gravity.BOTTOM, 
						0, mRLL.getHeight());
			}
			break;
			case 401:
			{
				// With BOTTOM gravity, x is measured from the horizontal center. For a 1080 px
				// screen and a 200 px layout, offXL = 100 - 540 = -440. For a 1920 px screen and a
				// 120 px layout, offYL = 960 + 60 = 1020 px up from the bottom.
				int offXL = mRLL.getWidth()/2 - MGViewUtils.getWidthtScreen(mCtx)/2;
				int offYL = MGViewUtils.getHeightScreen(mCtx)/2 + mRLL.getHeight()/2;
				pw.showAtLocation(mRLL, Gravity.BOTTOM, offXL, offYL);
			}
			break;
			case 402:
			{
				// This mirrors the left seat, so the same sizes give offXR = +440.
				int offXR = MGViewUtils.getWidthtScreen(mCtx)/2 - mRLL.getWidth()/2;
				int offYR = MGViewUtils.getHeightScreen(mCtx)/2 + mRLL.getHeight()/2;
				pw.showAtLocation(mRLL, Gravity.BOTTOM, offXR, offYR);
			}
			break;
			case 403:
			{
				if(mGameKind.equals("TLMN")){
					// TOP|LEFT makes x absolute: it is half the screen width, plus half the layout
					// width, plus 5 px.
					int offX = MGViewUtils.getWidthtScreen(mCtx)/2 + mRLL.getWidth()/2 + 5;
					int offY = mCtx.getResources().getDimensionPixelSize(R.dimen.play_game_user_margin_height);
					pw.showAtLocation(mRLL, Gravity.TOP | Gravity.LEFT, offX, offY);
				}else{
					pw.showAtLocation(mRLL, Gravity.TOP, 0, 5);
				}//end of else
			}
			break;
			}//end of switch(mPos)
		}//end of else if
		else if(mKind == 318){

			tv.setText(mPhomResult.toUpperCase());
			switch(mPos){
			case 400:
			{
				pw.showAtLocation(mRLL, Gravity.BOTTOM, 
						0, mRLL.getHeight()/2);
			}
			break;
			case 401:
			{
				int offXL = mRLL.getWidth()/2 - MGViewUtils.getWidthtScreen(mCtx)/2;
				pw.showAtLocation(mRLL, Gravity.CENTER, offXL, 0);

			}
			break;
			case 402:
			{
				int offXR = MGViewUtils.getWidthtScreen(mCtx)/2 - mRLL.getWidth()/2;
				pw.showAtLocation(mRLL, Gravity.CENTER, offXR, 0);
			}
			break;
			case 403:
			{
				// A positive y with CENTER gravity moves the window down, so the result is
				// negated. For example, 960 - 60 - 40 = 860 gives y = -860.
				int offXY = MGViewUtils.getHeightScreen(mCtx)/2 - mRLL.getHeight()/2 - 
				mCtx.getResources().getDimensionPixelSize(R.dimen.play_game_user_margin_height);
				pw.showAtLocation(mRLL, Gravity.CENTER, 0, -offXY);
			}
			break;
			}//end of switch(mPos)

			Animation shake = AnimationUtils.loadAnimation(
					mCtx, R.anim.shake1);
			tv.startAnimation(shake);


		}//end of else if
		else if(mKind == 450){
			switch(mPos){
			case 400:
			{
				float[] origin_size = Card.getCardSize(mCtx);
				// The bottom seat's timer is raised by the second value returned by
				// Card.getCardSize.
				pw.showAtLocation(mRLL, Gravity.BOTTOM, 
						0, (int)origin_size[1]);
			}
			break;
			case 401:
			{
				int offXL = mRLL.getWidth()/2 - MGViewUtils.getWidthtScreen(mCtx)/2;
				int offYL = MGViewUtils.getHeightScreen(mCtx)/2 + mRLL.getHeight()/2;
				pw.showAtLocation(mRLL, Gravity.BOTTOM, offXL, offYL);
			}
			break;
			case 402:
			{
				int offXR = MGViewUtils.getWidthtScreen(mCtx)/2 - mRLL.getWidth()/2;
				int offYR = MGViewUtils.getHeightScreen(mCtx)/2 + mRLL.getHeight()/2;
				pw.showAtLocation(mRLL, Gravity.BOTTOM, offXR, offYR);
				Log.e(TAG, "status bar size= " + MGViewUtils.getStatusBarHeight(mCtx));
			}
			break;
			case 403:
			{
				pw.showAtLocation(mRLL, Gravity.TOP, 0, 0);
			}
			break;
			case 405:
			{
				pw.showAtLocation(mRLL, Gravity.CENTER,0 , 0);
			}
			break;
			}//end of switch(mPos)

			// ticks once per second, updating the progress bar through the handler
			if(mBackground != null){
				mBackground.interrupt();
			}
			mBackground = new Thread(new Runnable() {

				public void run() {
					// An interrupt during sleep ends the countdown quietly; any other Throwable
					// ends it and is logged.
					try {
						// The loop count is fixed from mSeconds when the loop starts. If mSeconds
						// is 0 or less, it sends no ticks and posts no dismiss.
						for (int i = mSeconds; i > 0; i--){
							if(i == 1){
								handler.post(new Runnable() {
									public void run() {
										pw.dismiss();
									}
								});
							}
							// This reads the field that the handler is decrementing, so the sound
							// fires on ticks where the remaining count is a multiple of 4.
							if(mTurn && mSeconds%4 == 0){
								mSound.soundControl(MGConstant.SOUND_TICK_TOCK_LOOP);
							}
							// Progress changes go through the handler so that they run on the
							// thread whose Looper the handler uses.
							handler.sendMessage(handler.obtainMessage());
							Thread.sleep(1000);
						}   
					} catch (InterruptedException e) {
					} catch (Throwable t) {
						Log.e(TAG, "countdown stopped", t);
					}
				}
			});

			mBackground.start();
		}//end of else if
		else if(mKind == 654 || mKind == 312){
			if(mKind == 654){
				showBonus(tv);
			}else{
				// Kind 312 prints an amount only when mMoney is negative; zero and positive values
				// both show 0 with the money symbol on green.
				if(mMoney < 0){
					tv.setText("-" + MGHelpMethods.formatMoney(-mMoney, false, true));
					tv.setBackgroundDrawable(mCtx.getResources().getDrawable(R.drawable.tlmn_moneybox_red));
				}else{
					tv.setText("0" + mCtx.getResources().getString(R.string.money_symbol));
					tv.setBackgroundDrawable(mCtx.getResources().getDrawable(R.drawable.tlmn_moneybox_green));
				}

			}
			MGTimer timer = new MGTimer( pw, 1, 3000);
			timer.start();
			switch(mPos){
			case 400:
			{
				pw.showAtLocation(mRLL, Gravity.BOTTOM, 
						0, mRLL.getHeight());
			}
			break;
			case 401:
			{
				int offXL = mRLL.getWidth()/2 - MGViewUtils.getWidthtScreen(mCtx)/2;
				int offYL = MGViewUtils.getHeightScreen(mCtx)/2 + mRLL.getHeight()/2;
				pw.showAtLocation(mRLL, Gravity.BOTTOM, offXL, offYL);
			}
			break;
			case 402:
			{
				int offXR = MGViewUtils.getWidthtScreen(mCtx)/2 - mRLL.getWidth()/2;
				int offYR = MGViewUtils.getHeightScreen(mCtx)/2 + mRLL.getHeight()/2;
				pw.showAtLocation(mRLL, Gravity.BOTTOM, offXR, offYR);
			}
			break;

			case 403:
			{
				pw.showAtLocation(mRLL, Gravity.TOP, 0, 5);
			}
			break;
			}
		}


	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object. For
	 * mSeconds = 10, the ninth message sets progress to 2, leaves mSeconds at 1, and dismisses the
	 * window.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mProg.setProgress((int)mSeconds);
			mSeconds--;
			if(mSeconds == 1 && pw != null){
				pw.dismiss();
			}
		}
	};

	/**
	 * The sign of mMoney picks the prefix and box colour, and formatMoney always receives the
	 * absolute value. For example, -5000 becomes "-" plus formatMoney(5000) on the red box.
	 */
	private void showBonus(TextView tv){
		if(mMoney > 0){
			tv.setText("+" + MGHelpMethods.formatMoney(mMoney, false, true));
			tv.setBackgroundDrawable(mCtx.getResources().getDrawable(R.drawable.tlmn_moneybox_green));
		}else if(mMoney < 0){
			tv.setText("-" + MGHelpMethods.formatMoney(-mMoney, false, true));
			tv.setBackgroundDrawable(mCtx.getResources().getDrawable(R.drawable.tlmn_moneybox_red));
		}else{
			tv.setText("0" + mCtx.getResources().getString(R.string.money_symbol));
			tv.setBackgroundDrawable(mCtx.getResources().getDrawable(R.drawable.tlmn_moneybox_green));
		}
		Animation shake = AnimationUtils.loadAnimation(
				mCtx, R.anim.shake);
		tv.startAnimation(shake);
	}

	public void cancel(){
		mShowed = false;
		// Interrupting first stops new ticks. The later removeCallbacksAndMessages(null) then
		// drops any queued ticks and pending dismiss runnables.
		if(mBackground != null){
			mBackground.interrupt();
		}
		handler.removeCallbacksAndMessages(null);
		if(mSound != null){
			Log.e(TAG, "mSound not null");
			mSound.soundControl(MGConstant.SOUND_STOP);
			mTurn = false;
		}
		// Each step checks its own null, so cancel() does nothing harmful before show() and can be
		// repeated.
		if(pw != null && pw.isShowing()){
			pw.dismiss();
		}

	}

	/**
	 * This reports whether show() was called since the last cancel(), not whether the window is
	 * visible.
	 */
	public boolean isShow(){
		return mShowed;
	}
	@Override
	public void onClick(View v) {

	}

}
