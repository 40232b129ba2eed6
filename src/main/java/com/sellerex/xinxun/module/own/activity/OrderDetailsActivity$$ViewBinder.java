/*
 * Binds OrderDetailsActivity's views: eleven required views are found by id and cast into the
 * activity's TextView and ImageView fields. Only the back image gets a click listener, which is a
 * debouncing listener that calls the activity's onClick. The returned InnerUnbinder keeps that
 * back view, so unbind can detach the listener and then null every bound field. The unbinder can
 * be used only once, and a second call throws.
 */
package com.sellerex.xinxun.module.own.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the back view can be stored in it when that view is reached
    // during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout without one of these ids fails binding rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.ddsj_tv, "field 'ddsjTv'");
    target.ddsjTv = finder.castView(view, R.id.ddsj_tv, "field 'ddsjTv'");
    view = finder.findRequiredView(source, R.id.usetime_tv, "field 'usetimeTv'");
    target.usetimeTv = finder.castView(view, R.id.usetime_tv, "field 'usetimeTv'");
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'ruleTv'");
    target.ruleTv = finder.castView(view, R.id.rule_tv, "field 'ruleTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.order_phone_tv, "field 'orderPhoneTv'");
    target.orderPhoneTv = finder.castView(view, R.id.order_phone_tv, "field 'orderPhoneTv'");
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'orderTimeTv'");
    // The description names both the field and the method, because this single view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // The view is kept separately so the listener can still be removed after target.backIv has
    // been set to null.
    unbinder.backIvView = view;
    // Clicks pass through the debouncing listener, which drops rapid repeat clicks so a double tap
    // cannot run onClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_iv, "field 'shopIv'");
    target.shopIv = finder.castView(view, R.id.shop_iv, "field 'shopIv'");
    return unbinder;
  }

  /**
   * This is an overridable hook that lets a subclass binder return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.nameTv = null;
      target.typeTv = null;
      target.codeTv = null;
      target.ddsjTv = null;
      target.usetimeTv = null;
      target.ruleTv = null;
      target.orderNumTv = null;
      target.orderPhoneTv = null;
      target.orderTimeTv = null;
      // The listener is removed through the stored view, because target.backIv is cleared on the
      // next line.
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.shopIv = null;
    }
  }
}
