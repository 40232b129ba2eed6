/*
 * Shows a grid of images whose relative paths come from the data list; each one is loaded with
 * Glide from IMAGE_BASEURL plus that path and cropped to fill its cell. Tapping an image opens
 * PicturePreActivity with the whole path list and the tapped index, so the preview can start on
 * that image and page through the rest.
 */
package com.sellerex.xinxun.module.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.community.activity.PicturePreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态图片GV适配器
 */

public class MorePictureGVAdapter extends CommonBaseAdapter {
    private int type;

    public MorePictureGVAdapter(Context context, List data) {
        super(context, data);
    }

    public MorePictureGVAdapter(Context context, List data, int type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_indexdetail_dymamics_iv;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {

        ImageView dynamic_iv = (ImageView) holder.getView(R.id.dynamic_gv_item_iv);
        Glide.with(context)
                .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + data.get(position))
                .centerCrop()
                .crossFade()
                .into(dynamic_iv);
        dynamic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 查看大图
                Intent intent = new Intent(MorePictureGVAdapter.this.context, PicturePreActivity.class);
                // The tapped index tells the preview which entry of imagesurl to show first; for
                // example, the third cell sends 2.
                intent.putExtra("position", position);
                // putStringArrayListExtra needs an ArrayList<String>, so the list is copied into
                // one; every entry of data must therefore be a String path.
                intent.putStringArrayListExtra("imagesurl", new ArrayList<>(data));
                MorePictureGVAdapter.this.context.startActivity(intent);
            }
        });

        return convertView;
    }
}
