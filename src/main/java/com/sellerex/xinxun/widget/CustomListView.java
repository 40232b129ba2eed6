/*
 * A ListView that takes the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling by itself.
 */
package com.sellerex.xinxun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部单元格的ListView(嵌套在滚动页面中使用)
 */

public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so >> 2 gives the largest size that
        // fits. With AT_MOST, ListView then measures every row and sums their heights.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
