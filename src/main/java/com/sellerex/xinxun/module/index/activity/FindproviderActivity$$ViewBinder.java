/*
 * Connects FindproviderActivity's view fields and click handlers to the inflated layout, and
 * returns an unbinder that undoes this. bind looks up each required view by id and casts it into
 * the target's field. For the three clickable layouts it also keeps the view on the unbinder and
 * installs a listener that forwards to the activity's handler. The unbinder can be used once:
 * unbind clears listeners and fields, then drops its target, so a second call throws.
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

public class FindproviderActivity$$ViewBinder<T extends FindproviderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dropmenu_selsct_ll, "field 'mMenuSelsct_ll' and method 'selectMenuClick'");
    target.mMenuSelsct_ll = finder.castView(view, R.id.dropmenu_selsct_ll, "field 'mMenuSelsct_ll'");
    // Kept so that unbind can later detach the listener from this view; nulling the target's field
    // alone would not reach it.
    unbinder.view2131624144 = view;
    // The debouncing listener keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectMenuClick(p0);
      }
    });
    // The refresh layout and the list get no listener here, because the activity wires them itself
    // in onCreate.
    view = finder.findRequiredView(source, R.id.findprovider_swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.findprovider_swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.findprovider_lv, "field 'findprovider_lv'");
    target.findprovider_lv = finder.castView(view, R.id.findprovider_lv, "field 'findprovider_lv'");
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'backClick'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    unbinder.view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'searchClick'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    unbinder.view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindproviderActivity> implements Unbinder {
    private T target;

    View view2131624144;

    View view2131624072;

    View view2131624141;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored listener, which captures the activity, so the views no longer hold it,
     * and then nulls every bound field.
     */
    protected void unbind(T target) {
      view2131624144.setOnClickListener(null);
      target.mMenuSelsct_ll = null;
      target.mSwipeRefreshLayout = null;
      target.findprovider_lv = null;
      view2131624072.setOnClickListener(null);
      target.backLl = null;
      view2131624141.setOnClickListener(null);
      target.searchLl = null;
    }
  }
}
