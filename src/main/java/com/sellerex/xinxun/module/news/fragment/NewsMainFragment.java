/*
 * Hosts three news sections in a swipeable pager with a sliding tab strip, and opens the search
 * screen from a header icon. onCreateView inflates the layout and reads the tab titles from a
 * string array. It creates the child fragments once through initFragment and refills mFragments in
 * a fixed order. That list is handed to NewsPagerAdapter, whose getItem and getCount read it
 * directly. ButterKnife binding comes last and wires searchIv to onClick.
 */
package com.sellerex.xinxun.module.news.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.news.activity.NewsSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsMainFragment extends Fragment {
    private View newsMainView;
    private String[] titles;

    private ViewPager mMiewPager;
    private NewsBeginnerFragment mBeginnerFragment;
    private NewsAdvancedFragment mAdvancedFragment;
    private NewsNearFragment mNearFragment;
    private List<Fragment> mFragments = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        newsMainView = inflater.inflate(R.layout.fragment_news_main, container, false);
        titles=getActivity().getResources().getStringArray(R.array.newstype);
        SlidingTabLayout tabLayout = (SlidingTabLayout) newsMainView.findViewById(R.id.news_stl);
        mMiewPager = (ViewPager) newsMainView.findViewById(R.id.news_vp);
        initFragment();
        // The list is cleared before refilling, so a second onCreateView on the same instance
        // keeps exactly three pages instead of appending duplicates.
        mFragments.clear();
        mFragments.add(mBeginnerFragment);
        mFragments.add(mAdvancedFragment);
        mFragments.add(mNearFragment);
        // With three pages, a limit of 3 keeps every page's view alive while the user swipes
        // between tabs.
        mMiewPager.setOffscreenPageLimit(3);
        mMiewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        // Tab i is labelled with titles[i] and shows page i, so the string array order must follow
        // the order in which mFragments is filled.
        tabLayout.setViewPager(mMiewPager,titles);
        ButterKnife.bind(this,newsMainView);
        return newsMainView;
    }

    /**
     * Each child is created only while its field is null, so view recreation reuses the same three
     * fragment instances.
     */
    public void initFragment(){
        if (mBeginnerFragment==null){
            mBeginnerFragment=new NewsBeginnerFragment();
        }
        if (mAdvancedFragment==null){
            mAdvancedFragment=new NewsAdvancedFragment();
        }
        if (mNearFragment==null){
            mNearFragment=new NewsNearFragment();
        }
    }

    public class NewsPagerAdapter extends FragmentPagerAdapter{

        public NewsPagerAdapter(FragmentManager fm) {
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

    @BindView(R.id.search_iv)
    ImageView searchIv;
    /**
     * Opens the search screen on a debounced tap of searchIv, as wired by the binder.
     */
    @OnClick(R.id.search_iv)
    public void onClick() {
        Intent intent=new Intent(getActivity(), NewsSearchActivity.class);
        startActivity(intent);
    }
}
