/*
 * Binds MyReservationActivity's views: four required views are found by resource id through the
 * Finder and cast into the activity's fields. The back image also gets a debouncing click listener
 * that calls the activity's onClick. bind returns an InnerUnbinder that keeps that back view, so
 * unbind can remove its listener and then null all four fields. The unbinder can be used once
 * only, because a second unbind call throws.
 */
package com.sellerex.xinxun.module.own.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.xinxun.R;

public class MyReservationActivity$$ViewBinder<T extends MyReservationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the back view can be recorded in it while
    // binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails if the id is missing from source, and the string names the field and
    // method that the failure report refers to.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // This is kept separately because unbind must clear the listener even though it also nulls
    // target.backIv.
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'editTv'");
    target.editTv = finder.castView(view, R.id.edit_tv, "field 'editTv'");
    view = finder.findRequiredView(source, R.id.myreservationactivity_stl, "field 'mStl'");
    target.mStl = finder.castView(view, R.id.myreservationactivity_stl, "field 'mStl'");
    view = finder.findRequiredView(source, R.id.myreservationactivity_vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.myreservationactivity_vp, "field 'mVp'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyReservationActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks an unbinder that has already run, so calling unbind twice throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.editTv = null;
      target.mStl = null;
      target.mVp = null;
    }
  }
}
