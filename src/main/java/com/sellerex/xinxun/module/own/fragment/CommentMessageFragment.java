/*
 * Lists the user's comment messages one page at a time through ImplPLMessagePresenter, which
 * reports back through the IPLMessageView methods here. Pull-to-refresh clears the rows and starts
 * again at page 1, and the adapter's load-more footer asks for the next page. Each result is
 * appended to mData behind a single AssemblyAdapter. In edit mode, messages reaching mHandler
 * toggle message ids in msgIdList; delMsg sends those ids for deletion, and delMsgSuccess resets
 * edit mode and refreshes. Tapping a row opens its detail and marks it read, and a RESULT_OK
 * return reloads the list.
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
import com.sellerex.xinxun.module.own.itemfactory.MessageCommentListItemFactory;
import com.sellerex.xinxun.module.own.presenter.ImplPLMessagePresenter;
import com.sellerex.xinxun.module.own.view.IPLMessageView;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class CommentMessageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IPLMessageView, OnLoadMoreListener {
    @BindView(R.id.message_lv)
    ListView message_lv;
    @BindView(R.id.message_swipeLayout)
    SwipeRefreshLayout messageSwipeLayout;
    @BindView(R.id.nulllist_tv)
    TextView nulllistTv;

    /**
     * The page last requested: 1 after a refresh, raised by each load-more, and lowered again when
     * a load-more fails.
     */
    private int PAGE_NUM = 1;
    private int userId;
    private List<Object> mData;
    private ImplPLMessagePresenter mPresenter;
    private AssemblyAdapter mAdapter;
    private View mCommentMessageView;
    private Context mContext;
    private MessageCommentListItemFactory messageListItemFactory;
    private SVProgressHUD mSVProgressHUD;
    private int isMore = 0;//是否是加载更多,0不是，1是
    private int which = 2;//2为@评论消息
    private String msgIdStr = "";//要删除的消息id，逗号分隔
    /**
     * Ids are kept as decimal strings, so id 42 is compared as "42". remove(String) drops the
     * entry by value, not by index.
     */
    private List<String> msgIdList = new ArrayList<String>();//填写要删除的评论消息id
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mCommentMessageView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, mCommentMessageView);
        mContext = getActivity();
        mSVProgressHUD = new SVProgressHUD(mContext);
        messageSwipeLayout.setOnRefreshListener(this);
        isMore = 0;
        mPresenter = new ImplPLMessagePresenter(mContext, this);
        // A userId of 0 means no saved user, and in that case no page is requested when the view
        // is created.
        userId = SharedPrefsUtil.getValue(mContext, "userId", 0);
        PAGE_NUM = 1;
        // A new view starts a new list: page 1 fills the emptied rows through a new adapter.
        if (mData != null) mData.clear();
        mAdapter = null;
        if (userId != 0) {
            mPresenter.loadMessages(userId, PAGE_NUM, which, isMore);
        }

        message_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表末尾是加载更多视图，其position等于mData的大小，点击时直接返回
                if(position==mData.size()){
                    return;
                }
                // initAdapter adds only MessageBean.PlListBean objects to mData, so this cast
                // matches every row above the footer.
                MessageBean.PlListBean plListBean = (MessageBean.PlListBean) mData.get(position);
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("message", plListBean);
                intent.putExtras(mBundle);
                intent.putExtra("type", 789);
                // onActivityResult checks for this same request code, 357, before reloading the
                // list.
                startActivityForResult(intent, 357);
                //点击过的变为已读
                plListBean.setStatus(0);
                // Opening a row also drops any pending deletion selection, clearing both msgIdList
                // and the factory's checked map so that the two agree.
                msgIdList.clear();
                messageListItemFactory.clearMap();
                mAdapter.notifyDataSetChanged();
                // The read mark is sent to the server after the local change. Its success and
                // failure callbacks do nothing, so the row stays read locally either way.
                mPresenter.setMsgReaded(plListBean.getMesId() + "");
            }
        });
        return mCommentMessageView;
    }

    /**
     * Appends a page to mData. The first call, while mAdapter is null, builds the adapter with the
     * comment row factory and the load-more footer; later calls end the footer's loading state and
     * redraw the list.
     */
    private void initAdapter(List<MessageBean.PlListBean> plListBean) {
        if (mData == null) {
            mData = new ArrayList<Object>();
        }
        mData.addAll(plListBean);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            messageListItemFactory = new MessageCommentListItemFactory(mContext, mHandler);
            mAdapter.addItemFactory(messageListItemFactory);
            // This fragment is passed to the footer factory, and that is how reaching the footer
            // leads to onLoadMore.
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            message_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The rows are cleared and the footer's end state is reset before page 1 is requested, so
        // a list that had reached its end can load more again.
        if (mData != null) {
            mData.clear();
            if(mAdapter!=null){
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
        // Example: after pages 1 and 2 have loaded, this requests page 3 with isMore set to 1; if
        // that fails, showFaile sets PAGE_NUM back to 2.
        PAGE_NUM++;
        isMore = 1;
        mPresenter.loadMessages(userId, PAGE_NUM, which, isMore);
    }

    @Override
    public void showMessages(List<MessageBean.PlListBean> plListBean) {
        // An empty first page hides the whole swipe layout and shows the empty text instead; rows
        // show the layout again.
        if (plListBean == null || plListBean.size() == 0) {
            messageSwipeLayout.setVisibility(View.GONE);
            nulllistTv.setVisibility(View.VISIBLE);
            nulllistTv.setText("当前没有评论消息");
        } else {
            messageSwipeLayout.setVisibility(View.VISIBLE);
            nulllistTv.setVisibility(View.GONE);
            initAdapter(plListBean);
        }
        messageSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showMoreMessages(List<MessageBean.PlListBean> plListBean) {
        // An empty page means there is no more data. The footer stops loading and stays marked at
        // its end until the next refresh resets it.
        if (plListBean == null || plListBean.size() == 0) {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        } else {
            initAdapter(plListBean);
        }
    }

    @Override
    public void delMsgSuccess() {
        // A successful deletion ends edit mode: checkboxes are hidden, the selection is cleared,
        // the activity's text goes back to state 0, and then the list reloads from page 1.
        messageListItemFactory.showCheckBox(0);
        mAdapter.notifyDataSetChanged();
        //设置要删除的mesid等于空
        msgIdList.clear();
        messageListItemFactory.clearMap();
        // delOrEditpl is a static flag on MessageActivity. It is set true here after a deletion
        // and set false by mHandler while a selection exists.
        MessageActivity.delOrEditpl = true;
        ((MessageActivity) (getActivity())).changeText(0);
        onRefresh();
    }

    @Override
    public void delMsgFaile() {
        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDot(int plYd) {
        // Index 2 matches which, the comment-message type, so only this tab's dot changes.
        if (plYd > 0) {
            ((MessageActivity) (getActivity())).showMsgDot(2);
        } else {
            ((MessageActivity) (getActivity())).hideMsgDot(2);
        }
    }

    @Override
    public void showFaile(String faile) {
        Toast.makeText(mContext, faile, Toast.LENGTH_SHORT).show();
        // The spinner stops, and the footer may ask for the failed page again.
        messageSwipeLayout.setRefreshing(false);
        if (mAdapter != null) mAdapter.loadMoreFinished();
        // Only a failed load-more undoes the page increment; a failed refresh stays on page 1.
        if (isMore == 1) PAGE_NUM--;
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
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 carries the message id of the row. A second message with the same id removes it
            // again, so each id toggles in and out of msgIdList.
            int msgId = msg.arg1;
            boolean checked = checkId(msgId);
            if (!checked) {
                msgIdList.add(msgId + "");
            } else {
                msgIdList.remove(msgId + "");
            }
            // An empty selection sets the activity's text to state 0. Any selection clears
            // delOrEditpl and sets the text to state 1.
            if (msgIdList == null || msgIdList.size() == 0) {
                ((MessageActivity) (getActivity())).changeText(0);
            } else {
                MessageActivity.delOrEditpl = false;
                ((MessageActivity) (getActivity())).changeText(1);
            }
        }
    };

    /**
     * 编辑/取消编辑的点击事件
     */
    public void editClick(int cancleOrEdit) {
        // 0 hides the row checkboxes and 1 shows them. Before the first page has built mAdapter
        // neither value does anything, and any other value is ignored.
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

    /**
     * 检测之前是否保存过
     */
    public boolean checkId(int id) {
        return msgIdList.contains(id + "");
    }

    /**
     * 填写要删除的ID
     */
    public void delMsg() {
        // Example: msgIdList ["12", "34"] gives "12,34,", with a comma after every id; an empty
        // list sends "".
        msgIdStr = "";
        for (int i = 0; i < msgIdList.size(); i++) {
            msgIdStr += msgIdList.get(i) + ",";
        }
        mPresenter.delMsgs(msgIdStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only on a RESULT_OK from the detail screen opened with request 357, and
        // only when a user id was saved.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 357) {
                PAGE_NUM = 1;
                if (userId != 0) {
                    onRefresh();
                }
            }
        }
    }
}
