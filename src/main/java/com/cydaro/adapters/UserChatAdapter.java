/*
 * Shows a chat user list with one row per ItemTop, each with a highlight, an unread badge, an
 * avatar and a make-friend button. setSelected stores the name to highlight. getView compares each
 * row's name with it, fetches the unread count through MGHelpMethods and the friend status through
 * MGXmppSingleton, and binds the results into views cached in a ViewHolder tag. The selected name
 * takes effect only on the next getView, so a caller must get the list redrawn after setSelected.
 */
package com.cydaro.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.models.ItemTop;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;
import com.cydaro.utils.MGXmppSingleton;

import java.util.ArrayList;

public class UserChatAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<ItemTop> mItemTopList;
    private String TAG = "UserChatAdapter";
    /**
     * Name of the highlighted user; getView calls equals on it, so it must stay non-null.
     */
    private String mSelectedUser = "";

    private Context mContext;

    public UserChatAdapter(Context context, ArrayList<ItemTop> itemList) {
        mContext = context;
        mItemTopList = itemList;
        mInflater = LayoutInflater.from(context);
    }

    static class ViewHolder {
        RelativeLayout rlRowUser;
        TextView tvItemNameTop;
        ImageView imgItem;
        TextView notifi;
        ImageView imgMakeFriend;
    }

    public void setSelected(String name) {
        mSelectedUser = name;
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
        // Ids are positions, so they do not follow a user if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e(TAG, "position= " + position);
        Log.e(TAG, "user= " + mItemTopList.get(position).getNameItemTop());
        Log.e(TAG, "avatar= " + mItemTopList.get(position).getItemImg());
        ViewHolder holder;
        // Inflates row_user_chat only when nothing can be recycled; a reused row brings its holder
        // back through its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_user_chat, null);
            holder = new ViewHolder();
            holder.rlRowUser = (RelativeLayout) convertView.findViewById(R.id.chat_user);
            holder.tvItemNameTop = (TextView) convertView.findViewById(R.id.name_user);
            holder.imgItem = (ImageView) convertView.findViewById(R.id.avatar_user);
            holder.notifi = (TextView) convertView.findViewById(R.id.number_mesg_user);
            holder.imgMakeFriend = (ImageView) convertView.findViewById(R.id.chat_user_make_friend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background explicitly, so a recycled row drops a highlight it had
        // for another user; the selected row also never shows a badge.
        if (mSelectedUser.equals(mItemTopList.get(position).getNameItemTop())) {
            holder.rlRowUser.setBackgroundResource(
                    R.color.game_name_color);
            holder.notifi.setVisibility(View.INVISIBLE);
        } else {
            holder.rlRowUser.setBackgroundResource(R.color.transparent);
            int count = MGHelpMethods.getUnreadCount(mItemTopList.get(position).getNameItemTop());
            if (count > 0) {
                holder.notifi.setVisibility(View.VISIBLE);
                holder.notifi.setText(count + "");
            } else {
                // recycled rows must not keep another user's unread count
                holder.notifi.setVisibility(View.INVISIBLE);
            }
        }
        holder.tvItemNameTop.setText(mItemTopList.get(position).getNameItemTop());
        holder.imgItem.setBackgroundResource(MGViewUtils.getAvatar(mItemTopList.get(position).getItemImg(),
                MGConstant.AVATAR_MEDIUM));
        // Friend status is read from the singleton each time the row binds, so a new friendship
        // shows once the row is redrawn.
        if(MGXmppSingleton.getInstance().isFriend(mItemTopList.get(position).getNameItemTop())){
            holder.imgMakeFriend.setVisibility(View.GONE);
        }else{
            holder.imgMakeFriend.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the listener, so a recycled row's button acts on its current
        // position, which the listener captures as the final parameter.
        holder.imgMakeFriend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The prompt is the first string resource, the user's name and the second
                // resource, joined by single spaces; the dialog receives
                // MAKE_FRIEND_CONFIRM_MESSAGE (717) rather than MAKE_FRIEND_CONFIRM_TOP (715).
                String mesg = mContext.getResources().getString(R.string.make_friend_with1) + " "
                        + mItemTopList.get(position).getNameItemTop() + " "
                        + mContext.getResources().getString(R.string.make_friend_with2);
                MGViewUtils.dialog2But(mContext, mItemTopList.get(position).getNameItemTop(), mesg,
                        MGConstant.MAKE_FRIEND_CONFIRM_MESSAGE);
            }
        });

        return convertView;
    }

}
