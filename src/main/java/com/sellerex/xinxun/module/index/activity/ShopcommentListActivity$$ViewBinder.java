/*
 * Binds the comment-list screen's views to its fields and its click handler, and later undoes that
 * binding. bind looks up each view by id in source and casts it into the matching field of the
 * target activity. For the back and send views it also keeps the view in the returned
 * InnerUnbinder and attaches a debouncing listener that forwards to target.onClick. The unbinder
 * then removes those two listeners and nulls every bound field, so bind must run before unbind.
 */
package com.sellerex.xinxun.module.index.activity;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class ShopcommentListActivity$$ViewBinder<T extends ShopcommentListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it while
    // binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    // Both clickable views forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_lv, "field 'commentLv'");
    target.commentLv = finder.castView(view, R.id.comment_lv, "field 'commentLv'");
    view = finder.findRequiredView(source, R.id.comment_swipeLayout, "field 'commentSwipeLayout'");
    target.commentSwipeLayout = finder.castView(view, R.id.comment_swipeLayout, "field 'commentSwipeLayout'");
    view = finder.findRequiredView(source, R.id.nulllist_tv, "field 'nulllistTv'");
    target.nulllistTv = finder.castView(view, R.id.nulllist_tv, "field 'nulllistTv'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    unbinder.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopcommentListActivity> implements Unbinder {
    /**
     * The first unbind call sets this to null, so a second call finds null and throws instead of
     * clearing again.
     */
    private T target;

    /**
     * Kept so that unbind can detach the click listener from this view.
     */
    View backIvView;

    View sendBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the back and send views got listeners in bind, so only those two are detached here
     * before the fields are nulled.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.commentLv = null;
      target.commentSwipeLayout = null;
      target.nulllistTv = null;
      target.mCommentEt = null;
      sendBtnView.setOnClickListener(null);
      target.sendBtn = null;
    }
  }
}
