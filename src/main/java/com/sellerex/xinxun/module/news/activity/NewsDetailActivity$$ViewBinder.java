/*
 * Wires the news detail screen's views into the activity's fields by resource id and attaches its
 * click handlers, then returns an unbinder that undoes this. bind looks up each required view in
 * the source through the Finder and casts it to the field's type. For the four clickable views it
 * also stores the view in the unbinder and sends debounced clicks to the target's single onClick.
 * The unbinder can be used once: unbind clears the fields and listeners, and a second call throws.
 */
package com.sellerex.xinxun.module.news.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and the clickable ones also name onClick.
   * The Finder uses that text in the error it raises when a required id is missing from the
   * source, so a layout without one of these ids fails here at bind time.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.newsdetail_wb, "field 'newsDetailWb'");
    target.newsDetailWb = finder.castView(view, R.id.newsdetail_wb, "field 'newsDetailWb'");
    view = finder.findRequiredView(source, R.id.comment_count_tv, "field 'commentCountTv'");
    target.commentCountTv = finder.castView(view, R.id.comment_count_tv, "field 'commentCountTv'");
    view = finder.findRequiredView(source, R.id.evaluate_lv, "field 'evaluateLv'");
    target.evaluateLv = finder.castView(view, R.id.evaluate_lv, "field 'evaluateLv'");
    view = finder.findRequiredView(source, R.id.readed_tv, "field 'readedTv'");
    target.readedTv = finder.castView(view, R.id.readed_tv, "field 'readedTv'");
    view = finder.findRequiredView(source, R.id.readed_lv, "field 'readedLv'");
    target.readedLv = finder.castView(view, R.id.readed_lv, "field 'readedLv'");
    // line2View, commentLine and commentLine2 are plain View fields, so the found view is assigned
    // directly with no castView step.
    view = finder.findRequiredView(source, R.id.line2_view, "field 'line2View'");
    target.line2View = view;
    view = finder.findRequiredView(source, R.id.evaluate_ll, "field 'evaluateLl' and method 'onClick'");
    target.evaluateLl = finder.castView(view, R.id.evaluate_ll, "field 'evaluateLl'");
    // The clickable view is kept in the unbinder as well as in the target field, so unbind can
    // still detach its listener after the target field is cleared.
    unbinder.evaluateLlView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly. All four clickable
    // views route to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    target.commentLine = view;
    view = finder.findRequiredView(source, R.id.comment_line2, "field 'commentLine2'");
    target.commentLine2 = view;
    view = finder.findRequiredView(source, R.id.comment_ll, "field 'commentLl'");
    target.commentLl = finder.castView(view, R.id.comment_ll, "field 'commentLl'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'");
    unbinder.shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    unbinder.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a binder for a subclass of the activity can return an unbinder
   * that also clears the subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind and keeps the four views that received click listeners, so
   * those listeners can be removed.
   */
  protected static class InnerUnbinder<T extends NewsDetailActivity> implements Unbinder {
    private T target;

    View evaluateLlView;

    View backIvView;

    View shareIvView;

    View sendBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Because target is nulled after the first call, a second unbind fails the null check and
     * throws instead of clearing the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields, with a call to super so these fields and
     * listeners are still cleared. Each listener is removed just before its field is nulled.
     */
    protected void unbind(T target) {
      target.newsDetailWb = null;
      target.commentCountTv = null;
      target.evaluateLv = null;
      target.readedTv = null;
      target.readedLv = null;
      target.line2View = null;
      evaluateLlView.setOnClickListener(null);
      target.evaluateLl = null;
      target.commentLine = null;
      target.commentLine2 = null;
      target.commentLl = null;
      target.commentEt = null;
      backIvView.setOnClickListener(null);
      target.backIv = null;
      shareIvView.setOnClickListener(null);
      target.shareIv = null;
      sendBtnView.setOnClickListener(null);
      target.sendBtn = null;
      target.contentLl = null;
      target.titleTv = null;
      target.photoIv = null;
      target.nameTv = null;
      target.timeTv = null;
    }
  }
}
