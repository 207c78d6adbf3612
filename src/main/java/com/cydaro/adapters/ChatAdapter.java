/*
 * Feeds a ListView of chat bubbles from two parallel string lists, one of sender names and one of
 * message texts, matched by position. getView inflates or reuses a bubble row and shows the
 * right-hand bubble when the name equals MGConstant.TEST_USERNAME, or the left-hand bubble
 * otherwise. It passes the text through iconReplaceText, which uses textToIcon to overlay a
 * drawable on each ":-)". The one-argument constructor records the instance in a static field;
 * chatAdapter() returns that field, and updateValue notifies that instance after swapping both
 * lists.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;

import java.util.ArrayList;

public class ChatAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Set only by the one-argument constructor; the three-argument constructor leaves it
	 * untouched.
	 */
	private static ChatAdapter mChatAdapter;

	private ArrayList<String> mNameList = new ArrayList<String>();
	private ArrayList<String> mContentList = new ArrayList<String>();

	public ChatAdapter(Context context) {
		mContext = context;
		mChatAdapter = this;
		mInflater = LayoutInflater.from(mContext);
	}

	public ChatAdapter(Context context, ArrayList<String> mNameList, ArrayList<String> mContentList) {
		this.mContext = context;
		this.mNameList = mNameList;
		this.mContentList = mContentList;
		this.mInflater = LayoutInflater.from(mContext);
		this.notifyDataSetChanged();
		this.notifyDataSetInvalidated();
	}

	public static ChatAdapter chatAdapter() {
		return mChatAdapter;
	}

	public void setNameList(ArrayList<String> mNameList) {
		this.mNameList = mNameList;
	}

	public void setContentList(ArrayList<String> mContentList) {
		this.mContentList = mContentList;
	}

	@Override
	public int getCount() {
		// The row count comes from the content list alone, so mNameList must hold at least as many
		// entries, or getView throws IndexOutOfBoundsException.
		return mContentList.size();
	}

	@Override
	public Object getItem(int position) {
		return mContentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.chat_bubble_layout, null);
			holder = new ViewHolder();

			holder.layChatLeft = (LinearLayout) convertView.findViewById(R.id.chat_bubble_left_lay);
			holder.layChatRight = (LinearLayout) convertView.findViewById(R.id.chat_bubble_right_lay);
			holder.tvChatContentLeft = (TextView) convertView.findViewById(R.id.bubble_left_tv);
			holder.tvNameLeft = (TextView) convertView.findViewById(R.id.bubble_left_name_tv);
			holder.tvChatContentRight = (TextView) convertView.findViewById(R.id.bubble_right_tv);
			holder.tvNameRight = (TextView) convertView.findViewById(R.id.bubble_right_name_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(MGConstant.TEST_USERNAME.equals(mNameList.get(position))) {
			// Both layouts are set on every bind because a recycled row may still carry the other
			// side's visibility from its earlier position.
			holder.layChatLeft.setVisibility(View.GONE);
			holder.layChatRight.setVisibility(View.VISIBLE);

			holder.tvChatContentRight.setText(iconReplaceText(mContentList.get(position)));
			holder.tvNameRight.setText(mNameList.get(position));
		} else {
			holder.layChatRight.setVisibility(View.GONE);
			holder.layChatLeft.setVisibility(View.VISIBLE);
			holder.tvChatContentLeft.setText(iconReplaceText(mContentList.get(position)));
			holder.tvNameLeft.setText(mNameList.get(position));
		}

		return convertView;
	}

	static class ViewHolder {
		LinearLayout layChatLeft;
		TextView tvChatContentLeft;
		TextView tvNameLeft;
		LinearLayout layChatRight;
		TextView tvChatContentRight;
		TextView tvNameRight;
	}

	/**
	 * Wraps the message in a SpannableString and lays an ImageSpan over each ":-)" so that the
	 * drawable from textToIcon replaces the three characters. Each span uses the drawable's
	 * intrinsic size and baseline alignment.
	 */
	public SpannableString iconReplaceText(String message) {
		SpannableString repMessageSpannable;
		repMessageSpannable = new SpannableString(message);

		String[] IconArrayStr = {":-)"};

		String newStr = message;
		for(int i = 0; i < IconArrayStr.length; i++) {
			int start = 0;
			while(newStr.contains(IconArrayStr[i])) {
				Drawable drawable = mContext.getResources().getDrawable(textToIcon(IconArrayStr[i]));
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
				// The search runs in the full message from just past the previous match, so the
				// span offsets are positions in message, not in newStr.
				start = message.indexOf(IconArrayStr[i], start);

				// The span length of 3 is the length of ":-)", which is the only token in the
				// array.
				repMessageSpannable.setSpan(span, start, start + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				start += 3;

				try {
					// The loop stops once start reaches the end; otherwise newStr becomes the
					// remainder so the while test can look for more matches. For "hi :-) yo :-)"
					// (length 13), spans cover 3..6 and 10..13, and start reaching 13 ends the
					// loop.
					if(start < message.length()) {
						newStr = message.substring(start);
					} else {
						break;
					}
				} catch(Exception e) {
				}
			}
		}
		return repMessageSpannable;
	}

	/**
	 * Replaces both lists by reference and notifies the instance held in the static field, not
	 * necessarily this one.
	 */
	public void updateValue(final ArrayList<String> mValueList, final ArrayList<String> mNotip) {
		mNameList = mValueList;
		mContentList = mNotip;
		mChatAdapter.notifyDataSetChanged();
	}

	/**
	 * Maps a token to its drawable resource. Any token not in the array yields -1, but
	 * iconReplaceText only passes tokens from the same array.
	 */
	public int textToIcon(String textIcon) {
		String[] IconArrayStr = {":-)"};

		for(int i = 0; i < IconArrayStr.length; i++) {
			if(textIcon.equals(IconArrayStr[i])) {
				return R.drawable.chat_icon1;
			}
		}

		return -1;
	}
}
