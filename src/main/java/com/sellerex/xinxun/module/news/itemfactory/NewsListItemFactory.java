/*
 * Turns NewsDetailArticleList entries into rows of an AssemblyAdapter list. isTarget claims those
 * entries, and createAssemblyItem inflates news_recycleview_item into a NewsListItem. Each item
 * looks up its four views once in onFindViews, then fills them in onSetData every time an article
 * is bound to it. The factory's Context is shared with every item it creates and is what Glide
 * loads the row images against.
 */
package com.sellerex.xinxun.module.news.itemfactory;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.news.entity.NewsDetailArticleList;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class NewsListItemFactory extends AssemblyItemFactory<NewsListItemFactory.NewsListItem>{

    private Context mContext;

    public NewsListItemFactory(final Context context) {
        this.mContext=context;
    }

    @Override
    public boolean isTarget(Object item) {
        // Any other object returns false, and so does null, since instanceof is false for null;
        // the adapter can then try its other factories for those entries.
        return item instanceof NewsDetailArticleList;
    }

    @Override
    public NewsListItem createAssemblyItem(ViewGroup parent) {
        return new NewsListItem(R.layout.news_recycleview_item,parent);
    }

    public class NewsListItem extends AssemblyItem<NewsDetailArticleList> {

        private ImageView picture_iv;

        private TextView title_tv;

        private TextView content_tv;

        private TextView commentNum_tv;

        public NewsListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            picture_iv =(ImageView)findViewById(R.id.picture_iv);
            title_tv =(TextView)findViewById(R.id.newstitle_tv);
            content_tv = (TextView)findViewById(R.id.newcontent_tv);
            commentNum_tv = (TextView)findViewById(R.id.comment_count_tv);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(int i, NewsDetailArticleList articleListBean) {
            // The URL is IMAGE_BASEURL with getHeadImg() appended directly, so the stored path
            // must be relative to that base. pic1 shows until the load finishes, and the outer
            // factory's mContext is used, not the context passed to onConfigViews.
            Glide.with(mContext)
                    .load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + articleListBean.getHeadImg())
                    .centerCrop()
                    .placeholder(R.mipmap.pic1)
                    .crossFade()
                    .into(picture_iv);


            title_tv.setText(articleListBean.getTitle());
            content_tv.setText(articleListBean.getDes());
            // The label and count are joined by string concatenation with two spaces between, so a
            // count of 5 shows as the label followed by "  5".
            commentNum_tv.setText("评论  "+articleListBean.getCommentNum());
        }



    }
}
