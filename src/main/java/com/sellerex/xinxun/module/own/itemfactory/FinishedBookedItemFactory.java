/*
 * Builds the rows of a completed-orders list for an assembly adapter: isTarget claims order beans,
 * createAssemblyItem inflates the row, and onSetData fills the shop image and texts and wires the
 * row's two actions. Neither action is handled here; each posts a Message to the handler the host
 * passed in, with the row position in arg1 and the action in arg2, 1 for review and 0 for delete.
 */
package com.sellerex.xinxun.module.own.itemfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.OrderBean;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class FinishedBookedItemFactory extends AssemblyItemFactory<FinishedBookedItemFactory.FinishListItem> {
    private Context mContext;
    private Handler mHandler;
    public FinishedBookedItemFactory(Context context, Handler handler) {
        this.mContext =context;
        this.mHandler = handler;
    }


    @Override
    public boolean isTarget(Object data) {
        // Every order bean in the adapter's data gets this row type, whatever its status.
        return data instanceof OrderBean.BookOrderListBean;
    }

    @Override
    public FinishListItem createAssemblyItem(ViewGroup parent) {
        return new FinishListItem(R.layout.finishedornot_recycleview_item2, parent);
    }

    public class FinishListItem extends AssemblyItem<OrderBean.BookOrderListBean> {
        private ImageView picture_iv;
        private ImageView delete_iv;
        private TextView name_tv;
        private TextView ordernum_tv;
        private TextView juanhao_tv;
        private TextView type_tv;
        private TextView datato_tv;
        private TextView pinglun_tv;

        public FinishListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            picture_iv = (ImageView) findViewById(R.id.picture_iv);
            delete_iv = (ImageView) findViewById(R.id.delete_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            ordernum_tv = (TextView) findViewById(R.id.ordernum_tv);
            juanhao_tv = (TextView) findViewById(R.id.juanhao_tv);
            type_tv = (TextView) findViewById(R.id.type_tv);
            datato_tv = (TextView) findViewById(R.id.datato_tv);
            pinglun_tv = (TextView) findViewById(R.id.pinglun_tv);

        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(final int position, OrderBean.BookOrderListBean bookOrderListBean) {
            // The image URL joins the API's image base with the shop's image path; pic1 shows
            // until it loads.
            Glide.with(mContext)
                    .load( com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + bookOrderListBean.getShopImg())
                    .centerCrop()
                    .placeholder(R.mipmap.pic1)
                    .crossFade()
                    .into(picture_iv);
            name_tv.setText(bookOrderListBean.getShopName());
            ordernum_tv.setText(bookOrderListBean.getOrderNum());
            type_tv.setText(bookOrderListBean.getGoodsName());
            // insert a space after every 4 characters of the code
            String regex = "(.{4})";
            juanhao_tv.setText("验证码  "+bookOrderListBean.getRemark().replaceAll(regex, "$1 "));
            datato_tv.setText(bookOrderListBean.getDdTime());

            // Status is compared as the string 3. For that status, reviewed, the button only shows
            // a toast; every other status posts a review request.
            if("3".equals(bookOrderListBean.getStatus())){
                pinglun_tv.setText("已评价");
                pinglun_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext,"订单已评价",Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                pinglun_tv.setText("去评价");
                pinglun_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Message.obtain reuses a pooled message. Position is the one captured at
                        // this bind, and the listener is replaced on every bind, so a recycled row
                        // posts its current position.
                        Message msg = Message.obtain();
                        msg.arg1 = position;
                        msg.arg2 = 1;
                        mHandler.sendMessage(msg);
                    }
                });
            }



            // Set on every bind whatever the status, so any row can post a delete with arg2 of 0.
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    msg.arg1=position;
                    msg.arg2=0;
                    mHandler.sendMessage(msg);

                }
            });
        }
    }
}
