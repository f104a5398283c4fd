/*
 * Connects an image row holder to its views: the constructor finds the ImageView and the card by
 * id and stores them, and unbind sets both fields back to null.
 */
package com.zalnero.onetap.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;

public class HomeImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeImageAdapter.ViewHolder target;

  @UiThread
  public HomeImageAdapter$ViewHolder_ViewBinding(HomeImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeImageAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMenu = null;
    target.card = null;
  }
}
