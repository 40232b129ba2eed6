/*
 * Hosts four tab fragments under a RadioGroup. A checked button's id maps through TAB_IDS to an
 * index, and showTab hides the current fragment and either adds the target on its first visit or
 * shows it again, so each fragment is created at most once and keeps its state. currentTab and the
 * fragments array are the shared state. When logged in, switching tabs and resuming ask the index
 * and me fragments to load unread state, and a MessageEvent with message 0 switches back to the
 * first tab.
 */
package com.sellerex.xinxun.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.community.fragment.CommunityMainFragment;
import com.sellerex.xinxun.module.index.event.MessageEvent;
import com.sellerex.xinxun.module.index.fragment.IndexFragment;
import com.sellerex.xinxun.module.news.fragment.NewsMainFragment;
import com.sellerex.xinxun.module.own.fragment.MeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面:首页、资讯、社区、我的四个Tab。Fragment只创建一次,切换时隐藏和显示。
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Order matters: a radio id's position here is the tab index used by fragments and
     * createFragment.
     */
    private static final int[] TAB_IDS = {R.id.tab_index_rb, R.id.tab_news_rb, R.id.tab_community_rb, R.id.tab_me_rb};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabsRg;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        tabsRg = (RadioGroup) findViewById(R.id.main_tabs_rg);
        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking the first button fires the listener above, which adds the first fragment.
        tabsRg.check(TAB_IDS[0]);
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case 0:
                return new IndexFragment();
            case 1:
                return new NewsMainFragment();
            case 2:
                return new CommunityMainFragment();
            default:
                // Any index other than 0, 1 or 2 yields the me fragment, which is index 3 in
                // TAB_IDS.
                return new MeFragment();
        }
    }

    private void showTab(int tab) {
        // Selecting the tab that is already shown runs no transaction.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            transaction.add(R.id.main_content, fragments[tab]);
        } else {
            transaction.show(fragments[tab]);
        }
        transaction.commit();
        // Runs the commit at once, so a newly added fragment has its view before askUnReaded
        // checks getView below.
        getSupportFragmentManager().executePendingTransactions();
        currentTab = tab;
        if (BaseApi.isLogin) {
            askUnReaded(tab);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApi.isLogin) {
            getUnReaded();
        }
    }

    /**
     * 已登录时,让首页和我的页面加载未读消息状态
     */
    private void getUnReaded() {
        for (int tab = 0; tab < fragments.length; tab++) {
            askUnReaded(tab);
        }
    }

    private void askUnReaded(int tab) {
        // Fragments not yet created or without a built view are skipped; only the index and me
        // fragments take the request.
        if (fragments[tab] == null || fragments[tab].getView() == null) {
            return;
        }
        if (fragments[tab] instanceof IndexFragment) {
            ((IndexFragment) fragments[tab]).getUnReaded();
        } else if (fragments[tab] instanceof MeFragment) {
            ((MeFragment) fragments[tab]).getUnReaded();
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only message 0 is handled; other values are ignored.
        if (event.message == 0) {
            tabsRg.check(TAB_IDS[0]);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs the register in onCreate so the bus stops holding this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
