/*
 * Attaches VpaActivity's seven bound view fields to views found by id, and detaches them again.
 * The one-argument constructor searches the window's decor view, so it only works after
 * setContentView. Each lookup fails at once if its id is missing from the layout or belongs to a
 * view of another type. unbind sets every field to null and throws if it is called a second time.
 */
package com.zalnero.onetap.view.dashboard.vpa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class VpaActivity_ViewBinding implements Unbinder {
  private VpaActivity target;

  public VpaActivity_ViewBinding(VpaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VpaActivity_ViewBinding(VpaActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", DiscreteScrollView.class);
    target.vpaIdText = Utils.findRequiredViewAsType(source, R.id.vpa_id_text, "field 'vpaIdText'", TextInputEditText.class);
    target.vpaIdInput = Utils.findRequiredViewAsType(source, R.id.vpa_id_input, "field 'vpaIdInput'", TextInputLayout.class);
    target.imgUpi = Utils.findRequiredViewAsType(source, R.id.img_upi, "field 'imgUpi'", ImageView.class);
    target.txtOk = Utils.findRequiredViewAsType(source, R.id.txt_ok, "field 'txtOk'", TextView.class);
  }

  @Override
  public void unbind() {
    VpaActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind reports the error instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.picker = null;
    target.vpaIdText = null;
    target.vpaIdInput = null;
    target.imgUpi = null;
    target.txtOk = null;
  }
}
