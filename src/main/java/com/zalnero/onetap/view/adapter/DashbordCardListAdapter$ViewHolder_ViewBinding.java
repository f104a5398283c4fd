/*
 * Connects a card-list row holder to the views of its inflated item. The constructor looks up
 * fifteen views by id under the given root and stores each one in the matching holder field, and
 * unbind later sets all of those fields back to null. DashbordCardListAdapter.ViewHolder starts
 * this binding from its own constructor, so the fields are filled before any bind call reads them.
 */
package com.zalnero.onetap.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DashbordCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null once unbind has run.
   */
  private DashbordCardListAdapter.ViewHolder target;

  @UiThread
  public DashbordCardListAdapter$ViewHolder_ViewBinding(DashbordCardListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view found has a different
    // type, and the quoted field name goes into that error message.
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.imgIconMsrtc = Utils.findRequiredViewAsType(source, R.id.img_icon_msrtc, "field 'imgIconMsrtc'", ImageView.class);
    target.imgIconNfc = Utils.findRequiredViewAsType(source, R.id.img_icon_nfc, "field 'imgIconNfc'", ImageView.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_card_number, "field 'txtCardNumber'", TextView.class);
    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    target.txtCardNumberText = Utils.findRequiredViewAsType(source, R.id.txt_card_number_text, "field 'txtCardNumberText'", TextView.class);
    target.txtValid = Utils.findRequiredViewAsType(source, R.id.txt_valid, "field 'txtValid'", TextView.class);
    target.txtValidTillText = Utils.findRequiredViewAsType(source, R.id.txt_valid_till_text, "field 'txtValidTillText'", TextView.class);
    target.txtSimple = Utils.findRequiredViewAsType(source, R.id.txt_simple, "field 'txtSimple'", TextView.class);
    target.txtTitleWallet = Utils.findRequiredViewAsType(source, R.id.txt_title_wallet, "field 'txtTitleWallet'", TextView.class);
    target.txtAmountWallet = Utils.findRequiredViewAsType(source, R.id.txt_amount_wallet, "field 'txtAmountWallet'", TextView.class);
    target.txtPassOne = Utils.findRequiredViewAsType(source, R.id.txt_pass_one, "field 'txtPassOne'", TextView.class);
    target.txtPassTwo = Utils.findRequiredViewAsType(source, R.id.txt_pass_two, "field 'txtPassTwo'", TextView.class);
    target.imgPassIcon = Utils.findRequiredViewAsType(source, R.id.img_pass_icon, "field 'imgPassIcon'", ImageView.class);
    target.cardListWallet = Utils.findRequiredViewAsType(source, R.id.card_list_wallet, "field 'cardListWallet'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once per binding: the held target is cleared first, so a second call finds null
    // and throws.
    DashbordCardListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the released views while the holder
    // object itself can live on.
    target.viewpagertab = null;
    target.imgIconMsrtc = null;
    target.imgIconNfc = null;
    target.txtCardNumber = null;
    target.txtCardName = null;
    target.txtCardNumberText = null;
    target.txtValid = null;
    target.txtValidTillText = null;
    target.txtSimple = null;
    target.txtTitleWallet = null;
    target.txtAmountWallet = null;
    target.txtPassOne = null;
    target.txtPassTwo = null;
    target.imgPassIcon = null;
    target.cardListWallet = null;
  }
}
