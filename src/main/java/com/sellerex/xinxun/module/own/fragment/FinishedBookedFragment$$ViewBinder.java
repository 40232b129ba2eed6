/*
 * Wires three views of a FinishedBookedFragment's layout into its fields and clears them again.
 * bind finds each required view by id in the source, casts it to the field's type and stores it on
 * the target, then returns an unbinder that later nulls those same three fields.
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

public class FinishedBookedFragment$$ViewBinder<T extends com.sellerex.xinxun.module.own.fragment.FinishedBookedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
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
   * bind always takes its unbinder from here, so a subclass binder can return an InnerUnbinder
   * subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.sellerex.xinxun.module.own.fragment.FinishedBookedFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind set, so the fragment keeps no view references after unbinding.
     */
    protected void unbind(T target) {
      target.finishornot_lv = null;
      target.mSwipeLayout = null;
      target.nodataTv = null;
    }
  }
}
