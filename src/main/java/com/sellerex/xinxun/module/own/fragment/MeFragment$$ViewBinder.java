/*
 * Connects MeFragment's annotated view fields and its click handler to an inflated layout, and
 * later undoes that. bind looks up each view by resource id in the given source and casts it into
 * the matching field of the target. For the nine clickable views it also stores the view in an
 * InnerUnbinder and attaches a listener that forwards to target.onClick. The returned unbinder
 * keeps the target and those views so that unbind can detach the listeners and null every bound
 * field; it works once only, and a second unbind throws IllegalStateException.
 */
package com.sellerex.xinxun.module.own.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
	@Override
	@SuppressWarnings("DanglingJavadoc")
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is created first so each clickable view can be recorded in it as soon as it
		// is bound; createUnbinder is protected so a subclass can supply its own InnerUnbinder.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
      // findRequiredView throws an exception naming the described field when the id is absent from
      // the source, so a layout missing any of these ids stops binding here instead of leaving a
      // null field; castView then converts the view to the field's declared type.
      view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
      target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
      view = finder.findRequiredView(source, R.id.mail_iv, "field 'mailIv' and method 'onClick'");
      target.mailIv = finder.castView(view, R.id.mail_iv, "field 'mailIv'");
      // Recorded so that unbind can clear the listener on this same view, since the target field
      // is nulled in that same pass.
      unbinder.mailIvView = view;
      // DebouncingOnClickListener drops further clicks that arrive while one is still being
      // handled. Every one of these listeners passes the clicked view to the single
      // target.onClick, which tells the sources apart by id; for example, a tap on mail_iv reaches
      // onClick with a view whose id is R.id.mail_iv.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onClick'");
      target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
      unbinder.photoIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
      target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
      view = finder.findRequiredView(source, R.id.me_concern_ll, "field 'meConcernLl' and method 'onClick'");
      target.meConcernLl = finder.castView(view, R.id.me_concern_ll, "field 'meConcernLl'");
      unbinder.meConcernLlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.me_order_ll, "field 'meOrderLl' and method 'onClick'");
      target.meOrderLl = finder.castView(view, R.id.me_order_ll, "field 'meOrderLl'");
      unbinder.meOrderLlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.me_question_ll, "field 'meQuestionLl' and method 'onClick'");
      target.meQuestionLl = finder.castView(view, R.id.me_question_ll, "field 'meQuestionLl'");
      unbinder.meQuestionLlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.me_recommend_ll, "field 'meRecommendLl' and method 'onClick'");
      target.meRecommendLl = finder.castView(view, R.id.me_recommend_ll, "field 'meRecommendLl'");
      unbinder.meRecommendLlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.me_advice_ll, "field 'meAdviceLl' and method 'onClick'");
      target.meAdviceLl = finder.castView(view, R.id.me_advice_ll, "field 'meAdviceLl'");
      unbinder.meAdviceLlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.me_setting_ll, "field 'meSettingLl' and method 'onClick'");
      target.meSettingLl = finder.castView(view, R.id.me_setting_ll, "field 'meSettingLl'");
      unbinder.meSettingLlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // me_main_ll, dian_iv and addshop_tv are bound as fields only, with no listener and no entry
      // in the unbinder.
      view = finder.findRequiredView(source, R.id.me_main_ll, "field 'meMainLl'");
      target.meMainLl = finder.castView(view, R.id.me_main_ll, "field 'meMainLl'");
      view = finder.findRequiredView(source, R.id.dian_iv, "field 'dianIv'");
      target.dianIv = finder.castView(view, R.id.dian_iv, "field 'dianIv'");
      view = finder.findRequiredView(source, R.id.addshop_ll, "field 'addshopLl' and method 'onClick'");
      target.addshopLl = finder.castView(view, R.id.addshop_ll, "field 'addshopLl'");
      unbinder.addshopLlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.addshop_tv, "field 'addshopTv'");
      target.addshopTv = finder.castView(view, R.id.addshop_tv, "field 'addshopTv'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Holds the target plus each view that received a listener, so the whole binding can be
	 * released later from this one object.
	 */
	protected static class InnerUnbinder<T extends MeFragment> implements Unbinder {
		private T target;

    View mailIvView;

    View photoIvView;

    View meConcernLlView;

    View meOrderLlView;

    View meQuestionLlView;

    View meRecommendLlView;

    View meAdviceLlView;

    View meSettingLlView;

    View addshopLlView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target marks an unbinder that was already used; the target is cleared only
			// after the fields are reset, so this check catches a second call.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Removes the listeners from the recorded views and sets every bound field of the target
		 * to null, releasing the fragment's hold on the view tree and the views' hold on the
		 * fragment.
		 */
		protected void unbind(T target) {
      target.backIv = null;
      mailIvView.setOnClickListener(null);
      target.mailIv = null;
      photoIvView.setOnClickListener(null);
      target.photoIv = null;
      target.nameTv = null;
      meConcernLlView.setOnClickListener(null);
      target.meConcernLl = null;
      meOrderLlView.setOnClickListener(null);
      target.meOrderLl = null;
      meQuestionLlView.setOnClickListener(null);
      target.meQuestionLl = null;
      meRecommendLlView.setOnClickListener(null);
      target.meRecommendLl = null;
      meAdviceLlView.setOnClickListener(null);
      target.meAdviceLl = null;
      meSettingLlView.setOnClickListener(null);
      target.meSettingLl = null;
      target.meMainLl = null;
      target.dianIv = null;
      addshopLlView.setOnClickListener(null);
      target.addshopLl = null;
      target.addshopTv = null;
		}
	}
}
