/*
 * Supplies the comment-row layout to CommonBaseAdapter for a dynamic's detail list and returns
 * each recycled row without setting any text or image on it.
 */
package com.sellerex.xinxun.module.community.adapter;

import android.content.Context;
import android.view.View;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;

import java.util.List;

/**
 * 动态详情评论列表适配器
 */

public class DynamicetDetailsAdapter extends CommonBaseAdapter {

    public DynamicetDetailsAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.dynamicsdetails_comment_item;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {

        // No item data is bound here, so every position shows the layout as it is.
        return convertView;
    }
}
