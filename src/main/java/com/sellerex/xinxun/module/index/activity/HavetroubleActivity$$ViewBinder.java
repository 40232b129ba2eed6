/*
 * Binds HavetroubleActivity's eight view fields to its layout and routes clicks on the back icon
 * and the commit button to the activity's single onClick, which tells them apart by id. Each
 * lookup is required, so a layout that lacks one of the ids fails at bind time instead of leaving
 * a null field. The returned unbinder keeps the two clickable views. On its one allowed unbind it
 * removes their listeners and nulls all eight fields; a second call throws.
 */
package com.sellerex.xinxun.module.index.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class HavetroubleActivity$$ViewBinder<T extends HavetroubleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message names both the field and the method, so an error for a missing view tells which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.view2131624073 = view;
    // Both listeners call the same onClick with the clicked view, and the activity switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searchIv is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'toolbarTop'");
    target.toolbarTop = finder.castView(view, R.id.toolbarTop, "field 'toolbarTop'");
    view = finder.findRequiredView(source, R.id.trouble_et, "field 'troubleEt'");
    target.troubleEt = finder.castView(view, R.id.trouble_et, "field 'troubleEt'");
    view = finder.findRequiredView(source, R.id.phonetype_et, "field 'phonetypeEt'");
    target.phonetypeEt = finder.castView(view, R.id.phonetype_et, "field 'phonetypeEt'");
    view = finder.findRequiredView(source, R.id.phone_error_et, "field 'phoneErrorEt'");
    target.phoneErrorEt = finder.castView(view, R.id.phone_error_et, "field 'phoneErrorEt'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    unbinder.view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.count_num_tv, "field 'countNumTv'");
    target.countNumTv = finder.castView(view, R.id.count_num_tv, "field 'countNumTv'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HavetroubleActivity> implements Unbinder {
    private T target;

    View view2131624073;

    View view2131624158;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches both listeners, which capture the activity, and then nulls every bound field.
     */
    protected void unbind(T target) {
      view2131624073.setOnClickListener(null);
      target.backIv = null;
      target.searchIv = null;
      target.toolbarTop = null;
      target.troubleEt = null;
      target.phonetypeEt = null;
      target.phoneErrorEt = null;
      view2131624158.setOnClickListener(null);
      target.commitBtn = null;
      target.countNumTv = null;
    }
  }
}
