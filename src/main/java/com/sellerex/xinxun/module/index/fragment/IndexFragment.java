/*
 * Shows the home screen's shop list under a banner header, filled page by page from
 * ImplIndexPresenter, which answers through the IndexView callbacks. onCreateView binds the views,
 * resets paging, and asks for page one either from the cached App location or after a one-shot
 * location fix whose listener makes the same request. Pull to refresh clears the list and asks for
 * page one again, and reaching the list end asks for the next page; both reuse the stored city and
 * coordinates. Picking a city in the popup replaces the city and refreshes, and header and toolbar
 * taps open other screens, the message and post screens only when logged in.
 */
package com.sellerex.xinxun.module.index.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.studyou.library.view.BannerLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.app.App;
import com.sellerex.xinxun.core.commonUtils.Log;
import com.sellerex.xinxun.module.base.BaseFragment;
import com.sellerex.xinxun.module.common.LoginTipsDailog;
import com.sellerex.xinxun.module.index.activity.FindBynearActivity;
import com.sellerex.xinxun.module.index.activity.FindServiceActivity;
import com.sellerex.xinxun.module.index.activity.FindproviderActivity;
import com.sellerex.xinxun.module.index.activity.HavetroubleActivity;
import com.sellerex.xinxun.module.index.activity.SearchActivity;
import com.sellerex.xinxun.module.index.activity.ShopDetailsActivity;
import com.sellerex.xinxun.module.index.adapter.CityMenuListAdapter;
import com.sellerex.xinxun.module.index.entity.AdBean;
import com.sellerex.xinxun.module.index.entity.CityBean;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.indexView.IndexView;
import com.sellerex.xinxun.module.index.itemfactory.IndexListItemFactory;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.index.presenter.ImplIndexPresenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.activity.MessageActivity;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class IndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IndexView, OnLoadMoreListener, AdapterView.OnItemClickListener {

    /**
     * These fields are set by IndexFragment$$ViewBinder when ButterKnife.bind runs in
     * onCreateView, and its unbinder sets them back to null.
     */
    @BindView(R.id.index_choosecity_ll)
    LinearLayout mChoosecityLl;
    @BindView(R.id.index_search_et)
    EditText mSearch_et;
    @BindView(R.id.index_mail_fl)
    FrameLayout mUnreadedMsg_fl;
    @BindView(R.id.index_swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.index_lv)
    ListView index_lv;
    @BindView(R.id.toolbarTop)
    LinearLayout mTop_ll;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.message_iv)
    ImageView messageIv;
    @BindView(R.id.write_iv)
    ImageView writeIv;
    @BindView(R.id.dian_iv)
    ImageView dianIv;
    /**
     * Header entry rows found in initHeaderAndFooterView; their clicks go to onClick.
     */
    private LinearLayout mfindProvider_ll;
    private LinearLayout mfindServic_lle;
    private LinearLayout mNear_ll;
    private Context mContext;
    private View indexView;
    private ImplIndexPresenter mIndexPresenter;
    /**
     * Page number of the next request: reset to 1 on view creation and on refresh, and incremented
     * before each load-more request.
     */
    private int PAGE_NUM = 1;
    /**
     * Backing list shared with mAdapter and holding IndexShopBean items; list position n maps to
     * index n-1 here because of the header.
     */
    private List<Object> mData;
    private AssemblyAdapter mAdapter;
    private BannerLayout banner;
    private PopupWindow popWindow;
    private DisplayMetrics dm;
    /**
     * Id of the logged-in user, read once in onCreateView and sent with every list request.
     */
    private int userId = 0;
    /**
     * Static, so the located or chosen city is shared by every IndexFragment instance; it is also
     * passed on to the shop detail screen.
     */
    public static String city;
    /**
     * Coordinates sent on refresh and paging; they stay 0.0 until the cached App values are copied
     * or the location listener fires.
     */
    private double latitude;
    private double longitude;
    Log log = Log.MLog();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = this.getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        indexView = inflater.inflate(R.layout.fragment_index, container, false);
        ButterKnife.bind(this, indexView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The presenter survives view recreation, so it is built only the first time.
        if (mIndexPresenter == null) {
            mIndexPresenter = new ImplIndexPresenter(this);
        }
        // A recreated view has a new list, so its first page starts a new adapter from page 1.
        mData = null;
        mAdapter = null;
        PAGE_NUM = 1;
        // Read from the static user model, so LoginAndRegisterModel.user must be set before this
        // view is created.
        userId = LoginAndRegisterModel.user.getId();
        // The cached location is used only when both coordinates are non-zero and a city name
        // exists. Otherwise a one-shot location fix is requested, and its listener sends the first
        // page. Refresh and paging send the position used for the first page.
        if (App.lat != 0.0 && App.lon != 0 && !TextUtils.isEmpty(App.city)) {
            city = App.city;
            latitude = App.lat;
            longitude = App.lon;
            mIndexPresenter.getData(userId, App.lon, App.lat, PAGE_NUM, city);
        } else {
            getLocation();
        }
        addHeadView();
        // Item clicks go to onItemClick, which offsets positions by one for this header.
        index_lv.setOnItemClickListener(this);
        return indexView;
    }

    /**
     * Handles the three header entry rows and the toolbar message and post icons, all registered
     * in initHeaderAndFooterView. Request code 9999 is matched in onActivityResult to recheck
     * unread messages.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.message_iv:
                // Without a login, a login prompt is shown instead of opening the screen.
                if (BaseApi.isLogin) {
                    intent.setClass(mContext, MessageActivity.class);
                    startActivityForResult(intent, 9999);
                } else {
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                }
                break;
            case R.id.write_iv:
                if (BaseApi.isLogin) {
                    intent.setClass(mContext, HavetroubleActivity.class);
                    startActivity(intent);
                } else {
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                }
                break;
            case R.id.find_provider_ll:
                intent.setClass(mContext, FindproviderActivity.class);
                startActivity(intent);
                break;
            case R.id.find_service_ll:
                intent.setClass(mContext, FindServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.find_near_ll:
                intent.setClass(mContext, FindBynearActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.index_choosecity_ll, R.id.index_search_et})
    public void searchClick(View view) {
        switch (view.getId()) {
            case R.id.index_choosecity_ll:
                mIndexPresenter.loadCityList();
                break;
            case R.id.index_search_et:
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void addHeadView() {
        View headView = getActivity().getLayoutInflater().inflate(R.layout.index_headview, null);
        // List-specific layout params are set because a ListView header needs
        // AbsListView.LayoutParams, and inflating with a null parent leaves none.
        headView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        initHeaderAndFooterView(headView);
        index_lv.addHeaderView(headView);
    }

    /**
     * Looks up the banner and the three entry rows in the header and routes their clicks, with the
     * toolbar icons, to onClick; messageIv and writeIv must already be bound by ButterKnife.
     */
    public void initHeaderAndFooterView(View headView) {
        banner = (BannerLayout) headView.findViewById(R.id.banner);
        mfindProvider_ll = (LinearLayout) headView.findViewById(R.id.find_provider_ll);
        mfindServic_lle = (LinearLayout) headView.findViewById(R.id.find_service_ll);
        mNear_ll = (LinearLayout) headView.findViewById(R.id.find_near_ll);
        mfindProvider_ll.setOnClickListener(this);
        mfindServic_lle.setOnClickListener(this);
        mNear_ll.setOnClickListener(this);
        messageIv.setOnClickListener(this);
        writeIv.setOnClickListener(this);
    }


    /**
     * Appends a page to mData. The first non-empty page creates the adapter over mData with the
     * shop item factory and a load-more footer; later pages end the load-more state and redraw.
     * Example: after onRefresh clears mData but keeps the adapter, the new page one goes through
     * the else branch.
     */
    private void initAdapter(List<IndexShopBean> shopBeanList) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // mAdapter holds this same list object, so appending here is enough for
        // notifyDataSetChanged to show the new rows.
        mData.addAll(shopBeanList);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new IndexListItemFactory(this.getActivity().getBaseContext()));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            index_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Header广告条设置数据
     *
     * @param adBeanList 广告条数据
     */
    @Override
    public void setHeaderData(final List<AdBean> adBeanList) {
        // With ads, each image path is prefixed with BaseApi.IMAGE_BASEURL, and a tap opens the
        // shop whose id is the ad's link parsed as an integer; without ads one local image is
        // shown and a tap only shows a toast.
        if (adBeanList != null && adBeanList.size() != 0) {
            List<String> urls = new ArrayList<>();
            for (AdBean adBean : adBeanList) {
                urls.add(BaseApi.IMAGE_BASEURL + adBean.getImg());
            }
            banner.setViewUrls(urls);
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position follows the order of urls, so it picks the matching AdBean.
                    AdBean adBean = adBeanList.get(position);
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("cityName", city);
                    intent.putExtra("userId", LoginAndRegisterModel.user.getId());
                    // getLink must hold a decimal integer, otherwise parseInt throws
                    // NumberFormatException.
                    intent.putExtra("shopId", Integer.parseInt(adBean.getLink()));
                    startActivity(intent);
                }
            });

        } else {
            List<Integer> res = new ArrayList<>();
            res.add(R.mipmap.pic2);
            banner.setViewRes(res);
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Toast.makeText(mContext, "广告图为空", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    public void showRecycleViewData(List<IndexShopBean> shopBeanList) {
        // First-page result: a non-empty page is appended, an empty or null one sets the current
        // adapter again, and either way the refresh spinner stops.
        if (shopBeanList != null && shopBeanList.size() != 0) {
            initAdapter(shopBeanList);
        } else {
            index_lv.setAdapter(mAdapter);
        }
        mSwipeRefreshLayout.setRefreshing(false);

    }


    @Override
    public void onRefresh() {
        //下拉刷新
        if (mData != null) {
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.setLoadMoreEnd(false);
            }
        }
        PAGE_NUM = 1;
        mIndexPresenter.getData(userId, longitude, latitude, PAGE_NUM, city);
    }

    @Override
    public void showMoreRecycleViewData(List<IndexShopBean> shopBeanList) {
        // Paging result: a non-empty page is appended through initAdapter; an empty or null page
        // marks loading as ended, which onRefresh reverses with setLoadMoreEnd(false).
        if (shopBeanList != null && shopBeanList.size() != 0) {
            initAdapter(shopBeanList);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showCityMenu(CityBean cityBean) {
        // A null CityBean shows nothing.
        if (cityBean != null) {
            showCityPopupWindow(cityBean);
        }

    }

    @Override
    public void setCity(final String cityname) {
        // cityname must be non-null; surrounding whitespace is trimmed before display.
        cityTv.setText(cityname.trim());

    }

    /**
     * Creates the presenter if none exists yet, then asks it for the unread state of the current
     * user; the answer arrives in showOrHide, which toggles the dot.
     */
    public void getUnReaded() {
        if (mIndexPresenter == null) {
            mIndexPresenter = new ImplIndexPresenter(this);
        }
        mIndexPresenter.getMsgIsUnReaded(LoginAndRegisterModel.user.getId());
    }

    @Override
    public void showOrHide(boolean isshow) {
        if (isshow) {
            // GONE rather than INVISIBLE, so the hidden dot takes no space.
            dianIv.setVisibility(View.VISIBLE);
        } else {
            dianIv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        //滚动加载
        PAGE_NUM = PAGE_NUM + 1;

        mIndexPresenter.getLoadMoreData(userId, longitude, latitude, PAGE_NUM, city);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (mData != null && mData.size() != 0 && position > 0 && position <= mData.size()) {
            // Example: with 10 shops, a tap at list position 3 reads index 2; positions above 10,
            // such as the load-more footer, fail the bounds check.
            IndexShopBean indexShopBean = (IndexShopBean) mData.get(position - 1);
            Intent intent = new Intent(mContext, ShopDetailsActivity.class);
            intent.putExtra("cityName", city);
            intent.putExtra("userId", LoginAndRegisterModel.user.getId());
            intent.putExtra("shopId", indexShopBean.getId());
            startActivity(intent);
        }
    }

    private void showCityPopupWindow(final CityBean cityBean) {
        // The popup and its list adapter are built only on first use, so later calls keep the city
        // list from that first CityBean; the display settings below are applied on every call.
        if (popWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.citymenu_list, null);
            ListView menu_lv = (ListView) view.findViewById(R.id.city_list);
            LinearLayout out1_ll = (LinearLayout) view.findViewById(R.id.out1_ll);
            LinearLayout out2_ll = (LinearLayout) view.findViewById(R.id.out2_ll);
            dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is the screen width in pixels from the display metrics; height matches the
            // parent.
            popWindow = new PopupWindow(view,
                    dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
            CityMenuListAdapter cityMenuListAdapter = new CityMenuListAdapter(mContext, cityBean.getCityList());
            menu_lv.setAdapter(cityMenuListAdapter);
            menu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Shows the picked city, stores its trimmed name in the static city field,
                    // refreshes the list for that city with the current coordinates, then closes
                    // the popup.
                    cityTv.setText(cityBean.getCityList().get(position).getName().trim());
                    city = cityTv.getText().toString().trim();
                    System.out.println("================点击城市=" + city);
                    onRefresh();
                    popWindow.dismiss();
                }
            });
            // out1_ll and out2_ll close the popup without changing the city.
            out1_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
            out2_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
        }
        popWindow.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored under the toolbar, so the city list drops down below it.
        popWindow.showAsDropDown(mTop_ll);

    }


    /**
     * Created in getLocation, which runs only when no usable cached location exists; stays null
     * otherwise.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    public void getLocation() {
        // The application context is used so the client holds no reference to the activity; the
        // listener and options are set before start.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();


    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // bd09ll asks for Baidu's own latitude and longitude system, and those values are what get
        // sent to the presenter.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        option.setIsNeedAddress(true);//需要地址信息

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);//gps有效时输出GPS结果

        option.setIsNeedLocationDescribe(true);//需要位置语义化结果

        option.setIsNeedLocationPoiList(true);//需要POI结果

        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程

        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        mLocationClient.setLocOption(option);

    }

    /**
     * Inner class so it can write the fragment's coordinates and city; it sends the first-page
     * request, then stops the client after this fix.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            String locationCity = location.getCity();
            if (!TextUtils.isEmpty(locationCity)) {
                // Drops the last character of the located name; example: a five-character name
                // keeps its first four. An empty name leaves the previous city.
                city = locationCity.substring(0, locationCity.length() - 1);
            }
            System.out.println("===================经度：=" + longitude + "===纬度：" + latitude + "------城市:" + city);
            // PAGE_NUM was reset to 1 in onCreateView, so this is the first-page request.
            mIndexPresenter.getData(userId, longitude, latitude, PAGE_NUM, city);
            mLocationClient.stop();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only an OK result from the message screen, started with request code 9999 in onClick,
        // rechecks unread messages to update the dot.
        if (resultCode == activity.RESULT_OK && requestCode == 9999) {      //获取未读消息
            getUnReaded();
        }

    }
}
