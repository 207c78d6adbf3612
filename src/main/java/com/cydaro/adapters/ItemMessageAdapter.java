/*
 * Fills message rows with each message's name and comment text from a list of ItemMessage objects.
 * A row's child views are found once at inflation and kept in a ViewHolder on the view's tag, so
 * reuse only rebinds the two text fields. The list sits in a static field, so a newly built
 * adapter replaces the list used by earlier instances.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.models.ItemMessage;

import java.util.ArrayList;

public class ItemMessageAdapter extends BaseAdapter {
	private static ArrayList<ItemMessage> mItemMessageList;
	private LayoutInflater mInflater;
	private Context mContext;	

	public ItemMessageAdapter(Context context, ArrayList<ItemMessage> itemList) {
		this.mContext = context;
		mItemMessageList = itemList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mItemMessageList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemMessageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row needs its child views looked up; a recycled one already
		// carries its holder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_message_list_layout,
					null);
			holder = new ViewHolder();
			holder.tvItemNameMessage = (TextView) convertView
					.findViewById(R.id.item_message_name);			
			holder.tvItemCommentMessage = (TextView) convertView
					.findViewById(R.id.item_message_comment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both fields are set on every call, since a recycled row would otherwise keep the
		// previous message's text.
		holder.tvItemNameMessage.setText(mItemMessageList.get(position)
				.getNameItemMessage());
		holder.tvItemCommentMessage.setText(mItemMessageList.get(position)
				.getCostCommentMessage());
		
		return convertView;
	}

	static class ViewHolder {
		TextView tvItemNameMessage;
		TextView tvItemCommentMessage;
	}
}
