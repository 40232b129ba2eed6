/*
 * Lists the signed-in user's questions in a paged, pull-to-refresh SwipeMenuListView whose rows
 * can be swiped to reveal a delete button. onCreate reads the user id and asks
 * ImplQuestionPresenter for page 1. The presenter answers through the IQuestionView callbacks,
 * which append to mData and create or update the adapter. Refresh resets to page 1, load-more asks
 * for the next page, and a swipe delete asks the presenter to delete while removing the row
 * locally at once.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.community.activity.TroublesDetailsActivity;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.own.entity.QuestionBean;
import com.sellerex.xinxun.module.own.itemfactory.QuestionListItemFactory;
import com.sellerex.xinxun.module.own.presenter.ImplQuestionPresenter;
import com.sellerex.xinxun.module.own.view.IQuestionView;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * 我的提问
 */
public class MyQuestionActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,IQuestionView,OnLoadMoreListener,AdapterView.OnItemClickListener{

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.question_lv)
    SwipeMenuListView question_lv;
    @BindView(R.id.question_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.nulllist_tv)
    TextView nulllistTv;
    private Context mContext;
    private List<Object> mData;
    private AssemblyAdapter mAdapter;
    private List<ApplicationInfo> mAppList;
    private ImplQuestionPresenter mPresenter;
    private int userId;
    private SVProgressHUD mSVProgressHUD;

    /**
     * Page last requested. It is raised on load-more, reset to 1 on refresh and lowered again when
     * a load-more fails.
     */
    private int PAGE_NUM = 1;
    /**
     * 0 for a first or refreshed page, 1 for a load-more; showFaile uses it to decide whether to
     * undo the page step.
     */
    private int isMore = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        ButterKnife.bind(this);
        mContext = this;
        mAppList = getPackageManager().getInstalledApplications(0);
        mSVProgressHUD = new SVProgressHUD(this);
        mSwipeLayout.setOnRefreshListener(this);
        mPresenter = new ImplQuestionPresenter(mContext,this);
        isMore = 0;
        userId = SharedPrefsUtil.getValue(mContext,"userId",0);
        // With no stored user (id 0), no first load is made and no adapter is built.
        if(userId != 0){
            mPresenter.loadQuestions(userId,PAGE_NUM,isMore);
        }

        question_lv.setOnItemClickListener(this);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        question_lv.setMenuCreator(creator);

        // step 2. listener item click event
        question_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row at position == mData.size() is the load-more footer, not a question.
                if (position == mData.size()) {
                    return false;
                }
                switch (index) {
                    case 0:
                        // delete
                        QuestionBean.UserProListBean userProListBean = (QuestionBean.UserProListBean) mData.get(position);
                        mPresenter.delQuestion(userProListBean.getId());
                        mData.remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels by the display density and truncates the
     * result: 90 dp at density 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @OnClick(R.id.back_iv)
    public void onClick() {
        finish();
    }
    /**
     * The first non-empty page creates mData, the adapter and its load-more footer. Later pages
     * are added to the same mData list, and the adapter is only told that the load finished and
     * the data changed.
     */
    private void initAdapter(List<QuestionBean.UserProListBean> userProListBeen) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(userProListBeen);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new QuestionListItemFactory(this));
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            question_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRefresh() {
        // Clearing the rows and the footer's end state first keeps old rows out of the new page 1
        // and lets load-more fire again.
        if(mData!=null){
            mData.clear();
            if(mAdapter!=null){
                mAdapter.notifyDataSetChanged();
                mAdapter.setLoadMoreEnd(false);
            }
        }
        PAGE_NUM = 1;
        isMore = 0;
        mPresenter.loadQuestions(userId,PAGE_NUM,isMore);
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // The page is advanced before the request so that showFaile can step it back on failure.
        PAGE_NUM++;
        isMore = 1;
        mPresenter.loadMoreQuestions(userId,PAGE_NUM,isMore);
    }

    @Override
    public void showQuestions(QuestionBean questionBean) {
        System.out.println("===================showQuestions="+questionBean);

        // An empty first page hides the whole refresh layout and shows the empty-list label;
        // refreshing is stopped either way.
        if(questionBean.getUserProList()==null||questionBean.getUserProList().size()==0){
            mSwipeLayout.setVisibility(View.GONE);
            nulllistTv.setVisibility(View.VISIBLE);
        }else{
            mSwipeLayout.setVisibility(View.VISIBLE);
            nulllistTv.setVisibility(View.GONE);
            initAdapter(questionBean.getUserProList());
        }

        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showMoreQuestion(QuestionBean questionBean) {
        System.out.println("===================showMoreQuestion="+questionBean);
        // Reached only through load-more, so the adapter exists. An empty page ends the footer so
        // no more pages are requested.
        if(questionBean.getUserProList()==null||questionBean.getUserProList().size()==0){
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }else{
            initAdapter(questionBean.getUserProList());
        }
    }

    @Override
    public void showFaile(String faile) {
        Toast.makeText(this,faile,Toast.LENGTH_SHORT).show();
        mSwipeLayout.setRefreshing(false);
        // A failed load-more gives its page back and frees the footer, so the next one asks again.
        if(isMore == 1){
            PAGE_NUM--;
            mAdapter.loadMoreFinished();
        }
    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void delfaile(String faile) {
        Toast.makeText(this,faile,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.setText("正在加载");
    }

    @Override
    public void hideProgress() {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Empty data, or a tap on the load-more footer at position mData.size(), opens nothing.
        if(mData==null||mData.size()==0||position==mData.size()){

        }else{
            // Passes the question id as troubleId to the details screen.
            QuestionBean.UserProListBean userProListBean = (QuestionBean.UserProListBean) mData.get(position);
            Intent intent = new Intent(mContext, TroublesDetailsActivity.class);
            intent.putExtra("troubleId",userProListBean.getId());
            startActivity(intent);
        }

    }
}
