/*
 * Binds the splash screen's logo field to its ImageView and clears it again on unbind. The
 * constructor finds the view under a root view and assigns it to the activity. unbind nulls the
 * field and drops the activity reference.
 */
package com.zalnero.onetap.view.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // With no root view given, the view is searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    // Throws if the layout has no ImageView with id img_zalnero_logo.
    target.imgZalneroLogo = Utils.findRequiredViewAsType(source, R.id.img_zalnero_logo, "field 'imgZalneroLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second call to unbind throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgZalneroLogo = null;
  }
}
