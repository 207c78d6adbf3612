/*
 * CountDownTimer whose behaviour depends on the type code. On finish, type 501 hides mTv1, and
 * type 502 builds a GetMessagesRequest for mStr1, clears MGConstant.CONTEXT and starts a fresh
 * 10-second timer of the same type, so it repeats until the app stops it. On each tick, type 1
 * shows the whole seconds left in mTv1.
 */
package com.cydaro.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.quanedor.command.requests.GetMessagesRequest;
import com.cydaro.application.MGConstant;

public class TimeCountDown extends CountDownTimer
{
	private int 		mType;
	private TextView	mTv1;
	private TextView	mTv2;
	private String		mStr1;
	private Context		mContext;

	public TimeCountDown(long start, long end, Context context, int type, TextView tv1)
	{
		super(start, end);
		this.mType = type;
		this.mTv1 = tv1;
		this.mContext = context;

	}

	/**
	 * This constructor leaves mTv1 null, so it only suits types that don't use the text view, such
	 * as 502.
	 */
	public TimeCountDown(long start, long end, Context context, int type, String str1)
	{
		super(start, end);
		this.mType = type;
		this.mStr1 = str1;
		this.mContext = context;

	}

	@Override
	public void onFinish()
	{
		switch (this.mType)
		{
			case 501:
				this.mTv1.setVisibility(View.GONE);
			break;
			case 502:
				GetMessagesRequest messageRequest = new GetMessagesRequest();
				messageRequest.setUserName(mStr1);
				MGConstant.CONTEXT = null;
				// A finished CountDownTimer isn't restarted here; a new one is built with the same
				// context, type and user name.
				new TimeCountDown(10000, 1000, this.mContext, this.mType, this.mStr1).start();
			break;

			default:
			break;
		}

	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		switch (this.mType)
		{
			case 1:
				// Integer division drops the fraction, so 9500 ms left shows "9".
				this.mTv1.setText((millisUntilFinished / 1000) + "");
			break;

			default:
			break;
		}

	}

}
