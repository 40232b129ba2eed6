/*
 * Searches shops by keyword, keeps a history of used keywords, and shows the results in a
 * pull-to-refresh list that loads further pages. A submitted keyword goes through onRefresh, which
 * empties the shown list, resets the page to 1 and asks the presenter for results near the stored
 * location and city. The presenter answers through showSearchData, showMoreSearchData, loadFaile
 * and the progress methods. Reaching the list end calls onLoadMore, which requests the next page
 * and appends it. History is stored in shared preferences as one string of '@'-joined keywords and
 * appears in a drop-down popup one second after start, or when the history row is tapped.
 */
package com.sellerex.xinxun.module.index.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.app.App;
import com.sellerex.xinxun.module.index.adapter.HistoryListAdapter;
import com.sellerex.xinxun.module.index.entity.IndexShopBean;
import com.sellerex.xinxun.module.index.entity.SearchShopBean;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.index.indexView.ISearchView;
import com.sellerex.xinxun.module.index.itemfactory.FindProviderListItemFactory;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.index.presenter.ImplSearchPresenter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class SearchActivity extends AppCompatActivity implements ISearchView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared preferences key of the '@'-joined history string.
     */
    private final static String KEY_WORDS = "keyWord";
    @BindView(R.id.search_back_iv)
    ImageView search_back_iv;
    @BindView(R.id.index_search_et)
    EditText indexSearchEt;
    @BindView(R.id.searchOrCancle_tv)
    TextView searchOrCancleTv;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.search_history_ll)
    LinearLayout searchHistoryLl;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.search_lv)
    ListView searchLv;
    @BindView(R.id.nulllist_tv)
    TextView nulllistTv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private Context mContext;
    /**
     * Keyword of the current search; onRefresh and onLoadMore both send this value.
     */
    private String keyWord;
    private SVProgressHUD mSVProgressHUD;

    private PopupWindow popWindow;

    //adapter
    private AssemblyAdapter mAdapter;
    private HistoryListAdapter historyListAdapter;

    /**
     * Last page requested; reset to 1 by onRefresh and increased by one before each load-more
     * request.
     */
    private int PAGE_NUM = 1;

    /**
     * Backing list of the result adapter; holds IndexShopBean items and grows as pages arrive.
     */
    private List<Object> mData;

    private ImplSearchPresenter mPresenter;

    private DisplayMetrics dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before the listeners below are attached to them.
        ButterKnife.bind(this);
        mContext = SearchActivity.this;
        mSVProgressHUD = new SVProgressHUD(mContext);

        swipeLayout.setOnRefreshListener(this);

        mPresenter = new ImplSearchPresenter(mContext, this);

        // popupHandler handles message 0 by opening the history popup when history is stored.
        popupHandler.sendEmptyMessageDelayed(0, 1000);
        searchOrCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so input of only spaces counts as empty and shows the toast.
                keyWord = indexSearchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    onRefresh();
                    // A keyword already stored is not appended again; with "a@b" stored,
                    // submitting "b" leaves it as "a@b".
                    if (!isHave(keyWord)) {
                        saveHistoryKey(keyWord);
                    }

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    Toast.makeText(SearchActivity.this, "搜索关键字不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the stored history; an open popup is dismissed, and initHistoryData then
                // finds no history, so no popup is shown again.
                SharedPrefsUtil.putValue(mContext, KEY_WORDS, "");
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                    initHistoryData();
                }
            }
        });

        searchHistoryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initHistoryData();
            }
        });

        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A position equal to mData.size() is the row after the last shop, the load-more
                // row, which has no shop to open.
                if (position != mData.size()) {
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

    /**
     * 点击back进行返回
     */
    @OnClick(R.id.search_back_iv)
    public void clickBack(View view) {
        // Hides the keyboard before the activity closes.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        finish();
    }

    /**
     * 延迟一秒进行页面加载到heandler里面
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is acted on; other codes are ignored.
            switch (msg.what) {
                case 0:
                    initHistoryData();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A history popup still pending would show on the closed window.
        popupHandler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * 获取搜索记录并显示
     */
    public void initHistoryData() {
        List<String> historyList = getHistotyKey();
        // Shows nothing when no history is stored.
        if (historyList != null && historyList.size() != 0) {
            showPopupWindow(historyList);
        }
    }

    /**
     * 判断搜索记录中是否已有该关键字
     */
    public boolean isHave(String keyWord) {
        boolean flag = false;
        String keyWordStr = SharedPrefsUtil.getValue(mContext, KEY_WORDS, "");
        // Compares keyWord exactly, case included, with each '@'-separated part of the stored
        // string, and stops at the first match.
        String[] strings = keyWordStr.split("@");
        for (int i = 0; i < strings.length; i++) {
            if (keyWord.equals(strings[i])) {
                flag = true;
                break;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 设置记录框内容
     */
    private void showPopupWindow(final List<String> historyList) {
        // The popup is built once, on the first call. Each call gives its list the history as
        // stored now.
        if (popWindow == null) {
            // Inflated only on the first call; the popup spans the full screen width.
            View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dropdownmenu_list, null);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            popWindow = new PopupWindow(contentView, dm.widthPixels, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // The adapter and click listener are replaced on every call, so clicks read entries from
        // the list passed this time.
        ListView history_lv = (ListView) popWindow.getContentView().findViewById(R.id.dropdownmenu_list);
        historyListAdapter = new HistoryListAdapter(mContext, historyList);
        history_lv.setAdapter(historyListAdapter);
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking an entry fills the field and searches at once; it is not saved again,
                // being already in history.
                keyWord = historyList.get(position);
                indexSearchEt.setText(keyWord);
                onRefresh();
                popWindow.dismiss();
            }
        });
        popWindow.setFocusable(true);
        // A background is set together with outside touches so a touch outside the popup dismisses
        // it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored below lineView.
        popWindow.showAsDropDown(lineView);
    }


    private void initAdapter(List<IndexShopBean> indexShopBeen) {
        // mData and the adapter are created on the first results and reused afterwards; onRefresh
        // empties mData so a new search does not mix with old results.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(indexShopBeen);
        if (mAdapter == null) {
            mAdapter = new AssemblyAdapter(mData);
            mAdapter.addItemFactory(new FindProviderListItemFactory(this));
            // Adds a load-more row that calls onLoadMore on this activity when it is reached.
            mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
            searchLv.setAdapter(mAdapter);
        } else {
            // Marks the pending load-more as finished so the next one can start, then redraws with
            // the appended items.
            mAdapter.loadMoreFinished();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索数据
     */
    @Override
    public void showSearchData(SearchShopBean searchShopBean) {
        // A null result or an empty shop list shows the empty text in place of the list.
        if (searchShopBean != null && searchShopBean.getShopList().size() != 0) {
            nulllistTv.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
            initAdapter(searchShopBean.getShopList());
            // Stops the pull-to-refresh spinner once the data is shown.
            swipeLayout.setRefreshing(false);
        } else {
            nulllistTv.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void showMoreSearchData(SearchShopBean searchShopBean) {
        // A non-empty page is appended; an empty one ends loading more, so no further page is
        // requested.
        if (searchShopBean != null && searchShopBean.getShopList().size() != 0) {
            initAdapter(searchShopBean.getShopList());
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }

    }

    /**
     * 搜索失败
     */
    @Override
    public void loadFaile() {
        Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show();
    }


    /**
     * 显示对话框
     */
    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void hideProgress() {
        // Dismisses only when the HUD is currently shown.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // Before the first results arrive mData and mAdapter are still null, so only the page
        // reset and the request run.
        if (mData != null) {
            mData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                // Re-enables load-more, which a previous search may have ended at its last page.
                mAdapter.setLoadMoreEnd(false);
            }
        }
        PAGE_NUM = 1;
        // Sends the stored longitude, latitude and city with the page and keyword.
        mPresenter.searchByKey(App.lon, App.lat, PAGE_NUM, keyWord, IndexFragment.city);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(AssemblyAdapter adapter) {
        // After a refresh asks for page 1, the first load-more asks for page 2, the next for page
        // 3.
        PAGE_NUM++;
        mPresenter.searchMoreByKey(App.lon, App.lat, PAGE_NUM, keyWord, IndexFragment.city);
    }

    /**
     * 获取历史数据
     */
    public List<String> getHistotyKey() {
        List<String> list = null;
        String keyWords = SharedPrefsUtil.getValue(mContext, KEY_WORDS, "");
        // Returns null when nothing is stored; otherwise splits on '@', so "a@b" gives ["a", "b"].
        if (!"".equals(keyWords)) {
            String[] strings = keyWords.split("@");
            list = Arrays.asList(strings);
        }
        return list;
    }

    /**
     * 保存历史数据
     */
    public void saveHistoryKey(String keyWord) {
        String keyWordStr = SharedPrefsUtil.getValue(mContext, KEY_WORDS, "");
        // Appends with an '@' separator, so storing "a" and then "b" gives "a@b"; the first
        // keyword is stored without one.
        if (!"".equals(keyWordStr)) {
            SharedPrefsUtil.putValue(mContext, KEY_WORDS, keyWordStr + "@" + keyWord);
        } else {
            SharedPrefsUtil.putValue(mContext, KEY_WORDS, keyWord);
        }

        SharedPrefsUtil.getValue(mContext, KEY_WORDS, "");
    }
}
