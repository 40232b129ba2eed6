/*
 * Builds system-message rows for an assembly adapter; they show a title and no avatar.
 * showCheckBox and clearMap change state held by the factory, which onSetData reads, so the effect
 * appears when rows are bound again. A click on a row's checkbox area toggles that position in map
 * and posts the message's id to the host's handler in arg1.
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

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.MessageBean;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class MessageListItemFactory extends AssemblyItemFactory<MessageListItemFactory.MessageListItem> {
    private Context mContext;
    /**
     * Checkbox visibility for every row: 1 shows the boxes, and any other value, including the
     * initial 0, hides them.
     */
    private int isShow;
    private Handler mHandler;
    /**
     * Selected positions, stored as both key and value and shared by all rows this factory builds.
     */
    private Map<Integer,Integer> map = new HashMap<>();
    public MessageListItemFactory(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void showCheckBox(int show){
        isShow = show;
    }
    public void clearMap(){
        map.clear();
    }

    @Override
    public boolean isTarget(Object data) {
        return data instanceof MessageBean.XtListBean;
    }

    @Override
    public MessageListItem createAssemblyItem(ViewGroup parent) {
        // Inflates fragment_message_item, the same layout the comment rows use, so both look up
        // the same view ids in onFindViews.
        return new MessageListItem(R.layout.fragment_message_item, parent);
    }

    public class MessageListItem extends AssemblyItem<MessageBean.XtListBean> {
        private ImageView photo_iv;
        private TextView name_tv;
        private TextView content_tv;
        private TextView data_tv;
        private ImageView checkbox_iv;
        private LinearLayout checkbox_ll;
        private ImageView dian_iv;
        public MessageListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            photo_iv = (ImageView) findViewById(R.id.photo_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            content_tv = (TextView) findViewById(R.id.content_tv);
            data_tv = (TextView) findViewById(R.id.data_tv);
            checkbox_iv = (ImageView) findViewById(R.id.checkbox_iv);
            dian_iv = (ImageView) findViewById(R.id.isReaded_iv);

            checkbox_ll = (LinearLayout)findViewById(R.id.checkbox_ll);

        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(final int position, final MessageBean.XtListBean xtListBean) {
            if(isShow==1){
                checkbox_ll.setVisibility(View.VISIBLE);
            }else{
                checkbox_ll.setVisibility(View.GONE);
            }
            // Drawn from map on each bind; otherwise a recycled view keeps the image of the row it
            // last showed.
            checkbox_iv.setImageResource(map.containsKey(position) ? R.mipmap.select : R.mipmap.ty);
            // Status 1 shows the dot; any other status hides it with INVISIBLE, which keeps the
            // space it takes.
            if(xtListBean.getStatus()==1){
                dian_iv.setVisibility(View.VISIBLE);
            }else{
                dian_iv.setVisibility(View.INVISIBLE);
            }
            name_tv.setText(xtListBean.getTitle());
            content_tv.setText(xtListBean.getContent());
            data_tv.setText(xtListBean.getCreateTime());
            checkbox_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    // The id goes out before the toggle and carries no select flag, so this
                    // message alone can't tell the receiver a select from a deselect.
                    msg.arg1 = xtListBean.getMesId();
                    mHandler.sendMessage(msg);
                    // Selection is keyed by position. A click flips the checkbox image, and each
                    // bind draws it from the map.
                    if(map.containsKey(position)){
                        checkbox_iv.setImageResource(R.mipmap.ty);
                        map.remove(position);
                    }else{
                        checkbox_iv.setImageResource(R.mipmap.select);
                        map.put(position,position);
                    }
                }
            });
        }
    }
}
