/*
 * Feeds a grid one image cell per drawable resource id in the given list, reusing recycled cells
 * and setting each cell's image from its id.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cydaro.R;

import java.util.ArrayList;

/**
 * Cells of the emoticon grid in ChatPopup: one chat_icon_layout cell per drawable id in the list.
 */
public class ChatIconAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Integer> mIconList;

	public ChatIconAdapter(Context context, ArrayList<Integer> iconList) {
		mInflater = LayoutInflater.from(context);
		// Kept by reference, so later changes the caller makes to this list are what getCount and
		// getView read.
		mIconList = iconList;
	}

	@Override
	public int getCount() {
		return mIconList.size();
	}

	@Override
	public Object getItem(int position) {
		return mIconList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled cell is passed in; false lets the grid attach the cell
		// itself.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.chat_icon_layout, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.chat_icon);
		icon.setImageResource(mIconList.get(position));
		return convertView;
	}
}
