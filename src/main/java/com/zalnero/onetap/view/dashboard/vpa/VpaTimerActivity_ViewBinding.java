/*
 * Connects VpaTimerActivity's six bound view fields to views in the given source, by default the
 * window's decor view, and clears them in unbind. The lookups use the layout ids of the @BindView
 * fields and fail at once when an id is missing or has a different view type. unbind drops the
 * target first, so calling it twice throws IllegalStateException instead of clearing the fields
 * again.
 */
package com.zalnero.onetap.view.dashboard.vpa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.textview.MaterialTextView;

public class VpaTimerActivity_ViewBinding implements Unbinder {
  private VpaTimerActivity target;

  public VpaTimerActivity_ViewBinding(VpaTimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VpaTimerActivity_ViewBinding(VpaTimerActivity target, View source) {
    this.target = target;

    // The lookup order does not matter, since each field is assigned independently from the same
    // source view.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.materialTextView = Utils.findRequiredViewAsType(source, R.id.materialTextView, "field 'materialTextView'", MaterialTextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.upiTimerTitle = Utils.findRequiredViewAsType(source, R.id.upi_timer_title, "field 'upiTimerTitle'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.upiTimerSubTitle = Utils.findRequiredViewAsType(source, R.id.upi_timer_sub_title, "field 'upiTimerSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VpaTimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.materialTextView = null;
    target.subTitle = null;
    target.upiTimerTitle = null;
    target.donutProgress = null;
    target.upiTimerSubTitle = null;
  }
}
