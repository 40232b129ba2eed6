/*
 * Butter Knife binder for ForgetpsdActivity. bind looks up each required view by resource id and
 * casts it into the activity's field. For the back, get-code and commit views it installs a
 * debouncing click listener that forwards to the activity's onClick. The returned unbinder keeps
 * those three clickable views, so unbind can detach their listeners and then null every bound
 * field. Unbinding works once; a second call throws because the target has been cleared.
 */
package com.sellerex.xinxun.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class ForgetpsdActivity$$ViewBinder<T extends ForgetpsdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, using the given description, if the id is absent from the layout,
    // so every field here must exist in activity_forgetpsd.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text inputs get no listener and so are not stored on the unbinder; only their fields are
    // cleared later.
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.getcode_tv, "field 'getcodeTv' and method 'onClick'");
    target.getcodeTv = finder.castView(view, R.id.getcode_tv, "field 'getcodeTv'");
    unbinder.getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.psd_et, "field 'psdEt'");
    target.psdEt = finder.castView(view, R.id.psd_et, "field 'psdEt'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetpsdActivity> implements Unbinder {
    private T target;

    View backView;

    View getcodeView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an earlier unbind; target is cleared only after the fields have been
      // nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.backIv = null;
      target.phoneEt = null;
      target.codeEt = null;
      getcodeView.setOnClickListener(null);
      target.getcodeTv = null;
      target.psdEt = null;
      commitView.setOnClickListener(null);
      target.btnCommit = null;
    }
  }
}
