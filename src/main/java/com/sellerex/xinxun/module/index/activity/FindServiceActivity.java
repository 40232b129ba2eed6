/*
 * Shows a paged, pull-to-refresh list of shops filtered by a goods type, with a drop-down menu for
 * choosing the type. onCreate binds the views, creates the presenter and requests page 1 with the
 * current location and city. The presenter answers through showData, showMoreData,
 * showGoodTypeList or getGoodTypeListFaile. Refresh resets PAGE_NUM to 1 and clears the shared
 * mData list, load-more increments PAGE_NUM, and initAdapter appends each result page to mData
 * behind one AssemblyAdapter. Picking a type in the popup sets LOAD_TYPE to 1 and GOOD_TYPE to the
 * chosen name, then refreshes.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.app.App;
import com.sellerex.xinxun.module.index.adapter.GoodTypeMenuAdapter;
import com.sellerex.xinxun.module.index.entity.GoodTypeList;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.index.indexView.IFindServiceView;
import com.sellerex.xinxun.module.index.itemfactory.FindServiceListItemFactory;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.index.presenter.ImplFindServicePresenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;


public class FindServiceActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,IFindServiceView,OnLoadMoreListener {
    private PopupWindow popWindow;
    private DisplayMetrics dm;

    @BindView(R.id.dropmenu_selsct_ll)  LinearLayout mMenuSelsct_ll;
    @BindView(R.id.findservice_swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.findservice_lv) ListView findservice_lv;
    @BindView(R.id.nulllist_tv) TextView nulllistTv;
    @BindView(R.id.back_ll) LinearLayout backLl;
    @BindView(R.id.search_ll) LinearLayout searchLl;

    /**
     * Page requested from the presenter; onRefresh resets it to 1 and onLoadMore increments it
     * before requesting, so the first load-more sends 2.
     */
    private int PAGE_NUM = 1;
    /**
     * Starts at 0 and becomes 1 once a type is chosen from the menu; it is passed with every list
     * request, and nothing sets it back.
     */
    private int LOAD_TYPE =0;
    /**
     * Goods type sent with each list request; replaced by the name of the menu item picked.
     */
    private String GOOD_TYPE = "jl";

    private ImplFindServicePresenter mPresenter;

    /**
     * Cached once loaded, so the menu opens without another request; empty until showGoodTypeList
     * runs.
     */
    private List<GoodTypeList.GoodTypeListBean> goodTypeList = new ArrayList<>();

    private Context mContext;

    /**
     * Shared by the adapter and the item-click listener; created in initAdapter, so it stays null
     * until the first non-empty page arrives.
     */
    private ArrayList<Object>  mData;
    private AssemblyAdapter mAdapter;
    private GoodTypeMenuAdapter menuAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_service);

        mContext = this;

        // Must follow setContentView so the bound views exist; the refresh listener below relies
        // on mSwipeRefreshLayout being set here.
        ButterKnife.bind(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mPresenter = new ImplFindServicePresenter(this,mContext);
        // The location and city are read from static fields at call time, as in every later
        // request.
        mPresenter.loadData(App.lon, App.lat, PAGE_NUM,IndexFragment.city, GOOD_TYPE, LOAD_TYPE);

        findservice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the row after the last shop is the load-more item
                if(position != mData.size()){
                    // Positions map straight onto mData because only IndexShopBean items are ever
                    // added to it.
                    IndexShopBean shopData = (IndexShopBean) mData.get(position);
                    Intent i = new Intent(mContext, ShopDetailsActivity.class);
                    i.putExtra("cityName", IndexFragment.city);
                    i.putExtra("userId", LoginAndRegisterModel.user.getId());
                    i.putExtra("shopId", shopData.getId());
                    startActivity(i);
                }

            }
        });

    }

    @OnClick(R.id.dropmenu_selsct_ll)
    public void selectMenuClick(View view){
        // With no cached types, the first click only triggers loadGoodTypes; the popup then opens
        // from showGoodTypeList if the result is non-empty.
        if(null != goodTypeList && goodTypeList.size() != 0){
            showPopupWindow(goodTypeList);
        }else{
            mPresenter.loadGoodTypes();
        }
    }

    @OnClick(R.id.back_ll)
    public void backClick(View view){
        this.finish();
    }

    @OnClick(R.id.search_ll)
    public void searchClick(View view){
        Intent i = new Intent(mContext, SearchActivity.class);
        startActivity(i);
    }

    private void initAdapter(List<IndexShopBean> list){
        // mData and mAdapter are created on the first call; later calls append the page, close the
        // pending load-more and refresh the list.
        if(mData == null){
            mData = new ArrayList<>();
        }
        mData.addAll(list);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new FindServiceListItemFactory(this));

            // enableLoadMore adds the trailing load-more row; reaching it calls onLoadMore.
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));

            findservice_lv.setAdapter(mAdapter);
        } else {
            // Marks the pending load-more as done so the row can trigger the next page.
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {

        // Clearing in place keeps the adapter on the same list object; setLoadMoreEnd(false)
        // re-enables load-more after an earlier end of data.
        if(mData != null){
            mData.clear();
            if(mAdapter!= null){
                mAdapter.notifyDataSetChanged();
                mAdapter.setLoadMoreEnd(false);
            }
        }

        // Example: after pages 1 to 3 are loaded, PAGE_NUM is 3; refresh sets it to 1 and requests
        // page 1 afresh.
        PAGE_NUM = 1;

        mPresenter.loadData(App.lon, App.lat, PAGE_NUM, IndexFragment.city, GOOD_TYPE, LOAD_TYPE);

    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {

        // An empty reply does not undo this increment; showMoreData instead marks load-more as
        // ended.
        PAGE_NUM++;
        mPresenter.loadMoreData(App.lon, App.lat, PAGE_NUM, IndexFragment.city, GOOD_TYPE, LOAD_TYPE);

    }


    @Override
    public void showData(List<IndexShopBean> shopBeanList) {

        // An empty first page hides the whole list and shows the empty-text view instead.
        if(null==shopBeanList || shopBeanList.size() == 0){
            mSwipeRefreshLayout.setVisibility(View.GONE);
            nulllistTv.setVisibility(View.VISIBLE);
        }else{
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            nulllistTv.setVisibility(View.GONE);
            initAdapter(shopBeanList);

        }

        // Stops the refresh spinner whether or not rows came back.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreData(List<IndexShopBean> shopBeanList) {

        if(null==shopBeanList || shopBeanList.size() == 0){
            // mAdapter is still null if no non-empty first page has arrived.
            if(null != mAdapter){
                mAdapter.loadMoreFinished();
                mAdapter.setLoadMoreEnd(true);
            }
        }else{
            initAdapter(shopBeanList);

        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showGoodTypeList(List<GoodTypeList.GoodTypeListBean> goodTypeList) {

        // Cached even when null or empty, in which case selectMenuClick asks the presenter again
        // on the next click.
        this.goodTypeList = goodTypeList;
        if(null != goodTypeList && goodTypeList.size() != 0){
            showPopupWindow(goodTypeList);
        }

    }

    @Override
    public void getGoodTypeListFaile(String faile) {

        Toast.makeText(this,faile,Toast.LENGTH_SHORT).show();

    }


    private void showPopupWindow(final List<GoodTypeList.GoodTypeListBean> goodTypeList) {
        View view = null;
        View footer;
        ListView menu_lv;
        // The popup, its list, adapter and footer are built once; later calls reuse popWindow, so
        // the menu keeps the list passed on the first build.
        if (popWindow == null) {

            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.dropdownmenu_list, null);
            footer = layoutInflater.inflate(R.layout.dropdownmenu_list_lastitem, null);

            menu_lv = (ListView) view.findViewById(R.id.dropdownmenu_list);

            dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Width is the screen width read into dm; height fills the parent.
            popWindow = new PopupWindow(view, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);

            if(menuAdapter == null){
                menuAdapter = new GoodTypeMenuAdapter(mContext, goodTypeList);
                menu_lv.setAdapter(menuAdapter);
                menu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Highlights the choice, sets both filters, reloads from page 1 through
                        // onRefresh, then closes the menu.
                        menuAdapter.changeSelected(position);
                        LOAD_TYPE  = 1;
                        GOOD_TYPE = goodTypeList.get(position).getName();
                        onRefresh();
                        popWindow.dismiss();
                    }
                });
            }

            // A tap on the footer closes the menu without changing the filter.
            menu_lv.addFooterView(footer);

            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
        }

        popWindow.setFocusable(true);

        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);

        popWindow.setInputMethodMode(
                PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Drops the menu down below the view with id line_view.
        popWindow.showAsDropDown(this.findViewById(R.id.line_view));
    }


}
