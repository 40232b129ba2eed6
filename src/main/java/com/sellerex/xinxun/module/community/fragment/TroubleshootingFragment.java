/*
 * Shows a paged list of trouble posts that grows by loading more and can be pulled down to reload
 * from page 1. The fragment acts as the view for ImplTroublesPresenter: it asks for page PAGE_NUM,
 * and the presenter answers through showTroublesData for a first or reloaded page and through
 * showMoreTroublesData for later pages. Both paths append into mData, which backs one
 * AssemblyAdapter built on the first non-empty result. Tapping a row opens its details, and a
 * RESULT_OK reply reloads the list.
 */
package com.sellerex.xinxun.module.community.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.community.activity.TroublesDetailsActivity;
import com.sellerex.xinxun.module.community.entity.TroublesBean;
import com.sellerex.xinxun.module.community.entity.UserProListBean;
import com.sellerex.xinxun.module.community.itemfactory.TroublesListItemFactory;
import com.sellerex.xinxun.module.community.presenter.ImplTroublesPresenter;
import com.sellerex.xinxun.module.community.view.ITroublesView;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * 困扰界面
 */

public class TroubleshootingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ITroublesView, OnLoadMoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.trouble_lv)
    ListView trouble_lv;
    @BindView(R.id.trouble_swipeLayout_2)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AssemblyAdapter mAdapter;
    private ArrayList<Object> mData;
    private ImplTroublesPresenter mPresenter;
    /**
     * The page last requested: it starts at 1, rises by one on each load-more, and onRefresh
     * resets it to 1.
     */
    private int PAGE_NUM = 1;
    private Context mContext;
    private View mTroubleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTroubleView = inflater.inflate(R.layout.fragment_trouble_shooting, container, false);
        ButterKnife.bind(this, mTroubleView);
        mContext = getActivity();
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mPresenter = new ImplTroublesPresenter(mContext, this);
        // A view made again for the same instance gets the list it had; only a first view loads.
        if (mAdapter != null) {
            trouble_lv.setAdapter(mAdapter);
        } else {
            mPresenter.loadTroublesData(PAGE_NUM);
        }
        trouble_lv.setOnItemClickListener(this);
        return mTroubleView;
    }

    //初始化Adapter
    private void initAdapter(List<UserProListBean> userProListBeanList) {
        // Rows are appended, never replaced; onRefresh empties mData before page 1 comes back, so
        // a reload does not duplicate rows.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(userProListBeanList);
        // The first call builds the adapter with the list item factory and a load-more row. Later
        // calls only end the pending load-more and redraw.
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new TroublesListItemFactory(getActivity()));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            trouble_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing before the request removes the old rows at once, and setLoadMoreEnd(false) lets
        // paging start again after an earlier end.
        if (mData != null) {
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnd(false);
        }
        PAGE_NUM = 1;
        mPresenter.loadTroublesData(PAGE_NUM);
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        PAGE_NUM++;
        mPresenter.loadMoreTroublesData(PAGE_NUM);
    }

    @Override
    public void showTroublesData(TroublesBean troublesBean) {
        // A null or empty first page leaves the list as it was, which is empty after a refresh,
        // but the spinner still stops.
        if (troublesBean.getUserProList() != null && troublesBean.getUserProList().size() != 0) {
            initAdapter(troublesBean.getUserProList());
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreTroublesData(TroublesBean troublesBean) {
        if (troublesBean.getUserProList() != null && troublesBean.getUserProList().size() != 0) {
            initAdapter(troublesBean.getUserProList());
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click at position mData.size(), one past the last bean, is ignored; for example, with
        // 10 beans a tap at position 10 opens nothing.
        if (mData != null && mData.size() != 0 && position != mData.size()) {
            UserProListBean userProListBean = (UserProListBean) mData.get(position);
            Intent intent = new Intent(mContext, TroublesDetailsActivity.class);
            intent.putExtra("troubleId", userProListBean.getId());
            // Request code 1998 is matched again in onActivityResult.
            startActivityForResult(intent, 1998);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the details request reloads; a cancel from the details screen
        // leaves the page number and rows as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 1998) {
           onRefresh();
        }
    }





}
