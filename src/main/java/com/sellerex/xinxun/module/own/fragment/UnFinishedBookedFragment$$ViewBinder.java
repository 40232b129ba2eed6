/*
 * Fills the fragment's list, swipe-refresh layout and no-data text fields from the inflated view
 * by resource id, and returns an unbinder that sets those three fields back to null. Each lookup
 * is required, so a layout without one of the ids fails at bind time instead of leaving a null
 * field.
 */
package com.sellerex.xinxun.module.own.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class UnFinishedBookedFragment$$ViewBinder<T extends UnFinishedBookedFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.finishornot_lv, "field 'finishornot_lv'");
    target.finishornot_lv = finder.castView(view, R.id.finishornot_lv, "field 'finishornot_lv'");
    view = finder.findRequiredView(source, R.id.finishornot_swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.finishornot_swipeLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UnFinishedBookedFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: target is nulled after clearing, so a second call throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.finishornot_lv = null;
      target.mSwipeLayout = null;
      target.nodataTv = null;
    }
  }
}
