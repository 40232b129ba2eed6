/*
 * Renders each city row by casting the list item to CityBean.CityListBean and putting its name in
 * city_tv.
 */
package com.sellerex.xinxun.module.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.index.entity.CityBean;

import java.util.List;

public class CityMenuListAdapter extends CommonBaseAdapter {
    /**
     * The list is untyped, but every element must be a CityListBean, or the cast in getItemView
     * fails.
     */
    public CityMenuListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.citymenu_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        CityBean.CityListBean cityListBean = (CityBean.CityListBean) data.get(position);

        TextView city_tv = holder.getView(R.id.city_tv);
        city_tv.setText(cityListBean.getName());

        return convertView;
    }
}
