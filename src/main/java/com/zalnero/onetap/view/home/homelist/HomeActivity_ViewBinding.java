/*
 * Connects HomeActivity's view fields to the views in its layout and later disconnects them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each field is assigned through a typed lookup by ID. unbind clears the
 * stored target and then nulls every field, so the activity no longer holds those views.
 */
package com.zalnero.onetap.view.home.homelist;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source. The quoted description names
    // the field in the error raised otherwise.
    target.imageViewCollapsing = Utils.findRequiredViewAsType(source, R.id.imageViewCollapsing, "field 'imageViewCollapsing'", ImageView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtHelp = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'txtHelp'", MaterialTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.imgCity = Utils.findRequiredViewAsType(source, R.id.img_city, "field 'imgCity'", ImageView.class);
    target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rv_menu_list, "field 'rvMenuList'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CoordinatorLayout.class);
    target.fabHelp = Utils.findRequiredViewAsType(source, R.id.fab_help, "field 'fabHelp'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A repeated unbind stops here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even though the target's fields
    // are reset afterwards.
    this.target = null;

    target.imageViewCollapsing = null;
    target.menuIcon = null;
    target.imgIcon = null;
    target.txtHelp = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.imgCity = null;
    target.rvMenuList = null;
    target.layout = null;
    target.fabHelp = null;
  }
}
