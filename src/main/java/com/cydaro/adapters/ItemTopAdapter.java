/*
 * Shows ranking entries as rows of name text with an optional icon on the left. The three-argument
 * constructor sets a list type. Type 705 hides the icon and left-aligns the text. Any other value,
 * including the default 0 left by the two-argument constructor, keeps the layout as inflated. The
 * type is applied only when a row is inflated, and each later call rebinds only the name.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.models.ItemTop;

import java.util.ArrayList;

public class ItemTopAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ItemTop> mItemTopList;
	private LayoutInflater mInflater;
	/**
	 * Fixed once the adapter is built, so layout changes tied to it only need to run when a row is
	 * inflated.
	 */
	private int mType = 0;

	public ItemTopAdapter(Context context, ArrayList<ItemTop> itemList) {
		this.mContext = context;
		mItemTopList = itemList;
		mInflater = LayoutInflater.from(context);
	}

	public ItemTopAdapter(Context context, ArrayList<ItemTop> itemList, int type) {
		this.mContext = context;
		mItemTopList = itemList;
		mInflater = LayoutInflater.from(context);
		this.mType = type;
	}

	@Override
	public int getCount() {
		return mItemTopList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemTopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.row_top_list_layout, null);
			holder = new ViewHolder();
			holder.tvItemNameTop = (TextView) convertView
					.findViewById(R.id.item_name_top_list);
			holder.imgItem = (ImageView) convertView
					.findViewById(R.id.icon_left);
			// this list type shows plain left-aligned text without an icon
			if (mType == 705) {
				holder.imgItem.setVisibility(View.GONE);
				holder.tvItemNameTop.setGravity(Gravity.LEFT);
			}

			convertView.setTag(holder);
		} else {
			// A recycled row already has its type-specific visibility and gravity, so only the
			// name needs rebinding.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvItemNameTop.setText(mItemTopList.get(position)
				.getNameItemTop());

		return convertView;
	}

	/**
	 * Holds the row's views so a recycled row is rebound without another findViewById.
	 */
	static class ViewHolder {
		TextView tvItemNameTop;
		ImageView imgItem;
	}
}
