/*
 * Binds the message detail screen's six views by id onto the activity's fields, and clears them
 * again on unbind. Each required view is looked up in the source and cast to its field's type.
 * Only the back image gets a click listener, which calls the activity's onClick, and the unbinder
 * keeps that view so the listener can be removed later. The unbinder works once: it nulls its
 * target after the first unbind, and a second call throws IllegalStateException.
 */
package com.sellerex.xinxun.module.own.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // Saved before the local view is reused for the next lookups; unbind needs exactly this view
    // to detach the click listener.
    unbinder.view = view;
    // The debouncing listener ignores rapid repeat taps, so onClick does not run twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
    target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // Cast to the field's CircleImageView type, so a layout with a different view type under this
    // id fails at bind time.
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageDetailActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, because it is cleared right after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener drops its hold on the activity; the six fields are then nulled so
      // the views are not kept.
      view.setOnClickListener(null);
      target.backIv = null;
      target.content_tv = null;
      target.nameTv = null;
      target.titleTv = null;
      target.photoIv = null;
      target.dataTv = null;
    }
  }
}
