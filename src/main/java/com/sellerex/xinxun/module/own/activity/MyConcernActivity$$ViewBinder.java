/*
 * Wires MyConcernActivity's views to their fields by resource id. Taps on the back icon and on the
 * edit label are routed to the activity's onClick(View). bind() fills the fields and records the
 * two clickable views in an InnerUnbinder. unbind() later uses those views to drop the listeners
 * and null every bound field, and it may run only once per bind.
 */
package com.sellerex.xinxun.module.own.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class MyConcernActivity$$ViewBinder<T extends MyConcernActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // bound; those stored views are the only references it keeps for detaching listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    // A debouncing listener forwards the tapped view itself, so onClick can tell back_iv from
    // edit_tv by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onClick'");
    target.editTv = finder.castView(view, R.id.edit_tv, "field 'editTv'");
    unbinder.editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, refresh layout and empty-list label are bound without listeners, so the unbinder
    // keeps no view for them.
    view = finder.findRequiredView(source, R.id.concern_lv, "field 'concern_lv'");
    target.concern_lv = finder.castView(view, R.id.concern_lv, "field 'concern_lv'");
    view = finder.findRequiredView(source, R.id.concern_swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.concern_swipeLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.nulllist_tv, "field 'nulllistTv'");
    target.nulllistTv = finder.castView(view, R.id.nulllist_tv, "field 'nulllistTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyConcernActivity> implements Unbinder {
    private T target;

    View backIvView;
    View editTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds no target left and throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the two click listeners through the stored views, then nulls all five fields that
     * bind set.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      editTvView.setOnClickListener(null);
      target.editTv = null;
      target.concern_lv = null;
      target.mSwipeLayout = null;
      target.nulllistTv = null;
    }
  }
}
