/*
 * Connects NewsBeginnerFragment's two view fields to its inflated layout. bind looks up the swipe
 * layout and the list by id in source, casts them and assigns them to the target. The returned
 * Unbinder later clears both fields. These are the same ids named by the fragment's @BindView
 * annotations.
 */
package com.sellerex.xinxun.module.news.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class NewsBeginnerFragment$$ViewBinder<T extends NewsBeginnerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.news_swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.news_swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.news_lv, "field 'mNews_lv'");
    target.mNews_lv = finder.castView(view, R.id.news_lv, "field 'mNews_lv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsBeginnerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the fragment's references to the old views.
     */
    protected void unbind(T target) {
      target.mSwipeRefreshLayout = null;
      target.mNews_lv = null;
    }
  }
}
