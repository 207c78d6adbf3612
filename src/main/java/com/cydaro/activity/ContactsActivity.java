/*
 * Shows the user's friends in a pull-to-refresh list. A GetFriendsRequest is sent as RQ34 when the
 * screen is built and again on every pull. refresh, called from outside through the static
 * instance, rebuilds the list from the shared friends response, keeping only names that
 * MGXmppSingleton.isFriend accepts, sorted by userName. The plus button opens
 * PlayGameSetValuePopup with code 317, and controlPopup(110) shows player info from the shared
 * response.
 */
package com.cydaro.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quanedor.command.requests.GetFriendsRequest;
import com.quanedor.command.responses.GetPlayerInfoResponse;
import com.quanedor.data.Friend;
import com.cydaro.R;
import com.cydaro.adapters.FriendsAdapter;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.managedatafromserver.MGCommon;
import com.cydaro.popupwindow.PlayGameInfoBTScreenPopup;
import com.cydaro.popupwindow.PlayGameSetValuePopup;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;
import com.cydaro.utils.PullToRefreshListView;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

/**
 * ContactsActivity contact list
 */
public class ContactsActivity extends MyBaseActivity implements OnClickListener
{

	private PullToRefreshListView mListView;

	private Button mBackBut;
	private Button mMakeFriendBut;

	private TextView mHeaderTitle;

	private FriendsAdapter mFriendAdapter;
	private MediaManage mSound;

	/**
	 * Set in onCreate so outside code can call refresh and controlPopup on the live screen.
	 */
	public static ContactsActivity mContactsAct;
	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Before onCreate has run, this returns a new bare instance with no views.
	 */
	public static ContactsActivity getContactsAct()
	{
		if (mContactsAct == null)
		{
			mContactsAct = new ContactsActivity();
		}
		return mContactsAct;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);

		Log.d(TAG, "onCreate");

		// Pan mode keeps a focused field visible by shifting the window rather than resizing it.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		mSound = new MediaManage(getApplicationContext(),
				MediaManage.getMediaPlayer());
		mSound.soundControl(MGConstant.SOUND_SCREEN_APPE);

		// Stored before initUI sends the first request, so refresh has an instance to reach.
		mContactsAct = this;
		this.initUI();

	}

	private void initUI()
	{
		mListView = (PullToRefreshListView) this
				.findViewById(R.id.friends_list_view);

		mBackBut = (Button) this.findViewById(R.id.header_left_button_but);
		mMakeFriendBut = (Button) this
				.findViewById(R.id.header_right_button_but);
		mMakeFriendBut.setText("+");
		mMakeFriendBut.setTextSize(30);
		mMakeFriendBut.setTextColor(getResources().getColor(R.color.white));

		mHeaderTitle = (TextView) this.findViewById(R.id.header_title);
		mHeaderTitle.setText(getResources()
				.getString(R.string.friends_title));

		mBackBut.setOnClickListener(this);
		mMakeFriendBut.setOnClickListener(this);

		// Create request to get friend
		GetFriendsRequest mFriendsRequest = new GetFriendsRequest(
				MGConstant.TEST_USERNAME);

		// Send request to server by XMPP
		MGXmppSingleton.getInstance().sendCommand(this, "RQ34",
				Message.Type.com, mFriendsRequest.toJSON());

		// Pulling asks for the friends again; refresh shows them when RP35 comes.
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				MGXmppSingleton.getInstance().sendCommand(ContactsActivity.this, "RQ34",
						Message.Type.com, new GetFriendsRequest(MGConstant.TEST_USERNAME).toJSON());
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.header_left_button_but:
				mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
				this.finish();
				break;

			case R.id.header_right_button_but:
				PlayGameSetValuePopup dialog = new PlayGameSetValuePopup(
						mContactsAct, 317);
				dialog.show();
		}

	}

	/**
	 * Ends the pull spinner, then creates the adapter on the first call and feeds the new list to
	 * it on later calls.
	 */
	public void refresh()
	{
		ArrayList<Friend> friends = this.getFriends();
		mListView.onRefreshComplete();

		if (mFriendAdapter == null)
		{
			mFriendAdapter = new FriendsAdapter(this, friends);
			mListView.setAdapter(mFriendAdapter);
		}
		else
		{
			mFriendAdapter.updateAdapter(friends);
		}
	}

	// lay dc day ban be cua minh
	private ArrayList<Friend> getFriends()
	{
		ArrayList<Friend> friendsOnline = new ArrayList<Friend>();

		MGCommon mGameStart = GeneralCommand.getMGCommon();
		Friend[] friends = mGameStart.getGetFriendsResponse().getFriends();

		// With no friends array, an empty list is returned and the list view shows nothing.
		if (friends == null)
		{
			return friendsOnline;
		}
		final int sz = friends.length;
		for (int i = 0; i < sz; i++)
		{
			// Only entries that MGXmppSingleton.isFriend accepts are kept.
			if (MGXmppSingleton.getInstance().isFriend(friends[i].userName))
			{

				// them ban be theo thu tu a,b,c
				this.addFriendSort(friendsOnline, friends[i]);
			}
		}
		return friendsOnline;
	}

	/**
	 * add friend to arrayList by a,b,c
	 */
	public void addFriendSort(ArrayList<Friend> list, Friend add)
	{
		// Inserts before the first element whose userName compares greater, using case-sensitive
		// String.compareTo, and appends when none does; equal names go after existing ones. For
		// example, adding "bob" to [ann, carl] skips ann and inserts at index 1. The list stays
		// sorted only if it was sorted before.
		boolean addded = false;
		final int sz = list.size();

		for (int i = 0; i < sz; i++)
		{
			Friend fri = list.get(i);

			if (add.userName.compareTo(fri.userName) < 0)
			{
				Log.d(TAG, "add " + i + " " + add.userName);
				list.add(i, add);
				addded = true;
				break;
			}
		}

		if (!addded)
		{
			Log.d(TAG, "add 0 " + add.userName);
			list.add(sz, add);
		}
	}

	public void controlPopup(int code)
	{
		switch (code)
		{
			// The shared player info response must already be filled, since its account and record
			// are read without a null check.
			case 110:
				GetPlayerInfoResponse resp = GeneralCommand.getMGCommon()
						.getPlayerInfoResponse();

				// create popup information screen
				PlayGameInfoBTScreenPopup dialog = new PlayGameInfoBTScreenPopup(
						this, resp.account, resp.record,
						110);

				// show popup information screen
				dialog.show();

				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		mSound.soundControl(MGConstant.SOUND_SCREEN_DISA);
		this.finish();
	}
}
