/*
 * Wires the views of a SettingActivity to its fields and click handlers through ButterKnife, and
 * undoes that wiring later. bind looks up each view by id in the source and casts it into the
 * activity's field. For five of the seven views it also keeps the view in the unbinder and
 * attaches a debouncing click listener that forwards to the activity. The returned InnerUnbinder
 * holds the target and those five views until unbind clears the listeners and fields, and it can
 * do that only once.
 */
package com.sellerex.xinxun.module.own.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is a required one, so every id bound here must exist in the activity's layout;
    // the description string names the field and method that wanted it.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // The view is kept so that unbind can still reach it to remove the listener, even after the
    // target's field has been set to null.
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cacheTv gets no click listener, so it is not stored in the unbinder and unbind only nulls
    // the field.
    view = finder.findRequiredView(source, R.id.cache_tv, "field 'cacheTv'");
    target.cacheTv = finder.castView(view, R.id.cache_tv, "field 'cacheTv'");
    view = finder.findRequiredView(source, R.id.logout_ll, "field 'logoutLl' and method 'onClick'");
    target.logoutLl = finder.castView(view, R.id.logout_ll, "field 'logoutLl'");
    unbinder.logoutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_ll, "field 'clearLl', method 'onClick', and method 'onClick'");
    target.clearLl = finder.castView(view, R.id.clear_ll, "field 'clearLl'");
    unbinder.clearLlView = view;
    // clear_ll has two handlers. The View form of onClick lists this id but has no switch case for
    // it, so the no-argument onClick is the call that actually opens the clear-cache dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.onoroff_iv, "field 'onoroffIv' and method 'onClick'");
    target.onoroffIv = finder.castView(view, R.id.onoroff_iv, "field 'onoroffIv'");
    unbinder.onoroffIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginOrOut_tv, "field 'loginOrOutTv'");
    target.loginOrOutTv = finder.castView(view, R.id.loginOrOut_tv, "field 'loginOrOutTv'");
    view = finder.findRequiredView(source, R.id.about_ll, "field 'aboutLl' and method 'onClick'");
    target.aboutLl = finder.castView(view, R.id.about_ll, "field 'aboutLl'");
    unbinder.aboutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns, so a subclass binder can supply its
   * own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View backIvView;

    View logoutLlView;

    View clearLlView;

    View onoroffIvView;

    View aboutLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks a finished unbind, so a second call throws instead of touching fields
     * that were already cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, and only for the five clickable ones; the
     * two text views just have their fields set to null.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.cacheTv = null;
      logoutLlView.setOnClickListener(null);
      target.logoutLl = null;
      clearLlView.setOnClickListener(null);
      target.clearLl = null;
      onoroffIvView.setOnClickListener(null);
      target.onoroffIv = null;
      target.loginOrOutTv = null;
      aboutLlView.setOnClickListener(null);
      target.aboutLl = null;
    }
  }
}
