/*
 * Connects an EvaluateActivity to its layout. Each required id is looked up in source and cast
 * into the matching target field: the back icon, the text box, three rating bars, the nmpjIv
 * toggle and the submit button. Clicks on back, nmpjIv and submit go to the activity's onClick.
 * Those three views are stored in the unbinder so their listeners can be cleared. unbind nulls
 * every bound field and removes those listeners, then drops its target, so it can run only once.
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

import com.hedgehog.ratingbar.RatingBar;
import com.sellerex.xinxun.R;

public class EvaluateActivity$$ViewBinder<T extends com.sellerex.xinxun.module.own.activity.EvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null for an id the layout lacks. The
    // description string names the field, and the method if any, for that error.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
    // double tap on this view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluate_et, "field 'evaluateEt'");
    target.evaluateEt = finder.castView(view, R.id.evaluate_et, "field 'evaluateEt'");
    // The three rating bars get no click listener here. Their values reach the activity through
    // rating-change listeners that it sets itself in onCreate.
    view = finder.findRequiredView(source, R.id.ratingbar_fftd, "field 'ratingbarFftd'");
    target.ratingbarFftd = finder.castView(view, R.id.ratingbar_fftd, "field 'ratingbarFftd'");
    view = finder.findRequiredView(source, R.id.ratingbar_hjms, "field 'ratingbarHjms'");
    target.ratingbarHjms = finder.castView(view, R.id.ratingbar_hjms, "field 'ratingbarHjms'");
    view = finder.findRequiredView(source, R.id.ratingbar_myd, "field 'ratingbarMyd'");
    target.ratingbarMyd = finder.castView(view, R.id.ratingbar_myd, "field 'ratingbarMyd'");
    view = finder.findRequiredView(source, R.id.nmpj_iv, "field 'nmpjIv' and method 'onClick'");
    target.nmpjIv = finder.castView(view, R.id.nmpj_iv, "field 'nmpjIv'");
    unbinder.nmpjIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
   * Builds the holder for the clickable views before any lookup, so bind can record each one as it
   * is found.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.sellerex.xinxun.module.own.activity.EvaluateActivity> implements Unbinder {
    private T target;

    View backIvView;

    View nmpjIvView;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so any later call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views because the matching target fields are set to
     * null alongside them.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;

      target.evaluateEt = null;
      target.ratingbarFftd = null;
      target.ratingbarHjms = null;
      target.ratingbarMyd = null;
      nmpjIvView.setOnClickListener(null);
      target.nmpjIv = null;

      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;

    }
  }
}
