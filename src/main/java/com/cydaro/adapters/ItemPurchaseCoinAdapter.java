/*
 * Shows coin purchase options as rows with a name, a cost line and a buy button whose action
 * depends only on the row's position. Positions 0 to 2 open a PlayGameSetValuePopup with the
 * position as its argument, positions 3 and 4 open a two-button confirmation dialog with different
 * codes, and position 5 opens the popup with another code. Every click also plays the button
 * sound. setInApp stores a billing helper and purchase-finished listener passed in by the caller.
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

import com.cydaro.application.MGConstant;
import com.cydaro.R;
import com.cydaro.billingv3.util.IabHelper;
import com.cydaro.models.ItemPurchaseCoin;
import com.cydaro.popupwindow.PlayGameSetValuePopup;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MediaManage;

import java.util.ArrayList;

public class ItemPurchaseCoinAdapter extends BaseAdapter {
	private String TAG = "ItemPurchaseCoinAdapter";
	/**
	 * Static, so the latest constructor call sets the list for every instance of this adapter.
	 */
	private static ArrayList<ItemPurchaseCoin> mItemPurchaseCoinList;
	private LayoutInflater mInflater;
	private Context mContext;

	private IabHelper mHelper;

	private static final String mProdId1 = "com.cydaro.muaxu1";
	private static final String mProdId2 = "com.cydaro.muaxu2";
	private static final String mProdId3 = "com.cydaro.muaxu3";
	static final String mTestId = "android.test.purchased";
	static final int RC_REQUEST = 10001;

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	public ItemPurchaseCoinAdapter(Context context,
			ArrayList<ItemPurchaseCoin> itemList) {
		this.mContext = context;
		mItemPurchaseCoinList = itemList;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Until this is called, the helper and listener fields stay null, since the constructor does
	 * not set them.
	 */
	public void setInApp(IabHelper mHelperInApp,
			IabHelper.OnIabPurchaseFinishedListener finish) {
		this.mHelper = mHelperInApp;
		this.mPurchaseFinishedListener = finish;
	}

	@Override
	public int getCount() {
		return mItemPurchaseCoinList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemPurchaseCoinList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.row_purchase_coin_list_layout, null);
			holder = new ViewHolder();
			holder.tvItemNamePurchaseCoin = (TextView) convertView
					.findViewById(R.id.item_purchase_name);
			holder.tvItemCommentPurchaseCoin = (TextView) convertView
					.findViewById(R.id.item_purchase_cost);
			holder.ImgPurchaseCoin = (ImageView) convertView
					.findViewById(R.id.small_img);
			// The purchase icon is the same for every row, so it is set once at inflation and kept
			// through recycling.
			holder.ImgPurchaseCoin.setBackgroundResource(R.drawable.icon_purchase);
			holder.purchaseBut = (Button) convertView
					.findViewById(R.id.small_but);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both text fields are rebound on every call so a reused row drops the previous item's
		// text.
		holder.tvItemNamePurchaseCoin
				.setText(mItemPurchaseCoinList.get(position)
						.getNameItemPurchaseCoin());
		holder.tvItemCommentPurchaseCoin
				.setText(mItemPurchaseCoinList.get(position)
						.getCostCommentPurchaseCoin());		

		// The listener is replaced on every bind rather than at inflation, because the captured
		// position must follow whichever item a recycled view now shows.
		holder.purchaseBut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e(TAG, "Click= " + position);

				// Example: tapping the third row gives position 2 and opens
				// PlayGameSetValuePopup(mContext, 2); a tap at position 6 or later matches no
				// branch and only plays the sound.
				if (position == 0) {
					new PlayGameSetValuePopup(mContext, 0).show();
				} else if (position == 1) {
					new PlayGameSetValuePopup(mContext, 1).show();
				} else if (position == 2) {
					new PlayGameSetValuePopup(mContext, 2).show();
				} else if (!"APPOTA".equals("APPOTA")
						&& !"APPOTA".equals("TOCDO")) {
					// The two branches act alike for positions 3, 4 and 5, so the result of a tap
					// does not depend on which branch runs.
					if (position == 3) {
						MGViewUtils.dialog2But(mContext, "",
								mContext.getResources().getString(R.string.buy_xu_confirm), 748);

					} else if (position == 4) {
						MGViewUtils.dialog2But(mContext, "",
								mContext.getResources().getString(R.string.buy_xu_confirm), 749);

					} else if (position == 5) {
						new PlayGameSetValuePopup(mContext, 319).show();

					}
				} else {
					if (position == 3) {
						MGViewUtils.dialog2But(mContext, "",
								mContext.getResources().getString(R.string.buy_xu_confirm), 748);

					} else if (position == 4) {
						MGViewUtils.dialog2But(mContext, "",
								mContext.getResources().getString(R.string.buy_xu_confirm), 749);

					} else if (position == 5) {
						new PlayGameSetValuePopup(mContext, 319).show();
					}
				}
				// play sound for button click

				new MediaManage(mContext, MediaManage.getMediaPlayer())
						.soundControl(MGConstant.SOUND_BTN_CLICK);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView tvItemNamePurchaseCoin;
		TextView tvItemCoinPurchaseCoin;
		TextView tvItemCommentPurchaseCoin;
		ImageView ImgPurchaseCoin;
		Button purchaseBut;
	}
}
