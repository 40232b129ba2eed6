/*
 * Lists bookable goods, each row with a price, a name and a button. A button press sends the
 * item's id and name to the Handler given at construction, so the screen that owns that Handler
 * decides what happens next.
 */
package com.sellerex.xinxun.module.index.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.index.entity.GoodsListBean;

import java.util.List;

/**
 * 可预约的商品适配器
 */

public class GoodServiceItemAdapter extends CommonBaseAdapter {
    private Handler mHandle;

    public GoodServiceItemAdapter(Context context, List data, Handler handler) {
        super(context, data);
        this.mHandle = handler;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_goodservice;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Declared final so that the click listener below reads the item for this position.
        final GoodsListBean goodsListBean = (GoodsListBean) data.get(position);
        TextView price_tv = holder.getView(R.id.price_tv);
        TextView type_tv = holder.getView(R.id.type_tv);
        Button yuyue_btn = holder.getView(R.id.yuyue_btn);
        price_tv.setText("￥" + goodsListBean.getPrice());
        type_tv.setText(goodsListBean.getName());
        // The listener is set again on every bind, so a reused row view always reports the item it
        // currently shows.
        yuyue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The message carries the goods id in arg1 and the name in obj; its what field is
                // left unset.
                Message msg = Message.obtain();
                msg.arg1 = goodsListBean.getId();
                msg.obj = goodsListBean.getName();

                mHandle.sendMessage(msg);
            }
        });
        return convertView;
    }
}
