/*
 * Runs a news keyword search screen: the user types a keyword or picks one from a history
 * dropdown, and results load page by page into a pull-to-refresh list. Searches go through
 * ImplSearchNewsListPresenter, which answers through the ISearchNewsView callbacks showNewsList,
 * showMoreNewsList and showFaile. onRefresh starts again at page 1 and onLoadMore asks for the
 * next page, both with the keyword held in keyWord. Results build up in mData, which backs an
 * AssemblyAdapter that has a load-more row at its end. Past keywords are stored in shared
 * preferences under newsKeyWord as one string joined by @, and the history dropdown is first
 * offered one second after the screen is created.
 */
package com.sellerex.xinxun.module.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.sellerex.xinxun.module.index.adapter.HistoryListAdapter;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.module.news.entity.NewsDetailArticleList;
import com.sellerex.xinxun.module.news.itemfactory.NewsListItemFactory;
import com.sellerex.xinxun.module.news.presenter.ImplSearchNewsListPresenter;
import com.sellerex.xinxun.module.news.view.ISearchNewsView;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class NewsSearchActivity extends AppCompatActivity implements ISearchNewsView,SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.index_choosecity_ll)
    LinearLayout indexChoosecityLl;
    @BindView(R.id.index_search_et)
    EditText indexSearchEt;
    @BindView(R.id.searchOrCancle_tv)
    TextView searchOrCancleTv;
    @BindView(R.id.toolbarTop)
    Toolbar toolbarTop;
    @BindView(R.id.search_history_ll)
    LinearLayout searchHistoryLl;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.search_lv)
    ListView searchLv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.nulllist_tv)
    TextView nulllistTv;

    private Context mContext;
    /**
     * The last page requested: reset to 1 by onRefresh and raised by one on each onLoadMore.
     */
    private int PAGE_NUM = 1;
    private SVProgressHUD mSVProgressHUD;
    private ImplSearchNewsListPresenter mPresenter;
    /**
     * Created with the first results and given to the adapter as its backing list, so clearing or
     * adding here changes what the list shows.
     */
    private List<Object> mData;
    private AssemblyAdapter mAdapter;
    private PopupWindow popWindow;
    private DisplayMetrics dm;
    private HistoryListAdapter historyListAdapter;
    /**
     * Set by the search button or a history pick, and read by both onRefresh and onLoadMore, so
     * later pages follow the same query.
     */
    private String keyWord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        // Must run before any bound field is used below.
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new ImplSearchNewsListPresenter(mContext,this);
        // popupHandler handles message 0 by showing the history dropdown, if any keywords are
        // saved, after 1000 ms.
        popupHandler.sendEmptyMessageDelayed(0,1000);
        mSVProgressHUD = new SVProgressHUD(mContext);
        swipeLayout.setOnRefreshListener(this);
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to mData.size() is the load-more row after the data, so tapping
                // it opens nothing.
                if (position != mData.size()){
                    // initAdapter adds only NewsDetailArticleList items, so this cast holds for
                    // every data row.
                    NewsDetailArticleList articleListBean = (NewsDetailArticleList) mData.get(position);

                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("newId", articleListBean.getId());
                    startActivity(intent);
                }
            }
        });


    }

    @OnClick({R.id.clear_tv, R.id.searchOrCancle_tv, R.id.search_history_ll,R.id.search_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.clear_tv:
                // Storing an empty string empties the history, since getHistotyKey returns null
                // for it.
                SharedPrefsUtil.putValue(mContext, "newsKeyWord", "");
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                    // With the history now empty, initHistoryData finds no keys and the dropdown
                    // stays closed.
                    initHistoryData();
                }
                break;
            case R.id.search_back_iv:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.searchOrCancle_tv:
                // Trimmed, so input of only spaces becomes empty and ends in the toast.
                keyWord = indexSearchEt.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                // keyWord is already set, so the refresh searches for the new keyword from page 1.
                onRefresh();
                // Only a keyword not yet stored is appended, so repeated searches do not add
                // duplicates.
                if (!isHave(keyWord)) {
                    saveHistoryKey(keyWord);
                }
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                Toast.makeText(this, "搜索关键字不能为空", Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.search_history_ll:
                initHistoryData();
                break;
        }
    }

    /**
     * Opens the dropdown only when at least one keyword is stored.
     */
    public void initHistoryData() {
        List<String> histotyKey = getHistotyKey();
        if (histotyKey != null && histotyKey.size() != 0) {
            showPopupWindow(histotyKey);
        }

    }



    /**
     * Returns null when nothing is stored, otherwise the stored string split on @; for example
     * "a@b" gives the list [a, b], which is fixed-size because it comes from Arrays.asList.
     */
    public List<String> getHistotyKey(){
        List<String> list = null;
        String keyWords = SharedPrefsUtil.getValue(mContext, "newsKeyWord", "");
        if (!"".equals(keyWords)) {
            List<String> keyWord = new ArrayList<>();
            String[] keys = keyWords.split("@");
            list = Arrays.asList(keys);
        }
        return list;
    }

    public void saveHistoryKey(String keyWord) {
        String keyWordStr = SharedPrefsUtil.getValue(mContext, "newsKeyWord", "");
        // Appends with an @ separator; for example, stored "a" plus "b" becomes "a@b", while an
        // empty store just takes "b" so the string never starts with @.
        if (!"".equals(keyWordStr)) {
            SharedPrefsUtil.putValue(mContext, "newsKeyWord", keyWordStr + "@" + keyWord);
        } else {
            SharedPrefsUtil.putValue(mContext, "newsKeyWord", keyWord);
        }

    }

    /**
     * Compares the keyword for an exact match with each @-separated entry and returns true at the
     * first match, otherwise false.
     */
    public boolean isHave(String keyWord) {
        boolean flag = false;
        String keyWordStr = SharedPrefsUtil.getValue(mContext, "newsKeyWord", "");
        List<String> keyWord2 = new ArrayList<>();
        String[] keys = keyWordStr.split("@");
        for (int i = 0; i < keys.length; i++) {
            if (keyWord.equals(keys[i])) {
                flag = true;
                break;
            } else {
                flag = false;
            }
        }
        return flag;
    }



    /**
     * Adds one page of results to mData; the adapter is built on the first page with data, and
     * later pages refresh it and end the load-more row's loading state.
     */
    private void initAdapter(List<NewsDetailArticleList> newsDetailArticleLists){
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // If every item of the page is already in mData, the page is skipped and nothing is
        // refreshed.
        if (!(mData.containsAll(newsDetailArticleLists))) {
            mData.addAll(newsDetailArticleLists);
            if (mAdapter == null) {
                mAdapter = new AssemblyAdapter(mData);
                mAdapter.addItemFactory(new NewsListItemFactory(mContext));
                // The load-more row is given this activity as its listener, so reaching the end of
                // the list calls onLoadMore.
                mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
                searchLv.setAdapter(mAdapter);
            } else {
                mAdapter.loadMoreFinished();
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void showNewsList(List<NewsDetailArticleList> newsDetailArticleLists) {
        // An empty or null first page hides the list and shows nulllistTv instead.
        if (newsDetailArticleLists!=null&&newsDetailArticleLists.size()!=0) {
            nulllistTv.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
            initAdapter(newsDetailArticleLists);
        }else {
            nulllistTv.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        }
        // Stops the pull-to-refresh spinner whether or not results came back.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showMoreNewsList(List<NewsDetailArticleList> newsDetailArticleLists) {
        if (newsDetailArticleLists!=null&&newsDetailArticleLists.size()!=0){
            initAdapter(newsDetailArticleLists);
        }else {
            // An empty later page ends load-more so no further pages are asked for, until
            // onRefresh turns it back on.
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }
    }

    @Override
    public void showFaile(String faile) {
        // On failure the refresh spinner is stopped and the presenter's message is shown.
        swipeLayout.setRefreshing(false);
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        // Dismisses the progress display only if it is showing.
        if (mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // The old results are dropped before the request, and the adapter is notified at once so
        // the list's row count follows the emptied list while the request is pending.
        if (mData!=null){
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            // Turns load-more back on in case a previous search reached its last page.
            mAdapter.setLoadMoreEnd(false);
        }
        PAGE_NUM = 1;
        mPresenter.loadNewsData(PAGE_NUM, keyWord);
    }

    @Override
    public void onLoadMore(AssemblyAdapter assemblyAdapter) {
        // The page number goes up before the request is made, so the presenter gets the next page.
        PAGE_NUM += 1;
        mPresenter.loadMoreNewsData(PAGE_NUM, keyWord);
    }

    /**
     * The view is created only on the first call. Each call sets a new adapter and item listener
     * for the historyList it is given.
     */
    private void showPopupWindow(final List<String> historyList) {
        // The popup is built once, as wide as the screen; later calls reuse it.
        if (popWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dropdownmenu_list, null);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            popWindow = new PopupWindow(view, dm.widthPixels, WindowManager.LayoutParams.FILL_PARENT);
        }
        // The list is looked up on each call because every call gives it a new adapter.
        ListView history_lv = (ListView) popWindow.getContentView().findViewById(R.id.dropdownmenu_list);
        historyListAdapter = new HistoryListAdapter(mContext,historyList);
        history_lv.setAdapter(historyListAdapter);

        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked keyword becomes the current query and is shown in the search box; then
                // page 1 is loaded and the dropdown closed.
                keyWord = historyList.get(position);
                indexSearchEt.setText(keyWord);
                onRefresh();
                popWindow.dismiss();
            }
        });
        popWindow.setFocusable(true);
        // A background drawable is set so that, with outside touch on, a tap outside the popup
        // closes it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The dropdown opens just below lineView.
        popWindow.showAsDropDown(lineView);
    }

    /**
     * Created on the main thread, so its messages run on the UI thread, where the popup can be
     * shown.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initHistoryData();
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        // The history popup still pending from onCreate must not open over a closed screen.
        popupHandler.removeMessages(0);
        // super.onDestroy still runs after the pending message is removed.
        super.onDestroy();
    }
}
