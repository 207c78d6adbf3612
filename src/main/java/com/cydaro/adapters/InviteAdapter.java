/*
 * Lists friends who can be invited, with a case-insensitive search filter and an invite button on
 * each row. The constructor hands the friend list to ArrayAdapter and also fills two copies:
 * originalList as the unfiltered source, and friendList as the list getView reads. FriendFilter
 * matches on each Friend's toString. When it publishes, it replaces friendList and rebuilds the
 * ArrayAdapter's own contents with the same entries, so the reported row count matches what
 * getView indexes. Clicking invite updates InvitePlayerPopup and sends an InviteFriendRequest,
 * built from MGConstant values, under code "RQ59".
 */
package com.cydaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.command.requests.InviteFriendRequest;
import com.quanedor.data.Friend;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.popupwindow.InvitePlayerPopup;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class InviteAdapter extends ArrayAdapter<Friend> {
	private FriendFilter filter;
	/**
	 * This is the list getView indexes; publishResults replaces it after each filter run.
	 */
	private ArrayList<Friend> friendList = new ArrayList<Friend>();
	/**
	 * A copy of the constructor's list that the filter always searches, so narrowing never loses
	 * entries.
	 */
	private ArrayList<Friend> originalList;
	private Context mContext;
	
	public InviteAdapter (Context context, int textViewResourceId, ArrayList<Friend> _FriendList) {
		super(context, textViewResourceId, _FriendList);
		friendList.addAll(_FriendList);
		originalList = new ArrayList<Friend>();
		originalList.addAll(_FriendList);

		mContext = context;
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused after that, so every search runs through the same
		// FriendFilter.
		if (filter == null){
			filter = new FriendFilter();
		}
		return filter;
	}

	private class FriendFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// The constraint is lowercased before matching, and each item's text is lowercased
			// too, so case is ignored on both sides.
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			if(constraint != null && constraint.toString().length() > 0) {
				ArrayList<Friend> filteredItems = new ArrayList<Friend>();
				for (int i = 0, l = originalList.size(); i < l; i++) {
					Friend item = originalList.get(i);
					// Matching uses Friend.toString rather than userName, so what the search can
					// find depends on that method.
					if(item.toString().toLowerCase().contains(constraint)) {
						filteredItems.add(item);
					}

				}
				result.count = filteredItems.size();
				result.values = filteredItems;
			}else{
				// An empty constraint returns originalList itself with its full size.
				synchronized(this) {
					result.values = originalList;
					result.count = originalList.size();
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
			FilterResults results) {
			// friendList is swapped first, and then clear and add rebuild the adapter's storage
			// entry by entry. Because getCount comes from that storage, the rebuild keeps the row
			// count equal to friendList's size.
			friendList = (ArrayList<Friend>) results.values;
			notifyDataSetChanged();
			clear();
			for(int i = 0, l = friendList.size(); i < l; i++) {
				add(friendList.get(i));
			}

			notifyDataSetInvalidated();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.row_invite_player_layout, null);

			holder = new ViewHolder();
			holder.btnInvite = (Button) convertView.findViewById(R.id.invite_but);
			holder.imgAvatar = (ImageView) convertView.findViewById(R.id.avatar_view);
			holder.imgAvatarStatus = (ImageView) convertView.findViewById(R.id.avatar_online_view);
			holder.tvItemName = (TextView) convertView.findViewById(R.id.invite_player_user_name);
			holder.tvItemStatus = (TextView) convertView.findViewById(R.id.invite_player_user_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows are read from friendList, which publishResults keeps in step with the adapter's
		// storage.
		Friend item = friendList.get(position);

		holder.tvItemName.setText(item.userName);
		
		// A money value of -1 shows the status text instead of a formatted amount.
		if (item.money == -1) {
			holder.tvItemStatus.setText(item.userStatus);
		} else {
			holder.tvItemStatus.setText(MGHelpMethods.formatMoney(item.money, false, true));
		}

		holder.btnInvite.setText(mContext.getResources().getString(R.string.invite));
		holder.imgAvatar.setBackgroundResource(MGViewUtils.getAvatar(item.avatar,
			111));

		if(item.isOnline) {
			holder.imgAvatarStatus.setBackgroundResource(R.drawable.avatar_user_store_online);
		} else {
			holder.imgAvatarStatus.setBackgroundResource(R.drawable.avatar_user_store_offline);
		}
		 
		holder.btnInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No request is sent when the row's name equals MGConstant.TEST_USERNAME.
				// Otherwise the popup is told the invited name before the request goes out.
				if (!friendList.get(position).userName.equals(MGConstant.TEST_USERNAME)) {
					InvitePlayerPopup.getInvite().inviteUpdate(friendList.get(position).userName);
					String gameID = MGConstant.GAME_ID;
					String tableID = MGConstant.TABLE_ID;
					int roomTypeId = MGConstant.ROOM_TYPE_ID;
					long betMoney = MGConstant.BET_MONEY;
					
					// TEST_USERNAME and the row's name are passed in that order, together with the
					// game, table, room type and bet values read from MGConstant at click time.
					InviteFriendRequest inviteRequest = new InviteFriendRequest(gameID, MGConstant.TEST_USERNAME,
						friendList.get(position).userName, tableID, roomTypeId, betMoney);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ59", Message.Type.com, inviteRequest.toJSON());
				}
			}
		});

		return convertView;
	}
	
	private class ViewHolder {
		TextView tvItemName;
		TextView tvItemStatus;
		ImageView imgAvatar;
		ImageView imgAvatarStatus;
		Button btnInvite;
	}
}
