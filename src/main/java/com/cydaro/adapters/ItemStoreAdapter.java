/*
 * Lists shop avatars with a name, an avatar image and a price line, and lets the user buy one
 * through a confirmation dialog. A buy tap copies that row's source and price into adapter fields,
 * then dialogConfirm compares the stored balance with that price. Below the price, the dialog's OK
 * button opens PurchaseCoinActivity. Otherwise it sends a BuyAvatarRequest through MGXmppSingleton
 * and then calls MGHelpMethods.profileRequest. update swaps in a new list and balance and asks the
 * list to redraw.
 */
package com.cydaro.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanedor.command.requests.BuyAvatarRequest;
import com.quanedor.data.ShopItem;
import com.cydaro.R;
import com.cydaro.activity.PurchaseCoinActivity;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class ItemStoreAdapter extends BaseAdapter {
	private static final String TAG = "ItemStoreAdapter";
	private static ArrayList<ShopItem> mItemStoreList;
	private LayoutInflater mInflater;
	private MediaManage mSound;
	private Context mContext;
	/**
	 * Balance used for the affordability check; only the constructor and update change it, so it
	 * holds the last value the caller passed in.
	 */
	private long mUserMoney;
	/**
	 * Written by the buy button just before dialogConfirm runs; dialogConfirm and its OK handler
	 * read these fields instead of taking arguments, so they must be set first.
	 */
	private String mSource;
	private long mPrice;

	public ItemStoreAdapter(Context context,
			ArrayList<ShopItem> itemList, long userMoney) {
		this.mContext = context;
		mItemStoreList = itemList;
		mUserMoney = userMoney;
		mInflater = LayoutInflater.from(context);
		mSound = new MediaManage(mContext, MediaManage.getMediaPlayer());
	}
	
	/**
	 * notifyDataSetChanged makes the list call getView again, so new prices are shown and the new
	 * balance applies to the next dialog.
	 */
	public void update(ArrayList<ShopItem> itemList, long userMoney) {
		mItemStoreList = itemList;
		mUserMoney = userMoney;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItemStoreList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemStoreList.get(position);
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
			holder.tvItemNameStore = (TextView) convertView
					.findViewById(R.id.row_item_name);
			holder.tvItemCostStore = (TextView) convertView
					.findViewById(R.id.row_item_comment);
			holder.imgBgSmallBut = (ImageView) convertView
					.findViewById(R.id.small_img);
			holder.imgAvatar = (ImageView) convertView
					.findViewById(R.id.avatar_view);
			holder.imgOnline = (ImageView) convertView
					.findViewById(R.id.avatar_online_view);

			holder.valueLL = (LinearLayout) convertView
					.findViewById(R.id.row_item_value_ll);
			// The value block of the shared row layout is not used by this list, so it is hidden
			// once at inflation.
			holder.valueLL.setVisibility(View.GONE);
			holder.buyBut = (Button) convertView.findViewById(R.id.small_but);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Hidden on every bind rather than only at inflation, so it stays hidden whatever state a
		// reused view carries.
		holder.imgOnline.setVisibility(View.GONE);
		holder.imgBgSmallBut.setBackgroundResource(R.drawable.icon_purchase);
		holder.tvItemNameStore.setText(mItemStoreList
						.get(position).name);
		holder.tvItemNameStore.setTextColor(mContext.getResources().getColor(
				R.color.white_yellow));
		holder.imgAvatar.setBackgroundResource(MGViewUtils.getAvatar(
				mItemStoreList.get(position).source, 111));
		// Example: a price of 500 gives "500 " followed by the xu string, " - " and the thirty-day
		// string.
		holder.tvItemCostStore
				.setText(mItemStoreList.get(position).price + " "
						+ mContext.getResources().getString(R.string.xu) + " - " + mContext.getResources().getString(R.string.thirty_day));
		// Replaced on each bind so the captured position matches the item a recycled row now
		// shows.
		holder.buyBut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// play sound for button click
				mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
				Log.d(TAG, "click!" + position);
				mSource = mItemStoreList.get(position).source;
				mPrice = mItemStoreList.get(position).price;
				dialogConfirm();
			}
		});
		return convertView;
	}

	public void dialogConfirm() {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.simple_dialog_two_but);
		final TextView tv = (TextView) dialog.findViewById(R.id.dialog_mesg);
		final Button ok = (Button) dialog.findViewById(R.id.agree);
		Button cancel = (Button) dialog.findViewById(R.id.disagree);
		// The test is strict: a balance of 500 against a price of 500 shows the confirm text,
		// while 300 against 500 shows the not-enough text. Both messages format the user's
		// balance, not the price.
		if (mUserMoney < mPrice) {
			tv.setText(mContext.getResources().getString(
					R.string.shop_message_not_enough_1)
					+ " "
					+ MGHelpMethods.formatMoney(mUserMoney, false, true)
					+ " "
					+ mContext.getResources().getString(
							R.string.shop_message_not_enough_2));
			ok.setText(mContext.getResources().getString(
					R.string.ok_but));
		} else {
			tv.setText(mContext.getResources().getString(
					R.string.shop_message_confirm_1)
					+ " "
					+ MGHelpMethods.formatMoney(mUserMoney, false, true)
					+ " "
					+ mContext.getResources().getString(
							R.string.shop_message_confirm_2));
		}

		// The handler rereads mUserMoney and mPrice at tap time, so it takes the same branch as
		// the message only if neither field changed while the dialog was open.
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// play sound for button click
				mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
				if (mUserMoney < mPrice) {
					dialog.dismiss();
					mContext.startActivity(new Intent(mContext,
							PurchaseCoinActivity.class));
				} else {
					// The request is built from the source and price stored by the last buy tap.
					BuyAvatarRequest buyAvatar = new BuyAvatarRequest(MGConstant.TEST_USERNAME, mSource, mPrice, null);
					MGXmppSingleton.getInstance().sendCommand(mContext, "RQ25",
						Message.Type.com, buyAvatar.toJSON());
					dialog.dismiss();					
					MGHelpMethods.profileRequest(mContext);
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// play sound for button click
				mSound.soundControl(MGConstant.SOUND_BTN_CLICK);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	static class ViewHolder {
		TextView tvItemNameStore;
		TextView tvItemCostStore;
		ImageView imgBgSmallBut;
		ImageView imgAvatar;
		ImageView imgOnline;
		Button buyBut;
		LinearLayout valueLL;
	}
}
