/*
 * Binds the views of a TroublesDetailsActivity. bind looks up each required view by id in source
 * and casts it into the matching field of the target. It routes the back and send views to the
 * target's onClick through a debouncing listener. It returns an InnerUnbinder that remembers those
 * two clickable views, so unbind can detach their listeners and null every bound field; unbind may
 * run once per bind.
 */
package com.sellerex.xinxun.module.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;
import com.sellerex.xinxun.widget.CustomListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TroublesDetailsActivity$$ViewBinder<T extends com.sellerex.xinxun.module.community.activity.TroublesDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so the clickable views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from source,
    // so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    // Stored so unbind can clear this click listener; the target field is nulled separately.
    unbinder.backView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap on back or send reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.troublesdetails_lv, "field 'mTroublesdetailsLv'");
    target.mTroublesdetailsLv = finder.castView(view, R.id.troublesdetails_lv, "field 'mTroublesdetailsLv'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'mPhotoIv'");
    target.mPhotoIv = finder.castView(view, R.id.photo_iv, "field 'mPhotoIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.more_lv, "field 'mMoreLv'");
    target.mMoreLv = finder.castView(view, R.id.more_lv, "field 'mMoreLv'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    unbinder.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.sellerex.xinxun.module.community.activity.TroublesDetailsActivity> implements Unbinder {
    private T target;

    View backView;

    View sendBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so calling unbind twice throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTroublesdetailsLv = null;
      target.mCommentEt = null;
      target.mTitleTv = null;
      target.mPhotoIv = null;
      target.mNameTv = null;
      target.mTimeTv = null;
      target.mContentTv = null;
      target.mMoreLv = null;
      sendBtnView.setOnClickListener(null);
      target.sendBtn = null;
    }
  }
}
