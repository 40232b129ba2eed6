/*
 * Hosts three message lists, system, merchant and comment, as pages of a swipe pager with a tab
 * strip above it and one shared edit/clear text button. Taps on that button go to the fragment of
 * the current page. A per-page flat flag picks between showing and hiding edit mode, and the
 * static delOrEdit flags pick between that toggle and deleting. Those static flags are reset to
 * true on start and on the back icon, and no code in this class sets them to false. The fragments
 * can call changeText, showMsgDot and hideMsgDot to update the button label and the tab dots, and
 * both ways out set RESULT_OK.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.own.fragment.CommentMessageFragment;
import com.sellerex.xinxun.module.own.fragment.MerchantMessageFragment;
import com.sellerex.xinxun.module.own.fragment.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppCompatActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.message_stl)
    SlidingTabLayout mMessageStl;
    @BindView(R.id.message_vp)
    ViewPager mMessageVp;
    @BindView(R.id.clear_tv)
    TextView mClearTv;

    /**
     * Page order for the adapter is index 0 system, 1 merchant, 2 comment; the button's switch and
     * the dot indices in showMsgDot and hideMsgDot assume this order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private SystemMessageFragment mSystemMessageFragment;
    private MerchantMessageFragment mMerchantMessageFragment;
    private CommentMessageFragment mCommentMessageFragment;
    //系统消息编辑切换标志
    private boolean flat1 = true;
    //商家消息编辑切换标志
    private boolean flat2 = true;
    //评论消息编辑切换标志
    private boolean flat3 = true;
    //编辑Tv键值
    public static boolean delOrEditxt = true;
    public static boolean delOrEditsj = true;
    public static boolean delOrEditpl = true;

    /**
     * Tab labels from the message string array, taken in page order.
     */
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        titles = getResources().getStringArray(R.array.message);
        // Must come after setContentView, since the bound views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // The static flags outlive a screen left with the back key, so each start is in edit mode.
        delOrEditxt = true;
        delOrEditsj = true;
        delOrEditpl = true;
        // The fragments must exist before they go into the list, and the list must be filled
        // before setAdapter, because the adapter's getItem and getCount read it.
        initFragment();
        mFragments.add(mSystemMessageFragment);
        mFragments.add(mMerchantMessageFragment);
        mFragments.add(mCommentMessageFragment);
        // With three pages, a limit of 3 keeps every page alive while swiping, so the button can
        // call into any page's fragment without its view having been destroyed.
        mMessageVp.setOffscreenPageLimit(3);
        mMessageVp.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        // Ties the tab strip to the pager, one label per page from titles.
        mMessageStl.setViewPager(mMessageVp, titles);
        mClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page picks which fragment and which flags a tap acts on; positions
                // outside 0 to 2 do nothing.
                int currentItem = mMessageVp.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        // While delOrEditxt is true, taps alternate editClick(1) and editClick(0),
                        // starting with 1. While it is false, a tap deletes instead, after which
                        // the checkboxes are hidden, so the next edit tap starts with 1 again.
                        if (delOrEditxt) {
                            if (flat1) {
                                mSystemMessageFragment.editClick(1);
                                flat1 = false;
                            } else {
                                mSystemMessageFragment.editClick(0);
                                flat1 = true;
                            }
                        } else {
                            mSystemMessageFragment.delMsg();
                            flat1 = true;
                        }

                        break;
                    case 1:
                        // Merchant page, the same toggle and delete logic as the system page,
                        // using delOrEditsj and flat2.
                        if (delOrEditsj) {
                            if (flat2) {
                                mMerchantMessageFragment.editClick(1);
                                flat2 = false;
                            } else {
                                mMerchantMessageFragment.editClick(0);
                                flat2 = true;
                            }
                        } else {
                            mMerchantMessageFragment.delMsg();
                            flat2 = true;
                        }
                        break;
                    case 2:
                        // Comment page, the same logic again, using delOrEditpl and flat3.
                        if (delOrEditpl) {
                            if (flat3) {
                                mCommentMessageFragment.editClick(1);
                                flat3 = false;
                            } else {
                                mCommentMessageFragment.editClick(0);
                                flat3 = true;
                            }
                        } else {
                            mCommentMessageFragment.delMsg();
                            flat3 = true;
                        }

                        break;
                }
            }
        });

        mMessageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the label is reset on a page change; the flat flags of each page keep their
                // values.
                mClearTv.setText("编辑");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.back_iv)
    public void onClick() {
        // The caller gets only the OK code; the intent carries no extras.
        setResult(RESULT_OK, new Intent());
        // Sets all three static selectors back to the edit action before finishing.
        delOrEditxt = true;
        delOrEditsj = true;
        delOrEditpl = true;
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the OK result on any key press, not only back, then defers to the default key
        // handling.
        setResult(RESULT_OK, new Intent());
        return super.onKeyDown(keyCode, event);
    }

    public void initFragment() {
        // Thanks to the null checks, a second call keeps the fragments already chosen.
        if (mSystemMessageFragment == null) {
            mSystemMessageFragment = restored(0, new SystemMessageFragment());
        }
        if (mMerchantMessageFragment == null) {
            mMerchantMessageFragment = restored(1, new MerchantMessageFragment());
        }
        if (mCommentMessageFragment == null) {
            mCommentMessageFragment = restored(2, new CommentMessageFragment());
        }
    }

    /**
     * After a recreation the pager shows the fragment it restored for the page, under its own tag,
     * so that one is kept; else the new one.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(int page, T created) {
        // FragmentPagerAdapter tags a page with the pager id and the page index, so page 1 is
        // looked up as android:switcher:, then the message_vp id, then :1.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.message_vp + ":" + page);
        return fragment != null ? (T) fragment : created;
    }

    /**
     * Serves pages straight from mFragments; FragmentPagerAdapter calls getItem only for a page
     * the fragment manager has not already restored under its tag.
     */
    public class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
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

    //修改为编辑或者清空
    public void changeText(int type) {
        // 0 shows the edit label; any other value shows the clear label.
        if (type == 0) {
            mClearTv.setText("编辑");
        } else {
            mClearTv.setText("清除");
        }
    }

    //用于显示红点
    public void showMsgDot(int type) {
        // Only 0, 1 and 2 map to tabs; any other value is ignored.
        switch (type) {
            case 0:
                mMessageStl.showDot(0);
                break;
            case 1:
                mMessageStl.showDot(1);
                break;
            case 2:
                mMessageStl.showDot(2);
                break;
        }
    }

    //用于隐藏红点
    public void hideMsgDot(int type) {
        // Same index rule as showMsgDot: values other than 0 to 2 leave the tabs unchanged.
        switch (type) {
            case 0:
                mMessageStl.hideMsg(0);
                break;
            case 1:
                mMessageStl.hideMsg(1);
                break;
            case 2:
                mMessageStl.hideMsg(2);
                break;
        }
    }

}
