/*
 * Shows the user's reservations as two swipeable tabs, one for unfinished bookings and one for
 * finished bookings. onCreate binds the views, loads the tab titles from a string array and
 * creates both fragments. It adds them to mFragments, gives the pager an adapter that reads that
 * list directly and then links the tab strip to the pager. Page order comes from the order of the
 * add calls, and each page takes its title from the same index in the array.
 */
package com.sellerex.xinxun.module.own.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.fragment.FinishedBookedFragment;
import com.sellerex.xinxun.module.own.fragment.UnFinishedBookedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyReservationActivity extends AppCompatActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.myreservationactivity_stl)
    SlidingTabLayout mStl;
    @BindView(R.id.myreservationactivity_vp)
    ViewPager mVp;

    /**
     * Titles are matched to pages by index, so titles[0] labels the unfinished page and titles[1]
     * labels the finished page.
     */
    private  String[] titles;
    private List<Fragment> mFragments = new ArrayList<>();

    private FinishedBookedFragment mFinishedBookedFragment;
    private UnFinishedBookedFragment mUnFinishedBookedFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation);
        // This must run before mVp and mStl are used, because those fields are null until they are
        // bound.
        ButterKnife.bind(this);

        titles = getResources().getStringArray(R.array.finishOrNot);
        initFragment();
        // Unfinished is added first, so it is position 0 and the initial page, and finished is
        // position 1.
        mFragments.add(mUnFinishedBookedFragment);
        mFragments.add(mFinishedBookedFragment);
        mVp.setAdapter(new FinshedOrNotPagerAdapter(getSupportFragmentManager()));
        // This runs after setAdapter, so the pager already has both pages when the tabs are built
        // from titles.
        mStl.setViewPager(mVp,titles);
    }

    @OnClick({R.id.back_iv})
    public void onClick() {
       finish();

    }
    public class FinshedOrNotPagerAdapter extends FragmentPagerAdapter{

        public FinshedOrNotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager and fall within 0 to getCount minus 1, which indexes
            // mFragments directly.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Fragments are created only when null, so a repeated call reuses the existing instances.
     */
    public void initFragment(){
        if(mFinishedBookedFragment==null)
            mFinishedBookedFragment = new FinishedBookedFragment();

        if(mUnFinishedBookedFragment==null)
            mUnFinishedBookedFragment = new UnFinishedBookedFragment();


    }
}
