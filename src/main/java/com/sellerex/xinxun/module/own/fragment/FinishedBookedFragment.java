/*
 * Shows a paged, pull-to-refresh list of finished bookings for the user id stored in shared
 * preferences. onCreateView binds the views and asks ImplFinishedPresenter for page 1. Results
 * come back through the IFinishedBookedView callbacks, which append rows to mData and create or
 * update the AssemblyAdapter. A refresh resets to page 1, the adapter's load-more footer requests
 * the next page, and a failed load-more steps the page number back. The row item factory gets
 * mHandler, whose messages either ask to delete a booking after a confirmation dialog or open the
 * evaluation screen; a returned result carrying refresh=1 reloads the list.
 */
package com.sellerex.xinxun.module.own.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.own.activity.EvaluateActivity;
import com.sellerex.xinxun.module.own.activity.OrderDetailsActivity;
import com.sellerex.xinxun.module.own.entity.OrderBean;
import com.sellerex.xinxun.module.own.itemfactory.FinishedBookedItemFactory;
import com.sellerex.xinxun.module.own.presenter.ImplFinishedPresenter;
import com.sellerex.xinxun.module.own.view.IFinishedBookedView;
import com.sellerex.xinxun.utils.SharedPrefsUtil;
import com.sellerex.xinxun.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * Description:已完成预约
 */

public class FinishedBookedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        IFinishedBookedView, OnLoadMoreListener {

    @BindView(R.id.finishornot_lv)
    ListView finishornot_lv;
    @BindView(R.id.finishornot_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;

    private View mFinishedView;
    /**
     * Backing rows, created lazily by initAdapter and handed to the adapter; item clicks and
     * handler messages index into it by position.
     */
    private List<Object> mData;
    private AssemblyAdapter mAdapter;
    private ImplFinishedPresenter mPresenter;
    private SVProgressHUD mSVProgressHUD;
    private Context mContext;

    /**
     * Page last requested, starting at 1; load-more raises it and a failed load-more lowers it
     * again.
     */
    private int PAGE_NUM = 1;
    /**
     * Sent unchanged with every request and never modified here.
     */
    private int status = 1;
    /**
     * Read from preferences in onCreateView; the default 0 means no stored user.
     */
    private int userId;
    /**
     * 0 for a first-page load, 1 for a load-more request; loadBookedFaile reads it to decide
     * whether to roll back PAGE_NUM.
     */
    private int isMore = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        mFinishedView = inflater.inflate(R.layout.fragment_finishedornot, container, false);
        // Must run before mSwipeLayout and finishornot_lv are used below, since binding is what
        // fills those fields.
        ButterKnife.bind(this, mFinishedView);
        mContext = getActivity();
        mSVProgressHUD = new SVProgressHUD(mContext);
        mSwipeLayout.setOnRefreshListener(this);
        mPresenter = new ImplFinishedPresenter(mContext, this);
        isMore = 0;
        // A new view starts a new list: page 1 fills the emptied rows through a new adapter.
        PAGE_NUM = 1;
        if (mData != null) mData.clear();
        mAdapter = null;
        userId = SharedPrefsUtil.getValue(mContext, "userId", 0);
        // With no stored user no request is sent here, so the list stays empty.
        if (userId != 0) {
            mPresenter.loadFinishedBooked(userId, status, PAGE_NUM, isMore);
        }
        finishornot_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position mData.size() is one past the last row, which is the load-more footer
                // the adapter adds, so it opens nothing.
                if (position == mData.size()) {
                    return;
                }
                OrderBean.BookOrderListBean book = (OrderBean.BookOrderListBean) mData.get(position);
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("bookOrderId", book.getBookOrderId());
                intent.putExtra("shopHeadImg", book.getShopImg());
                startActivity(intent);
            }
        });
        return mFinishedView;
    }

    /**
     * 初始化adapter
     */
    private void initAdapter(List<OrderBean.BookOrderListBean> bookOrderListBeen) {
        // Serves both first-page and load-more results: rows are always appended, and the adapter
        // is built only once.
        if (mData == null) {
            mData = new ArrayList<Object>();
        }
        mData.addAll(bookOrderListBeen);
        // The first batch builds the adapter with the row factory, which receives mHandler for row
        // actions, and the load-more footer. Later batches end the footer's loading state and
        // redraw. Example: page 1 with 10 rows builds the adapter over 10 rows; page 2 with 10
        // more appends them to make 20 and notifies.
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new FinishedBookedItemFactory(mContext, mHandler));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            finishornot_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Rows are cleared first so the page-1 response replaces the list rather than extending
        // it.
        if (null != mData) {
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        // Re-enables the footer after an earlier empty page marked it as ended.
        if (mAdapter != null) mAdapter.setLoadMoreEnd(false);
        PAGE_NUM = 1;
        isMore = 0;
        mPresenter.loadFinishedBooked(userId, status, PAGE_NUM, isMore);
    }

    @Override
    public void onLoadMore(AssemblyAdapter adapter) {
        // Example: after pages 1 and 2 the footer requests page 3; if that fails, loadBookedFaile
        // takes PAGE_NUM back to 2, so the next try asks for page 3 again.
        PAGE_NUM++;
        isMore = 1;
        mPresenter.loadMoreFinishBooked(userId, status, PAGE_NUM, isMore);
    }

    /**
     * Left empty; an empty first page is handled in showBookedList.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showBookedList(OrderBean orderBean) {
        // An empty or null first page hides the list and shows the "finished" empty text instead;
        // rows show the list again.
        if (orderBean.getBookOrderList() == null || orderBean.getBookOrderList().size() == 0) {
            mSwipeLayout.setVisibility(View.GONE);
            nodataTv.setText(mContext.getResources().getString(R.string.finished));
            nodataTv.setVisibility(View.VISIBLE);
        } else {
            mSwipeLayout.setVisibility(View.VISIBLE);
            nodataTv.setVisibility(View.GONE);
            initAdapter(orderBean.getBookOrderList());
        }
        // Both branches end any pull-to-refresh spinner started by onRefresh.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showMoreBookedList(OrderBean orderBean) {
        // An empty or null next page ends paging: the footer stops loading and is marked as at the
        // end, so it stops asking until onRefresh re-enables it.
        if (orderBean.getBookOrderList() == null || orderBean.getBookOrderList().size() == 0) {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        } else {
            initAdapter(orderBean.getBookOrderList());
        }
    }

    @Override
    public void loadBookedFaile(String faile) {
        Toast.makeText(mContext, faile, Toast.LENGTH_SHORT).show();
        // The spinner stops, and the footer may ask for the failed page again.
        mSwipeLayout.setRefreshing(false);
        if (mAdapter != null) mAdapter.loadMoreFinished();
        // Only a load-more failure rolls back; a failed first page keeps PAGE_NUM at 1.
        if (isMore == 1) PAGE_NUM--;
    }

    @Override
    public void cancleOrderSuccess() {
        Toast.makeText(mContext, "删除预约成功", Toast.LENGTH_SHORT).show();
        // Reloads from page 1 so the deleted booking drops out of the list.
        onRefresh();
    }

    @Override
    public void cancleOrderFaile() {
        Toast.makeText(mContext, "删除预约失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        if (mSVProgressHUD.isShowing()) mSVProgressHUD.dismiss();
    }

    /**
     * The item factory receives this handler. In its messages arg1 is a row index into mData and
     * arg2 picks the action: 0 asks to confirm deletion, 1 opens evaluation, and any other value
     * is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg2) {
                case 0:
                    int position = msg.arg1;
                    OrderBean.BookOrderListBean orderListBean = (OrderBean.BookOrderListBean) mData.get
                            (position);
                    showAlertDialog(orderListBean.getBookOrderId());
                    break;
                case 1:
                    int index = msg.arg1;
                    Intent intent = new Intent(mContext, EvaluateActivity.class);
                    OrderBean.BookOrderListBean orderBean = (OrderBean.BookOrderListBean) mData.get
                            (index);
                    intent.putExtra("shopId", orderBean.getShopId());
                    intent.putExtra("bookOrderId", orderBean.getBookOrderId());
                    // onActivityResult does not check request code 7777; any OK result carrying
                    // refresh=1 reloads the list.
                    startActivityForResult(intent, 7777);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 删除订单提示框
     */

    public void showAlertDialog(final int borderId) {
        // The positive button is labelled 否 (no) and only closes the dialog, while the negative 是
        // (yes) button closes it and asks the presenter to cancel the order.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("亲，是否要删除该预约?");
        builder.setTitle("提 示");
        builder.setPositiveButton("否",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only an OK result with data is read; a missing "refresh" extra defaults to 0 and leaves
        // the list as it is.
        if (resultCode == activity.RESULT_OK && null != data) {
            int isRefresh = data.getIntExtra("refresh", 0);
            if (isRefresh == 1) {
                onRefresh();
            }
        }
    }
}
