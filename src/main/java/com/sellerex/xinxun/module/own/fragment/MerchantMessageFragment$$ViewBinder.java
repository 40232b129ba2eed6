/*
 * Connects the three view fields of the merchant message fragment to views in its inflated layout,
 * and returns an object that later clears them. bind looks up each view by id, casts it to the
 * field's type and stores it on the target. The returned unbinder nulls the same three fields and
 * can be used only once.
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

public class MerchantMessageFragment$$ViewBinder<T extends com.sellerex.xinxun.module.own.fragment.MerchantMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails at once if the layout has no view with this id, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.message_lv, "field 'message_lv'");
    target.message_lv = finder.castView(view, R.id.message_lv, "field 'message_lv'");
    view = finder.findRequiredView(source, R.id.message_swipeLayout, "field 'messageSwipeLayout'");
    target.messageSwipeLayout = finder.castView(view, R.id.message_swipeLayout, "field 'messageSwipeLayout'");
    view = finder.findRequiredView(source, R.id.nulllist_tv, "field 'nulllistTv'");
    target.nulllistTv = finder.castView(view, R.id.nulllist_tv, "field 'nulllistTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.sellerex.xinxun.module.own.fragment.MerchantMessageFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the fragment keeps no references to a view it
     * has dropped.
     */
    protected void unbind(T target) {
      target.message_lv = null;
      target.messageSwipeLayout = null;
      target.nulllistTv = null;
    }
  }
}
