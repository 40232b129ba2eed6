/*
 * Binds the views of the SearchActivity layout to the activity's fields and wires the back arrow's
 * click to clickBack, returning an unbinder that later clears them. For each id, bind looks up the
 * view in the source through the Finder, casts it to the field's type and stores it on the target.
 * The back view is also kept in the unbinder so its listener can be removed after the field is
 * nulled. unbind works once; a second call throws because the target reference is dropped after
 * the first.
 */
package com.sellerex.xinxun.module.index.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, citing this text, when the id is absent from the source, so every
    // view looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.search_back_iv, "field 'search_back_iv' and method 'clickBack'");
    target.search_back_iv = finder.castView(view, R.id.search_back_iv, "field 'search_back_iv'");
    // Kept here so unbind can still reach the view to detach its listener, because the target's
    // field is set to null.
    unbinder.searchBackView = view;
    // The debouncing listener suppresses rapid repeat clicks and hands each accepted click to the
    // activity's clickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_search_et, "field 'indexSearchEt'");
    target.indexSearchEt = finder.castView(view, R.id.index_search_et, "field 'indexSearchEt'");
    view = finder.findRequiredView(source, R.id.searchOrCancle_tv, "field 'searchOrCancleTv'");
    target.searchOrCancleTv = finder.castView(view, R.id.searchOrCancle_tv, "field 'searchOrCancleTv'");
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'clearTv'");
    target.clearTv = finder.castView(view, R.id.clear_tv, "field 'clearTv'");
    view = finder.findRequiredView(source, R.id.search_history_ll, "field 'searchHistoryLl'");
    target.searchHistoryLl = finder.castView(view, R.id.search_history_ll, "field 'searchHistoryLl'");
    view = finder.findRequiredView(source, R.id.search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.search_lv, "field 'searchLv'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is declared as a plain View, so it needs no cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.nulllist_tv, "field 'nulllistTv'");
    target.nulllistTv = finder.castView(view, R.id.nulllist_tv, "field 'nulllistTv'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    /**
     * Cleared by unbind(), which is how a second unbind call is detected.
     */
    private T target;

    View searchBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Makes unbinding single-use; the target is nulled only after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listener first, then nulls every view field bound in bind so the activity
     * no longer holds those views.
     */
    protected void unbind(T target) {
      searchBackView.setOnClickListener(null);
      target.search_back_iv = null;
      target.indexSearchEt = null;
      target.searchOrCancleTv = null;
      target.clearTv = null;
      target.searchHistoryLl = null;
      target.searchLv = null;
      target.lineView = null;
      target.swipeLayout = null;
      target.nulllistTv = null;
    }
  }
}
