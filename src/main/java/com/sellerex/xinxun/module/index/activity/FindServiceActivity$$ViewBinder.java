/*
 * Binds the views of FindServiceActivity's layout to its fields, wires three click handlers and
 * returns an unbinder that undoes both. bind looks up each required view in source and casts it
 * into the target's field. For the three clickable layouts, it also stores the view on the
 * InnerUnbinder so unbind can later clear that view's listener. Unbinding works once: the target
 * is nulled after the first call, so a second call throws.
 */
package com.sellerex.xinxun.module.index.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class FindServiceActivity$$ViewBinder<T extends FindServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found; createUnbinder is protected so a subclass can supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method this view serves, for the error raised
    // when the id is absent from source.
    view = finder.findRequiredView(source, R.id.dropmenu_selsct_ll, "field 'mMenuSelsct_ll' and method 'selectMenuClick'");
    target.mMenuSelsct_ll = finder.castView(view, R.id.dropmenu_selsct_ll, "field 'mMenuSelsct_ll'");
    // Kept so unbind can remove the listener set just below.
    unbinder.view2131624144 = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat clicks
    // before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMenuClick(p0);
      }
    });
    // Views with no click handler are only assigned to fields; nothing is stored on the unbinder
    // for them.
    view = finder.findRequiredView(source, R.id.findservice_swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.findservice_swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.findservice_lv, "field 'findservice_lv'");
    target.findservice_lv = finder.castView(view, R.id.findservice_lv, "field 'findservice_lv'");
    view = finder.findRequiredView(source, R.id.nulllist_tv, "field 'nulllistTv'");
    target.nulllistTv = finder.castView(view, R.id.nulllist_tv, "field 'nulllistTv'");
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'backClick'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    unbinder.view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'searchClick'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    unbinder.view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FindServiceActivity> implements Unbinder {
    private T target;

    View view2131624144;

    View view2131624072;

    View view2131624141;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached from the view stored during bind and each field is nulled in bind
     * order, so the views stop referring to the activity through their listeners.
     */
    protected void unbind(T target) {
      view2131624144.setOnClickListener(null);
      target.mMenuSelsct_ll = null;
      target.mSwipeRefreshLayout = null;
      target.findservice_lv = null;
      target.nulllistTv = null;
      view2131624072.setOnClickListener(null);
      target.backLl = null;
      view2131624141.setOnClickListener(null);
      target.searchLl = null;
    }
  }
}
