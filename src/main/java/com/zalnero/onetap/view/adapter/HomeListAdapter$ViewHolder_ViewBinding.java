/*
 * Connects a menu row holder to its views: the constructor finds the title text and the card by id
 * and stores them, and unbind sets both fields back to null.
 */
package com.zalnero.onetap.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;

public class HomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.ViewHolder target;

  @UiThread
  public HomeListAdapter$ViewHolder_ViewBinding(HomeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtMenuTitle = Utils.findRequiredViewAsType(source, R.id.txt_menu_title, "field 'txtMenuTitle'", TextView.class);
    target.cardListHome = Utils.findRequiredViewAsType(source, R.id.card_list_home, "field 'cardListHome'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMenuTitle = null;
    target.cardListHome = null;
  }
}
