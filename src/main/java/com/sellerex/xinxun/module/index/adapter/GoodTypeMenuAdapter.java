/*
 * Draws a drop-down of goods types from GoodTypeList.GoodTypeListBean elements. Each row shows the
 * type name with the icon hidden, and the row at position which gets a check mark. changeSelected
 * moves the mark and redraws.
 */
package com.sellerex.xinxun.module.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.index.entity.GoodTypeList;

import java.util.List;
import java.util.Map;

/**
 * 下拉框适配器
 */

public class GoodTypeMenuAdapter extends CommonBaseAdapter {
    /**
     * Starts at -2, which no position can equal, so no row is checked until changeSelected is
     * called.
     */
    private int which = -2;
    private Map<Integer, String> menu_map;

    public GoodTypeMenuAdapter(Context context, List data) {
        super(context, data);
    }

    public void changeSelected(int which) {
        this.which = which;
        notifyDataSetChanged();
    }

    @Override
    public int getItemResource() {
        return R.layout.dropdownmenu_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        GoodTypeList.GoodTypeListBean goodTypeListBean = (GoodTypeList.GoodTypeListBean) data.get(position);
        ImageView dropmenu_iv = holder.getView(R.id.dropmenu_iv);
        ImageView dropmenu_select_iv = holder.getView(R.id.dropmenu_select_iv);
        TextView dropmenu_tv = holder.getView(R.id.dropmenu_tv);
        LinearLayout view = holder.getView(R.id.dropmenu_selsct_ll);
        // INVISIBLE rather than GONE keeps the icon's space, so the names stay indented the same
        // as in lists that show icons in this layout.
        dropmenu_iv.setVisibility(View.INVISIBLE);
        if (position == which) {//控制当前选中item状态
            dropmenu_select_iv.setVisibility(View.VISIBLE);
        } else {
            dropmenu_select_iv.setVisibility(View.GONE);
        }
        dropmenu_tv.setText(goodTypeListBean.getName());
        return convertView;
    }
}
