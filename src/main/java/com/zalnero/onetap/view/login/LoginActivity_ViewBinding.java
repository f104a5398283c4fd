/*
 * Looks up each LoginActivity view field by id under a root view, casts it to the field's type,
 * and nulls all of them again on unbind. ButterKnife.bind(this) in LoginActivity.onCreate creates
 * this binding, so its field list must match the @BindView fields there.
 */
package com.zalnero.onetap.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so each id is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing from source or has
   * another view type. A layout that drops any of these ids therefore fails at bind time, not at
   * first use.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    target.linearCircleShape = Utils.findRequiredViewAsType(source, R.id.linear_circle_shape, "field 'linearCircleShape'", LinearLayout.class);
    target.imgCity = Utils.findRequiredViewAsType(source, R.id.img_city, "field 'imgCity'", ImageView.class);
    target.cardMobile = Utils.findRequiredViewAsType(source, R.id.card_mobile, "field 'cardMobile'", CardView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", TextInputEditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
    target.imgZalnero = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgZalnero'", ImageView.class);
    target.txtMobileText = Utils.findRequiredViewAsType(source, R.id.txt_mobile_text, "field 'txtMobileText'", TextView.class);
    target.txtSkipText = Utils.findRequiredViewAsType(source, R.id.txt_skip_text, "field 'txtSkipText'", TextView.class);
    target.textTermsCond = Utils.findRequiredViewAsType(source, R.id.text_terms_cond, "field 'textTermsCond'", MaterialTextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.linearCircleShape = null;
    target.imgCity = null;
    target.cardMobile = null;
    target.edtMobile = null;
    target.rootLayout = null;
    target.txtSkip = null;
    target.imgZalnero = null;
    target.txtMobileText = null;
    target.txtSkipText = null;
    target.textTermsCond = null;
  }
}
