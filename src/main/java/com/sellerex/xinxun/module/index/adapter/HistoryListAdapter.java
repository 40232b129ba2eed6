/*
 * Shows saved history strings in the shared drop-down row layout, one string per row, with the
 * icon hidden.
 */
package com.sellerex.xinxun.module.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;

import java.util.List;
import java.util.Map;

public class HistoryListAdapter extends CommonBaseAdapter {
    private Map<Integer, String> menu_map;

    public HistoryListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.dropdownmenu_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        String history = (String) data.get(position);
        ImageView dropmenu_iv = holder.getView(R.id.dropmenu_iv);
        ImageView dropmenu_select_iv = holder.getView(R.id.dropmenu_select_iv);
        TextView dropmenu_tv = holder.getView(R.id.dropmenu_tv);
        // Unlike the menu adapters that use this layout, this one never sets the check mark view,
        // so it keeps whatever visibility it already has.
        dropmenu_iv.setVisibility(View.INVISIBLE);
        dropmenu_tv.setText(history);
        return convertView;
    }
}
