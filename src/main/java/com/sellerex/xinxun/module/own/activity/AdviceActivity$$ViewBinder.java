/*
 * Connects an AdviceActivity to its layout. Each required id is looked up in source and cast into
 * the matching target field. Clicks on the back icon and the submit button are routed to the
 * activity's onClick. The two clickable views are kept in the unbinder so their listeners can be
 * removed later. The unbinder works only once: unbind clears the listeners and fields and then
 * drops its target, so a second call throws.
 */
package com.sellerex.xinxun.module.own.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class AdviceActivity$$ViewBinder<T extends com.sellerex.xinxun.module.own.activity.AdviceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // description string names the field and method so that error can point to them.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // fast double tap on back or submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advice_et, "field 'adviceEt'");
    target.adviceEt = finder.castView(view, R.id.advice_et, "field 'adviceEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Returns the holder for the views whose listeners must be detached. It is created before any
   * lookup so that bind can fill it in as it goes.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.sellerex.xinxun.module.own.activity.AdviceActivity> implements Unbinder {
    private T target;

    View backIvView;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind is what makes this check throw on any repeated
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listeners are removed through the saved views because the target fields are nulled
      // alongside them.
      backIvView.setOnClickListener(null);
      target.backIv = null;

      target.adviceEt = null;
      target.phoneEt = null;
      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;

    }
  }
}
