/*
 * Builds the rows of a comment list for a post, used through AssemblyAdapter's factory pattern.
 * The adapter asks isTarget whether an item is a CommentBean.CommentListBean.DataBean,
 * createAssemblyItem inflates the comment layout, onFindViews caches the child views once per row,
 * and onSetData fills them for each bound comment. Delete requests are not carried out here: they
 * are posted as a Message to the Handler given to the constructor, and whoever owns that Handler
 * does the work.
 */
package com.sellerex.xinxun.module.community.itemfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class DynamicsDetailItemFactory extends AssemblyItemFactory<DynamicsDetailItemFactory.DynamicsDetailListItem> {

    /**
     * Used for Glide loads, which tie image requests to this context's lifecycle.
     */
    private Context mContext;
    /**
     * Receives delete-tap messages from every row this factory creates; it must be non-null before
     * any delete control is tapped.
     */
    private Handler mHandler;

    public DynamicsDetailItemFactory(Context mContext, Handler mHandler){
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    @Override
    public boolean isTarget(Object data) {
        // Only beans of this exact comment type (or subclasses) are routed to this factory; any
        // other list item is left to other factories.
        return data instanceof CommentBean.CommentListBean.DataBean;
    }

    @Override
    public DynamicsDetailListItem createAssemblyItem(ViewGroup parent) {
        return new DynamicsDetailListItem(R.layout.dynamicsdetails_comment_item,parent);
    }

    public class DynamicsDetailListItem extends AssemblyItem<CommentBean.CommentListBean.DataBean> {

        private ImageView photo_iv;
        private TextView name_tv,time_tv,dynamics_detail_tv,delete_tv;

        public DynamicsDetailListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            photo_iv= (ImageView) findViewById(R.id.photo_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            time_tv= (TextView) findViewById(R.id.time_tv);
            dynamics_detail_tv = (TextView) findViewById(R.id.dynamics_detail_tv);
            delete_tv = (TextView)findViewById(R.id.delete_tv);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(int position, final CommentBean.CommentListBean.DataBean dataBean) {

            // The avatar URL is IMAGE_BASEURL followed by the bean's relative path, and the
            // placeholder shows while it loads.
            Glide.with(mContext)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + dataBean.getHeadImg())
                    .centerCrop()
                    .placeholder(R.mipmap.mrtx)
                    .crossFade()
                    .into(photo_iv);

            // Rows are recycled, so both branches must set the delete control's visibility;
            // without the GONE branch, a row reused from the user's own comment would keep showing
            // delete on someone else's comment.
            if(LoginAndRegisterModel.user.getId() == dataBean.getUserId()){
                delete_tv.setVisibility(View.VISIBLE);
                delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = Message.obtain();
                        // The message carries the author id in arg1 and getCid in arg2, with what
                        // unset, so the receiving Handler reads both ints to know which comment to
                        // remove.
                        msg.arg1 = dataBean.getUserId();
                        msg.arg2 = dataBean.getCid();
                        mHandler.sendMessage(msg);
                    }
                });
            }else{
                delete_tv.setVisibility(View.GONE);
            }

            name_tv.setText(dataBean.getName());
            time_tv.setText(dataBean.getShowTime());
            dynamics_detail_tv.setText(dataBean.getContent());
        }
    }
}
