/*
 * Binds a list of Friend records to friend rows, each showing an avatar, an online marker,
 * formatted money, a name and a status. Each bound row gets a chat button that opens messaging for
 * that friend through MGHelpMethods.openMessage. Its avatar click sends a PlayerInfoRequest
 * through the XMPP singleton under command code "RQ48". updateAdapter replaces the whole list and
 * redraws.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.command.requests.PlayerInfoRequest;
import com.quanedor.data.Friend;
import com.cydaro.R;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class FriendsAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * This is the list every count, lookup and click reads, by position.
	 */
	private ArrayList<Friend> mFriendsList;
	private final static String TAG = "FriendsAdapter";

	public FriendsAdapter(Context context, ArrayList<Friend> friendsList) {
		this.mContext = context;
		this.mFriendsList = friendsList;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public void updateAdapter(ArrayList<Friend> friendsList) {
		// Keeps the given reference rather than a copy, so later changes to that list appear on
		// the next redraw.
		this.mFriendsList = friendsList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFriendsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFriendsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.row_friends_layout, null);
			holder = new ViewHolder();
			holder.imgAvatar = (ImageView) convertView.findViewById(R.id.avatar_view);
			holder.imgAvatarOnline = (ImageView) convertView.findViewById(R.id.avatar_online_view);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.friends_money_tv);
			holder.tvName = (TextView) convertView.findViewById(R.id.friends_name);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.friends_status);
			holder.BtnChat = (Button) convertView.findViewById(R.id.friends_chat_but);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The offline marker is shown only when the XMPP presence is unavailable and the Friend's
		// own isOnline flag is false; if either source reports online, the online marker is shown.
		if(!MGXmppSingleton.getInstance().getUserPresence(mFriendsList.get(position).userName).isAvailable()
			&& !mFriendsList.get(position).isOnline)
			holder.imgAvatarOnline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.avatar_user_store_offline));
		else
			holder.imgAvatarOnline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.avatar_user_store_online));

		holder.imgAvatar.setBackgroundResource(MGViewUtils.getAvatar(mFriendsList.get(position).avatar, 111));
		// Prefixing "" hands setText a String, so a null value shows as the text "null".
		holder.tvMoney.setText(""
			+ MGHelpMethods.formatMoney(mFriendsList.get(position).money, false, true));
		holder.tvName.setText("" + mFriendsList.get(position).userName);
		holder.tvStatus.setText("" + mFriendsList.get(position).userStatus);
		// Listeners are replaced on every bind, so a recycled row acts on the position it
		// currently shows, not the one it was first built for.
		holder.BtnChat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The friend is read at click time from whatever list the adapter holds then.
				String name = mFriendsList.get(position).userName;
				Log.e(TAG, "playername= " + name);
				MGHelpMethods.openMessage(mContext, name, mFriendsList.get(position).avatar);
			}
		});

		holder.imgAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a request naming the clicked friend and sends it as a message of type com
				// under code "RQ48".
				PlayerInfoRequest infoRequest = new PlayerInfoRequest();
				infoRequest.setUserName(mFriendsList.get(position).userName);
				MGXmppSingleton.getInstance().sendCommand(mContext, "RQ48", Message.Type.com, infoRequest.toJSON());
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views in the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	static class ViewHolder {
		ImageView imgAvatar;
		ImageView imgAvatarOnline;
		TextView tvMoney;
		TextView tvName;
		TextView tvStatus;
		Button BtnChat;
	}

}
