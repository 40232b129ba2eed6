/*
 * Shows the third news section (board type 2) as a pull-to-refresh, paged list topped by an ad
 * banner header. onCreateView binds views, resets paging state, adds the header and asks
 * ImplNewsListPresenter for page 1. The presenter answers through showNewsList for first or
 * refreshed pages and through showMoreNewsList for later pages. Both feed initAdapter, which
 * appends into the shared mData list; it creates the AssemblyAdapter once and afterwards closes
 * the load-more state. PAGER_NUM holds the last page requested; onRefresh resets it and onLoadMore
 * advances it.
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
import java.util.Iterator;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class NewsNearFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        INewsView, OnLoadMoreListener, AdapterView.OnItemClickListener{
    private View newsNearView;//主view
    private BannerLayout banner;
    private AssemblyAdapter mAdapter;
    private Context mContext;
    private ArrayList<Object> mData;
    /**
     * Last page number requested: it starts at 1, goes up before each load-more request, and
     * returns to 1 on refresh or view recreation.
     */
    private int PAGER_NUM = 1;
    //板块分类
    private int TYPE = 2;
    private ImplNewsListPresenter mPresenter;
    @BindView(R.id.news_swipeLayout_3)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.news_lv)
    ListView news_lv;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        newsNearView = inflater.inflate(R.layout.fragment_news_near, container, false);
        ButterKnife.bind(this,newsNearView);
        // A view made again for a kept fragment starts its list afresh: a new adapter from page 1.
        mData = null;
        mAdapter = null;
        PAGER_NUM = 1;
        mContext =getActivity();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The header is added before initAdapter sets the adapter, and it takes list position 0,
        // which onItemClick offsets for.
        addHeadView();
        // A new presenter is built for each view creation and calls back into this fragment
        // through INewsView.
        mPresenter= new ImplNewsListPresenter(mContext,this);
        mPresenter.loadNewsData(PAGER_NUM,TYPE);
        news_lv.setOnItemClickListener(this);
        return newsNearView;
    }


    /**
     * 获取布局中的控件,并填充
     */
    private void addHeadView() {
        //添加轮播广告Header视图
        View headView = getActivity().getLayoutInflater().inflate(R.layout.news_headview, null);
        // The header lives inside a ListView, so it is given AbsListView.LayoutParams, the params
        // type ListView expects for its children.
        headView.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        banner = (BannerLayout) headView.findViewById(R.id.news_banner);

        news_lv.addHeaderView(headView);
    }

    /**
     * 初始化轮播广告
     *
     */
    public void initHeaderView(final List<NewsAdList> adLists) {
        // With ads, each image path is prefixed with BaseApi.IMAGE_BASEURL, and a click opens
        // NewsDetailActivity with that ad's link as newId. Banner positions map directly onto
        // adLists because urls is built in the same order.
        if (adLists!=null&&adLists.size()!=0){
            List<String> urls = new ArrayList<>();
            Iterator<NewsAdList> iterator=adLists.iterator();
            while (iterator.hasNext()){
                NewsAdList newsAdList=iterator.next();
                urls.add(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + newsAdList.getImg());
            }
            banner.setViewUrls(urls);
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    NewsAdList newsAdList=adLists.get(position);
                    Intent intent =new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("newId",newsAdList.getLink());
                    startActivity(intent);
                }
            });

        }else {
            //设置轮播
            List<Integer> deafultDatas = new ArrayList<>();
            deafultDatas.add(R.mipmap.pic2);
            banner.setViewRes(deafultDatas);
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Toast.makeText(mContext,"广告图为空",Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    /**
     * 填充列表内容
     */
    private void initAdapter(List<NewsDetailArticleList> articleListBeanList) {

        // mData is created lazily and only grows here. onRefresh clears it in place, so the
        // adapter holding the same list sees the change.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(articleListBeanList);
        // The first non-empty batch builds the adapter with the news item factory and a load-more
        // footer that calls back into this fragment. Later batches reuse that adapter.
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new NewsListItemFactory(getActivity()));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            news_lv.setAdapter(mAdapter);
        }else {

            //下一页加载完成
            this.mAdapter.loadMoreFinished();
            //然后刷新数据,这里已经更新了mData数据了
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
       // A missing or empty ad list passes null, so initHeaderView falls back to the placeholder
       // banner.
       if (newMainBean.getAdList()!=null&&newMainBean.getAdList().size()!=0){
            initHeaderView(newMainBean.getAdList());
       }else {
           initHeaderView(null);
       }
        //设置ListView
        if (newMainBean.getArticleList()!=null&&newMainBean.getArticleList().size()!=0){
            initAdapter(newMainBean.getArticleList());
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }



    @Override
    public void showMoreNewsList(NewMainBean newMainBean) {
        if (newMainBean.getArticleList()!=null&&newMainBean.getArticleList().size()!=0){
            initAdapter(newMainBean.getArticleList());
        }else {
            // An empty later page closes the pending load and marks the load-more footer as ended,
            // until onRefresh sets it back to false.
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing in place means the next showNewsList appends to an empty list. Notifying first
        // blanks the view while page 1 loads.
        if (mData!=null){
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnd(false);
        }
        // Example: after pages 1 to 3 have loaded, PAGER_NUM is 3. A refresh sets it to 1, so the
        // next load-more asks for page 2.
        PAGER_NUM=1;
        mPresenter.loadNewsData(PAGER_NUM,TYPE);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // The page number goes up before the request, so it advances even when that request
        // returns no articles.
        PAGER_NUM++;
        mPresenter.loadMoreNewsData(PAGER_NUM,TYPE);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //position 0 是轮播广告Header
        if (mData!=null&&position>0&&position<=mData.size()){
            NewsDetailArticleList articleListBean= (NewsDetailArticleList) mData.get(position-1);
            Intent intent=new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("newId",articleListBean.getId());
            intent.putExtra("headImg",articleListBean.getHeadImg());
            startActivity(intent);
        }
    }
}
