/*
 * Builds the rows of a service list for an adapter from the assemblyadapter library. The adapter
 * asks isTarget which entries this factory owns, and createAssemblyItem inflates
 * index_recycle_item for each new row. The inner item caches its child views once in onFindViews,
 * then fills them from an IndexShopBean in onSetData each time a row is bound or reused. Every row
 * shows the image, name, praise score and stars, type name and distance, and always hides the
 * sales block and its divider.
 */
package com.sellerex.xinxun.module.index.itemfactory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hedgehog.ratingbar.RatingBar;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;

import me.xiaopan.assemblyadapter.AssemblyItem;
import me.xiaopan.assemblyadapter.AssemblyItemFactory;

public class FindServiceListItemFactory extends AssemblyItemFactory<FindServiceListItemFactory.IndexListItem> {
    /**
     * Used only as the Glide request context in onSetData.
     */
    private Context mContext;

    public FindServiceListItemFactory(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isTarget(Object data) {
        return data instanceof IndexShopBean;
    }

    @Override
    public FindServiceListItemFactory.IndexListItem createAssemblyItem(ViewGroup parent) {
        return new FindServiceListItemFactory.IndexListItem(R.layout.index_recycle_item, parent);
    }

    public class IndexListItem extends AssemblyItem<IndexShopBean> {
        private ImageView provider_iv;
        private TextView type_tv,name_tv,score_tv,distance_tv,sales_tv;
        private RatingBar ratingBar;
        private LinearLayout sale_ll;
        private View line_view;

        public IndexListItem(int itemLayoutId, ViewGroup parent) {
            super(itemLayoutId, parent);
        }

        @Override
        protected void onFindViews() {
            provider_iv = (ImageView) findViewById(R.id.provider_iv);
            name_tv = (TextView) findViewById(R.id.name_tv);
            score_tv = (TextView) findViewById(R.id.score_tv);
            type_tv = (TextView) findViewById(R.id.type_tv);
            distance_tv = (TextView) findViewById(R.id.distance_tv);
            ratingBar = (RatingBar) findViewById(R.id.ratingbar);
            sales_tv = (TextView) findViewById(R.id.sales_tv);
            sale_ll = (LinearLayout) findViewById(R.id.sale_ll);
            line_view = findViewById(R.id.line_view);
        }

        @Override
        protected void onConfigViews(Context context) {

        }

        @Override
        protected void onSetData(int i, IndexShopBean item) {
            // The full image URL is the shared base URL followed by the bean's image path. The
            // placeholder covers the view while the image loads, and centerCrop fills the view by
            // trimming the edges that overflow.
            String url = com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + item.getImg();
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.pic1)
                    .crossFade()
                    .into(provider_iv);
            name_tv.setText(item.getName());
            // The praise value drives both this text, followed by 分, and the star bar set at the
            // end of this method.
            score_tv.setText(item.getPraises()+"分");
            type_tv.setText(item.getTypeName());
            // An empty distance string, or the text null in any case, gives a blank field.
            // Otherwise the value is divided by 1000 with no rounding, e.g. "3750" shows 3.75km. A
            // string that is not a number throws NumberFormatException from Double.valueOf.
            if(!TextUtils.isEmpty(item.getKm())&&!"null".equalsIgnoreCase(item.getKm())){
                distance_tv.setText(Double.valueOf(item.getKm())/1000+"km");
            }else{
                // Reused rows need this: without it, a shop with no distance would show the
                // distance of the row's previous shop.
                distance_tv.setText("");
            }
            // This list never shows the sales block or its divider, so sales_tv stays unset.
            sale_ll.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
            ratingBar.setStar(item.getPraises());
        }
    }
}
