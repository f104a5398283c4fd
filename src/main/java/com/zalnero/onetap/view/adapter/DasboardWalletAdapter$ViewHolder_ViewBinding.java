/*
 * Connects each @BindView field of the wallet transaction row holder to the child view with the
 * matching id in the row, and clears those links again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class by its name and passes the holder and its item view. The
 * constructor fills all thirty-one fields at once, so onBind can use any of them. unbind may run
 * at most once after construction, and it leaves the holder's fields null.
 */
package com.zalnero.onetap.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;

public class DasboardWalletAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private DasboardWalletAdapter.ViewHolder target;

  /**
   * source is the row's root view, the one inflated from item_wallet_view in onCreateViewHolder.
   * Each lookup searches under it by resource id and casts the result to the stated class. A
   * missing id or a view of another class makes the lookup throw, naming the field by the quoted
   * description, so the layout must hold every id listed here.
   */
  public DasboardWalletAdapter$ViewHolder_ViewBinding(DasboardWalletAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The two image views come first. Most of the TextViews that follow form label/value pairs for
    // the fare breakup, such as txtCardFee with txtCardFeeValue.
    target.imgTransaction = Utils.findRequiredViewAsType(source, R.id.img_transaction, "field 'imgTransaction'", ImageView.class);
    target.imgToFrom = Utils.findRequiredViewAsType(source, R.id.img_to_from, "field 'imgToFrom'", ImageView.class);
    target.txtTransactionHeading = Utils.findRequiredViewAsType(source, R.id.txt_transaction_heading, "field 'txtTransactionHeading'", TextView.class);
    target.txtTransactionSubHeading = Utils.findRequiredViewAsType(source, R.id.txt_transaction_sub_heading, "field 'txtTransactionSubHeading'", TextView.class);
    target.txtTransactionTime = Utils.findRequiredViewAsType(source, R.id.txt_transaction_time, "field 'txtTransactionTime'", TextView.class);
    target.txtTransactionBar = Utils.findRequiredViewAsType(source, R.id.txt_transaction_bar, "field 'txtTransactionBar'", TextView.class);
    target.txtTransactionId = Utils.findRequiredViewAsType(source, R.id.txt_transaction_id, "field 'txtTransactionId'", TextView.class);
    target.txtTransactionAmount = Utils.findRequiredViewAsType(source, R.id.txt_transaction_amount, "field 'txtTransactionAmount'", TextView.class);
    target.txtTransactionBalance = Utils.findRequiredViewAsType(source, R.id.txt_transaction_balance, "field 'txtTransactionBalance'", TextView.class);
    target.txtCardFee = Utils.findRequiredViewAsType(source, R.id.txt_card_fee, "field 'txtCardFee'", TextView.class);
    target.txtGST = Utils.findRequiredViewAsType(source, R.id.txt_GST, "field 'txtGST'", TextView.class);
    target.txtPassAmount = Utils.findRequiredViewAsType(source, R.id.txt_pass_amount, "field 'txtPassAmount'", TextView.class);
    target.txtPassAmountValue = Utils.findRequiredViewAsType(source, R.id.txt_pass_amount_value, "field 'txtPassAmountValue'", TextView.class);
    target.txtCardFeeValue = Utils.findRequiredViewAsType(source, R.id.txt_card_fee_value, "field 'txtCardFeeValue'", TextView.class);
    target.txtGSTValue = Utils.findRequiredViewAsType(source, R.id.txt_GST_value, "field 'txtGSTValue'", TextView.class);
    target.txtBonusAmount = Utils.findRequiredViewAsType(source, R.id.txt_bonus_amount, "field 'txtBonusAmount'", TextView.class);
    target.txtBonusAmountValue = Utils.findRequiredViewAsType(source, R.id.txt_bonus_amount_value, "field 'txtBonusAmountValue'", TextView.class);
    target.txtBcAmount = Utils.findRequiredViewAsType(source, R.id.txt_bc_amount, "field 'txtBcAmount'", TextView.class);
    target.txtBcAmountValue = Utils.findRequiredViewAsType(source, R.id.txt_bc_amount_value, "field 'txtBcAmountValue'", TextView.class);
    target.txtEpurseAmount = Utils.findRequiredViewAsType(source, R.id.txt_epurse_amount, "field 'txtEpurseAmount'", TextView.class);
    target.txtEpurseAmountValue = Utils.findRequiredViewAsType(source, R.id.txt_epurse_amount_value, "field 'txtEpurseAmountValue'", TextView.class);
    target.txtLoadingAmount = Utils.findRequiredViewAsType(source, R.id.txt_loading_amount, "field 'txtLoadingAmount'", TextView.class);
    target.txtLoadingAmountValue = Utils.findRequiredViewAsType(source, R.id.txt_loading_amount_value, "field 'txtLoadingAmountValue'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", TextView.class);
    target.txtTotalAmountValue = Utils.findRequiredViewAsType(source, R.id.txt_total_amount_value, "field 'txtTotalAmountValue'", TextView.class);
    target.txtEffectiveAmount = Utils.findRequiredViewAsType(source, R.id.txt_effective_amount, "field 'txtEffectiveAmount'", TextView.class);
    target.txtTotalEffectiveValue = Utils.findRequiredViewAsType(source, R.id.txt_total_effective_value, "field 'txtTotalEffectiveValue'", TextView.class);
    target.txtShowFare = Utils.findRequiredViewAsType(source, R.id.txt_show_fare, "field 'txtShowFare'", TextView.class);
    // This is the only CardView in the row; every other field is a TextView or an ImageView.
    target.cardListWallet = Utils.findRequiredViewAsType(source, R.id.card_list_wallet, "field 'cardListWallet'", CardView.class);
    target.txtCashback = Utils.findRequiredViewAsType(source, R.id.txt_cashback, "field 'txtCashback'", TextView.class);
    target.txtCashbackValue = Utils.findRequiredViewAsType(source, R.id.txt_cashback_value, "field 'txtCashbackValue'", TextView.class);
  }

  /**
   * Releases the holder's references to the row's views. The target is copied into a local and the
   * field is cleared before the view fields are nulled.
   */
  @Override
  public void unbind() {
    DasboardWalletAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order the constructor set them, so the two lists can be
    // checked against each other when a binding is added or removed.
    target.imgTransaction = null;
    target.imgToFrom = null;
    target.txtTransactionHeading = null;
    target.txtTransactionSubHeading = null;
    target.txtTransactionTime = null;
    target.txtTransactionBar = null;
    target.txtTransactionId = null;
    target.txtTransactionAmount = null;
    target.txtTransactionBalance = null;
    target.txtCardFee = null;
    target.txtGST = null;
    target.txtPassAmount = null;
    target.txtPassAmountValue = null;
    target.txtCardFeeValue = null;
    target.txtGSTValue = null;
    target.txtBonusAmount = null;
    target.txtBonusAmountValue = null;
    target.txtBcAmount = null;
    target.txtBcAmountValue = null;
    target.txtEpurseAmount = null;
    target.txtEpurseAmountValue = null;
    target.txtLoadingAmount = null;
    target.txtLoadingAmountValue = null;
    target.txtTotalAmount = null;
    target.txtTotalAmountValue = null;
    target.txtEffectiveAmount = null;
    target.txtTotalEffectiveValue = null;
    target.txtShowFare = null;
    target.cardListWallet = null;
    target.txtCashback = null;
    target.txtCashbackValue = null;
  }
}
