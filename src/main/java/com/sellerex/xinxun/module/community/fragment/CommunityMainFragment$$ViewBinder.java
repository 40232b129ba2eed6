/*
 * Connects CommunityMainFragment's tab strip, pager, two icons and two clickable rows from its
 * inflated layout to the fragment's fields, and routes clicks on the two rows to the fragment's
 * onClick. bind looks up each view by id, failing if one is absent, and casts it to its field's
 * type. The two row views are also kept in the unbinder so their listeners can be removed later.
 * unbind is meant to follow bind exactly once: it clears every field and both listeners, and a
 * second call throws.
 */
package com.sellerex.xinxun.module.community.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.xinxun.R;

public class CommunityMainFragment$$ViewBinder<T extends CommunityMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable row can be recorded on it as soon as that row is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookup and cast come in pairs: findRequiredView fails when the id is missing, and castView
    // fails when the view is of the wrong type.
    view = finder.findRequiredView(source, R.id.community_stl, "field 'communityStl'");
    target.communityStl = finder.castView(view, R.id.community_stl, "field 'communityStl'");
    view = finder.findRequiredView(source, R.id.comminity_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.comminity_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pen_iv, "field 'penIv'");
    target.penIv = finder.castView(view, R.id.pen_iv, "field 'penIv'");
    view = finder.findRequiredView(source, R.id.seach_iv, "field 'seachIv'");
    target.seachIv = finder.castView(view, R.id.seach_iv, "field 'seachIv'");
    view = finder.findRequiredView(source, R.id.seach_ll, "field 'seachLl' and method 'onClick'");
    target.seachLl = finder.castView(view, R.id.seach_ll, "field 'seachLl'");
    // Held so unbind can detach this listener later.
    unbinder.seachLlView = view;
    // Debouncing listener that drops a click arriving right after another and passes the rest to
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pen_ll, "field 'penLl' and method 'onClick'");
    target.penLl = finder.castView(view, R.id.pen_ll, "field 'penLl'");
    unbinder.penLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityMainFragment> implements Unbinder {
    private T target;

    View seachLlView;

    View penLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target afterwards marks the bindings as released, so a second call throws here
      // instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.communityStl = null;
      target.mViewPager = null;
      target.penIv = null;
      target.seachIv = null;
      seachLlView.setOnClickListener(null);
      target.seachLl = null;
      penLlView.setOnClickListener(null);
      target.penLl = null;
    }
  }
}
