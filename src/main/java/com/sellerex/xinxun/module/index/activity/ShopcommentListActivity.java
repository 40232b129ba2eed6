/*
 * Shows a paged list of comments for one item and lets a logged-in user post a new one. onCreate
 * reads the shopId extra and asks the presenter for page 1. The presenter answers through
 * showComments for a first page and showMoreComments for later pages, and both append rows through
 * initAdapter into the shared mData list. onLoadMore advances PAGE_NUM against totalPages, while
 * onRefresh and a successful post clear mData and start again from page 1, so these fields must be
 * reset together.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.common.LoginTipsDailog;
import com.sellerex.xinxun.module.index.entity.CommentBean;
import com.sellerex.xinxun.module.index.indexView.ICommentListView;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.index.itemfactory.ShopCommentListFactory;
import com.sellerex.xinxun.module.index.presenter.ImplCommentListPresenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * 评论列表界面
 */

public class ShopcommentListActivity extends AppCompatActivity implements ICommentListView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.comment_lv)
    ListView commentLv;
    @BindView(R.id.comment_swipeLayout)
    SwipeRefreshLayout commentSwipeLayout;
    @BindView(R.id.nulllist_tv)
    TextView nulllistTv;
    @BindView(R.id.comment_et)
    EditText mCommentEt;
    @BindView(R.id.send_btn)
    Button sendBtn;
    private Context mContext;
    private SVProgressHUD mSVProgressHUD;
    private ImplCommentListPresenter mPresenter;

    private AssemblyAdapter mAdapter;
    private List<Object> mData;//适配器集合
    private int PAGE_NUM = 1;//页标
    private int PAGE_SIZE = 10;//页大小
    /**
     * Total page count taken from the latest non-empty first page; onLoadMore compares PAGE_NUM
     * against it.
     */
    private int totalPages;
    private int shopId;//商品id
    private String type = "dp";//类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcomment_list);
        ButterKnife.bind(this);

        mContext = this;
        mSVProgressHUD = new SVProgressHUD(this);
        commentSwipeLayout.setOnRefreshListener(this);
        // A missing extra gives 0, and then no request is made here, so the list stays unloaded.
        shopId = getIntent().getIntExtra("shopId", 0);
        mPresenter = new ImplCommentListPresenter(mContext, this);

        if (shopId != 0) {
            mPresenter.getCommentList(shopId, type, PAGE_NUM, PAGE_SIZE);
        }
    }

    @Override
    public void showComments(CommentBean commentBean) {
        // An empty first page hides the list and shows the empty-state text. In that case
        // totalPages and the adapter are left as they were.
        if (commentBean.getCommentList().getData() == null || commentBean.getCommentList().getData().size() == 0) {
            commentSwipeLayout.setVisibility(View.GONE);
            nulllistTv.setVisibility(View.VISIBLE);
        } else {
            commentSwipeLayout.setVisibility(View.VISIBLE);
            nulllistTv.setVisibility(View.GONE);
            totalPages = commentBean.getCommentList().getTotalPages();
            initAdapter(commentBean.getCommentList().getData());
        }
        // Runs on both branches, so a pull-to-refresh spinner stops whenever a first page arrives,
        // empty or not.
        commentSwipeLayout.setRefreshing(false);//停止刷新

    }

    @Override
    public void showMoreComments(CommentBean commentBean) {
        // Rows are appended only when the page has data, and an empty page ends paging even if
        // totalPages said more pages remained.
        if (commentBean.getCommentList().getData() == null || commentBean.getCommentList().getData().size() == 0) {
            mAdapter.loadMoreFinished();//此方法用于终止"加载更多"，使其静止不动
            mAdapter.setLoadMoreEnd(true);//设置已经到底儿了
        } else {
            initAdapter(commentBean.getCommentList().getData());
        }
    }

    @Override
    public void commitSuccess() {
        Toast.makeText(this, "评论发布成功", Toast.LENGTH_SHORT).show();
        // The field is cleared before the refresh, so page 1 is reloaded with the new comment
        // while the input is already empty.
        mCommentEt.setText("");
        onRefresh();//执行刷新 .获取服务器数据

    }

    @Override
    public void commitFaile() {
        Toast.makeText(this, "评论发布失败", Toast.LENGTH_SHORT).show();

    }

    /**
     * Appends rows rather than replacing them, so a caller that needs a fresh list must clear
     * mData first, as onRefresh does. The first call creates the adapter around mData with the
     * comment row factory and a load-more footer. Later calls only end the pending load-more and
     * redraw.
     */
    private void initAdapter(List<CommentBean.CommentListBean.DataBean> dataBeanList) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(dataBeanList);

        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new ShopCommentListFactory(this));

            //添加自动加载更多
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            commentLv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");


    }

    @Override
    public void hideProgress() {
        // The isShowing check means a hide without a matching show does nothing.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void getFaile() {

    }


    @OnClick({R.id.back_iv, R.id.send_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.send_btn:
                // A user who is not logged in gets a login prompt, and nothing is sent.
                if (!BaseApi.isLogin) {
                    LoginTipsDailog.showAlertLoginDialog(this);
                } else {
                    String commentStr = mCommentEt.getText().toString();
                    if (!TextUtils.isEmpty(commentStr)) {
                        // The logged-in user's id from LoginAndRegisterModel.user is sent along
                        // with the shop id, type and text, and the keyboard is hidden once the
                        // request is handed to the presenter.
                        mPresenter.commitComment(shopId, type, LoginAndRegisterModel.user.getId(), commentStr, 5);
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } else {
                        Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    @Override
    public void onLoadMore(AssemblyAdapter adapter) {
        // PAGE_NUM is advanced before the check. With totalPages 3, calls request pages 2 and 3,
        // and the next call makes it 4, which ends load-more without a request. PAGE_NUM keeps
        // growing on further calls until onRefresh sets it back to 1.
        PAGE_NUM++;
        if (PAGE_NUM > totalPages) {
            mAdapter.loadMoreFinished();//此方法用于终止"加载更多"，使其静止不动
            mAdapter.setLoadMoreEnd(true);//设置已经到底儿了
        } else {
            mPresenter.getMoreCommentList(shopId, type, PAGE_NUM, PAGE_SIZE);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing mData and redrawing empties the list at once, and setLoadMoreEnd(false) turns
        // paging back on after an earlier end. Both steps are skipped if no page has arrived yet.
        if (mData != null) {
            mData.clear();

            if (mAdapter != null) {
                mAdapter.setLoadMoreEnd(false);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Reset before the request, so that after the refresh onLoadMore goes on from page 2.
        PAGE_NUM = 1;
        mPresenter.getCommentList(shopId, type, PAGE_NUM, PAGE_SIZE);

    }
}
