/*
 * Search screen for trouble posts: the user types a keyword, or picks one from a saved history
 * popup, and the presenter loads matching posts page by page into a list with pull-to-refresh and
 * load-more. onRefresh resets to page 1 and calls loadTroublesData, and onLoadMore advances
 * PAGE_NUM and calls loadMoreTroublesData. The presenter answers through showTroublesList or
 * showMoreTroublesList, and both feed initAdapter. Search history is one shared-preferences string
 * under "troubleKeyWord" with keywords joined by '@'. getHistotyKey and isHave read it, and
 * saveHistoryKey appends to it.
 */
package com.sellerex.xinxun.module.community.activity;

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
import com.sellerex.xinxun.module.community.entity.TroublesBean;
import com.sellerex.xinxun.module.community.entity.UserProListBean;
import com.sellerex.xinxun.module.community.itemfactory.TroublesListItemFactory;
import com.sellerex.xinxun.module.community.presenter.ImplSearchTroublePresenter;
import com.sellerex.xinxun.module.community.view.ISearchTroubleView;
import com.sellerex.xinxun.module.index.adapter.HistoryListAdapter;
import com.sellerex.xinxun.module.index.itemfactory.LoadMoreListItemFactory;
import com.sellerex.xinxun.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.xiaopan.assemblyadapter.AssemblyAdapter;
import me.xiaopan.assemblyadapter.OnLoadMoreListener;

public class TroublesSearchActivity extends AppCompatActivity implements ISearchTroubleView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.index_choosecity_ll)
    LinearLayout indexChoosecityLl;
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
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.nulllist_tv)
    TextView nulllistTv;

    private Context mContext;
    private SVProgressHUD mSVProgressHUD;
    private ImplSearchTroublePresenter mPresenter;

    private AssemblyAdapter mAdapter;
    private String keyWord;//关键字
    /**
     * The same list object is handed to the adapter, so clearing or appending to it and calling
     * notifyDataSetChanged changes what the list shows.
     */
    private List<Object> mData;

    private PopupWindow popWindow;
    private HistoryListAdapter historyListAdapter;
    private DisplayMetrics dm;
    /**
     * The page the last request asked for. It starts at 1 and is reset to 1 by every refresh.
     */
    private int PAGE_NUM = 1;

    /**
     * Message 0 opens the history popup if any history is stored.
     */
    private Handler popupHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initHistoryData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troubles_search);
        ButterKnife.bind(this);
        mContext = this;
        mSVProgressHUD = new SVProgressHUD(mContext);
        mPresenter = new ImplSearchTroublePresenter(mContext, this);

        // The popup is shown after a one-second delay rather than here, because a PopupWindow
        // anchored to lineView needs the activity window to be attached first. onDestroy removes
        // the pending message.
        popupHandler.sendEmptyMessageDelayed(0, 1000);
        swipeLayout.setOnRefreshListener(this);
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row at index mData.size() is the load-more row that enableLoadMore adds
                // after the data, so tapping it opens nothing.
                if (position != mData.size()) {
                    UserProListBean userProListBean = (UserProListBean) mData.get(position);
                    Intent intent = new Intent(mContext, TroublesDetailsActivity.class);
                    // The detail screen receives the post's id under the "troubleId" extra.
                    intent.putExtra("troubleId", userProListBean.getId());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // A screen left before its delayed history popup shows does not show it any more.
        popupHandler.removeMessages(0);
        super.onDestroy();
    }

    @OnClick({R.id.search_back_iv, R.id.searchOrCancle_tv, R.id.clear_tv, R.id.search_history_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_tv:
                // An empty string is what getHistotyKey treats as no history. If the popup is
                // open, it is dismissed, and initHistoryData then finds nothing and shows nothing.
                SharedPrefsUtil.putValue(mContext, "troubleKeyWord", "");
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                    initHistoryData();
                }
                break;
            case R.id.search_back_iv:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.searchOrCancle_tv:
                // Trimming makes a whitespace-only entry count as empty and get the toast.
                keyWord = indexSearchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    // onRefresh reads the keyWord field, so the field must be set before this
                    // call.
                    onRefresh();
                    // Duplicates are not stored. For example, with "a@b" stored, searching "b"
                    // leaves it unchanged, while searching "c" stores "a@b@c".
                    if (!isHave(keyWord)) {
                        saveHistoryKey(keyWord);
                    }
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                } else {
                    Toast.makeText(mContext, "搜索关键字不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_history_tv:
                initHistoryData();
                break;
            default:
                break;
        }

    }


    @Override
    public void showTroublesList(TroublesBean troublesBean) {
        // A null or empty first page shows the empty-list text in place of the list, and a page
        // with rows shows the list again. The refresh spinner is stopped in both cases.
        if (troublesBean.getUserProList() != null && troublesBean.getUserProList().size() != 0) {
            nulllistTv.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
            initAdapter(troublesBean.getUserProList());
        } else {
            nulllistTv.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
        }
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showMoreTroublesList(TroublesBean troublesBean) {
        // An empty further page ends the loading row and marks the list finished, so the adapter
        // stops calling onLoadMore until onRefresh clears that flag.
        if (troublesBean.getUserProList() != null && troublesBean.getUserProList().size() != 0) {
            initAdapter(troublesBean.getUserProList());
        } else {
            mAdapter.loadMoreFinished();
            mAdapter.setLoadMoreEnd(true);
        }
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    @Override
    public void hideProgress() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied in place because the adapter holds this same object, and replacing
        // it would leave the adapter showing the old rows.
        if (mData != null) {
            mData.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null) {
            // This re-enables load-more after an earlier search reached its last page.
            mAdapter.setLoadMoreEnd(false);
        }
        PAGE_NUM = 1;
        mPresenter.loadTroublesData(PAGE_NUM, keyWord);
    }

    @Override
    public void onLoadMore(AssemblyAdapter adapter) {
        // The page number rises before the request. After a refresh at 1, the first load-more asks
        // for page 2.
        PAGE_NUM++;
        mPresenter.loadMoreTroublesData(PAGE_NUM, keyWord);
    }

    /**
     * Appends a page to mData. The first call builds the adapter over mData with the post row
     * factory and the load-more row, and later calls close the loading row and redraw. A page
     * whose rows are all already contained in mData is skipped entirely.
     */
    private void initAdapter(List<UserProListBean> userProListBeanList) {
        if (mData == null) {
            mData = new ArrayList<Object>();
        }
        if (!mData.containsAll(userProListBeanList)) {
            mData.addAll(userProListBeanList);
            if (mAdapter == null) {
                mAdapter = new AssemblyAdapter(mData);
                mAdapter.addItemFactory(new TroublesListItemFactory(mContext));
                mAdapter.enableLoadMore(new LoadMoreListItemFactory(this));
                searchLv.setAdapter(mAdapter);
            } else {
                mAdapter.loadMoreFinished();
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 有搜索历史时弹出历史列表
     */
    public void initHistoryData() {
        List<String> histotyKey = getHistotyKey();
        if (histotyKey != null && histotyKey.size() != 0) {
            showPopupWindow(histotyKey);
        }
    }

    public List<String> getHistotyKey() {
        List<String> list = null;
        String keyWords = SharedPrefsUtil.getValue(mContext, "troubleKeyWord", "");
        // An empty stored value returns null, which callers check for. Otherwise the value is
        // split on '@', so "a@b" gives a fixed-size list [a, b] backed by the array.
        if (!"".equals(keyWords)) {
            list = new ArrayList<>();
            String[] keys = keyWords.split("@");
            list = Arrays.asList(keys);
        }
        return list;
    }

    public void saveHistoryKey(String keyWord) {
        String keyWordStr = SharedPrefsUtil.getValue(mContext, "troubleKeyWord", "");
        System.out.println("==================搜索历史=" + keyWordStr);
        // The separator is added only when history already exists, so the stored value never
        // starts with '@'.
        if (!"".equals(keyWordStr)) {
            SharedPrefsUtil.putValue(mContext, "troubleKeyWord", keyWordStr + "@" + keyWord);
        } else {
            SharedPrefsUtil.putValue(mContext, "troubleKeyWord", keyWord);
        }
    }


    /**
     * Compares the keyword exactly, case included, against each '@'-separated entry, and stops at
     * the first match.
     */
    public boolean isHave(String keyWord) {
        boolean flag = false;
        String keyWordStr = SharedPrefsUtil.getValue(mContext, "troubleKeyWord", "");
        List<String> list = new ArrayList<>();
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

    private void showPopupWindow(final List<String> historyList) {
        // The view is built only on the first call; the adapter and click listener follow each
        // call's history.
        if (popWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dropdownmenu_list, null);
            //屏幕的宽度
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The popup is as wide as the screen and fills the height below its anchor.
            popWindow = new PopupWindow(view, dm.widthPixels, WindowManager.LayoutParams.MATCH_PARENT);
        }
        ListView history_lv = (ListView) popWindow.getContentView().findViewById(R.id.dropdownmenu_list);
        historyListAdapter = new HistoryListAdapter(mContext, historyList);
        history_lv.setAdapter(historyListAdapter);
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry runs the same search as typing it, but it does not go through
                // saveHistoryKey, because the entry is already stored.
                keyWord = historyList.get(position);
                indexSearchEt.setText(keyWord);
                onRefresh();
                popWindow.dismiss();
            }
        });
        // Focusable, with a background and outside touch enabled, lets a tap outside the popup or
        // the back key dismiss it.
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        // The popup stays able to work with the soft keyboard, and the window resizes when the
        // keyboard appears.
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored just below lineView, so it drops down under the search bar.
        popWindow.showAsDropDown(lineView);
    }
}
