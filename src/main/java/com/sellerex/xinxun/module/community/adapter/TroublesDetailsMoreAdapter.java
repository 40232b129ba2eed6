/*
 * Binds rows of the "more troubles" list from UserProListBean items. Each row gets an avatar
 * loaded with Glide from IMAGE_BASEURL plus the head-image path, with a default avatar shown until
 * it arrives, followed by the name, title, creation time and comment count.
 */
package com.sellerex.xinxun.module.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.community.entity.UserProListBean;

import java.util.List;

/**
 * 更多困难列表适配器
 */

public class TroublesDetailsMoreAdapter extends CommonBaseAdapter {

    public TroublesDetailsMoreAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.troubleshooting_detail_more_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Every element of data must be a UserProListBean, or this cast throws ClassCastException.
        UserProListBean userProListBean = (UserProListBean) data.get(position);

        ImageView photo_iv = (ImageView) holder.getView(R.id.photo_iv);
        TextView name_tv = (TextView) holder.getView(R.id.name_tv);
        TextView title_tv = (TextView) holder.getView(R.id.title_tv);
        TextView time_tv = (TextView) holder.getView(R.id.time_tv);
        TextView comment_num_tv = (TextView) holder.getView(R.id.comment_num_tv);

        Glide.with(context).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + userProListBean.getHeadImg())
                .centerCrop()
                .placeholder(R.mipmap.mrtx)
                .crossFade()
                .into(photo_iv);

        name_tv.setText(userProListBean.getName());
        title_tv.setText(userProListBean.getTitle());

        // Appending "" turns the value into its text form, so a number is shown as digits instead
        // of reaching the setText overload that takes a string resource id.
        time_tv.setText(userProListBean.getCreatetime() + "");
        comment_num_tv.setText(userProListBean.getCommentNum() + "");

        return convertView;
    }
}
