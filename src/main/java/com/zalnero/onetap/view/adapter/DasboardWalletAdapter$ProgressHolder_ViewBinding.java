/*
 * Binds the loading row's animation view through ButterKnife. The constructor looks up lav_loader
 * in the inflated row and stores it in the holder's lavLoader field. unbind clears that field and
 * the holder reference.
 */
package com.zalnero.onetap.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnero.onetap.R;

public class DasboardWalletAdapter$ProgressHolder_ViewBinding implements Unbinder {
  private DasboardWalletAdapter.ProgressHolder target;

  public DasboardWalletAdapter$ProgressHolder_ViewBinding(DasboardWalletAdapter.ProgressHolder target,
      View source) {
    this.target = target;

    target.lavLoader = Utils.findRequiredViewAsType(source, R.id.lav_loader, "field 'lavLoader'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    DasboardWalletAdapter.ProgressHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lavLoader = null;
  }
}
