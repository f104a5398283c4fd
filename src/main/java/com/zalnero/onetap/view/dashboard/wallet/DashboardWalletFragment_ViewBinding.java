/*
 * Connects the four view fields of DashboardWalletFragment to views of an inflated layout by id,
 * and clears them again on unbind.
 */
package com.zalnero.onetap.view.dashboard.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnero.onetap.R;

public class DashboardWalletFragment_ViewBinding implements Unbinder {
  private DashboardWalletFragment target;

  @UiThread
  public DashboardWalletFragment_ViewBinding(DashboardWalletFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message, so a layout change fails at bind time rather than as a later null.
    target.rvWallet = Utils.findRequiredViewAsType(source, R.id.rvWallet, "field 'rvWallet'", RecyclerView.class);
    target.lavPlaceholder = Utils.findRequiredViewAsType(source, R.id.lav_placeholder, "field 'lavPlaceholder'", LottieAnimationView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardWalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any further unbind fail fast, and nulling the fragment's fields
    // leaves it holding no views after its view is gone.
    this.target = null;

    target.rvWallet = null;
    target.lavPlaceholder = null;
    target.layout = null;
    target.noDataText = null;
  }
}
