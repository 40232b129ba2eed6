/*
 * Binds the views of a NewsSearchActivity to its annotated fields, sends clicks on four of them to
 * the activity's onClick, and later undoes that binding. bind looks up each required view in
 * source through the Finder, casts it into the target's field, and for each clickable view stores
 * the view in the returned InnerUnbinder and attaches a DebouncingOnClickListener. InnerUnbinder
 * keeps those four views so that unbind can remove their listeners and null every bound field. It
 * may be unbound only once, since a second call throws.
 */
package com.sellerex.xinxun.module.news.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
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

public class NewsSearchActivity$$ViewBinder<T extends NewsSearchActivity> implements ViewBinder<T> {
  /**
   * The last argument of each Finder call is the description Butter Knife puts in its error if the
   * view is missing or has the wrong type, so a broken layout fails here, naming the field and
   * method.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_back_iv, "field 'searchBackIv' and method 'onClick'");
    target.searchBackIv = finder.castView(view, R.id.search_back_iv, "field 'searchBackIv'");
    // The view is kept on the unbinder only so its click listener can be removed later; the same
    // is done for every view that gets a listener.
    unbinder.view2131624199 = view;
    // A debouncing listener drops a click that comes in while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_choosecity_ll, "field 'indexChoosecityLl'");
    target.indexChoosecityLl = finder.castView(view, R.id.index_choosecity_ll, "field 'indexChoosecityLl'");
    view = finder.findRequiredView(source, R.id.index_search_et, "field 'indexSearchEt'");
    target.indexSearchEt = finder.castView(view, R.id.index_search_et, "field 'indexSearchEt'");
    view = finder.findRequiredView(source, R.id.searchOrCancle_tv, "field 'searchOrCancleTv' and method 'onClick'");
    target.searchOrCancleTv = finder.castView(view, R.id.searchOrCancle_tv, "field 'searchOrCancleTv'");
    unbinder.view2131624201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onClick'");
    target.clearTv = finder.castView(view, R.id.clear_tv, "field 'clearTv'");
    unbinder.view2131624095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_history_ll, "field 'searchHistoryLl' and method 'onClick'");
    target.searchHistoryLl = finder.castView(view, R.id.search_history_ll, "field 'searchHistoryLl'");
    unbinder.view2131624202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // The field is a plain View, so no cast is needed.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.search_lv, "field 'searchLv'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.nulllist_tv, "field 'nulllistTv'");
    target.nulllistTv = finder.castView(view, R.id.nulllist_tv, "field 'nulllistTv'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewsSearchActivity> implements Unbinder {
    private T target;

    /**
     * Each of these four fields holds one clickable view from bind, kept only to clear its
     * listener.
     */
    View view2131624199;

    View view2131624201;

    View view2131624095;

    View view2131624202;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference also lets the activity be collected once its fields are cleared.
      target = null;
    }

    /**
     * Follows the order of bind: a listener is removed before the matching field is set to null.
     */
    protected void unbind(T target) {
      view2131624199.setOnClickListener(null);
      target.searchBackIv = null;
      target.indexChoosecityLl = null;
      target.indexSearchEt = null;
      view2131624201.setOnClickListener(null);
      target.searchOrCancleTv = null;
      target.toolbarTop = null;
      view2131624095.setOnClickListener(null);
      target.clearTv = null;
      view2131624202.setOnClickListener(null);
      target.searchHistoryLl = null;
      target.lineView = null;
      target.searchLv = null;
      target.swipeLayout = null;
      target.nulllistTv = null;
    }
  }
}
