/*
 * Binds FindBynearActivity's fields and click handlers to views found by id and returns an
 * Unbinder that reverses the binding. bind finds each required view and casts it into its target
 * field. For back_ll and search_ll it also installs debounced listeners that call backClick or
 * searchClick. Those two views are kept in the unbinder so their listeners can be removed later.
 */
package com.sellerex.xinxun.module.index.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class FindBynearActivity$$ViewBinder<T extends FindBynearActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.findnear_swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.findnear_swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.findnear_lv, "field 'findnear_lv'");
    target.findnear_lv = finder.castView(view, R.id.findnear_lv, "field 'findnear_lv'");
    // One lookup serves both the backLl field and the backClick listener.
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'backClick'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    // Saved so unbind can still reach this view after target.backLl has been cleared.
    unbinder.backLlView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a burst of
    // taps calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'searchClick'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    unbinder.searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    return unbinder;
  }
  /**
   * Overridable hook so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FindBynearActivity> implements Unbinder {
    private T target;

    View backLlView;
    View searchLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeRefreshLayout = null;
      target.findnear_lv = null;
      // Clears the listener through the saved view, because that listener captures target and
      // would otherwise keep the activity reachable from the view.
      backLlView.setOnClickListener(null);
      target.backLl = null;
      searchLlView.setOnClickListener(null);
      target.searchLl = null;
    }
  }
}
