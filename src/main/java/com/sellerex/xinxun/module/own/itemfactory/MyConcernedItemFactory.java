/*
 * Renders followed-shop rows for an AssemblyAdapter list, with an optional tick column for
 * multi-select. The factory accepts only ConcernedBean.FollowBean items. Every row it creates
 * reads the factory's isShow flag and its shared selection map at bind time. Tapping a row's tick
 * area sends the item's follow id to the handler passed in the constructor and toggles that row's
 * position in the map.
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
import com.hedgehog.ratingbar.RatingBar;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.ConcernedBean;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class MyConcernedItemFactory extends AssemblyItemFactory<MyConcernedItemFactory.ConcernedListItem> {

    private Context mContext;
    /**
     * Zero hides the tick column and any other value shows it; with status 2, for example, the
     * column appears.
     */
    private int isShow;
    private Handler handler;
    /**
     * Holds the selected positions, keyed and valued by adapter position. Emptied by clearMap after
     * a delete.
     */
    private Map<Integer, Integer> map = new HashMap<>();

    public MyConcernedItemFactory(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        handler = mHandler;
    }

    public void showCheckBox(int status) {
        isShow = status;
    }

    /**
     * Does not refresh bound rows; their icons change only on their next bind.
     */
    public void clearMap() {
        map.clear();
    }

    @Override
    public boolean isTarget(Object item) {
        return (item instanceof ConcernedBean.FollowBean);
    }

    @Override
    public ConcernedListItem createAssemblyItem(ViewGroup parent) {
        return new ConcernedListItem(R.layout.concern_recyclerview_item, parent);
    }

    public class ConcernedListItem extends AssemblyItem<ConcernedBean.FollowBean> {
        private ImageView concerned_iv;
        private TextView name_tv;
        private TextView score_tv;
        private RatingBar ratingBar;
        private TextView type_tv;
        private ImageView checkbox_iv;
        private LinearLayout checkbox_ll;


        public ConcernedListItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onFindViews() {
            concerned_iv = (ImageView) findViewById(R.id.concerned_iv);
            name_tv = (TextView) findViewById(R.id.shopname_tv);
            score_tv = (TextView) findViewById(R.id.score_tv);
            type_tv = (TextView) findViewById(R.id.type_tv);
            ratingBar = (RatingBar) findViewById(R.id.ratingbar);
            checkbox_iv = (ImageView) findViewById(R.id.checkbox_iv);
            checkbox_ll = (LinearLayout) findViewById(R.id.checkbox_ll);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(final int i, final ConcernedBean.FollowBean item) {
            if (isShow == 0) {
                checkbox_ll.setVisibility(View.GONE);
            } else {
                checkbox_ll.setVisibility(View.VISIBLE);
            }
            // Repaints the icon from the map on each bind, so a reused row view never shows the
            // tick state of the position it held before.
            checkbox_iv.setImageResource(map.containsKey(i) ? R.mipmap.select : R.mipmap.ty);
            Glide.with(mContext)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + item.getImg())
                    .centerCrop()
                    .placeholder(R.mipmap.pic1)
                    .crossFade()
                    .into(concerned_iv);
            name_tv.setText(item.getName());
            // The praise value is shown as text with a fixed suffix and is also passed to the
            // rating bar below, so both show the same figure.
            score_tv.setText(item.getPraises() + "分");
            type_tv.setText(item.getGoodsName());
            ratingBar.setStar(item.getPraises());
            checkbox_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the follow id before toggling, on both select and deselect taps, so a
                    // handler that counts messages sees two when one row is ticked and then
                    // unticked.
                    Message message = Message.obtain();
                    message.arg1 = item.getFollowId();
                    handler.sendMessage(message);
                    // Example: when position 5 is absent, a tap adds key 5 and shows the select
                    // icon; a second tap removes it and shows ty again.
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
