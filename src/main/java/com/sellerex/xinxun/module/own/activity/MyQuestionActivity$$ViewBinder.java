/*
 * Wires MyQuestionActivity's views to their fields by resource id, and a tap on the back icon
 * calls the activity's no-argument onClick. Only the back icon gets a listener, so it is the only
 * view the InnerUnbinder keeps. unbind() detaches that listener and nulls all five fields, and it
 * may run only once per bind.
 */
package com.sellerex.xinxun.module.own.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.sellerex.xinxun.R;

public class MyQuestionActivity$$ViewBinder<T extends MyQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    // The debouncing listener drops the tapped view, since the activity's handler takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The edit label is bound as a field only, with no click handling here.
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'editTv'");
    target.editTv = finder.castView(view, R.id.edit_tv, "field 'editTv'");
    // question_lv is cast to the type the activity declares for it, a SwipeMenuListView.
    view = finder.findRequiredView(source, R.id.question_lv, "field 'question_lv'");
    target.question_lv = finder.castView(view, R.id.question_lv, "field 'question_lv'");
    view = finder.findRequiredView(source, R.id.question_swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.question_swipeLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.nulllist_tv, "field 'nulllistTv'");
    target.nulllistTv = finder.castView(view, R.id.nulllist_tv, "field 'nulllistTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyQuestionActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind again after the target was cleared throws rather than reaching the
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.editTv = null;
      target.question_lv = null;
      target.mSwipeLayout = null;
      target.nulllistTv = null;
    }
  }
}
