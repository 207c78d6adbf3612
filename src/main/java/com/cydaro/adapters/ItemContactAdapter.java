/*
 * Binds contact items to the shared general row layout, showing each item's name, a value and a
 * comment next to a chat icon and a small button. Child views are found once when a row is
 * inflated and reached later through the ViewHolder kept in the view's tag. The item list is held
 * in a static field, so constructing another adapter replaces the list that every existing
 * instance reads.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.models.ItemContact;

import java.util.ArrayList;

public class ItemContactAdapter extends BaseAdapter {
	/**
	 * Static, so it is shared by all instances of this adapter rather than owned by one.
	 */
	private static ArrayList<ItemContact> mItemContactList;
	private LayoutInflater mInflater;

	public ItemContactAdapter(Context context, ArrayList<ItemContact> itemList) {
		mItemContactList = itemList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mItemContactList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemContactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_general_layout, null);
			holder = new ViewHolder();
			holder.tvItemNameContact = (TextView) convertView
					.findViewById(R.id.row_item_name);
			holder.tvItemCoinContact = (TextView) convertView
					.findViewById(R.id.row_item_value);
			holder.tvItemCommentContact = (TextView) convertView
					.findViewById(R.id.row_item_comment);			
			holder.imgBgSmallBut = (ImageView) convertView
					.findViewById(R.id.small_img);
			// The chat icon is the same for every row, so it is set only at inflation and carries
			// over when the row is recycled.
			holder.imgBgSmallBut.setBackgroundResource(R.drawable.icon_chat);

			holder.itemBut = (Button) convertView.findViewById(R.id.small_but);
			holder.itemBut.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
			// Storing the holder here is what lets the else branch cast the tag back; any
			// convertView passed in must have been created by this method.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Text is rebound on every call because a recycled row still shows the values of the
		// position it displayed before.
		holder.tvItemNameContact.setText(mItemContactList.get(position)
				.getNameItemContact());
		holder.tvItemCoinContact.setText(mItemContactList.get(position)
				.getCostItemContact());
		holder.tvItemCommentContact.setText(mItemContactList.get(position)
				.getCostCommentContact());
		
		return convertView;
	}

	static class ViewHolder {
		TextView tvItemNameContact;
		TextView tvItemCoinContact;
		TextView tvItemCommentContact;
		ImageView imgBgSmallBut;
		Button itemBut;
	}
}
