/*
 * Connects the activity's two view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and binding fails if a required
 * view is missing or has another type.
 */
package com.zalnero.onetap.view.home.homedetails;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;

public class HomeDetailsActivity_ViewBinding implements Unbinder {
    private HomeDetailsActivity target;

    @UiThread
    public HomeDetailsActivity_ViewBinding(HomeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeDetailsActivity_ViewBinding(HomeDetailsActivity target, View source) {
        this.target = target;

        target.rvMenuDetails = Utils.findRequiredViewAsType(source, R.id.rv_menu_details, "field 'rvMenuDetails'", RecyclerView.class);
        target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeDetailsActivity target = this.target;
        // A second unbind throws, because target is set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMenuDetails = null;
        target.menuIcon = null;
    }
}
