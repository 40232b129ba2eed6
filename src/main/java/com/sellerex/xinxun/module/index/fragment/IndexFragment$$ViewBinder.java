/*
 * Connects an IndexFragment to the views of a given source through a Finder. bind looks up each
 * required view by id, casts it into the matching fragment field, and hooks the city row and the
 * search box to the fragment's searchClick. Those two clicked views are also kept in an
 * InnerUnbinder, which bind returns so that a later unbind can remove both listeners and null
 * every bound field. Unbind works once; a second call throws IllegalStateException.
 */
package com.sellerex.xinxun.module.index.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this view, for the error raised
    // when the id is not found.
    view = finder.findRequiredView(source, R.id.index_choosecity_ll, "field 'mChoosecityLl' and method 'searchClick'");
    target.mChoosecityLl = finder.castView(view, R.id.index_choosecity_ll, "field 'mChoosecityLl'");
    // Kept so that unbind can remove this listener later; the views that take no listener are not
    // stored.
    unbinder.view2131624198 = view;
    // The debouncing listener lets only one click through in a short window, so rapid repeated
    // taps do not each call searchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbarTop, "field 'mTop_ll'");
    target.mTop_ll = finder.castView(view, R.id.toolbarTop, "field 'mTop_ll'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'");
    view = finder.findRequiredView(source, R.id.write_iv, "field 'writeIv'");
    target.writeIv = finder.castView(view, R.id.write_iv, "field 'writeIv'");
    view = finder.findRequiredView(source, R.id.dian_iv, "field 'dianIv'");
    target.dianIv = finder.castView(view, R.id.dian_iv, "field 'dianIv'");
    view = finder.findRequiredView(source, R.id.index_search_et, "field 'mSearch_et' and method 'searchClick'");
    target.mSearch_et = finder.castView(view, R.id.index_search_et, "field 'mSearch_et'");
    unbinder.view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_mail_fl, "field 'mUnreadedMsg_fl'");
    target.mUnreadedMsg_fl = finder.castView(view, R.id.index_mail_fl, "field 'mUnreadedMsg_fl'");
    view = finder.findRequiredView(source, R.id.index_lv, "field 'index_lv'");
    target.index_lv = finder.castView(view, R.id.index_lv, "field 'index_lv'");
    view = finder.findRequiredView(source, R.id.index_swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.index_swipeLayout, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IndexFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, and a null target marks the bindings as already
     * released.
     */
    private T target;

    View view2131624198;

    View view2131624200;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the two stored views and nulls each fragment field that bind set,
     * so the fragment keeps no references to the old view tree.
     */
    protected void unbind(T target) {
      view2131624198.setOnClickListener(null);
      target.mChoosecityLl = null;
      target.mTop_ll = null;
      target.cityTv = null;
      target.messageIv = null;
      target.writeIv = null;
      target.dianIv = null;
      view2131624200.setOnClickListener(null);
      target.mSearch_et = null;
      target.mUnreadedMsg_fl = null;
      target.index_lv = null;
      target.mSwipeRefreshLayout = null;
    }
  }
}
