/*
 * Connects TroubleshootingFragment's list view and swipe-refresh layout from its inflated layout
 * to the fragment's fields, failing if either id is missing; no click listeners are set. unbind
 * releases both fields once, and a later call throws because target is then null.
 */
package com.sellerex.xinxun.module.community.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class TroubleshootingFragment$$ViewBinder<T extends TroubleshootingFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails on a missing id, and castView fails on a view of the wrong type.
        view = finder.findRequiredView(source, R.id.trouble_lv, "field 'trouble_lv'");
        target.trouble_lv = finder.castView(view, R.id.trouble_lv, "field 'trouble_lv'");
        view = finder.findRequiredView(source, R.id.trouble_swipeLayout_2, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.trouble_swipeLayout_2, "field 'mSwipeRefreshLayout'");
        return unbinder;
    }


    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TroubleshootingFragment> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Only nulls the fields; there are no listeners to detach, because bind registers none.
         */
        protected void unbind(T target) {

            target.trouble_lv = null;
            target.mSwipeRefreshLayout = null;
        }
    }
}
