/*
 * Shows the event text from the shared GetEventResponse under an event header, with the right
 * header button hidden and the left one closing the screen with a sound.
 */
package com.cydaro.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.quanedor.command.responses.GetEventResponse;
import com.cydaro.application.MGConstant;
import com.cydaro.R;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.utils.MediaManage;

public class EventActivity extends MyBaseActivity
{
	private static final String TAG = "EventActivity";
	private Button mBackBut;
	private Button mRightBut;
	private TextView mTitle;
	private TextView mEventTv;
	private MediaManage mSound;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_event);

		Log.d(TAG, "onCreate");

		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);

		this.initUI();
	}

	private void initUI()
	{
		mTitle = (TextView) this.findViewById(R.id.header_title);
		mTitle.setText(this.getResources().getString(R.string.event));

		mBackBut = (Button) this.findViewById(R.id.header_left_button_but);
		mRightBut = (Button) this.findViewById(R.id.header_right_button_but);
		mRightBut.setVisibility(View.GONE);

		mEventTv = (TextView) this.findViewById(R.id.event_tv);

		GetEventResponse event = GeneralCommand.getMGCommon()
				.getGetEventResponse();
		// With no event response, the text view keeps its layout default.
		if (event != null)
		{
			mEventTv.setText(event.getEvent());
		}

		mBackBut.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
				EventActivity.this.finish();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// The sound is started before super closes the screen.
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		super.onBackPressed();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// A fresh sound manager is built on each resume around the shared media player.
		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());
	}
}
