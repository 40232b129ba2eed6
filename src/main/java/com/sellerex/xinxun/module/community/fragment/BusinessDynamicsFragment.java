/*
 * Shows the paged list of shop dynamics with pull-to-refresh and load-more. One list, mData, backs
 * it, and an AssemblyAdapter renders it through DynamicsListItemFactory. Pages from
 * ImplDynamicPresenter come back through showDynamicData and showMoreDynamicData, which append to
 * mData via initAdapter. Row buttons post Messages to mHandle to follow, unfollow or open a shop;
 * the follow flags change in mData at once, and the list is redrawn when the presenter reports
 * success. Tapping a row opens the dynamic's detail screen, and onActivityResult copies the follow
 * state and comment count it returns back into mData.
 */
package com.sellerex.xinxun.module.community.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.common.LoginTipsDailog;
import com.sellerex.xinxun.module.community.activity.DynamicetDetailsActivity;
import com.sellerex.xinxun.module.community.entity.ShopDyn;
import com.sellerex.xinxun.module.community.entity.ShopDynBean;
import com.sellerex.xinxun.module.community.itemfactory.DynamicsListItemFactory;
import com.sellerex.xinxun.module.community.presenter.ImplDynamicPresenter;
import com.sellerex.xinxun.module.community.view.IDynamicView;
import com.sellerex.xinxun.module.index.activity.ShopDetailsActivity;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.utils.SharedPrefsUtil;
import com.sellerex.xinxun.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * 商家动态
 */

public class BusinessDynamicsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IDynamicView, OnLoadMoreListener, AdapterView.OnItemClickListener {

    private View mDynamicsView;
    public static int backToRefresh = 0;
    @BindView(R.id.dynamic_lv)
    ListView dynamic_lv;
    @BindView(R.id.dynamic_swipeLayout_2)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ImplDynamicPresenter mPresenter;
    /**
     * The same list object is handed to AssemblyAdapter, so adding or clearing here changes what
     * is shown once notifyDataSetChanged runs. Every element is cast to ShopDynBean elsewhere in
     * this class.
     */
    private ArrayList<Object> mData;
    private Context mContext;
    private AssemblyAdapter mAdapter;
    private SVProgressHUD mSVProgressHUD;
    private int userId;
    /**
     * Next page to request, starting at 1. It is incremented before each load-more request and
     * reset to 1 on refresh, so after two load-mores it is 3.
     */
    private int PAGE_NUM = 1;
    /**
     * Written when a row is opened. onActivityResult declares a local of the same name and reads
     * the id from the returned Intent instead.
     */
    private int detailId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDynamicsView = inflater.inflate(R.layout.fragment_business_dynamics, container, false);
        mContext = getActivity();
        backToRefresh = 0;
        ButterKnife.bind(this, mDynamicsView);
        mSVProgressHUD = new SVProgressHUD(mContext);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Falls back to 0 when no user id was stored.
        userId = SharedPrefsUtil.getValue(mContext, "userId", 0);
        mPresenter = new ImplDynamicPresenter(mContext, this);
        // The first page is requested as soon as the first view exists, and its result arrives in
        // showDynamicData. A view made again for the same instance gets the list it had.
        if (null != mAdapter) {
            dynamic_lv.setAdapter(mAdapter);
        } else {
            mPresenter.loadDynamicData(PAGE_NUM, userId);
        }
        dynamic_lv.setOnItemClickListener(this);

        return mDynamicsView;
    }

    /**
     * Appends the page to mData rather than replacing it. The first call builds the adapter,
     * registers the row factory with mHandle as its message target and adds a load-more footer.
     * Later calls only finish the load-more state and redraw.
     */
    private void initAdapter(List<ShopDynBean> shopDynBeanList) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(shopDynBeanList);
        if (null == mAdapter) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new DynamicsListItemFactory(getActivity(), mHandle));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            dynamic_lv.setAdapter(mAdapter);
        } else {
            // 每次加载完后，必须调用这个方法，不然无限去加载
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Dispatches on arg1, with the shop id in arg2: 0 follows, 1 asks to unfollow and 123 opens
     * the shop's detail page; other values are ignored. When the user is not logged in, follow and
     * unfollow show the login prompt instead.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 0:
                    // 关注
                    if (!BaseApi.isLogin) {
                        LoginTipsDailog.showAlertLoginDialog(getActivity());
                    } else {
                        mPresenter.addFollowed(userId, msg.arg2);
                        // A shop can have several dynamics, so every item with that shop id gets
                        // isFollow 1; the list is redrawn in addFollowedSuccess.
                        for (int i = 0; i < mData.size(); i++) {
                            ShopDynBean shop = (ShopDynBean) mData.get(i);
                            if (shop.getShopId() == msg.arg2) {
                                shop.setIsFollow(1);
                            }
                        }
                    }
                    break;
                case 1:
                    // 取消关注
                    if (!BaseApi.isLogin) {
                        LoginTipsDailog.showAlertLoginDialog(getActivity());
                    } else {
                        showAlertDialog(msg.arg2);
                    }
                    break;
                case 123:
                    // 跳转到商店详情
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    // 获取到商家信息，传入Activity
                    intent.putExtra("cityName", IndexFragment.city);
                    intent.putExtra("userId", LoginAndRegisterModel.user.getId());
                    intent.putExtra("shopId", msg.arg2);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Clears the list, turns load-more back on in case an empty page ended it, and requests page 1
     * again. mAdapter is kept, so the reply goes through the else branch of initAdapter.
     */
    @Override
    public void onRefresh() {
        if (mData != null) {
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        if (null != mAdapter) {
            mAdapter.setLoadMoreEnd(false);
        }
        PAGE_NUM = 1;
        if (null != mPresenter) {
            mPresenter.loadDynamicData(PAGE_NUM,userId);
        }
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // The page number is raised before the request; the reply arrives in showMoreDynamicData.
        PAGE_NUM ++;
        mPresenter.loadMoreDynamicData(PAGE_NUM,userId);
    }

    @Override
    public void showDynamicData(ShopDyn shopDyn) {

        // A null or empty page leaves the list as it was, but the refresh spinner is still stopped
        // below.
        if (shopDyn.getShopDyn()  != null && shopDyn.getShopDyn().size() != 0) {
            initAdapter(shopDyn.getShopDyn());
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreDynamicData(ShopDyn shopDyn) {

        if (shopDyn.getShopDyn()  != null && shopDyn.getShopDyn().size() != 0) {
            initAdapter(shopDyn.getShopDyn());
        } else {
            // An empty page ends loading: setLoadMoreEnd(true) stops further onLoadMore calls
            // until onRefresh turns it off. PAGE_NUM stays at the empty page's number.
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }
    }

    @Override
    public void addFollowedSuccess() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addFollowedFaile() {

    }

    @Override
    public void deleteFollowedSuccess() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteFollowedFaile() {

    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        // 去掉加载提示信息
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击item，跳转到动态详情
        if (mData != null && position != mData.size()) {
            ShopDynBean shopDynBean = (ShopDynBean) mData.get(position);
            if (shopDynBean != null) {
                // 扫描数+1
                if (null != mPresenter) {
                    mPresenter.addScanTime(shopDynBean.getId());
                }
                // 跳转到动态详情Activity
                Intent intent = new Intent(mContext, DynamicetDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopDynBean", shopDynBean);
                intent.putExtras(bundle);
                detailId = shopDynBean.getShopId();
                // The result from the detail screen comes back in onActivityResult.
                startActivityForResult(intent,8888);
                // 扫描数目+1
                shopDynBean.setScanNum(shopDynBean.getScanNum()+1);
            }

        }
    }


    public void showAlertDialog(final int shopId) {

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

        builder.setMessage("亲，是否要取消关注?");
        builder.setTitle("提 示");
        // The positive slot carries "否" and only closes the dialog; the unfollow runs from the
        // negative slot labelled "是".
        builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 取消关注
                        mPresenter.deleteFollowed(userId, shopId);
                        // As with following, every item of that shop gets isFollow 0 at once;
                        // deleteFollowedSuccess redraws the list.
                        for (int i = 0; i < mData.size(); i++) {
                            ShopDynBean shop = (ShopDynBean) mData.get(i);
                            if (shop.getShopId() == shopId) {
                                shop.setIsFollow(0);
                            }
                        }
                    }
                });

        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result that carries data is applied here.
        if (resultCode == Activity.RESULT_OK && data !=null) {
            // 从DynamicetDetailsActivity  Finsh 过来
            // 是否关注
            int shopId = data.getIntExtra("shopId", 0);
            int isFollow = data.getIntExtra("IsFollow", 0);
            int totalItems = data.getIntExtra("totalItems", 0);
            int detailId = data.getIntExtra("detailId", 0);
            System.out.println("===========================shopId="+shopId+"-----isFollow-"+isFollow+"-----totalItems-"+totalItems+"-----detailId-"+detailId);
            for (int i = 0; i < mData.size(); i++) {
                ShopDynBean shop = (ShopDynBean) mData.get(i);
                if (shop.getShopId() == shopId) {
                    shop.setIsFollow(isFollow);
                }
            }
            // 更新评论数目
            for (int i = 0; i < mData.size(); i++) {
                ShopDynBean shop = (ShopDynBean) mData.get(i);
                if (shop.getId() == detailId) {
                    shop.setCommentNum(totalItems);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
