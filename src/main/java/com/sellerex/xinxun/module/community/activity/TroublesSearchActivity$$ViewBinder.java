/*
 * Binds the search screen's views to the activity's fields and sends clicks on four of them to the
 * activity's single onClick method. bind looks up each id with findRequiredView and casts it into
 * the matching target field. It keeps the four clickable views in an InnerUnbinder so their
 * listeners can be cleared later. The returned unbinder holds the target until unbind is called
 * once, and a second call throws.
 */
package com.sellerex.xinxun.module.community.activity;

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

public class TroublesSearchActivity$$ViewBinder<T extends com.sellerex.xinxun.module.community.activity.TroublesSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field and method for the error that findRequiredView raises
    // when the id is missing from the inflated layout.
    View view = finder.findRequiredView(source, R.id.search_back_iv, "field 'searchBackIv' and method 'onClick'");
    target.searchBackIv = finder.castView(view, R.id.search_back_iv, "field 'searchBackIv'");
    unbinder.searchBackIvView = view;
    // The debouncing listener collapses rapid repeated taps, so onClick is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_choosecity_ll, "field 'indexChoosecityLl'");
    target.indexChoosecityLl = finder.castView(view, R.id.index_choosecity_ll, "field 'indexChoosecityLl'");
    view = finder.findRequiredView(source, R.id.index_search_et, "field 'indexSearchEt'");
    target.indexSearchEt = finder.castView(view, R.id.index_search_et, "field 'indexSearchEt'");
    view = finder.findRequiredView(source, R.id.searchOrCancle_tv, "field 'searchOrCancleTv' and method 'onClick'");
    target.searchOrCancleTv = finder.castView(view, R.id.searchOrCancle_tv, "field 'searchOrCancleTv'");
    unbinder.searchOrCancleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onClick'");
    target.clearTv = finder.castView(view, R.id.clear_tv, "field 'clearTv'");
    unbinder.clearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_history_ll, "field 'searchHistoryLl'");
    target.searchHistoryLl = finder.castView(view, R.id.search_history_ll, "field 'searchHistoryLl'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is declared as a plain View, so it is stored without a cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.search_lv, "field 'searchLv'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.nulllist_tv, "field 'nulllistTv'");
    target.nulllistTv = finder.castView(view, R.id.nulllist_tv, "field 'nulllistTv'");
    // search_history_tv has no field on the target, only a click handler, so its view is kept in
    // the unbinder and nowhere else.
    view = finder.findRequiredView(source, R.id.search_history_tv, "method 'onClick'");
    unbinder.searchHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * The method is protected so that a subclass of this binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four views that received click listeners, because the target's
   * fields are nulled during unbind and could no longer reach them.
   */
  protected static class InnerUnbinder<T extends com.sellerex.xinxun.module.community.activity.TroublesSearchActivity> implements Unbinder {
    private T target;

    View searchBackIvView;

    View searchOrCancleTvView;

    View clearTvView;

    View searchHistoryTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks a finished unbind, and it is cleared only after unbind(target) has
      // used it.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clearing the listeners drops the anonymous listeners that capture the activity as target.
     * Every bound field is then nulled.
     */
    protected void unbind(T target) {
      searchBackIvView.setOnClickListener(null);
      target.searchBackIv = null;
      target.indexChoosecityLl = null;
      target.indexSearchEt = null;
      searchOrCancleTvView.setOnClickListener(null);
      target.searchOrCancleTv = null;
      clearTvView.setOnClickListener(null);
      target.clearTv = null;
      target.searchHistoryLl = null;
      target.lineView = null;
      target.searchLv = null;
      target.swipeLayout = null;
      target.nulllistTv = null;
      searchHistoryTvView.setOnClickListener(null);
    }
  }
}
