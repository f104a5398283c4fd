/*
 * Connects DashboardActivity's view fields to the views in its layout. The constructor looks up
 * each id under a root view and assigns the cast result straight into the activity's fields;
 * unbind later sets them all back to null. Because of this, those fields must be visible within
 * this package. A binding serves one activity once, and after unbind the object cannot be used
 * again.
 */
package com.zalnero.onetap.view.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnero.onetap.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks this binding as used.
   */
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found. The window must already hold the dashboard layout.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    // Kept so that unbind knows which activity's fields to clear.
    this.target = target;

    // Throws if an id is absent or has another view type, so activity_dashboard must hold all of them.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // Typed as MaterialTextView, so the layout must use that class or a subclass for these ids.
    // noDataText accepts any TextView.
    target.txtWelcome = Utils.findRequiredViewAsType(source, R.id.txt_welcome, "field 'txtWelcome'", MaterialTextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", MaterialTextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", ImageView.class);
    target.imageViewCollapsing = Utils.findRequiredViewAsType(source, R.id.imageViewCollapsing, "field 'imageViewCollapsing'", ImageView.class);
    // Lookups run top to bottom, so once one fails, the fields after it stay unset.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", DiscreteScrollView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // viewpager_wallet must be an androidx ViewPager; a ViewPager2 in the layout would fail the
    // type check.
    target.viewpagerWallet = Utils.findRequiredViewAsType(source, R.id.viewpager_wallet, "field 'viewpagerWallet'", ViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CoordinatorLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.lavPlaceholder = Utils.findRequiredViewAsType(source, R.id.lav_placeholder, "field 'lavPlaceholder'", LottieAnimationView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    // The imported type fixes this as androidx.appcompat.widget.Toolbar or a subclass, not the
    // framework Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomAppBar = Utils.findRequiredViewAsType(source, R.id.bottom_app_bar, "field 'bottomAppBar'", BottomAppBar.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.imgStoreLocator = Utils.findRequiredViewAsType(source, R.id.img_store_locator, "field 'imgStoreLocator'", ImageView.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.txtFor = Utils.findRequiredViewAsType(source, R.id.txt_for, "field 'txtFor'", MaterialTextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", MaterialTextView.class);
    target.txtBalanceValue = Utils.findRequiredViewAsType(source, R.id.txt_balance_value, "field 'txtBalanceValue'", MaterialTextView.class);
    target.txtBalanceDate = Utils.findRequiredViewAsType(source, R.id.txt_balance_date, "field 'txtBalanceDate'", MaterialTextView.class);
    target.txtForValue = Utils.findRequiredViewAsType(source, R.id.txt_for_value, "field 'txtForValue'", MaterialTextView.class);
    // This is the last lookup. A view field added to the activity needs a line here and a matching
    // null in unbind.
    target.txtForDate = Utils.findRequiredViewAsType(source, R.id.txt_for_date, "field 'txtForDate'", MaterialTextView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referencing the activity while the local
    // copy finishes the work.
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.imgIcon = null;
    target.txtWelcome = null;
    target.txtUserName = null;
    target.menuIcon = null;
    target.imageViewCollapsing = null;
    target.picker = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.viewpagerWallet = null;
    target.layout = null;
    target.fab = null;
    target.lavPlaceholder = null;
    target.noDataText = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.bottomAppBar = null;
    target.imgHome = null;
    target.imgStoreLocator = null;
    target.shimmerViewContainer = null;
    target.txtFor = null;
    target.txtBalance = null;
    target.txtBalanceValue = null;
    target.txtBalanceDate = null;
    target.txtForValue = null;
    target.txtForDate = null;
  }
}
