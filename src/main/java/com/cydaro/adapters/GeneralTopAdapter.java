/*
 * Shows a leaderboard in one of two modes chosen at construction. When the type is 412, it shows
 * TopPlayer entries with level and experience; otherwise it shows Account entries with money and
 * an online marker. Every count, item lookup, row binding and chat click branches on mType to read
 * the matching list. filter narrows the shown list to entries whose user name contains the search
 * text, ignoring case. The list given at construction is kept whole, so an empty search restores
 * it.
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

import com.quanedor.data.Account;
import com.quanedor.data.TopPlayer;
import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.AutofitTextView;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

public class GeneralTopAdapter extends BaseAdapter {

	private String TAG = "GeneralTopAdapter";
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<Account> mTopRichList;
	/**
	 * These are the unfiltered lists that filter rebuilds from; each starts as the same reference
	 * as the shown list.
	 */
	private ArrayList<Account> mOriginTopRichList;
	private ArrayList<TopPlayer> mTopList;
	private ArrayList<TopPlayer> mOriginTopList;
	/**
	 * This field is never changed after construction, so a given instance always stays in one
	 * mode.
	 */
	private int mType;

	/**
	 * Account-mode constructor: mType keeps its default of 0, so every branch takes the non-412
	 * path.
	 */
	public GeneralTopAdapter(Context context,
		ArrayList<Account> TopList) {
		this.mContext = context;
		this.mTopRichList = TopList;
		this.mOriginTopRichList = TopList;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * TopPlayer-mode constructor: the TopPlayer list is read only when type is 412.
	 */
	public GeneralTopAdapter(Context context, ArrayList<TopPlayer> TopList, int type) {
		this.mContext = context;
		this.mTopList = TopList;
		this.mOriginTopList = TopList;
		this.mInflater = LayoutInflater.from(mContext);
		this.mType = type;
	}

	@Override
	public int getCount() {

		if(mType == 412) {
			return mTopList.size();
		} else {
			return mTopRichList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(mType == 412) {
			return mTopList.get(position);
		} else {
			return mTopRichList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.row_all_top_layout, null);
			holder = new ViewHolder();
			holder.tvUserName = (AutofitTextView) convertView
				.findViewById(R.id.all_top_user_name);
			holder.tvUserStatus = (AutofitTextView) convertView
				.findViewById(R.id.all_top_user_status);
			holder.tvMoneyLevel = (AutofitTextView) convertView
				.findViewById(R.id.all_top_money_level);
			holder.imgButton = (ImageView) convertView
				.findViewById(R.id.all_top_but_img);
			holder.imgMoneyLevel = (ImageView) convertView
				.findViewById(R.id.all_top_money_level_img);
			holder.imgAvatar = (ImageView) convertView.findViewById(R.id.avatar_view);
			holder.imgOnline = (ImageView) convertView.findViewById(R.id.avatar_online_view);
			holder.BtnChat = (Button) convertView.findViewById(R.id.all_top_but);
			holder.tvMoneyLevelTitle = (TextView) convertView.findViewById(R.id.all_top_money_level_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(mType == 412) {

			String expStr = MGHelpMethods.formatMoney(mTopList.get(position).exp, false, false);
			String levelStr = MGHelpMethods.formatMoney(mTopList.get(position).level, false, false);

			holder.tvUserName.setText("" + mTopList.get(position).userName);
			holder.tvUserStatus.setText("" + mTopList.get(position).userStatus);
			holder.tvMoneyLevel.setText(levelStr + " (" + expStr + "exp)");
			holder.imgAvatar.setBackgroundResource(MGViewUtils.getAvatar(mTopList.get(position).avatar, 111));
			// The chat button is disabled on the row whose name equals MGConstant.TEST_USERNAME
			// and enabled again on other rows, since a recycled row keeps its earlier state.
			if(MGConstant.TEST_USERNAME.equals(mTopList.get(position).userName)) {
				holder.BtnChat.setEnabled(false);
			} else {
				holder.BtnChat.setEnabled(true);
			}
		} else {

			holder.tvMoneyLevel.setText("" + MGHelpMethods.formatMoney(mTopRichList.get(position).money, false, true));
			holder.tvUserName.setText("" + mTopRichList.get(position).userName);
			holder.tvUserStatus.setText("" + mTopRichList.get(position).userStatus);
			holder.imgAvatar.setBackgroundResource(MGViewUtils.getAvatar(mTopRichList.get(position).avatar, 111));
			// Account mode shows the coin icon and hides the title with INVISIBLE, which keeps the
			// title's space in the layout.
			holder.imgMoneyLevel.setVisibility(View.VISIBLE);
			holder.imgMoneyLevel.setBackgroundResource(R.drawable.icon_coin);
			holder.tvMoneyLevelTitle.setVisibility(View.INVISIBLE);
			if(MGConstant.TEST_USERNAME.equals(mTopRichList.get(position).userName)) {
				holder.BtnChat.setEnabled(false);

			} else {
				holder.BtnChat.setEnabled(true);
			}
			// Only a status of 1 counts as online; any other value shows the offline marker.
			if(mTopRichList.get(position).status == 1) {
				holder.imgOnline.setBackgroundResource(R.drawable.avatar_user_store_online);
			} else {
				holder.imgOnline.setBackgroundResource(R.drawable.avatar_user_store_offline);
			}
		}
		holder.imgButton.setBackgroundResource(R.drawable.icon_chat);
		// The listener is recreated on each bind. A click plays the button sound, then reads the
		// name and avatar from the active mode's list at that moment and opens messaging for that
		// player.
		holder.BtnChat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new MediaManage(mContext, MediaManage.getMediaPlayer()).soundControl(MGConstant.SOUND_BTN_CLICK);
				String name = "";
				String avatar = "";
				if(mType == 412) {
					name = mTopList.get(position).userName;
					avatar = mTopList.get(position).avatar;
				} else {
					name = mTopRichList.get(position).userName;
					avatar = mTopRichList.get(position).avatar;
				}
				Log.e(TAG, "playername= " + name);
				MGHelpMethods.openMessage(mContext, name, avatar);
			}
		});
		return convertView;
	}

	/**
	 * Lowercases the search text and keeps the entries whose lowercased userName contains it. For
	 * example, "Ann" becomes "ann", which keeps "JoAnna" and drops "Bob". The original lists are
	 * only read, never changed, so a later search always starts from the full set.
	 */
	public void filter(String charText) {
		charText = charText.toString().toLowerCase();

		if(mType == 412) {
			ArrayList<TopPlayer> topList = new ArrayList<TopPlayer>();
			if(charText != null && charText.toString().length() > 0) {
				int l = mOriginTopList.size();

				for(int i = 0; i < l; i++) {

					TopPlayer top = mOriginTopList.get(i);

					if(top.userName.toLowerCase()
						.contains(charText)) {
						topList.add(top);
					}
				}
			} else {

				// Empty text shows the original list object itself, so the shown and original
				// lists become the same reference again.
				synchronized(this) {
					topList = mOriginTopList;
				}
			}

			// The list is swapped and notifyDataSetChanged called on every path, so the ListView
			// redraws from the new list.
			mTopList = topList;
			notifyDataSetChanged();
		} else {
			ArrayList<Account> topRichList = new ArrayList<Account>();

			if(charText != null && charText.toString().length() > 0) {
				int l = mOriginTopRichList.size();

				for(int i = 0; i < l; i++) {

					Account toprich = mOriginTopRichList.get(i);

					if(toprich.userName.toLowerCase()
						.contains(charText)) {
						topRichList.add(toprich);
					}
				}
			} else {

				synchronized(this) {
					topRichList = mOriginTopRichList;
				}
			}

			// Matches build a new list, so removing entries here never touches mOriginTopRichList.
			mTopRichList = topRichList;
			notifyDataSetChanged();
		}
	}

	static class ViewHolder {
		AutofitTextView tvUserName;
		AutofitTextView tvUserStatus;
		AutofitTextView tvMoneyLevel;
		TextView tvMoneyLevelTitle;
		ImageView imgButton;
		ImageView imgMoneyLevel;
		Button BtnChat;
		ImageView imgAvatar;
		ImageView imgOnline;
	}
}
