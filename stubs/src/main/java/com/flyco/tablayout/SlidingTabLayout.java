// Stand-in for the FlycoTabLayout library, written from the app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal-width tabs bound to a ViewPager, with an indicator line under the current tab
 * and an optional red dot on each tab.
 */
public class SlidingTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.rgb(0x33, 0x99, 0xFF);
    private static final int UNSELECTED_COLOR = Color.rgb(0x66, 0x66, 0x66);
    private ViewPager viewPager;
    private int currentTab;
    private float currentOffset;
    private Paint indicatorPaint = new Paint();
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentTab = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    /**
     * The library's styling attributes in the layout are not read; colours, text size and
     * indicator size are fixed here.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * The library throws IllegalStateException when the pager or its adapter is null, or the
     * titles are empty or not one per page; this stub checks none of these.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Every tab gets an equal share of the width, where the library's tabs by default wrap
            // their titles and scroll.
            addView(createTab(i, titles[i]), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        vp.removeOnPageChangeListener(pageChangeListener);
        vp.addOnPageChangeListener(pageChangeListener);
        currentTab = vp.getCurrentItem();
        currentOffset = 0;
        updateTabSelection(currentTab);
    }

    public void showDot(int position) {
        dotAt(position).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        dotAt(position).setVisibility(GONE);
    }

    /**
     * A position past the last tab gives a null child, so this throws NullPointerException, where
     * the library moves such a position to the last tab.
     */
    private View dotAt(int position) {
        return ((FrameLayout) getChildAt(position)).getChildAt(1);
    }

    private View createTab(final int position, String title) {
        float density = getResources().getDisplayMetrics().density;
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER);
        tab.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View dot = new View(getContext());
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.RED);
        dot.setBackground(dotShape);
        dot.setVisibility(GONE);
        int dotSize = (int) (6 * density);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.CENTER);
        // Up and to the right of the centred title.
        dotParams.leftMargin = (int) (titleView.getPaint().measureText(title) / 2 + 4 * density);
        dotParams.bottomMargin = (int) (16 * density);
        tab.addView(dot, dotParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        return tab;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView titleView = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            titleView.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        if (currentOffset == 0) {
            currentTab = position;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float inset = (right - left) / 4;
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left + inset, getHeight() - height, right - inset, getHeight(), indicatorPaint);
    }
}
