/*
 * Connects a home-details row holder to its views. The constructor finds the media Container, the
 * image RecyclerView, the title and description texts and the card by id and stores them. unbind
 * releases all five fields and refuses a second call.
 */
package com.zalnero.onetap.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;

import im.ene.toro.widget.Container;

public class HomeDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeDetailsAdapter.ViewHolder target;

  @UiThread
  public HomeDetailsAdapter$ViewHolder_ViewBinding(HomeDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message.
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", Container.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.txtMenuTitle = Utils.findRequiredViewAsType(source, R.id.txt_menu_title, "field 'txtMenuTitle'", TextView.class);
    target.txtMenuDesc = Utils.findRequiredViewAsType(source, R.id.txt_menu_desc, "field 'txtMenuDesc'", TextView.class);
    target.cardMenuDetails = Utils.findRequiredViewAsType(source, R.id.card_menu_details, "field 'cardMenuDetails'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailsAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMedia = null;
    target.rvImages = null;
    target.txtMenuTitle = null;
    target.txtMenuDesc = null;
    target.cardMenuDetails = null;
  }
}
