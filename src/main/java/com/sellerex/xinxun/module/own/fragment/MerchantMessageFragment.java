/*
 * Shows the stored user's merchant messages as a paged list, with pull-to-refresh, load-more, read
 * marking and multi-select deletion. onCreateView binds the views, reads the user id and asks the
 * presenter for page 1. The presenter answers through the view callbacks, which append rows to
 * mData and then build or redraw the adapter. PAGE_NUM and isMore record the last requested page
 * and whether it was a load-more, so a failed load-more can step back. Checkbox toggles arrive on
 * mHandler and collect in msgIdList, which delMsg joins for the presenter. The host activity must
 * be a MessageActivity, because the dot, delete and selection updates cast to it.
 */
package com.sellerex.xinxun.module.own.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.sellerex.xinxun.module.own.activity.MessageActivity;
import com.sellerex.xinxun.module.own.activity.MessageDetailActivity;
import com.sellerex.xinxun.module.own.entity.MessageBean;
import com.sellerex.xinxun.module.own.itemfactory.MessageShopListItemFactory;
import com.sellerex.xinxun.module.own.presenter.ImplSJMessagePresenter;
import com.sellerex.xinxun.module.own.view.ISJMessageView;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class MerchantMessageFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, ISJMessageView, OnLoadMoreListener {

    @BindView(R.id.message_lv)
    ListView message_lv;
    @BindView(R.id.message_swipeLayout)
    SwipeRefreshLayout messageSwipeLayout;
    @BindView(R.id.nulllist_tv)
    TextView nulllistTv;
    private View mMerchantMessageView;
    /**
     * The adapter is built over this very list, so rows are added or cleared here and the adapter
     * is then told to redraw.
     */
    private List<Object> mData;
    private AssemblyAdapter mAdapter;
    private MessageShopListItemFactory messageListItemFactory;
    private ImplSJMessagePresenter mPresenter;
    /**
     * The page last requested. It starts at 1, grows on each load-more and steps back when a
     * load-more fails.
     */
    private int PAGE_NUM = 1;
    /**
     * Holds 0 when no user id is stored, and onCreateView then requests nothing.
     */
    private int userId;
    private Context mContext;
    private SVProgressHUD mSVProgressHUD;

    /**
     * Set to 1 while the latest request is a load-more and 0 for a first-page load. It is sent to
     * the presenter and read by showFaile.
     */
    private int isMore = 0;
    /**
     * Stays 1 in this fragment and is passed unchanged with every load request.
     */
    private int which = 1;
    private String msgIdStr = "";
    /**
     * Ids picked for deletion, kept as decimal strings so that contains and remove compare by
     * value; for example, id 7 is stored as "7".
     */
    private List<String> msgIdList = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mMerchantMessageView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, mMerchantMessageView);
        mContext = getActivity();
        mSVProgressHUD = new SVProgressHUD(mContext);

        isMore = 0;
        messageSwipeLayout.setOnRefreshListener(this);
        mPresenter = new ImplSJMessagePresenter(mContext, this);
        // A missing preference reads as 0.
        userId = SharedPrefsUtil.getValue(mContext, "userId", 0);

        PAGE_NUM = 1;
        // A new view starts a new list: page 1 fills the emptied rows through a new adapter.
        if (mData != null) mData.clear();
        mAdapter = null;
        if (userId != 0)
            mPresenter.loadMessages(userId, PAGE_NUM, which, isMore);

        message_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The load-more footer is one past the last row, at position mData.size(), so
                // tapping it opens nothing.
                if (position != mData.size()) {
                    MessageBean.SjListBean sjListBean = (MessageBean.SjListBean) mData.get(position);
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("message", sjListBean);
                    intent.putExtras(mBundle);
                    intent.putExtra("type", 456);
                    // onActivityResult checks for request code 159 and reloads the list when the
                    // detail screen returns OK.
                    startActivityForResult(intent, 159);

                    // The row is shown as read at once, before the presenter is asked to mark it.
                    // Clearing the id list and the factory's map drops any half-made selection.
                    sjListBean.setStatus(0);
                    msgIdList.clear();
                    messageListItemFactory.clearMap();
                    mAdapter.notifyDataSetChanged();
                    // The id is sent as a string. The success and failure callbacks for this call
                    // do nothing.
                    mPresenter.setMsgReaded(sjListBean.getMesId() + "");
                }
            }
        });

        return mMerchantMessageView;
    }

    /**
     * Appends a page of rows to mData. The first call after onCreateView creates the adapter with
     * the message row factory and the load-more footer; later calls end the footer's loading state
     * and redraw.
     */
    private void initAdapter(List<MessageBean.SjListBean> sjListBeen) {
        if (mData == null)
            mData = new ArrayList<>();
        mData.addAll(sjListBeen);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            messageListItemFactory = new MessageShopListItemFactory(mContext, mHandler);
            mAdapter.addItemFactory(messageListItemFactory);
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            message_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied first so page 1 replaces the old rows instead of adding to them.
        // setLoadMoreEnd(false) reopens a footer that an empty later page had closed.
        if (mData != null) {
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                mAdapter.setLoadMoreEnd(false);
            }
        }
        PAGE_NUM = 1;
        isMore = 0;
        mPresenter.loadMessages(userId, PAGE_NUM, which, isMore);
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // For example, after page 1 the footer asks for page 2 with isMore 1; if that load fails,
        // PAGE_NUM goes back to 1.
        PAGE_NUM++;
        isMore = 1;
        mPresenter.loadMessages(userId, PAGE_NUM, which, isMore);
    }

    @Override
    public void showMessages(List<MessageBean.SjListBean> sjListBeen) {
        // An empty first page hides the list and shows the empty-state text instead; rows show the
        // list again.
        if (sjListBeen != null && sjListBeen.size() != 0) {
            messageSwipeLayout.setVisibility(View.VISIBLE);
            nulllistTv.setVisibility(View.GONE);
            initAdapter(sjListBeen);
        } else {
            messageSwipeLayout.setVisibility(View.GONE);
            nulllistTv.setVisibility(View.VISIBLE);
            nulllistTv.setText("当前没有商家消息");
        }
        messageSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showMoreMessages(List<MessageBean.SjListBean> sjListBeen) {
        // A null or empty later page ends paging: the footer stops loading and is marked as
        // finished.
        if (sjListBeen != null && sjListBeen.size() != 0) {
            initAdapter(sjListBeen);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }
    }

    @Override
    public void showFaile(String faile) {
        Toast.makeText(mContext, faile, Toast.LENGTH_SHORT).show();
        // The spinner stops, and the footer may ask for the failed page again.
        messageSwipeLayout.setRefreshing(false);
        if (mAdapter != null) mAdapter.loadMoreFinished();
        if (isMore == 1) PAGE_NUM--;
    }

    @Override
    public void showDot(int dotCount) {
        // This fragment passes 1 to the activity's dot methods, and the system message list passes
        // 0.
        if (dotCount > 0)
            ((MessageActivity) getActivity()).showMsgDot(1);
        else
            ((MessageActivity) getActivity()).hideMsgDot(1);
    }

    @Override
    public void delMsgSuccess() {
        // After a delete, the checkboxes are hidden, the selection is emptied, the static
        // delOrEditsj flag is set true and the activity text is reset to 0 before page 1 reloads.
        messageListItemFactory.showCheckBox(0);
        mAdapter.notifyDataSetChanged();
        msgIdList.clear();
        messageListItemFactory.clearMap();
        MessageActivity.delOrEditsj = true;
        ((MessageActivity) getActivity()).changeText(0);
        onRefresh();
    }

    @Override
    public void delMsgFaile() {
        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMsgReadedSuccess() {

    }

    @Override
    public void setMsgReadedFaile() {

    }

    @Override
    public void showProgress() {
        mSVProgressHUD.setText("正在加载");
    }

    @Override
    public void hideProgress() {
        // Dismisses only while the HUD is showing, so extra calls do nothing.
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
    }

    /**
     * 0 hides the row checkboxes and 1 shows them. Other values do nothing, and so does any call
     * made before the first page has built the adapter.
     */
    public void editClick(int cancleOrEdit) {
        switch (cancleOrEdit) {
            case 0:
                if (mAdapter != null) {
                    messageListItemFactory.showCheckBox(0);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (mAdapter != null) {
                    messageListItemFactory.showCheckBox(1);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    // Toggles the selection of the message id sent by the item factory's checkbox
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgId = msg.arg1;
            // For example, a message with arg1 42 adds "42" the first time and removes it the
            // second time.
            boolean contains = checkId(msgId);
            if (!contains)
                msgIdList.add(msgId + "");
            else
                msgIdList.remove(msgId + "");
            // Any selection sets delOrEditsj false and asks the activity for text 1. An empty
            // selection asks for text 0 and leaves the flag as it was.
            if (msgIdList != null && msgIdList.size() != 0) {
                MessageActivity.delOrEditsj = false;
                ((MessageActivity) getActivity()).changeText(1);
            } else
                ((MessageActivity) getActivity()).changeText(0);
        }
    };

    public boolean checkId(int msgId) {
        return msgIdList.contains(msgId + "");
    }

    /**
     * Puts a comma after each selected id, so "3" and "8" give "3,8,". An empty selection sends an
     * empty string.
     */
    public void delMsg() {
        msgIdStr = "";
        for (int i = 0; i < msgIdList.size(); i++) {
            msgIdStr = msgIdStr + msgIdList.get(i) + ",";
        }
        mPresenter.delMsgs(msgIdStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 159 reloads, and onRefresh restarts the list at page 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 159:
                    PAGE_NUM = 1;
                    if (userId != 0)
                        onRefresh();
                    break;
            }
        }
    }
}
