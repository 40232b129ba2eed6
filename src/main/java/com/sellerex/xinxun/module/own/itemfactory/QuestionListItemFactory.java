/*
 * Renders question rows for an AssemblyAdapter list. The factory accepts only
 * QuestionBean.UserProListBean items, and each row shows the poster's image, name, title, time and
 * comment count. Rows hold no shared state and set no click listeners, so binding copies values
 * straight from the bean into the views.
 */
package com.sellerex.xinxun.module.own.itemfactory;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.entity.QuestionBean;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class QuestionListItemFactory extends AssemblyItemFactory<QuestionListItemFactory.TroublesListItem> {

    private Context mContext;

    public QuestionListItemFactory(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public boolean isTarget(Object item) {
        return (item instanceof QuestionBean.UserProListBean);
    }

    @Override
    public TroublesListItem createAssemblyItem(ViewGroup parent) {
        return new TroublesListItem(R.layout.troubleshooting_recycleview_item, parent);
    }

    public class TroublesListItem extends AssemblyItem<QuestionBean.UserProListBean> {
        private ImageView photo_iv;
        private TextView name_tv;
        private TextView title_tv;
        private TextView time_tv;
        private TextView comment_num_tv;

        public TroublesListItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onFindViews() {
            photo_iv = (ImageView) findViewById(R.id.photo_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            title_tv = (TextView) findViewById(R.id.title_tv);
            time_tv = (TextView) findViewById(R.id.time_tv);
            comment_num_tv = (TextView) findViewById(R.id.comment_num_tv);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(int i, QuestionBean.UserProListBean item) {
            // The URL is the API image base joined to the item's head image path, and the mrtx
            // placeholder fills the view until the image loads.
            Glide.with(mContext)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + item.getHeadImg())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.mipmap.mrtx)
                    .into(photo_iv);
            name_tv.setText(item.getName());
            title_tv.setText(item.getTitle());
            // Concatenating with an empty string produces a String, so the CharSequence overload
            // of setText is used whatever type the getter returns.
            time_tv.setText("" + item.getCreatetime());
            comment_num_tv.setText("" + item.getCommentNum());
        }
    }
}
