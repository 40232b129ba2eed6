/*
 * Builds comment-message rows for an assembly adapter, each with an optional selection checkbox.
 * The factory holds the state all rows share. isShow, set through showCheckBox, decides whether
 * the boxes appear, and map records selected row positions and is emptied by clearMap. onSetData
 * reads both, so changes show once rows are bound again. A box click toggles its position in map
 * and posts the message id to the host's handler.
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

public class MessageCommentListItemFactory extends AssemblyItemFactory<MessageCommentListItemFactory.MessageListItem> {


    private Context mContext;
    /**
     * 1 shows the checkboxes; the initial 0, or any other value, hides them.
     */
    private int isShow;
    private Handler mHandler;
    /**
     * Used as a set of selected positions; each key and its value are the same position.
     */
    private Map<Integer,Integer> map = new HashMap<>();
    public MessageCommentListItemFactory(Context context, Handler handler) {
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
        return data instanceof MessageBean.PlListBean;
    }

    @Override
    public MessageListItem createAssemblyItem(ViewGroup parent) {
        return new MessageListItem(R.layout.fragment_message_item, parent);
    }

    public class MessageListItem extends AssemblyItem<MessageBean.PlListBean> {
        private ImageView photo_iv;
        private TextView name_tv;
        private TextView content_tv;
        private TextView data_tv;
        private ImageView checkbox_iv;
        private ImageView dian_iv;
        private LinearLayout checkbox_ll;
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
        protected void onSetData(final int position, final MessageBean.PlListBean plListBean) {

            // The avatar URL joins the image base with the user's image path; mrtx shows until it
            // loads.
            Glide.with(mContext)
                    .load( com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + plListBean.getUserImg())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.mipmap.mrtx)
                    .into(photo_iv);
            if(isShow==1){
                checkbox_ll.setVisibility(View.VISIBLE);
            }else{
                checkbox_ll.setVisibility(View.GONE);
            }
            // Redrawn from map on every bind because row views are recycled; without it a reused
            // view would keep another row's selection image.
            checkbox_iv.setImageResource(map.containsKey(position) ? R.mipmap.select : R.mipmap.ty);
            // Status 1 shows the dot; other statuses use INVISIBLE rather than GONE, so the row
            // keeps the same layout either way.
            if(plListBean.getStatus()==1){
                dian_iv.setVisibility(View.VISIBLE);
            }else{
                dian_iv.setVisibility(View.INVISIBLE);
            }
            name_tv.setText(plListBean.getUserName());
            content_tv.setText(plListBean.getContent());
            data_tv.setText(plListBean.getCreateTime());
            checkbox_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = Message.obtain();
                    // Only the message id is sent, before the toggle, so the handler gets the same
                    // message whether the click selects or deselects.
                    msg.arg1 = plListBean.getMesId();
                    mHandler.sendMessage(msg);
                    // Selection is keyed by position. The checkbox image is flipped here, and
                    // onSetData draws it from the map.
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
