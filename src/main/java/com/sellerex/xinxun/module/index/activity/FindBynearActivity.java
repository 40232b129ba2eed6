/*
 * Shows a pull-to-refresh, paged list of nearby shops, built from App's longitude and latitude,
 * IndexFragment's city and the fixed "jl" argument. The presenter does the loading and answers
 * through showData and showMoreData, which append each page to mData via initAdapter. onCreate and
 * onRefresh request page 1, and onLoadMore requests the next page. Tapping a shop row opens
 * ShopDetailsActivity for that shop.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.app.App;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.index.indexView.IFindByNearView;
import com.sellerex.xinxun.module.index.itemfactory.FindByNearListItemFactory;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.index.presenter.ImplFindByNearPresenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * 首页点击附近的店铺 进入  附近店铺activity
 */
public class FindBynearActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, IFindByNearView, OnLoadMoreListener {

    private Context mContext;
    private ImplFindByNearPresenter mPresenter;
    private AssemblyAdapter mAdapter;
    /**
     * Rows backing the adapter. Null until the first non-empty page arrives, then each page is
     * appended to it, and onRefresh empties it.
     */
    private ArrayList<Object> mData;
    private View footerView;
    /**
     * Last page requested. It starts at 1, onRefresh resets it to 1, and it is incremented before
     * each load-more request, so the first load-more after page 1 asks for page 2.
     */
    private int PAGE_NUM = 1;
    private int delayMillis = 1000;
    @BindView(R.id.findnear_swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.findnear_lv)
    ListView findnear_lv;

    @BindView(R.id.back_ll)
    LinearLayout backLl;

    @BindView(R.id.search_ll)
    LinearLayout searchLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_bynear);
        mContext = this;

        ButterKnife.bind(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter = new ImplFindByNearPresenter(this, mContext);
        mPresenter.loadData(App.lon, App.lat, PAGE_NUM, "jl",IndexFragment.city);
        findnear_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position mData.size() is the load-more footer the adapter shows after the rows,
                // not a shop. With 10 shops, positions 0 to 9 open details and position 10 is
                // ignored.
                if(position != mData.size()){
                    IndexShopBean shopBean = (IndexShopBean) mData.get(position);
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("cityName",IndexFragment.city);
                    intent.putExtra("userId", LoginAndRegisterModel.user.getId());
                    intent.putExtra("shopId", shopBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.back_ll)
    public void backClick(View view) {
        finish();
    }

    @OnClick(R.id.search_ll)
    public void searchClick(View view) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Clearing the list the adapter holds and then notifying empties the screen before page 1
        // returns. setLoadMoreEnd(false) turns load-more back on after an earlier end.
        if(mData != null){
            mData.clear();
            if(mAdapter!=null){
                mAdapter.notifyDataSetChanged();
                mAdapter.setLoadMoreEnd(false);
            }
        }
        PAGE_NUM = 1;
        mPresenter.loadData(App.lon, App.lat, PAGE_NUM, "jl", IndexFragment.city);
    }

    @Override
    public void onLoadMore(AssemblyAdapter adapter) {
        PAGE_NUM++;
        mPresenter.loadMoreData(App.lon, App.lat, PAGE_NUM, "jl", IndexFragment.city);
    }

    @Override
    public void showData(List<IndexShopBean> shopBeanList) {
        // A null or empty first page leaves the list unchanged, but the refresh spinner is stopped
        // either way.
        if (shopBeanList != null && shopBeanList.size() != 0) {
            initAdapter(shopBeanList);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreData(List<IndexShopBean> shopBeanList) {
        if (shopBeanList != null && shopBeanList.size() != 0) {
            initAdapter(shopBeanList);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Appends a page to mData. On the first call it builds the adapter with the shop row factory
     * and the load-more footer. Later calls mark the pending load-more as done and redraw the
     * list.
     */
    private void initAdapter(List<IndexShopBean> shopBeanList) {
        if (mData == null) {
            mData = new ArrayList<Object>();
        }
        mData.addAll(shopBeanList);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new FindByNearListItemFactory(FindBynearActivity.this));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(FindBynearActivity.this));
            findnear_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }
}
