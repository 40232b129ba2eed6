// Stand-in for the SwipeMenuListView library, written from the app's callers.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One list row: the adapter's view, with the menu buttons parked just beyond its right edge.
 * Swiping slides both to the left.
 */
class SwipeMenuLayout extends FrameLayout {
    private View contentView;
    private LinearLayout menuView;
    private int menuWidth;
    private int offset;
    int position;

    SwipeMenuLayout(Context context) {
        super(context);
    }

    void setMenu(final SwipeMenu menu, final SwipeMenuListView listView) {
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuWidth = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(getContext());
            button.setBackground(item.getBackground());
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.getIcon() != 0) {
                button.setImageResource(item.getIcon());
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuButtonClick(SwipeMenuLayout.this, menu, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        addView(menuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.END));
        setOffset(0);
    }

    boolean hasMenu() {
        return menuWidth > 0;
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0);
        setOffset(offset);
    }

    int getOffset() {
        return offset;
    }

    boolean isOpen() {
        return offset > 0;
    }

    void setOffset(int newOffset) {
        offset = Math.max(0, Math.min(menuWidth, newOffset));
        if (contentView != null) {
            contentView.setTranslationX(-offset);
        }
        if (menuView != null) {
            menuView.setTranslationX(menuWidth - offset);
        }
    }

    /**
     * Snaps straight to fully open or closed, with no animation, unlike the library, which scrolls
     * the row there smoothly.
     */
    void settle() {
        setOffset(offset > menuWidth / 2 ? menuWidth : 0);
    }

    void close() {
        setOffset(0);
    }
}
