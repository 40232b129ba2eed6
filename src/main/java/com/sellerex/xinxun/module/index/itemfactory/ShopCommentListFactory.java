/*
 * Builds the rows of a shop's comment list for an adapter from the assemblyadapter library.
 * isTarget claims the nested comment entries of CommentBean, and createAssemblyItem inflates
 * item_indexdetail_comment for each new row. The inner item caches the avatar, name, time, text
 * and rating views once in onFindViews, then fills them from one comment in onSetData on every
 * bind.
 */
package com.sellerex.xinxun.module.index.itemfactory;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hedgehog.ratingbar.RatingBar;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.entity.CommentBean;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class ShopCommentListFactory extends AssemblyItemFactory<ShopCommentListFactory.ShopCommentLisItem> {
    /**
     * Used only as the Glide request context for the commenter's avatar.
     */
    private Context mContext;

    public ShopCommentListFactory(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isTarget(Object data) {
        return data instanceof CommentBean.CommentListBean.DataBean;
    }

    @Override
    public ShopCommentListFactory.ShopCommentLisItem createAssemblyItem(ViewGroup parent) {
        return new ShopCommentListFactory.ShopCommentLisItem(R.layout.item_indexdetail_comment, parent);
    }

    public class ShopCommentLisItem extends AssemblyItem<CommentBean.CommentListBean.DataBean> {
        private ImageView photo_iv;
        private TextView name_tv,time_tv,comment_tv;
        private RatingBar ratingBar;

        public ShopCommentLisItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            photo_iv = (ImageView) findViewById(R.id.photo_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            time_tv = (TextView) findViewById(R.id.time_tv);
            comment_tv = (TextView) findViewById(R.id.comment_tv);
            ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(int i, CommentBean.CommentListBean.DataBean item) {
            // The avatar URL is the shared base URL followed by the comment's head image path. The
            // mrgr placeholder shows until the load ends, and centerCrop fills the view by
            // trimming the edges that overflow.
            String url = com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + item.getHeadImg();
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.mrgr)
                    .centerCrop()
                    .crossFade()
                    .into(photo_iv);
            name_tv.setText(item.getName());
            // The time is shown as the bean already formats it; nothing is parsed or reformatted
            // here.
            time_tv.setText(item.getShowTime());
            comment_tv.setText(item.getContent());
            // The comment's own star value drives the rating bar, which is separate from the
            // shop's overall praise score.
            ratingBar.setStar(item.getStar());
        }
    }
}
