/*
 * Connects PersonalActivity's view fields and click handler to a layout through ButterKnife. bind
 * looks up each required view in source by id and casts it into the matching field on the target.
 * For seven of those views it also attaches a debouncing click listener that forwards to
 * target.onClick. Those seven views are kept on the InnerUnbinder that bind returns, and its
 * unbind clears their listeners and nulls every field bound here. bind must run before the target
 * touches any bound field, and unbind may run only once.
 */
package com.sellerex.xinxun.module.own.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellerex.xinxun.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound on T lets this binder serve PersonalActivity or a subclass, since every field is
 * assigned through T.
 */
public class PersonalActivity$$ViewBinder<T extends com.sellerex.xinxun.module.own.activity.PersonalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error whose message uses the description string when the id is
    // absent, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    // The debouncing listener drops further clicks until the main thread runs the re-enable it
    // posts after the first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_iv, "field 'finishIv' and method 'onClick'");
    target.finishIv = finder.castView(view, R.id.finish_iv, "field 'finishIv'");
    unbinder.finishIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only assigned to fields and are not recorded on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.my_photo_ll, "field 'myPhotoLl'");
    target.myPhotoLl = finder.castView(view, R.id.my_photo_ll, "field 'myPhotoLl'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onClick'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    unbinder.nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_name_ll, "field 'myNameLl' and method 'onClick'");
    target.myNameLl = finder.castView(view, R.id.my_name_ll, "field 'myNameLl'");
    unbinder.myNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sex_ll, "field 'mySexLl'");
    target.mySexLl = finder.castView(view, R.id.my_sex_ll, "field 'mySexLl'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    unbinder.locationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_location_ll, "field 'myLocationLl'");
    target.myLocationLl = finder.castView(view, R.id.my_location_ll, "field 'myLocationLl'");
    view = finder.findRequiredView(source, R.id.signature_tv, "field 'signatureTv'");
    target.signatureTv = finder.castView(view, R.id.signature_tv, "field 'signatureTv'");
    view = finder.findRequiredView(source, R.id.my_signature_ll, "field 'mySignatureLl' and method 'onClick'");
    target.mySignatureLl = finder.castView(view, R.id.my_signature_ll, "field 'mySignatureLl'");
    unbinder.mySignatureLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.name_ll, "field 'nameLl'");
    target.nameLl = finder.castView(view, R.id.name_ll, "field 'nameLl'");
    view = finder.findRequiredView(source, R.id.sex_ll, "field 'sexLl'");
    target.sexLl = finder.castView(view, R.id.sex_ll, "field 'sexLl'");
    view = finder.findRequiredView(source, R.id.signature_et, "field 'signatureEt'");
    target.signatureEt = finder.castView(view, R.id.signature_et, "field 'signatureEt'");
    view = finder.findRequiredView(source, R.id.radioMan, "field 'radioMan'");
    target.radioMan = finder.castView(view, R.id.radioMan, "field 'radioMan'");
    view = finder.findRequiredView(source, R.id.radioWoman, "field 'radioWoman'");
    target.radioWoman = finder.castView(view, R.id.radioWoman, "field 'radioWoman'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // This view has a click handler but no field on the target, so the unbinder is the only place
    // it is kept, and only so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.choose_city_ll, "method 'onClick'");
    unbinder.chooseCityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller holds this unbinder to release the views later.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a click listener; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.sellerex.xinxun.module.own.activity.PersonalActivity> implements Unbinder {
    private T target;

    /**
     * Each of these seven view fields holds a view that bind gave a click listener, kept so unbind
     * can remove it, including the city row that has no field on the target.
     */
    View backIvView;

    View finishIvView;

    View nameTvView;

    View myNameLlView;

    View locationTvView;

    View mySignatureLlView;

    View chooseCityLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps this unbinder from holding the activity after the bindings
      // are cleared.
      target = null;
    }

    /**
     * Removes each listener before nulling the matching field, so no click reaches onClick through
     * a view the activity no longer references; the city row only loses its listener.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      finishIvView.setOnClickListener(null);
      target.finishIv = null;
      target.photoIv = null;
      target.myPhotoLl = null;
      nameTvView.setOnClickListener(null);
      target.nameTv = null;
      myNameLlView.setOnClickListener(null);
      target.myNameLl = null;
      target.mySexLl = null;
      locationTvView.setOnClickListener(null);
      target.locationTv = null;
      target.myLocationLl = null;
      target.signatureTv = null;
      mySignatureLlView.setOnClickListener(null);
      target.mySignatureLl = null;
      target.nameEt = null;
      target.nameLl = null;
      target.sexLl = null;
      target.signatureEt = null;
      target.radioMan = null;
      target.radioWoman = null;
      target.radioGroup = null;
      chooseCityLlView.setOnClickListener(null);
    }
  }
}
