/*
 * Connects the registration screen's layout views to the fields of a RegisterActivity, and sends
 * clicks on the back icon, register button, code text and agreement text to its onClick method.
 * bind finds each view by id in the source, casts it and stores it on the target. For the four
 * clickable views it also keeps the view in an InnerUnbinder so the listener can be removed later.
 * The InnerUnbinder it returns undoes this work once: unbind clears the listeners and nulls the
 * fields, and a second call throws.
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

public class RegisterActivity$$ViewBinder<T extends com.sellerex.xinxun.module.login.activity.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception whose message uses this description string when the id
    // is absent, so a missing view fails at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.<ImageView>castView(view, R.id.back_iv, "field 'backIv'");
    // Only the views that get a listener are kept, because unbind needs the view itself to detach
    // its listener after the target field is cleared.
    unbinder.backIvView = view;
    // The debouncing listener drops clicks that arrive while one is already being handled, so a
    // fast double tap reaches onClick once. All four listeners forward to the same onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.<EditText>castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.<EditText>castView(view, R.id.code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.psd_et, "field 'psdEt'");
    target.psdEt = finder.<EditText>castView(view, R.id.psd_et, "field 'psdEt'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.<Button>castView(view, R.id.btn_register, "field 'btnRegister'");
    unbinder.btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.getcode_tv, "field 'getcodeTv' and method 'onClick'");
    target.getcodeTv = finder.<TextView>castView(view, R.id.getcode_tv, "field 'getcodeTv'");
    unbinder.getcodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inviteCode_et, "field 'inviteCodeEt'");
    target.inviteCodeEt = finder.<EditText>castView(view, R.id.inviteCode_et, "field 'inviteCodeEt'");
    view = finder.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'onClick'");
    target.userAgreementTv = finder.<TextView>castView(view, R.id.user_agreement_tv, "field 'userAgreementTv'");
    unbinder.userAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this factory to supply an InnerUnbinder that also releases bindings of
   * their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.sellerex.xinxun.module.login.activity.RegisterActivity> implements Unbinder {
    private T target;

    View backIvView;

    View btnRegisterView;

    View getcodeTvView;

    View userAgreementTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also acts as the "still bound" flag. It is nulled after the first unbind, so a
      // second call throws instead of reaching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;

      target.phoneEt = null;
      target.codeEt = null;
      target.psdEt = null;
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;

      getcodeTvView.setOnClickListener(null);
      target.getcodeTv = null;

      target.inviteCodeEt = null;
      userAgreementTvView.setOnClickListener(null);
      target.userAgreementTv = null;

    }
  }
}
