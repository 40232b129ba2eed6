/*
 * Binds six views of an OrderFinishedActivity layout by id and sends clicks on back_to_index_tv
 * and order_angin_tv to its onClick. bind finds each view in source through finder and stores the
 * cast view on target. For the two clickable views it also records the view on the InnerUnbinder
 * and attaches a debouncing listener. unbind, allowed once, removes those two listeners and nulls
 * all six fields.
 */
package com.sellerex.xinxun.module.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class OrderFinishedActivity$$ViewBinder<T extends OrderFinishedActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so the clickable views can be stored on it as they are bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each view is required, so a layout without one of these ids fails binding with the given
        // description.
        view = finder.findRequiredView(source, R.id.shopname_tv, "field 'shopnameTv'");
        target.shopnameTv = finder.castView(view, R.id.shopname_tv, "field 'shopnameTv'");
        view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
        view = finder.findRequiredView(source, R.id.code_tv, "field 'codeTv'");
        target.codeTv = finder.castView(view, R.id.code_tv, "field 'codeTv'");
        view = finder.findRequiredView(source, R.id.back_to_index_tv, "field 'backToIndexTv' and method 'onClick'");
        target.backToIndexTv = finder.castView(view, R.id.back_to_index_tv, "field 'backToIndexTv'");
        // Stored so unbind can detach the listener later.
        unbinder.view2131624219 = view;
        // Rapid repeat clicks are ignored until the listener re-enables, so onClick runs once per
        // tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_angin_tv, "field 'orderAnginTv' and method 'onClick'");
        target.orderAnginTv = finder.castView(view, R.id.order_angin_tv, "field 'orderAnginTv'");
        unbinder.view2131624220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // shopIv is bound last and takes no listener.
        view = finder.findRequiredView(source, R.id.shop_iv, "field 'shopIv'");
        target.shopIv = finder.castView(view, R.id.shop_iv, "field 'shopIv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderFinishedActivity> implements Unbinder {
        /**
         * The target is set to null after unbinding, which marks the bindings as cleared.
         */
        private T target;
        View view2131624219;
        View view2131624220;

        protected InnerUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // A repeated call throws instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored views, while every bound field on the target is
         * nulled.
         */
        protected void unbind(T target) {
            target.shopnameTv = null;
            target.typeTv = null;
            target.codeTv = null;
            view2131624219.setOnClickListener(null);
            target.backToIndexTv = null;
            view2131624220.setOnClickListener(null);
            target.orderAnginTv = null;
            target.shopIv = null;
        }
    }
}
