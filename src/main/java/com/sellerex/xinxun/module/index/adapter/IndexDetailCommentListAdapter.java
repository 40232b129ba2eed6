/*
 * Renders one comment per row from ShopDetailBean.CommentBean.DataBean. Each row shows an avatar
 * loaded from the image base address, the commenter's name, a display time, the text and a star
 * rating.
 */
package com.sellerex.xinxun.module.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hedgehog.ratingbar.RatingBar;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.index.entity.ShopDetailBean;

import java.util.List;

public class IndexDetailCommentListAdapter extends CommonBaseAdapter {
    public IndexDetailCommentListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_indexdetail_comment;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ShopDetailBean.CommentBean.DataBean dataBean = (ShopDetailBean.CommentBean.DataBean) data.get(position);

        ImageView photo_iv = holder.getView(R.id.photo_iv);
        TextView name_tv = holder.getView(R.id.name_tv);
        TextView time_tv = holder.getView(R.id.time_tv);
        TextView comment_tv = holder.getView(R.id.comment_tv);
        RatingBar ratingBar = holder.getView(R.id.ratingbar);

        // The head image path is appended to BaseApi.IMAGE_BASEURL. The placeholder shows until
        // Glide finishes loading, and then the image is center-cropped and faded in.
        Glide.with(context).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + dataBean.getHeadImg())
                .placeholder(R.mipmap.mrgr)
                .centerCrop()
                .crossFade()
                .into(photo_iv);

        name_tv.setText(dataBean.getName());
        time_tv.setText(dataBean.getShowTime());
        comment_tv.setText(dataBean.getContent());
        // The star count comes straight from the comment, with no scaling.
        ratingBar.setStar(dataBean.getStar());

        return convertView;
    }
}
