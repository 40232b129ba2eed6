/*
 * Binds each ShopDynBean in the list to a feed row showing avatar, name, time, title and comment
 * count, with the follow label hidden. The bean's image field holds comma-separated paths, and
 * their count picks the layout. Several paths fill a GridView through the nested
 * MorePictureGVAdapter, which loads one path per cell, while a single path goes into one
 * ImageView. All images load with Glide from BaseApi.IMAGE_BASEURL plus the stored path,
 * centre-cropped with a cross-fade.
 */
package com.sellerex.xinxun.module.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.community.entity.ShopDynBean;

import java.util.Arrays;
import java.util.List;

public class RecentDynamicsAdapter extends CommonBaseAdapter {

    public RecentDynamicsAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.dynamics_recycleview_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // The list is raw, so every element must be a ShopDynBean or this cast throws
        // ClassCastException.
        ShopDynBean shopDynBean = (ShopDynBean) data.get(position);
        ImageView photo_iv = holder.getView(R.id.photo_iv);
        ImageView dynamics_iv = holder.getView(R.id.dynamics_iv);
        TextView name_tv = holder.getView(R.id.name_tv);
        TextView time_tv = holder.getView(R.id.time_tv);
        TextView followed_tv = holder.getView(R.id.followed_tv);
        TextView dynamics_tv = holder.getView(R.id.dynamics_tv);
        GridView dynamics_gv = holder.getView(R.id.dynamics_gv);
        TextView commentNum_tv = holder.getView(R.id.commentNum_tv);

        // The avatar shows pic1 until the remote image arrives.
        Glide.with(context)
                .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + shopDynBean.getHeadImg())
                .placeholder(R.mipmap.pic1)
                .centerCrop()
                .crossFade()
                .into(photo_iv);

        name_tv.setText(shopDynBean.getName());
        // Appending "" turns the value into text, so a numeric getter result is not taken by
        // setText as a string resource id.
        time_tv.setText(shopDynBean.getCreatetime()+"");
        //AlreadyConcerned
        followed_tv.setVisibility(View.GONE);
        dynamics_tv.setText(shopDynBean.getTitle());
        commentNum_tv.setText(shopDynBean.getCommentNum()+"");

        // Img holds comma-separated image paths
        String[] urlArr = shopDynBean.getImg().split(",");
        // For example, "a.jpg,b.jpg" splits into 2 entries and takes the grid branch, while
        // "a.jpg" gives 1 and takes the single-image branch. If the field holds only commas, split
        // returns no entries, neither branch runs, and both views keep their earlier visibility.
        if (urlArr.length > 1){
            dynamics_iv.setVisibility(View.GONE);
            dynamics_gv.setVisibility(View.VISIBLE);
            // A fresh grid adapter is built on every bind, so a recycled row never shows the
            // previous item's pictures.
            dynamics_gv.setAdapter(new MorePictureGVAdapter(context, Arrays.asList(urlArr)));
        }else if (urlArr.length == 1){
            dynamics_gv.setVisibility(View.GONE);
            dynamics_iv.setVisibility(View.VISIBLE);
            Glide.with(context).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + shopDynBean.getImg())
                    .centerCrop().crossFade().into(dynamics_iv);
        }
        return convertView;
    }

    /**
     * Inner adapter for the picture grid, and each data element is one image path.
     */
    public class MorePictureGVAdapter extends CommonBaseAdapter{
        private int type;

        public MorePictureGVAdapter(Context context, List data) {
            super(context, data);
        }

        /**
         * This constructor also stores a type value.
         */
        public MorePictureGVAdapter(Context context, List data, int type){
            super(context,data);
            this.type = type;
        }

        @Override
        public int getItemResource() {
            return R.layout.item_indexdetail_dymamics_iv;
        }

        @Override
        public View getItemView(int position, View convertView, ViewHolder holder) {
            ImageView imageView = holder.getView(R.id.dynamic_gv_item_iv);
            // String.valueOf turns the element into text before the base URL is prefixed.
            Glide.with(context)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + String.valueOf(data.get(position)))
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
            return convertView;
        }
    }
}
