/*
 * Shows the signed-in user's followed shops as a paged, pull-to-refresh list whose rows can be
 * marked and removed in bulk. onCreate reads the user id and asks ImplConcernedPresenter for page
 * 1, and the presenter answers through the IConcernedView callbacks, which fill mData and build or
 * update the adapter. Row checkboxes report follow ids through mHandler into followIdList. The
 * edit label toggles checkbox mode while that list is empty; otherwise it sends the joined ids for
 * deletion, after which delConceredSuccess resets the selection and reloads from page 1.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.activity.ShopDetailsActivity;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.entity.ConcernedBean;
import com.sellerex.xinxun.module.own.itemfactory.MyConcernedItemFactory;
import com.sellerex.xinxun.module.own.presenter.ImplConcernedPresenter;
import com.sellerex.xinxun.module.own.view.IConcernedView;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

/**
 * 我的关注
 */

public class MyConcernActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, IConcernedView{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.concern_lv)
    ListView concern_lv;
    @BindView(R.id.concern_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.nulllist_tv)
    TextView nulllistTv;
    private Context mContext;
    private int userId;
    private List<Object> mData;
    private AssemblyAdapter mAdapter;
    private ImplConcernedPresenter mPresenter;
    private SVProgressHUD mSVProgressHUD;
    private MyConcernedItemFactory myConcernedItemFactory;
    /**
     * Checkbox-mode flag: 1 means the next edit tap passes 1 to showCheckBox, and 0 means it
     * passes 0. delConceredSuccess sets it back to 1.
     */
    private int isShow=1;

    /**
     * Page last requested. It is raised on load-more, reset to 1 by refresh and stepped back when
     * a load-more fails.
     */
    private int PAGE_NUM = 1;
    /**
     * Sent with each request and checked in loadDataFaile: 0 for a first or refreshed page, 1 for
     * a load-more.
     */
    private int isMore = 0;
    /**
     * Comma-joined follow ids built by delConcered, e.g. "3,7" for a selection of 3 then 7.
     */
    private String conceredId = "";
    /**
     * Selected follow ids, kept as strings in tap order; whether it is empty decides what the edit
     * label does.
     */
    private List<String> followIdList = new ArrayList<String>();;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_concern);
        mContext=this;
        ButterKnife.bind(this);
        mSwipeLayout.setOnRefreshListener(this);
        mPresenter = new ImplConcernedPresenter(mContext,this);
        isMore = 0;
        mSVProgressHUD =  new SVProgressHUD(this);
        // A stored id of 0 means no user, so no first load is requested and the list stays without
        // an adapter.
        userId = SharedPrefsUtil.getValue(mContext,"userId",0);
        System.out.println("================userId="+userId);
        if(userId != 0){
            mPresenter.loadConceredData(userId,PAGE_NUM,isMore);
        }

        concern_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the row at position == mData.size() is the load-more footer
                if(mData==null||mData.size()==0||position==mData.size()){

                }else{
                    // Every data row is a FollowBean because only those are appended to mData; its
                    // id is passed as the shop id.
                    ConcernedBean.FollowBean sFollowBean= (ConcernedBean.FollowBean) mData.get(position);
                    Intent intent=new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("cityName", IndexFragment.city);
                    intent.putExtra("userId", LoginAndRegisterModel.user.getId());
                    intent.putExtra("shopId",sFollowBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Gets a follow id in msg.arg1 from MyConcernedItemFactory and adds or removes it; the list is
     * emptied in delConceredSuccess.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg!=null){
                final int followid = msg.arg1;
                // Ids are stored as strings; a second tap on a row takes its id out again.
                if(!followIdList.contains(""+followid)){
                    followIdList.add(""+followid);

                }else{
                    followIdList.remove(""+followid);
                }
                // The label follows the selection: one text while nothing is marked, another once
                // any id is held.
                if(followIdList==null||followIdList.size()==0){
                    editTv.setText("编辑");
                }else{
                    editTv.setText("清除");
                }
                System.out.println("=====================followIdList="+followIdList);
            }


        }
    };

    @OnClick({R.id.back_iv, R.id.edit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();

                break;
            case R.id.edit_tv:
                // Before the first page arrives there is no adapter or item factory, so taps on
                // the label do nothing.
                if(mAdapter!=null){
                    if(followIdList==null||followIdList.size()==0){
                        // With nothing selected the label toggles checkbox mode. Starting from
                        // isShow 1, the first tap passes 1 to showCheckBox and sets isShow to 0;
                        // the next tap passes 0 and sets it back to 1.
                        if(isShow==0){
                            myConcernedItemFactory.showCheckBox(0);
                            mAdapter.notifyDataSetChanged();
                            isShow=1;
                        }else{
                            myConcernedItemFactory.showCheckBox(1);
                            mAdapter.notifyDataSetChanged();
                            isShow=0;
                        }

                    }else{
                        // Once any id is selected, the same label sends the deletion instead.
                        delConcered();
                    }
                }

                break;
        }
    }
    /**
     * The first non-empty page creates mData, the adapter, the item factory (which gets mHandler
     * for selection messages) and the load-more footer. Later pages are appended to the same mData
     * list, and the adapter is only told that the load finished and the data changed.
     */
    private void initAdapter(List<ConcernedBean.FollowBean> followBeanList) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(followBeanList);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            myConcernedItemFactory=new MyConcernedItemFactory(this,mHandler);
            mAdapter.addItemFactory(myConcernedItemFactory);
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            concern_lv.setAdapter(mAdapter);
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }
    public void delConcered() {
        conceredId = "";
        // Joins the ids with commas and no trailing comma: ["3","7"] gives "3,7", and an empty
        // list gives an empty string.
        for(int i=0;i<followIdList.size();i++){
            if(i==followIdList.size()-1){
                conceredId = conceredId+followIdList.get(i);
            }else{
                conceredId = conceredId+followIdList.get(i)+",";
            }
        }
        System.out.println("======================="+"conceredId="+conceredId);
        mPresenter.delConcereds(conceredId);
    }
    @Override
    public void onRefresh() {
        // Clearing mData before the request keeps old rows from mixing with the new page 1. The
        // footer's end state is reset so load-more can fire again.
        if(mData!=null){
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            mAdapter.setLoadMoreEnd(false);
        }
        isMore = 0;
        PAGE_NUM = 1;
        mPresenter.loadConceredData(userId,PAGE_NUM,isMore);
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // The page is advanced before the request, and loadDataFaile steps it back if that request
        // fails.
        PAGE_NUM++;
        isMore = 1;
        mPresenter.loadMoreConceredData(userId,PAGE_NUM,isMore);
    }

    @Override
    public void showConcernedData(ConcernedBean concerned) {
        // An empty or missing follow list hides the whole refresh layout and shows the empty-list
        // label instead; refreshing is stopped in either case.
        if(concerned.getFollow()==null||concerned.getFollow().size()==0){
            mSwipeLayout.setVisibility(View.GONE);
            nulllistTv.setVisibility(View.VISIBLE);
        }else{
            mSwipeLayout.setVisibility(View.VISIBLE);
            nulllistTv.setVisibility(View.GONE);
            initAdapter(concerned.getFollow());
        }
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showMoreConceredData(ConcernedBean concerned) {
        // Only a load-more reaches here, and that needs the adapter built by the first page. An
        // empty page marks the footer as at its end so no further pages are requested.
        if(concerned.getFollow()==null||concerned.getFollow().size()==0){
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }else{
            initAdapter(concerned.getFollow());
        }
    }

    @Override
    public void loadDataFaile(String faile) {
        Toast.makeText(this,faile,Toast.LENGTH_SHORT).show();
        mSwipeLayout.setRefreshing(false);
        // A failed load-more gives its page back and frees the footer, so the next one asks again.
        if (isMore == 1) {
            PAGE_NUM--;
            mAdapter.loadMoreFinished();
        }
    }

    @Override
    public void delConceredSuccess() {
        // Leaves checkbox mode and clears the held ids in both this list and the item factory. It
        // then refreshes, so deleted shops drop out and paging restarts at 1.
        myConcernedItemFactory.showCheckBox(0);
        isShow=1;
        mAdapter.notifyDataSetChanged();
        editTv.setText("编辑");
        followIdList.clear();
        myConcernedItemFactory.clearMap();
        onRefresh();
    }

    @Override
    public void delConceredFaile() {
        Toast.makeText(this,"删除失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        if(mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
    }
}
