/*
 * Looks up each LoginOTPActivity view field by id under a root view, casts it to the field's type,
 * and nulls all of them again on unbind. ButterKnife.bind(this) in LoginOTPActivity.onCreate
 * creates it, so the fields must match the @BindView fields there.
 */
package com.zalnero.onetap.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class LoginOTPActivity_ViewBinding implements Unbinder {
  private LoginOTPActivity target;

  public LoginOTPActivity_ViewBinding(LoginOTPActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing or has another view
   * type, so a layout change fails at bind time.
   */
  public LoginOTPActivity_ViewBinding(LoginOTPActivity target, View source) {
    this.target = target;

    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.btnRensendOtp = Utils.findRequiredViewAsType(source, R.id.btn_rensend_otp, "field 'btnRensendOtp'", Button.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    target.imgCity = Utils.findRequiredViewAsType(source, R.id.img_city, "field 'imgCity'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", AppCompatEditText.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageViewLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.donutProgress = null;
    target.btnRensendOtp = null;
    target.btnContinue = null;
    target.imgCity = null;
    target.rootLayout = null;
    target.edtOtp = null;
    target.imageViewLogo = null;
  }
}
