/*
 * Binds the message screen's views by id onto the activity's fields, and clears them again on
 * unbind. bind looks up each required view in the source, casts it to its field's type and assigns
 * it. Only the back image also gets a click listener, which calls the activity's onClick, and the
 * unbinder keeps that view so unbind can detach the listener. An unbinder works once: it nulls its
 * target after the first unbind, so a second call throws.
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

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    // Saved right here because the local view is reused for the next lookups, and unbind needs
    // exactly this view to remove its listener.
    unbinder.view = view;
    // Butter Knife's debouncing listener swallows rapid repeat taps, so the activity's onClick is
    // not run twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'mClearTv'");
    target.mClearTv = finder.castView(view, R.id.clear_tv, "field 'mClearTv'");
    view = finder.findRequiredView(source, R.id.message_stl, "field 'mMessageStl'");
    target.mMessageStl = finder.castView(view, R.id.message_stl, "field 'mMessageStl'");
    view = finder.findRequiredView(source, R.id.message_vp, "field 'mMessageVp'");
    target.mMessageVp = finder.castView(view, R.id.message_vp, "field 'mMessageVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a null here means unbind was already
      // called.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Detaching the listener first drops its reference to the activity; then every bound field
      // is nulled so the views are no longer held.
      view.setOnClickListener(null);
      target.mBackIv = null;
      target.mClearTv = null;
      target.mMessageStl = null;
      target.mMessageVp = null;
    }
  }
}
