/*
 * Wires the views of an OrderActivity layout to its fields and sends four of them to its onClick.
 * bind looks each id up in source through finder and casts the view into the matching target
 * field. For back_iv, btn_order, arrive_date_et and arrive_time_et it also keeps the view on the
 * InnerUnbinder and attaches a debouncing listener that calls target.onClick. The returned
 * unbinder undoes this: it removes those four listeners and nulls all eight fields, and it may run
 * only once.
 */
package com.sellerex.xinxun.module.index.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as
        // that view is bound. createUnbinder is the point a subclass can override to supply its
        // own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView treats the view as mandatory, so every id bound here must exist in
        // source. The description string names the binding in the error raised when a view is
        // missing.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        // The view is kept here because unbind removes the listener through this reference and
        // never reads target.backIv for that purpose.
        unbinder.view2131624073 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // searchIv and toolbarTop get no listener, so unbinding only nulls their fields.
        view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
        target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
        view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
        target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
        view = finder.findRequiredView(source, R.id.order_phonetype_et, "field 'orderPhonetypeEt'");
        target.orderPhonetypeEt = finder.castView(view, R.id.order_phonetype_et, "field 'orderPhonetypeEt'");
        view = finder.findRequiredView(source, R.id.phone_error_et, "field 'phoneErrorEt'");
        target.phoneErrorEt = finder.castView(view, R.id.phone_error_et, "field 'phoneErrorEt'");
        view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onClick'");
        target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
        unbinder.view2131624208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The date and time fields are clickable so that OrderActivity.onClick can open pickers
        // for them instead of relying on typed input.
        view = finder.findRequiredView(source, R.id.arrive_date_et, "field 'arriveDateEt' and method 'onClick'");
        target.arriveDateEt = finder.castView(view, R.id.arrive_date_et, "field 'arriveDateEt'");
        unbinder.view2131624206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arrive_time_et, "field 'arriveTimeEt' and method 'onClick'");
        target.arriveTimeEt = finder.castView(view, R.id.arrive_time_et, "field 'arriveTimeEt'");
        unbinder.view2131624207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the four clickable views that need their listeners removed.
     */
    protected static class InnerUnbinder<T extends OrderActivity> implements Unbinder {
        private T target;
        View view2131624073;
        View view2131624208;
        View view2131624206;
        View view2131624207;

        protected InnerUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here instead of
            // touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored views, which keeps working even though the
         * target fields are nulled in the same pass.
         */
        protected void unbind(T target) {
            view2131624073.setOnClickListener(null);
            target.backIv = null;
            target.searchIv = null;
            target.toolbarTop = null;
            target.orderPhonetypeEt = null;
            target.phoneErrorEt = null;
            view2131624208.setOnClickListener(null);
            target.btnOrder = null;
            view2131624206.setOnClickListener(null);
            target.arriveDateEt = null;
            view2131624207.setOnClickListener(null);
            target.arriveTimeEt = null;
        }
    }
}
