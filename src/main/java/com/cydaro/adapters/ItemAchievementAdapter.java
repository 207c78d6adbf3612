/*
 * Binds a list of per-game achievement records to list rows that show a game name, an icon and
 * four counts. getView inflates the row layout only when no recycled view is passed in, caches the
 * child views in a ViewHolder stored as the view's tag, and then refills every field on each call.
 * The counts are shown through MGHelpMethods.formatMoney, with the raw getter values as a fallback
 * when that conversion throws. The icon is picked by comparing the row's name with four localized
 * game-name strings, so names in the data must match those resources exactly.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.models.ItemAchievement;
import com.cydaro.utils.MGHelpMethods;

import java.util.ArrayList;

public class ItemAchievementAdapter extends BaseAdapter {
	private String TAG = "ItemAchievementAdapter";
	/**
	 * The list handed to this adapter's constructor.
	 */
	private ArrayList<ItemAchievement> mItemAchievementList;
	private LayoutInflater mInflater;
	/**
	 * Used in this class only to load the game-name strings that getView compares against.
	 */
	private Context mContext;	

	public ItemAchievementAdapter(Context context,
			ArrayList<ItemAchievement> itemList) {
		this.mContext = context;
		mItemAchievementList = itemList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mItemAchievementList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemAchievementList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id does not follow an item when the list is reordered.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means the list has no row to reuse; looking the child views up once
		// and keeping them in the tag avoids repeated findViewById calls when the row is recycled.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.row_player_achievement_list_layout, null);
			holder = new ViewHolder();
			holder.tvItemNameAchievement = (TextView) convertView
					.findViewById(R.id.player_achievement_name_game);
			holder.tvItemLevelAchievement = (TextView) convertView
					.findViewById(R.id.player_achievement_level_num);
			holder.tvItemWinAchievement = (TextView) convertView
					.findViewById(R.id.player_achievement_win_num);
			holder.tvItemLostAchievement = (TextView) convertView
					.findViewById(R.id.player_achievement_lose_num);
			holder.tvItemAbandonAchievement = (TextView) convertView
					.findViewById(R.id.player_achievement_abandon_num);
			holder.imgItem = (ImageView) convertView
					.findViewById(R.id.player_achievement_game_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All four values are converted before any text is set; if a conversion or formatMoney
		// throws partway, the catch rewrites all four fields with raw values, so a row never mixes
		// formatted and raw counts.
		Long[] values = new Long[4];
		try {
			values[0] = Long.valueOf(mItemAchievementList.get(position)
					.getLevelItemAchievement());
			values[1] = Long.valueOf(mItemAchievementList.get(position)
					.getWinItemAchievement());
			values[2] = Long.valueOf(mItemAchievementList.get(position)
					.getLostItemAchievement());
			values[3] = Long.valueOf(mItemAchievementList.get(position)
					.getAbandonItemAchievement());
			holder.tvItemLevelAchievement.setText(MGHelpMethods.formatMoney(values[0], false, false));
			holder.tvItemWinAchievement.setText(MGHelpMethods.formatMoney(values[1], false, false));
			holder.tvItemLostAchievement.setText(MGHelpMethods.formatMoney(values[2], false, false));
			holder.tvItemAbandonAchievement.setText(MGHelpMethods.formatMoney(values[3], false, false));
		} catch (Exception e) {
			holder.tvItemLevelAchievement.setText(mItemAchievementList.get(
					position).getLevelItemAchievement());
			holder.tvItemWinAchievement.setText(mItemAchievementList.get(
					position).getWinItemAchievement());
			holder.tvItemLostAchievement.setText(mItemAchievementList.get(
					position).getLostItemAchievement());
			holder.tvItemAbandonAchievement.setText(mItemAchievementList.get(
					position).getAbandonItemAchievement());
		}		
		// The name is set outside the try, so it is shown whichever branch filled the counts.
		holder.tvItemNameAchievement.setText(mItemAchievementList.get(position)
				.getNameItemAchievement());

		// The comparison is exact and case-sensitive; a name that matches none of the four strings
		// leaves the image view unchanged, so a recycled row keeps the icon it last showed.
		if (mItemAchievementList.get(position).getNameItemAchievement()
				.equals(mContext.getResources().getString(R.string.choose_game_3cay))) {
			holder.imgItem.setImageResource(R.drawable.icon_bacay);
		} else if (mItemAchievementList.get(position).getNameItemAchievement()
				.equals(mContext.getResources().getString(R.string.choose_game_cao))) {
			holder.imgItem.setImageResource(R.drawable.icon_cao);
		} else if (mItemAchievementList.get(position).getNameItemAchievement()
				.equals(mContext.getResources().getString(R.string.choose_game_phom))) {
			holder.imgItem.setImageResource(R.drawable.icon_phom);
		} else if (mItemAchievementList.get(position).getNameItemAchievement()
				.equals(mContext.getResources().getString(R.string.choose_game_tlmn))) {
			holder.imgItem.setImageResource(R.drawable.icon_tlmn);
		}

		return convertView;
	}

	/**
	 * Holds the row's child views so a recycled row can be rebound without searching its view tree
	 * again.
	 */
	static class ViewHolder {
		TextView tvItemNameAchievement;
		TextView tvItemLevelAchievement;
		TextView tvItemWinAchievement;
		TextView tvItemLostAchievement;
		TextView tvItemAbandonAchievement;
		ImageView imgItem;
	}

}
