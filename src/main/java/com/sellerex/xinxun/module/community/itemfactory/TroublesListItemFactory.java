/*
 * Builds the rows of a list of user problem posts (UserProListBean) for AssemblyAdapter. The
 * adapter calls isTarget to route those beans here, createAssemblyItem inflates the row layout,
 * onFindViews caches its views, and onSetData fills the avatar, name, title, time and comment
 * count. The rows show data only and set no click listeners.
 */
package com.sellerex.xinxun.module.community.itemfactory;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.community.entity.UserProListBean;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class TroublesListItemFactory extends AssemblyItemFactory<TroublesListItemFactory.TroublesListItem> {

    /**
     * Used only as the Glide context for avatar loading.
     */
    private Context mContext;

    public TroublesListItemFactory(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public boolean isTarget(Object data) {
        // Only UserProListBean items are handled; every other item type is left to other factories
        // in the same adapter.
        return data instanceof UserProListBean;
    }

    @Override
    public TroublesListItem createAssemblyItem(ViewGroup parent) {
        return new TroublesListItem(R.layout.troubleshooting_recycleview_item,parent);
    }

    public class TroublesListItem extends AssemblyItem<UserProListBean> {

        private ImageView photo_iv;
        private TextView name_tv,title_tv,time_tv,comment_num_tv;

        public TroublesListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            photo_iv= (ImageView) findViewById(R.id.photo_iv);
            name_tv= (TextView) findViewById(R.id.name_tv);
            title_tv= (TextView) findViewById(R.id.title_tv);
            time_tv= (TextView) findViewById(R.id.time_tv);
            comment_num_tv = (TextView)findViewById(R.id.comment_num_tv);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(int position, UserProListBean userProListBean) {

            // The avatar URL is IMAGE_BASEURL plus the bean's relative head image path, with the
            // default avatar shown as a placeholder.
            Glide.with(mContext)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + userProListBean.getHeadImg())
                    .centerCrop()
                    .placeholder(R.mipmap.mrtx)
                    .crossFade()
                    .into(photo_iv);

            name_tv.setText(userProListBean.getName());
            title_tv.setText(userProListBean.getTitle());
            // Appending "" forces the String overload of setText; an int passed directly would be
            // read as a resource id.
            time_tv.setText(userProListBean.getCreatetime()+"");
            comment_num_tv.setText(userProListBean.getCommentNum()+"");
        }
    }
}
