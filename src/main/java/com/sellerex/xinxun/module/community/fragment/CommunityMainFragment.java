/*
 * Hosts the community screen: a two-page pager under a sliding tab strip whose titles come from a
 * string array, holding a business-dynamics page and a troubleshooting page. onCreateView binds
 * the views, builds both child fragments once and gives them to the pager adapter in that order,
 * so page index 1 is the troubleshooting page. The search and pen rows are visible and clickable
 * only while page 1 is selected. The pen row opens the new-trouble screen for logged-in users and
 * sets a flag that makes onResume refresh the troubleshooting list.
 */
package com.sellerex.xinxun.module.community.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.xinxun.BaseApi;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.common.LoginTipsDailog;
import com.sellerex.xinxun.module.community.activity.TroublesSearchActivity;
import com.sellerex.xinxun.module.index.activity.HavetroubleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区界面
 */

public class CommunityMainFragment extends Fragment implements ViewPager.OnPageChangeListener {


    private List<Fragment> mFragments = new ArrayList<>();
    private String[] titles;
    private BusinessDynamicsFragment mDynamicsFragment;
    private TroubleshootingFragment mTroubleshootingFragment;
    @BindView(R.id.community_stl)
    SlidingTabLayout communityStl;
    @BindView(R.id.comminity_vp)
    ViewPager mViewPager;
    @BindView(R.id.seach_iv)
    ImageView seachIv;
    @BindView(R.id.pen_iv)
    ImageView penIv;
    @BindView(R.id.seach_ll)
    LinearLayout seachLl;
    @BindView(R.id.pen_ll)
    LinearLayout penLl;
    private View mCommunityView;
    private Context mContext;
    /**
     * Set to 1 after the pen row starts the new-trouble screen; from then on each onResume
     * refreshes the troubleshooting page.
     */
    private int isResfresh =0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mCommunityView = inflater.inflate(R.layout.fragment_community_main, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, mCommunityView);
        titles = getActivity().getResources().getStringArray(R.array.community_title);
        initFragment();

        // Cleared before adding so a second onCreateView on the same instance keeps exactly two
        // pages instead of four.
        mFragments.clear();
        mFragments.add(mDynamicsFragment);
        mFragments.add(mTroubleshootingFragment);

        mViewPager.setAdapter(new CommunityPagerAdapter(getChildFragmentManager()));

        communityStl.setViewPager(mViewPager, titles);
        // Rows start unclickable because page 0 is shown first; onPageSelected enables them when
        // page 1 is selected.
        seachLl.setClickable(false);
        penLl.setClickable(false);
        mViewPager.addOnPageChangeListener(this);
        return mCommunityView;
    }

    @OnClick({R.id.seach_ll, R.id.pen_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seach_ll:
                Intent searchIntent = new Intent(mContext, TroublesSearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.pen_ll:
                // Without a login only the prompt dialog is shown, and the return skips setting
                // isResfresh.
                if (!BaseApi.isLogin) {//没有登录状态
                    LoginTipsDailog.showAlertLoginDialog(getActivity());
                    return;
                }
                Intent intent = new Intent(mContext, HavetroubleActivity.class);
                startActivity(intent);
                isResfresh = 1;
                break;
        }

    }

    /**
     * Reloads only the business-dynamics page; the troubleshooting page is refreshed from onResume
     * instead.
     */
    public void refreshFragment() {
        mDynamicsFragment.onRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isResfresh == 1) {//重新加载数据
            mTroubleshootingFragment.onRefresh();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 1 is mTroubleshootingFragment, the second fragment added in onCreateView. The
        // icons become INVISIBLE rather than GONE, so they still take up their space in the bar.
        if (position == 1) {
            seachIv.setVisibility(View.VISIBLE);
            penIv.setVisibility(View.VISIBLE);
            seachLl.setClickable(true);
            penLl.setClickable(true);
        } else {
            penIv.setVisibility(View.INVISIBLE);
            seachIv.setVisibility(View.INVISIBLE);
            seachLl.setClickable(false);
            penLl.setClickable(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages straight from mFragments, so the list's order is the tab order and its size,
     * two, is the page count.
     */
    public class CommunityPagerAdapter extends FragmentPagerAdapter {

        public CommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * 初始化2个主要的Fragment
     */
    public void initFragment() {
        // The null checks keep the same child instances when the view is created again, so
        // refreshFragment and onResume reach the fragments that were handed to the pager.
        if (mDynamicsFragment == null) {
            mDynamicsFragment = new BusinessDynamicsFragment();

        }
        if (mTroubleshootingFragment == null) {
            mTroubleshootingFragment = new TroubleshootingFragment();
        }
    }
}
