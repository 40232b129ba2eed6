/*
 * Renders booking order rows for an AssemblyAdapter list, accepting only
 * OrderBean.BookOrderListBean items. Each row shows the shop image, shop name, order number and
 * goods name. It also shows the booking remark split into four-character groups. A tap on a row's
 * cancel text is reported to the handler given at construction.
 */
package com.sellerex.xinxun.module.own.itemfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.OrderBean;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class UnFinishedBookedItemFactory extends AssemblyItemFactory<UnFinishedBookedItemFactory.FinishListItem> {

    private Context mContext;
    private Handler mHandler;

    public UnFinishedBookedItemFactory(Context context,Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
    }
    @Override
    public boolean isTarget(Object item) {
        return (item instanceof OrderBean.BookOrderListBean);
    }

    @Override
    public FinishListItem createAssemblyItem(ViewGroup parent) {
        return new FinishListItem(R.layout.finishedornot_recycleview_item, parent);
    }

    public class FinishListItem extends AssemblyItem<OrderBean.BookOrderListBean> {
        private ImageView picture_iv;
        private ImageView delete_iv;
        private TextView name_tv;
        private TextView ordernum_tv;
        private TextView juanhao_tv;
        private TextView type_tv;
        private TextView cancle_tv;

        public FinishListItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onFindViews() {
            picture_iv = (ImageView) findViewById(R.id.picture_iv);
            delete_iv = (ImageView) findViewById(R.id.delete_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            ordernum_tv = (TextView) findViewById(R.id.ordernum_tv);
            juanhao_tv = (TextView) findViewById(R.id.juanhao_tv);
            type_tv = (TextView) findViewById(R.id.type_tv);
            cancle_tv = (TextView) findViewById(R.id.cancle_tv);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(final int i, OrderBean.BookOrderListBean item) {
            // The URL is the API image base plus the shop image path, center-cropped, with pic1
            // shown while the image loads.
            Glide.with(mContext)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + item.getShopImg())
                    .centerCrop()
                    .placeholder(R.mipmap.pic1)
                    .crossFade()
                    .into(picture_iv);
            name_tv.setText(item.getShopName());
            ordernum_tv.setText(item.getOrderNum());
            type_tv.setText(item.getGoodsName());
            // groups the code in blocks of four characters separated by spaces
            String regex = "(.{4})";
            // The remark follows a fixed label and two spaces. Each full run of four characters
            // gets a space after it, so "1234567890" becomes "1234 5678 90" and "12345678" becomes
            // "1234 5678 " with a trailing space. replaceAll is called on the remark directly, so
            // a null remark throws a NullPointerException here.
            juanhao_tv.setText("验证码  "+item.getRemark().replaceAll(regex,"$1 "));
            cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other factories, arg1 here is the adapter position, not an id
                    // from the bean, so the handler must look up the order in its own list by that
                    // index.
                    Message message = Message.obtain();
                    message.arg1 = i;
                    mHandler.sendMessage(message);
                }
            });
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
