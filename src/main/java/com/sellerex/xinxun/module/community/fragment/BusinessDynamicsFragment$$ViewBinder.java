/*
 * Connects BusinessDynamicsFragment to its layout: bind looks up the ListView and
 * SwipeRefreshLayout by id in the source view, casts them into the fragment's fields, and returns
 * an InnerUnbinder that holds the fragment. Calling unbind on that object nulls both fields and
 * drops the fragment reference.
 */
package com.sellerex.xinxun.module.community.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class BusinessDynamicsFragment$$ViewBinder<T extends BusinessDynamicsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming this field when the layout lacks the id, so
        // a renamed id in the layout breaks binding at once.
        view = finder.findRequiredView(source, R.id.dynamic_lv, "field 'dynamic_lv'");
        target.dynamic_lv = finder.castView(view, R.id.dynamic_lv, "field 'dynamic_lv'");
        view = finder.findRequiredView(source, R.id.dynamic_swipeLayout_2, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.dynamic_swipeLayout_2, "field 'mSwipeRefreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BusinessDynamicsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against unbinding twice: target is set to null right after the first unbind,
            // so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.dynamic_lv = null;
            target.mSwipeRefreshLayout = null;
        }
    }
}
