/*
 * Binds the detail screen's views with ButterKnife. bind looks up each required view by id in
 * source, casts it into the matching field of target, and gives the back, send and to-top views a
 * debouncing click listener that forwards to target.onClick. Those three clickable views are also
 * kept in the returned unbinder, which later clears their listeners and nulls every bound field;
 * unbind may run only once per bind.
 */
package com.sellerex.xinxun.module.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicetDetailsActivity$$ViewBinder<T extends DynamicetDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as it is found; subclasses may
    // supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_ll, "field 'back_ll' and method 'onClick'");
    target.back_ll = finder.castView(view, R.id.back_ll, "field 'back_ll'");
    // Kept so unbind can detach the listener even after target.back_ll has been nulled.
    unbinder.backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only bindings like this one get no listener, so no view is kept for them.
    target.commentEt = finder.castView(finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'"), R.id.comment_et, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    unbinder.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDynamics_lv = finder.castView(finder.findRequiredView(source, R.id.dynamics_lv, "field 'mDynamics_lv'"), R.id.dynamics_lv, "field 'mDynamics_lv'");
    view = finder.findRequiredView(source, R.id.totop_iv, "field 'mTotop_iv' and method 'onClick'");
    target.mTotop_iv = finder.castView(view, R.id.totop_iv, "field 'mTotop_iv'");
    unbinder.totopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DynamicetDetailsActivity> implements Unbinder {
    private T target;

    View backLlView;

    View sendBtnView;

    View totopIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; target is nulled afterwards to mark the bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backLlView.setOnClickListener(null);
      target.back_ll = null;
      target.commentEt = null;
      sendBtnView.setOnClickListener(null);
      target.sendBtn = null;
      target.mDynamics_lv = null;
      totopIvView.setOnClickListener(null);
      target.mTotop_iv = null;
    }
  }
}
