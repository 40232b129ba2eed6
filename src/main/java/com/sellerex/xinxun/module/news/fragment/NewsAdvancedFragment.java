/*
 * Shows a paged news feed of type 1 in a swipe-to-refresh list with a banner header. onCreateView
 * adds the header and asks ImplNewsListPresenter for page 1. showNewsList takes a first page and
 * showMoreNewsList takes a later one. mData, mAdapter and PAGER_NUM are shared by these paths:
 * pages append to mData, onRefresh clears it and resets the page, and onLoadMore advances it.
 * Tapping a banner image or an article opens NewsDetailActivity.
 */
package com.sellerex.xinxun.module.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.studyou.library.view.BannerLayout;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.news.activity.NewsDetailActivity;
import com.sellerex.xinxun.module.news.entity.NewMainBean;
import com.sellerex.xinxun.module.news.entity.NewsAdList;
import com.sellerex.xinxun.module.news.entity.NewsDetailArticleList;
import com.sellerex.xinxun.module.news.itemfactory.NewsListItemFactory;
import com.sellerex.xinxun.module.news.presenter.ImplNewsListPresenter;
import com.sellerex.xinxun.module.news.view.INewsView;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * Description :进阶
 */

public class NewsAdvancedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, INewsView, OnLoadMoreListener, AdapterView.OnItemClickListener {

    /**
     * Page to request next; onRefresh resets it to 1 and onLoadMore raises it before each request.
     */
    private int PAGER_NUM = 1;
    /**
     * Type code sent with every request: 1 here, 0 in the beginner fragment.
     */
    private int TYPE = 1;
    private View newsAdvancedView;
    @BindView(R.id.news_swipeLayout_2)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.news_lv)
    ListView news_lv;
    private Context mContext;
    private ImplNewsListPresenter mPresenter;
    private AssemblyAdapter mAdapter;
    /**
     * Articles of every page loaded since the last refresh, in order; the adapter wraps this same
     * list.
     */
    private ArrayList<Object> mData;
    private BannerLayout banner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        newsAdvancedView = inflater.inflate(R.layout.fragment_news_advanced, container, false);
        ButterKnife.bind(this, newsAdvancedView);
        // A view made again for a kept fragment starts its list afresh: a new adapter from page 1.
        mData = null;
        mAdapter = null;
        PAGER_NUM = 1;
        mContext = getActivity();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The header must be added before initAdapter calls setAdapter, since ListView on older
        // platform versions rejects headers added after an adapter is set.
        addHeadView();
        mPresenter = new ImplNewsListPresenter(mContext, this);
        mPresenter.loadNewsData(PAGER_NUM, TYPE);
        news_lv.setOnItemClickListener(this);
        return newsAdvancedView;
    }

    /**
     * 添加headView
     */
    private void addHeadView() {
        // Inflated without a parent, the header gets no layout params from its XML, so full width
        // and wrap height are set here.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.news_headview, null);
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        banner = (BannerLayout) headView.findViewById(R.id.news_banner);
        // As the only header it takes list position 0, which is why onItemClick subtracts one.
        news_lv.addHeaderView(headView);
    }


    /**
     * 初始化头部轮播图
     */
    public void initHeaderView(final List<NewsAdList> adLists) {
        if (!(adLists == null || adLists.size() == 0)) {
            //存储图片url的list
            List<String> urls = new ArrayList<>();
            for (NewsAdList newsAdList : adLists) {
                urls.add(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + newsAdList.getImg());
            }
            // 设置图片
            banner.setViewUrls(urls);
            // urls holds one entry per ad in the same order, so a banner position indexes adLists
            // directly; the ad's link is sent as the news id.
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //到对应新闻的详情页面
                    NewsAdList newsAdList = adLists.get(position);
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("newId", newsAdList.getLink());
                    startActivity(intent);
                }
            });
        } else {
            List<Integer> res = new ArrayList<>();
            res.add(R.mipmap.pic2);
            //设置资源图片
            banner.setViewRes(res);
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Toast.makeText(mContext, "广告图为空", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter(List<NewsDetailArticleList> articleListBeanList) {
        // If each page brings 10 articles, the first call creates mData with 10 and a second page
        // brings it to 20.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(articleListBeanList);
        if (mAdapter == null) {
            // The adapter is built once for each view on mData. Later pages are appended to mData
            // and shown through notifyDataSetChanged.
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new NewsListItemFactory(getActivity()));
            //加载更多
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            news_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNewsList(NewMainBean newMainBean) {
        // Every first-page result resets the banner, so a refresh replaces both its images and its
        // click listener.
        if (newMainBean.getAdList() != null && newMainBean.getAdList().size() != 0) {
            initHeaderView(newMainBean.getAdList());
        } else {
            initHeaderView(null);
        }
        // With no articles the adapter is left as it is, so after a refresh the list stays empty.
        if (newMainBean.getArticleList() != null && newMainBean.getArticleList().size() != 0) {
            initAdapter(newMainBean.getArticleList());
        }
        //取消刷新
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreNewsList(NewMainBean newMainBean) {
        // An empty later page calls setLoadMoreEnd(true); onRefresh turns that back off.
        if (newMainBean.getArticleList() != null && newMainBean.getArticleList().size() != 0) {
            initAdapter(newMainBean.getArticleList());
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh() {
        //清空数据
        if (mData != null) {
            // The adapter is notified at once so the list does not keep showing rows that mData no
            // longer holds while page 1 reloads.
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnd(false);
        }
        //重置页码
        PAGER_NUM = 1;
        mPresenter.loadNewsData(PAGER_NUM, TYPE);

    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // Raised before the request, so after page 1 the first load-more asks for page 2.
        PAGER_NUM++;
        mPresenter.loadMoreNewsData(PAGER_NUM, TYPE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //当有数据的时候才能点击进入
        if (mData != null && position > 0 && position <= mData.size()) {
            // Position 0 is the header and positions past mData.size() are not articles, so only
            // positions 1 to mData.size() get here; position 3 opens mData.get(2).
            NewsDetailArticleList articleListBean = (NewsDetailArticleList) mData.get(position - 1);
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            // The article id is sent as "newId", the same key the banner uses for an ad's link,
            // with the head image path as "headImg".
            intent.putExtra("newId", articleListBean.getId());
            intent.putExtra("headImg",articleListBean.getHeadImg());
            startActivity(intent);
        }
    }
}
