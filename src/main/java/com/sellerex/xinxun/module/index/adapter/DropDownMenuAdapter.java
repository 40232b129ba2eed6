/*
 * Draws the sort-order drop-down, where each data element is a drawable id. getItemView maps three
 * known ids to an icon and a text. It shows a check mark on the row whose position equals which,
 * and changeSelected moves that mark and redraws the list.
 */
package com.sellerex.xinxun.module.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;

import java.util.List;

/**
 * 下拉框适配器
 */

public class DropDownMenuAdapter extends CommonBaseAdapter {
    /**
     * Position of the selected row; starting at 0 marks the first row before any selection is
     * made.
     */
    private int which = 0;

    public DropDownMenuAdapter(Context context, List data) {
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
        // Each element is an Integer drawable id, unboxed here, and it is also the key of the
        // switch below.
        int imageId = (int) data.get(position);

        ImageView dropmenu_iv = holder.getView(R.id.dropmenu_iv);
        ImageView dropmenu_select_iv = holder.getView(R.id.dropmenu_select_iv);
        TextView dropmenu_tv = holder.getView(R.id.dropmenu_tv);
        LinearLayout view = holder.getView(R.id.dropmenu_selsct_ll);

        if (position == which) {//控制当前选中item状态
            dropmenu_select_iv.setVisibility(View.VISIBLE);
        } else {
            dropmenu_select_iv.setVisibility(View.GONE);
        }

        // An id other than the three cases leaves the icon and text as they already were on this
        // row view.
        switch (imageId) {//设置item样式
            case R.mipmap.jlyx:
                dropmenu_iv.setImageResource(R.mipmap.jlyx);
                dropmenu_tv.setText(context.getResources().getText(R.string.orderingbydistance));
                break;
            case R.mipmap.xlyx:
                dropmenu_iv.setImageResource(R.mipmap.xlyx);
                dropmenu_tv.setText(context.getResources().getText(R.string.orderingbysales));
                break;
            case R.mipmap.hpyx:
                dropmenu_iv.setImageResource(R.mipmap.hpyx);
                dropmenu_tv.setText(context.getResources().getText(R.string.orderingbypraise));
                break;
        }

        return convertView;
    }
}
