/*
 * Binds NewsNearFragment's refresh layout and list view. bind finds each required view in source,
 * casts it and stores it in the matching target field, then returns an InnerUnbinder. No listeners
 * are attached here, so unbind only nulls the two fields.
 */
package com.sellerex.xinxun.module.news.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class NewsNearFragment$$ViewBinder<T extends NewsNearFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.news_swipeLayout_3, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.news_swipeLayout_3, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.news_lv, "field 'news_lv'");
    target.news_lv = finder.castView(view, R.id.news_lv, "field 'news_lv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsNearFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so reusing the unbinder throws
      // IllegalStateException rather than clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeRefreshLayout = null;
      target.news_lv = null;
    }
  }
}
