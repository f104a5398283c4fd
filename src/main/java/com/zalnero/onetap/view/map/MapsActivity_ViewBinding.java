/*
 * Assigns each view field annotated in MapsActivity from the view with the matching id under a
 * root view, and clears them again in unbind. findRequiredViewAsType looks each view up by id and
 * casts it, using the quoted field description in its error when the view is absent or of another
 * type. Both the activity fields and this binding hold the views until unbind runs.
 */
package com.zalnero.onetap.view.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;
import com.google.android.material.button.MaterialButton;

public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // The activity's window decor view serves as the root, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    this.target = target;

    target.imgStore = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'imgStore'", ImageView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
    target.txtShopSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_shop_sub_title, "field 'txtShopSubTitle'", TextView.class);
    target.btnDirection = Utils.findRequiredViewAsType(source, R.id.btn_direction, "field 'btnDirection'", MaterialButton.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", MaterialButton.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", CardView.class);
    target.cardShopFilter = Utils.findRequiredViewAsType(source, R.id.card_shop_filter, "field 'cardShopFilter'", CardView.class);
    target.txtInclusionTitle = Utils.findRequiredViewAsType(source, R.id.txt_inclusion_title, "field 'txtInclusionTitle'", TextView.class);
    target.txtExclusionTitle = Utils.findRequiredViewAsType(source, R.id.txt_exclusion_title, "field 'txtExclusionTitle'", TextView.class);
    target.txtExclusion = Utils.findRequiredViewAsType(source, R.id.txt_exclusion, "field 'txtExclusion'", TextView.class);
    target.txtInclusion = Utils.findRequiredViewAsType(source, R.id.txt_inclusion, "field 'txtInclusion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStore = null;
    target.txtShopName = null;
    target.txtShopSubTitle = null;
    target.btnDirection = null;
    target.btnCall = null;
    target.bottomSheet = null;
    target.cardShopFilter = null;
    target.txtInclusionTitle = null;
    target.txtExclusionTitle = null;
    target.txtExclusion = null;
    target.txtInclusion = null;
  }
}
