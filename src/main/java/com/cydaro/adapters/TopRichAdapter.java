/*
 * Supplies one row per Account, from the list given to the constructor, to an Android list view.
 * getCount and getItem read that list directly. getView inflates row_top_rich_layout only when no
 * recycled view is offered, and caches its four child views in a ViewHolder stored as the view's
 * tag so later binds skip the lookups.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.data.Account;
import com.cydaro.R;
import com.cydaro.utils.MGHelpMethods;

import java.util.ArrayList;

public class TopRichAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Per instance, so each adapter reads the list it was constructed with.
     */
    private ArrayList<Account> mTopRichList;

    public TopRichAdapter(Context context, ArrayList<Account> TopRichList) {
        mContext = context;
        mTopRichList = TopRichList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mTopRichList.size();
    }

    static class ViewHolder {
        ImageView imgAvatar;
        TextView tvMoney;
        TextView tvUserName;
        TextView tvUserStatus;

    }

    @Override
    public Object getItem(int position) {
        return mTopRichList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are only positions, so an id names whatever Account sits at that index now, not
        // a particular account.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row can be reused; otherwise the holder attached when that
        // row was first inflated comes back through its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_top_rich_layout, null);
            holder = new ViewHolder();
            holder.imgAvatar = (ImageView) convertView.findViewById(R.id.top_rich_avatar);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.top_rich_money);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.top_rich_user_name);
            holder.tvUserStatus = (TextView) convertView.findViewById(R.id.top_rich_user_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every holder view is rewritten on each call, so a recycled row never keeps the previous
        // account's data; the avatar is the same star drawable for every row.
        holder.imgAvatar.setBackgroundResource(R.drawable.icon_star);
        holder.tvMoney.setText("" + MGHelpMethods.formatMoney(mTopRichList.get(position).money, false, true));
        // Concatenating with "" turns a null name or status into the text "null".
        holder.tvUserName.setText(mTopRichList.get(position).userName + "");
        holder.tvUserStatus.setText(mTopRichList.get(position).userStatus + "");

        return convertView;
    }
}
