/*
 * Shows a paged list of shops near the user's coordinates, sorted by a type picked from a
 * drop-down menu. If App already holds a position and city, onCreate loads page 1 at once;
 * otherwise it starts a Baidu location fix whose listener issues that first load. The presenter
 * answers through showData or showMoreData, and both append to mData through initAdapter.
 * Pull-to-refresh and menu choices clear mData and reset PAGE_NUM to 1, while the adapter's
 * load-more item increments it. PAGE_NUM, CHOSE_TYPE, latitude, longitude and city form the shared
 * query state that every load reads.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.app.App;
import com.sellerex.xinxun.module.index.adapter.DropDownMenuAdapter;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.index.indexView.IFindProviderView;
import com.sellerex.xinxun.module.index.itemfactory.FindProviderListItemFactory;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.index.presenter.ImplFindProviderPresenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * Serves as the presenter's view, the refresh listener and the load-more listener, so all three
 * paths feed the same mData list.
 */
public class FindproviderActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, IFindProviderView, OnLoadMoreListener {

    private Context             mContext;

    @BindView(R.id.findprovider_lv)
    ListView                    findprovider_lv;
    @BindView(R.id.findprovider_swipeLayout)
    SwipeRefreshLayout          mSwipeRefreshLayout;
    @BindView(R.id.back_ll)
    LinearLayout                backLl;
    @BindView(R.id.dropmenu_selsct_ll)
    LinearLayout                mMenuSelsct_ll;
    @BindView(R.id.search_ll)
    LinearLayout                searchLl;

    private ImplFindProviderPresenter mPresenter;
    /**
     * This is the adapter's backing list. It is created on the first non-empty result and
     * afterwards only appended to or cleared, so the adapter keeps the same reference.
     */
    private List<Object>        mData;

    private PopupWindow         popWindow;
    private DisplayMetrics      dm;
    private AssemblyAdapter mAdapter;
    /**
     * The page to request. It starts at 1, is incremented before each load-more, and is reset to 1
     * by onRefresh.
     */
    private int                 PAGE_NUM   = 1;
    private DropDownMenuAdapter menuAdapter;
    /**
     * The sort key sent with every load. The menu sets it to "xl", "hp" or "jl" for positions 0, 1
     * and 2, so this default matches the first menu entry.
     */
    private String              CHOSE_TYPE = "xl";

    //定位
    private  double latitude;
    private  double longitude;      //定义经纬度
    public String               city;
    public LocationClient mLocationClient = null;
    /**
     * Created with the activity, so it already exists when getLocation registers it.
     */
    public BDLocationListener myListener = new MyLocationListener();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findprovider);
        mContext = this;
        ButterKnife.bind(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter = new ImplFindProviderPresenter(this, mContext);

        // A zero latitude or longitude, or an empty App.city, counts as no cached position, and a
        // location fix is started instead. The city itself comes from IndexFragment.city.
        if (App.lat != 0 && App.lon != 0 && !TextUtils.isEmpty(App.city)) {
            city = IndexFragment.city;
            longitude = App.lon;
            latitude = App.lat;
            // The fields were just set to the same values, so later refreshes and load-mores reuse
            // this position.
            mPresenter.loadData( App.lon, App.lat, PAGE_NUM, CHOSE_TYPE, city); //加载数据
        } else {
            getLocation();
        }


        //点击内容  跳转到商户具体详情界面
        findprovider_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row after the last shop is the load-more item added by enableLoadMore, so
                // tapping it opens nothing.
                if (position == mData.size()) {
                    return;
                } else {
                    // Every other row maps to a shop at the same index, because mData holds only
                    // IndexShopBean entries.
                    IndexShopBean indexShopBean = (IndexShopBean) mData.get(position);
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("cityName", IndexFragment.city);
                    intent.putExtra("userId", LoginAndRegisterModel.user.getId());
                    intent.putExtra("shopId", indexShopBean.getId());
                    startActivity(intent);
                }

            }
        });

    }

    @OnClick(R.id.dropmenu_selsct_ll)
    public void selectMenuClick(View view) { //选择menu初始化
        // The presenter prepares the menu images and answers through showMenuList, which opens the
        // popup.
        mPresenter.initMenuListData();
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
    public void showData(List<IndexShopBean> shopBeanList) {
        // An empty or null page leaves the list unchanged; the refresh spinner is stopped in
        // either case.
        if (shopBeanList != null && shopBeanList.size() != 0) {
            initAdapter(shopBeanList);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreData(List<IndexShopBean> shopBeanList) {
        // A non-empty page is appended. An empty or null page ends load-more, so the adapter shows
        // that there is nothing more and stops asking.
        if (shopBeanList != null && shopBeanList.size() != 0) {
            initAdapter(shopBeanList);
        } else {
            mAdapter.loadMoreFinished(); //加载完成，显示没有更多了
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
    public void showMenuList(List<Integer> images) {
        showPopupWindow(images);
    }

    /**
     * Appends one page to mData. On the first call it also creates the adapter: the shop factory
     * renders the rows, and the load-more factory receives this activity as its
     * OnLoadMoreListener. Later calls only finish the pending load-more and notify the adapter,
     * because it already wraps mData.
     */
    private void initAdapter(List<IndexShopBean> shopBeanList) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(shopBeanList);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new FindProviderListItemFactory(this));//添加到Adapter工厂
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            findprovider_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished(); //加载完成
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Clears the list in place because the adapter holds this same list. setLoadMoreEnd(false)
        // re-enables load-more after an earlier end of data.
        if (mData != null) {
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.setLoadMoreEnd(false);
            }
        }

        PAGE_NUM = 1;
        // The fields hold the App coordinates or, without them, the ones the location listener
        // fills.
        mPresenter.loadData( longitude, latitude, PAGE_NUM, CHOSE_TYPE, city);
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // Advances before the request, so the first load-more after page 1 asks for page 2.
        PAGE_NUM++;
        mPresenter.loadMoreData( longitude, latitude, PAGE_NUM, CHOSE_TYPE, city);
    }


    /**
     * 初始化menu 弹出框
     * */

    private void showPopupWindow(List<Integer> images) {


        // The popup and its list are built only once. Later calls skip this block, reapply the
        // window settings and show the popup again.
        if (popWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            final View view = layoutInflater.inflate(R.layout.dropdownmenu_list, null);
            final View footer = layoutInflater.inflate(R.layout.dropdownmenu_list_lastitem, null);

            final ListView menu_lv = (ListView) view.findViewById(R.id.dropdownmenu_list);

            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);


            // The popup spans the full screen width, measured from the display metrics.
            popWindow = new PopupWindow(view, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);

            // The images from the first call fill the menu; later calls never reach here, because
            // popWindow is already set.
            if (menuAdapter == null) {
                menuAdapter = new DropDownMenuAdapter(mContext, images);
                menu_lv.setAdapter(menuAdapter);
                menu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A position outside 0 to 2 leaves CHOSE_TYPE and the highlighted entry
                        // unchanged, but the list is still refreshed and the popup dismissed.
                        switch (position) {
                            case 0:
                                menuAdapter.changeSelected(0);
                                CHOSE_TYPE = "xl";
                                break;
                            case 1:
                                menuAdapter.changeSelected(1);
                                CHOSE_TYPE = "hp";
                                break;
                            case 2:
                                menuAdapter.changeSelected(2);
                                CHOSE_TYPE = "jl";
                                break;
                        }

                        // The refresh restarts from page 1 with the new type, so rows sorted by
                        // the old type are dropped instead of mixed in.
                        onRefresh();

                        popWindow.dismiss();

                    }
                });
            }
            menu_lv.addFooterView(footer); //添加底部footer，点击关闭弹出框
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
        }

        popWindow.setFocusable(true);
        // The background is set together with setOutsideTouchable so that a touch outside the
        // popup closes it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //设置输入方式
        // The popup opens just below line_view.
        popWindow.showAsDropDown(findViewById(R.id.line_view));
    }

    //开启定位
    public void getLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        // The options are applied before start, so the first fix already uses them.
        initLocation();  //初始化
        //获取位置
        mLocationClient.start();
    }


    // 定位初始化
    private void initLocation() {

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标

        option.setIsNeedAddress(true);//需要地址信息

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);//需要位置描述

        option.setIsNeedLocationPoiList(true);//收集Poi信息

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }


    /**
     * Handles the one fix taken when App has no cached position.
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * 定位完成后调用
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // This fix becomes the position for the first load and for every later refresh and
            // load-more.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            city = IndexFragment.city;
            // Uses the current PAGE_NUM, which is still 1 at this point.
            mPresenter.loadData(longitude, latitude, PAGE_NUM, CHOSE_TYPE, city);
            // Stopping after the first callback makes this a single fix. Otherwise each new fix
            // would reload the page and append it again through showData.
            mLocationClient.stop();   //一次定位
        }

    }

}
