/*
 * Renders shop message rows for an AssemblyAdapter list and tracks which rows the user has ticked.
 * The factory claims only MessageBean.SjListBean items. Every row it creates reads the factory's
 * isShow flag and its one shared selection map each time it is bound. showCheckBox controls
 * whether rows bound afterwards show the tick column, and clearMap drops all selections. Each tick
 * tap sends the message id to the handler given at construction, so that handler's owner decides
 * what to do with the chosen messages.
 */
package com.sellerex.xinxun.module.own.itemfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.MessageBean;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class MessageShopListItemFactory extends AssemblyItemFactory<MessageShopListItemFactory.MessageListItem> {

    private Context mContext;
    /**
     * Selected adapter positions, each stored as both key and value. Only the presence of a key is
     * ever read, and all rows share this one map.
     */
    private Map<Integer, Integer> map = new HashMap<>();
    private Handler mHandler;
    /**
     * The tick column is shown only when this equals 1; any other value, including the default 0,
     * hides it.
     */
    private int isShow;

    public MessageShopListItemFactory(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void showCheckBox(int status) {
        isShow = status;
    }

    /**
     * Only empties the map; rows already on screen keep their ticked icon until they are bound
     * again.
     */
    public void clearMap() {
        map.clear();
    }

    @Override
    public boolean isTarget(Object item) {
        return (item instanceof MessageBean.SjListBean);
    }

    @Override
    public MessageListItem createAssemblyItem(ViewGroup parent) {
        return new MessageListItem(R.layout.fragment_message_item, parent);
    }

    public class MessageListItem extends AssemblyItem<MessageBean.SjListBean> {
        private ImageView photo_iv;
        private TextView name_tv;
        private TextView content_tv;
        private TextView data_tv;
        private ImageView checkbox_iv;
        private ImageView dian_iv;
        private LinearLayout checkbox_ll;

        public MessageListItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onFindViews() {
            photo_iv = (ImageView) findViewById(R.id.photo_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            content_tv = (TextView) findViewById(R.id.content_tv);
            data_tv = (TextView) findViewById(R.id.data_tv);
            checkbox_iv = (ImageView) findViewById(R.id.checkbox_iv);
            dian_iv = (ImageView) findViewById(R.id.isReaded_iv);
            checkbox_ll = (LinearLayout) findViewById(R.id.checkbox_ll);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(final int i, final MessageBean.SjListBean item) {
            Glide.with(mContext)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + item.getShopImg())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.mipmap.mrtx)
                    .into(photo_iv);
            if (isShow == 1) {
                checkbox_ll.setVisibility(View.VISIBLE);
            } else {
                checkbox_ll.setVisibility(View.GONE);
            }
            // Restores the icon from the map on every bind, because a row view can be rebound to
            // another position and would otherwise keep the previous row's icon.
            checkbox_iv.setImageResource(map.containsKey(i) ? R.mipmap.select : R.mipmap.ty);
            if(item.getStatus()==1){
                dian_iv.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not
                // shift between status values.
                dian_iv.setVisibility(View.INVISIBLE);
            }
            name_tv.setText(item.getShopName());
            content_tv.setText(item.getContent());
            data_tv.setText(item.getCreateTime());
            checkbox_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is sent on every tap, before the toggle, whether the tap selects or
                    // deselects, and arg1 carries no direction. Example: tapping position 3 twice
                    // sends the same id twice and leaves the map without key 3.
                    Message message = Message.obtain();
                    message.arg1 = item.getMesId();
                    mHandler.sendMessage(message);
                    if (map.containsKey(i)) {
                        checkbox_iv.setImageResource(R.mipmap.ty);
                        map.remove(i);
                    } else {
                        checkbox_iv.setImageResource(R.mipmap.select);
                        map.put(i, i);
                    }
                }
            });
        }
    }
}
