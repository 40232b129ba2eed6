/*
 * Attaches the views of ShopDetailsActivity's layout to its fields and wires click handlers, then
 * returns an unbinder that undoes both. bind looks up each view by id through the Finder, casts it
 * to the field's type and stores it on the target. The five clickable views are also saved on the
 * InnerUnbinder, because unbind has to detach their listeners from those exact views. The unbinder
 * may be used once: a second unbind call throws.
 */
package com.sellerex.xinxun.module.index.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Going through createUnbinder lets a subclass return its own InnerUnbinder; the unbinder is
    // filled in step by step as clickable views are found below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view1;
    // findRequiredView fails when the id is absent from source, and the description string only
    // feeds that error message, so every id bound here must exist in the inflated layout.
    view1 = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = finder.castView(view1, R.id.back_iv, "field 'mBackIv'");
    // Saved in slot view1 so unbind can clear this listener later; each clickable view gets its
    // own slot, view1 to view5, in binding order.
    unbinder.view1 = view1;
    // Every clickable view forwards to the same target.onClick, which tells them apart by view id;
    // the debouncing base class drops rapid repeat clicks before doClick runs.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are not clickable only need a lookup and a cast; nothing is kept on the unbinder
    // for them.
    view1 = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view1, R.id.banner, "field 'mBanner'");
    view1 = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view1, R.id.time_tv, "field 'mTimeTv'");
    view1 = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view1, R.id.phone_tv, "field 'mPhoneTv'");
    view1 = finder.findRequiredView(source, R.id.current_tv, "field 'mCurrentTv'");
    target.mCurrentTv = finder.castView(view1, R.id.current_tv, "field 'mCurrentTv'");
    view1 = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view1, R.id.name_tv, "field 'mNameTv'");
    view1 = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view1, R.id.ratingbar, "field 'mRatingbar'");
    view1 = finder.findRequiredView(source, R.id.score_tv, "field 'mScoreTv'");
    target.mScoreTv = finder.castView(view1, R.id.score_tv, "field 'mScoreTv'");
    view1 = finder.findRequiredView(source, R.id.comment_count_tv, "field 'mCommentCountTv'");
    target.mCommentCountTv = finder.castView(view1, R.id.comment_count_tv, "field 'mCommentCountTv'");
    view1 = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv' and method 'onClick'");
    target.mLocationTv = finder.castView(view1, R.id.location_tv, "field 'mLocationTv'");
    // Second clickable view, so its listener is kept in slot view2.
    unbinder.view2 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.introduction_tv, "field 'mIntroductionTv'");
    target.mIntroductionTv = finder.castView(view1, R.id.introduction_tv, "field 'mIntroductionTv'");
    view1 = finder.findRequiredView(source, R.id.service_lv, "field 'mServiceLv'");
    target.mServiceLv = finder.castView(view1, R.id.service_lv, "field 'mServiceLv'");
    view1 = finder.findRequiredView(source, R.id.dynamic_lv, "field 'mDynamicLv'");
    target.mDynamicLv = finder.castView(view1, R.id.dynamic_lv, "field 'mDynamicLv'");
    view1 = finder.findRequiredView(source, R.id.readed_lv, "field 'mReadedLv'");
    target.mReadedLv = finder.castView(view1, R.id.readed_lv, "field 'mReadedLv'");
    view1 = finder.findRequiredView(source, R.id.online_ll, "field 'mOnlineLl' and method 'onClick'");
    target.mOnlineLl = finder.castView(view1, R.id.online_ll, "field 'mOnlineLl'");
    unbinder.view3 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.conerned_ll, "field 'mConernedLl' and method 'onClick'");
    target.mConernedLl = finder.castView(view1, R.id.conerned_ll, "field 'mConernedLl'");
    unbinder.view4 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.evaluate_lv, "field 'evaluateLv'");
    target.evaluateLv = finder.castView(view1, R.id.evaluate_lv, "field 'evaluateLv'");
    view1 = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view1, R.id.scrollview, "field 'scrollview'");
    view1 = finder.findRequiredView(source, R.id.readed_view, "field 'readedView'");
    // The field is typed as a plain View, so the looked-up view is assigned with no cast.
    target.readedView = view1;
    view1 = finder.findRequiredView(source, R.id.reader_ll, "field 'readerLl'");
    target.readerLl = finder.castView(view1, R.id.reader_ll, "field 'readerLl'");
    view1 = finder.findRequiredView(source, R.id.conerned_tv, "field 'conernedTv'");
    target.conernedTv = finder.castView(view1, R.id.conerned_tv, "field 'conernedTv'");
    view1 = finder.findRequiredView(source, R.id.callphone_iv, "field 'callphoneIv' and method 'onClick'");
    target.callphoneIv = finder.castView(view1, R.id.callphone_iv, "field 'callphoneIv'");
    unbinder.view5 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.comment_ll, "field 'commentLl'");
    target.commentLl = finder.castView(view1, R.id.comment_ll, "field 'commentLl'");
    // The caller keeps this unbinder and calls unbind when the target's views should be released.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until it is unbound; a null target is the marker that the bindings have
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends ShopDetailsActivity> implements Unbinder {
    private T target;

    View view1;

    View view2;

    View view3;

    View view4;

    View view5;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: after the first call target is null, so a second call
      // throws instead of running the field clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the activity reachable after it is
      // released.
      target = null;
    }

    /**
     * Listeners are removed through the saved views rather than through target fields, so the
     * anonymous listeners, which capture the target, no longer hang off the views once the fields
     * are nulled.
     */
    protected void unbind(T target) {
      view1.setOnClickListener(null);
      target.mBackIv = null;
      target.mBanner = null;
      target.mTimeTv = null;
      target.mPhoneTv = null;
      target.mCurrentTv = null;
      target.mNameTv = null;
      target.mRatingbar = null;
      target.mScoreTv = null;
      target.mCommentCountTv = null;
      view2.setOnClickListener(null);
      target.mLocationTv = null;
      target.mIntroductionTv = null;
      target.mServiceLv = null;
      target.mDynamicLv = null;
      target.mReadedLv = null;
      view3.setOnClickListener(null);
      target.mOnlineLl = null;
      view4.setOnClickListener(null);
      target.mConernedLl = null;
      target.evaluateLv = null;
      target.scrollview = null;
      target.readedView = null;
      target.readerLl = null;
      target.conernedTv = null;
      view5.setOnClickListener(null);
      target.callphoneIv = null;
      target.commentLl = null;
    }
  }
}
