/*
 * Shows the user's unfinished orders in a paged list with pull-to-refresh and a load-more footer,
 * and lets a row's cancel action remove an order. onCreateView reads the stored user id and asks
 * the presenter for page 1. The presenter answers through the view callbacks, which append rows
 * through initAdapter or show the no-data text. onRefresh, onLoadMore and loadBookedFaile share
 * PAGE_NUM and isMore to track the requested page. A row's cancel action reaches mHandler, whose
 * confirm dialog asks the presenter to cancel; on success the list reloads from page 1.
 */
package com.sellerex.xinxun.module.own.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.own.activity.OrderDetailsActivity;
import com.sellerex.xinxun.module.own.entity.OrderBean;
import com.sellerex.xinxun.module.own.itemfactory.UnFinishedBookedItemFactory;
import com.sellerex.xinxun.module.own.presenter.ImplUnFinishedPresenter;
import com.sellerex.xinxun.module.own.view.IUnFinishedBookedView;
import com.sellerex.xinxun.utils.SharedPrefsUtil;
import com.sellerex.xinxun.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class UnFinishedBookedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,IUnFinishedBookedView,OnLoadMoreListener {
    private Context mContext;

    private View mUnfinishView;

    private SVProgressHUD mSVProgressHUD;
    /**
     * Page of the last request: 1 after a create or refresh, raised by each load-more and lowered
     * again when a load-more fails.
     */
    private int PAGE_NUM = 1;
    /**
     * Status filter sent with every load request; nothing here changes it.
     */
    private int status =0;
    /**
     * 1 while the last request was a load-more, 0 after a create or refresh; loadBookedFaile reads
     * it to decide whether to roll the page back.
     */
    private int isMore = 0;
    /**
     * Handles messages posted by the order rows; arg1 is read as an index into mData and that
     * entry is cast to an order.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg!=null){
                int position = msg.arg1;
                OrderBean.BookOrderListBean bookOrderListBean = (OrderBean.BookOrderListBean)mData.get(position);
                showAlertDialog(bookOrderListBean.getBookOrderId());
            }
        }
    };
    private AssemblyAdapter mAdapter;
    private List<Object> mData;
    @BindView(R.id.finishornot_lv)
    ListView finishornot_lv;
    @BindView(R.id.finishornot_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private ImplUnFinishedPresenter mPresenter;
    private int userId ;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mUnfinishView = inflater.inflate(R.layout.fragment_finishedornot, container, false);
        ButterKnife.bind(this, mUnfinishView);
        mContext = getActivity();
        mSVProgressHUD = new SVProgressHUD(mContext);
        mSwipeLayout.setOnRefreshListener(this);

        mPresenter = new ImplUnFinishedPresenter(mContext,this);
        PAGE_NUM=1;
        isMore =0;
        // A new view starts a new list: page 1 fills the emptied rows through a new adapter.
        if (mData != null) mData.clear();
        mAdapter = null;
        // 0 is the default when no user id is stored, and then no first page is requested.
        userId = SharedPrefsUtil.getValue(mContext, "userId", 0);
        if(userId!=0){
            mPresenter.loadUnFinishedBooked(userId, status,PAGE_NUM,isMore);
        }
        finishornot_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the last row is the load-more item
                if(position!=mData.size()){
                    OrderBean.BookOrderListBean bookOrderListBean = (OrderBean.BookOrderListBean)mData.get(position);
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("bookOrderId",bookOrderListBean.getBookOrderId());
                    intent.putExtra("shopHeadImg",bookOrderListBean.getShopImg());
                    startActivity(intent);
                }
            }
        });
        return mUnfinishView;
    }

    /**
     * Appends a page to mData. After a reset, the first page builds the adapter with the order row
     * factory, which gets mHandler so rows can post their positions, and with the load-more
     * footer, which calls onLoadMore. Later pages only end the footer's loading state and redraw.
     */
    private void initAdapter(List<OrderBean.BookOrderListBean> bookOrderListBeen) {

        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(bookOrderListBeen);

        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new UnFinishedBookedItemFactory(mContext,mHandler));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            finishornot_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        if (mData != null) {
            mData.clear();
            // Emptying the rows before the request keeps stale orders off screen while page 1
            // loads; the adapter is kept, so initAdapter appends page 1 to it.
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        // Re-arms the footer in case an earlier empty load-more page ended it.
        if (mAdapter != null) mAdapter.setLoadMoreEnd(false);
        PAGE_NUM=1;
        isMore = 0;
        mPresenter.loadUnFinishedBooked(userId, status,PAGE_NUM,isMore);
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // After page 1, the first footer request asks for page 2; if it fails, loadBookedFaile
        // drops PAGE_NUM back to 1, so the next request asks for page 2 again.
        PAGE_NUM++;
        isMore =1;
        mPresenter.loadMoreUnFinishBooked(userId, status,PAGE_NUM,isMore);
    }

    @Override
    public void showBookedList(OrderBean orderBean) {
        // A null or empty first page hides the list and shows the no-data text instead; rows show
        // the list again.
        if(orderBean.getBookOrderList()==null||orderBean.getBookOrderList().size()==0){
            mSwipeLayout.setVisibility(View.GONE);
            nodataTv.setText(mContext.getResources().getString(R.string.unfinished));
            nodataTv.setVisibility(View.VISIBLE);
        }else{
            mSwipeLayout.setVisibility(View.VISIBLE);
            nodataTv.setVisibility(View.GONE);
            initAdapter(orderBean.getBookOrderList());
        }
        // Runs on both branches so the spinner stops whether or not rows came back.
        mSwipeLayout.setRefreshing(false);

    }

    @Override
    public void showMoreBookedList(OrderBean orderBean) {
        // An empty extra page ends the footer, so it asks for nothing more until onRefresh re-arms
        // it; PAGE_NUM keeps the empty page's number.
        if(orderBean.getBookOrderList()==null||orderBean.getBookOrderList().size()==0){
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }else{
            initAdapter(orderBean.getBookOrderList());
        }
    }

    @Override
    public void loadBookedFaile(String faile) {
        Toast.makeText(mContext, faile, Toast.LENGTH_SHORT).show();
        // The spinner stops, and the footer may ask for the failed page again.
        mSwipeLayout.setRefreshing(false);
        if (mAdapter != null) mAdapter.loadMoreFinished();
        if (isMore == 1) PAGE_NUM--;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void cancleOrderSuccess() {
        Toast.makeText(mContext, "取消预约成功", Toast.LENGTH_SHORT).show();
        // Reloads from page 1 so the cancelled order leaves the list.
        onRefresh();
    }

    @Override
    public void cancleOrderFaile() {
        Toast.makeText(mContext, "取消预约失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");

    }

    @Override
    public void hideProgress() {
        // Checked so hiding when nothing is shown does nothing.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    public void showAlertDialog(final int borderId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("亲，是否要取消预约?");
        builder.setTitle("提 示");
        // The button labelled 否 only closes the dialog; the one labelled 是 asks the presenter to
        // cancel.
        builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.cancleOrder(borderId);
            }
        });

        builder.create().show();
    }
}
