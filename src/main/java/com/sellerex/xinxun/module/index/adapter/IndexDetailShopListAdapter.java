/*
 * Renders shop rows from IndexDetailReadShop elements. Each row shows an image, a name, a distance
 * in km, a type name, and a rating shown both as stars and as a score.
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

import java.util.List;

public class IndexDetailShopListAdapter extends CommonBaseAdapter {

    public IndexDetailShopListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.indexdetail_shoplist_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        IndexDetailReadShop detailReadShop = (IndexDetailReadShop) data.get(position);

        ImageView photo_iv = holder.getView(R.id.provider_iv);
        TextView name_tv = holder.getView(R.id.name_tv);
        TextView distance_tv = holder.getView(R.id.distance_tv);
        RatingBar ratingbar = holder.getView(R.id.ratingbar);
        TextView type_tv = holder.getView(R.id.type_tv);
        TextView score_tv = holder.getView(R.id.score_tv);

        // The image path is appended to BaseApi.IMAGE_BASEURL, with a placeholder shown until
        // Glide loads it.
        Glide.with(context).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + detailReadShop.getImg()).placeholder(R.mipmap.pic1).centerCrop().crossFade().into(photo_iv);
        name_tv.setText(detailReadShop.getName());
        // getKm is parsed as a number of metres. For example, "1500" shows as "1.5km". Text that
        // is not a number throws NumberFormatException, and 0 or less shows no distance.
        if (Double.valueOf(detailReadShop.getKm()) > 0) {
            // The division is on a double, so the text can carry several decimals; for example,
            // 1234 shows as 1.234km.
            distance_tv.setText(Double.valueOf(detailReadShop.getKm()) / 1000 + "km");
        } else {
            distance_tv.setText("");
        }
        // The same praises value drives both the star bar and the score text, which adds the 分
        // suffix.
        ratingbar.setStar(detailReadShop.getPraises());
        score_tv.setText(detailReadShop.getPraises() + "分");

        type_tv.setText(detailReadShop.getTypeName());

        return convertView;
    }
}
