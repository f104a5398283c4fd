/*
 * Shows a paged list of wallet transactions in a RecyclerView, with an optional loading row at the
 * end. The adapter holds the caller's list of Summary items directly, and addItems, addLoading,
 * removeLoading and clear change that list and notify the view. getItemViewType makes the last
 * position the loading row while isLoaderVisible is set; every other row is a ViewHolder.
 * ViewHolder.onBind fills the row from its Summary, collapses the fare breakup lines and attaches
 * a click toggle for them. It then styles the amount, icon and from/to line by transaction type
 * and by walletType.
 */
package com.zalnero.onetap.view.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnero.onetap.R;
import com.zalnero.onetap.view.dashboard.wallet.ChargeList;
import com.zalnero.onetap.view.dashboard.wallet.Summary;

import java.util.List;

public class DasboardWalletAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so edits made through this adapter appear
     * in the caller's list and the reverse. RecyclerView positions are indexes into it, including
     * the placeholder added by addLoading.
     */
    private List<Summary> txnSummaryList;
    private LayoutInflater mInflater;
    /**
     * These view types are returned by getItemViewType and switched on in onCreateViewHolder; any
     * other value makes onCreateViewHolder return null.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Set by addLoading and cleared by removeLoading. While it is true, the last list element is
     * treated as the loading row.
     */
    private boolean isLoaderVisible = false;
    /**
     * onBind compares this value with tw_wallet, sw_wallet and bus_pass to choose the sign, color
     * and icon for some types. equals is called on it, so it must not be null.
     */
    private String walletType;

    public DasboardWalletAdapter(Context context, List<Summary> mTxnSummaryList, String mWalletType) {
        mInflater = LayoutInflater.from(context);
        txnSummaryList = mTxnSummaryList;
        walletType = mWalletType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated with the parent's context and attachToRoot set to false,
        // because RecyclerView adds the row itself.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_view, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // For example, five elements with the placeholder last give position 4 the loading
            // type and positions 0 to 3 the normal type.
            return position == txnSummaryList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Dispatch goes through the holder's own onBind. ViewHolder overrides it to read
        // txnSummaryList at the same position.
        holder.onBind(position);
    }

    /**
     * Hides the Fare Breakup toggle and every label/value pair of the breakup. onBind calls it at
     * the start of each bind so a reused row starts collapsed, and the types that show the toggle
     * set txtShowFare back to VISIBLE afterwards.
     */
    private void setFareVisibilityGone(ViewHolder viewHolder) {
        viewHolder.txtShowFare.setVisibility(View.GONE);
        viewHolder.txtCardFee.setVisibility(View.GONE);
        viewHolder.txtCardFeeValue.setVisibility(View.GONE);
        viewHolder.txtGST.setVisibility(View.GONE);
        viewHolder.txtGSTValue.setVisibility(View.GONE);
        viewHolder.txtCashback.setVisibility(View.GONE);
        viewHolder.txtCashbackValue.setVisibility(View.GONE);
        viewHolder.txtBonusAmount.setVisibility(View.GONE);
        viewHolder.txtBonusAmountValue.setVisibility(View.GONE);
        viewHolder.txtBcAmount.setVisibility(View.GONE);
        viewHolder.txtBcAmountValue.setVisibility(View.GONE);
        viewHolder.txtEpurseAmount.setVisibility(View.GONE);
        viewHolder.txtEpurseAmountValue.setVisibility(View.GONE);
        viewHolder.txtLoadingAmount.setVisibility(View.GONE);
        viewHolder.txtLoadingAmountValue.setVisibility(View.GONE);
        viewHolder.txtTotalAmount.setVisibility(View.GONE);
        viewHolder.txtTotalAmountValue.setVisibility(View.GONE);
        viewHolder.txtEffectiveAmount.setVisibility(View.GONE);
        viewHolder.txtTotalEffectiveValue.setVisibility(View.GONE);
        viewHolder.txtPassAmount.setVisibility(View.GONE);
        viewHolder.txtPassAmountValue.setVisibility(View.GONE);

    }

    // Toggles a fare line: shows it with the rounded amount when it is hidden and non-zero, hides it otherwise
    private void setFareBreakup(TextView valueLabel, String valueString, TextView valueText, TextView btnShowFareText) {
        // Only null, empty and the exact strings "0", "0.0" and "0.00" count as zero. The label's
        // current visibility is part of the test, so a second call with the same value hides the
        // line again; that is how one click expands and the next collapses.
        if (valueString != null && !valueString.equals("") && !valueString.equals("0") && !valueString.equals("0.0") && !valueString.equals("0.00") && valueLabel.getVisibility() == View.GONE) {
            // The value is rounded to two places before formatting. For example, "3.456" gives
            // 345.6, which rounds to 346, then to 3.46, and shows as "3.46". A string that does
            // not parse comes back as 0 from getDoubleValue and shows as "0.00".
            double roundedValue = Math.round(getDoubleValue(valueString) * 100.0) / 100.0;
            valueText.setText(String.format("%.2f", roundedValue));
            valueLabel.setVisibility(View.VISIBLE);
            valueText.setVisibility(View.VISIBLE);
        } else {
            valueLabel.setVisibility(View.GONE);
            valueText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return txnSummaryList == null ? 0 : txnSummaryList.size();
    }


    /**
     * Appends to the shared list and redraws every row. Call removeLoading first: otherwise the
     * new rows land after the placeholder and, with isLoaderVisible still set, the last new row is
     * drawn as the loader.
     */
    public void addItems(List<Summary> mTxnSummaryList) {
        txnSummaryList.addAll(mTxnSummaryList);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is an empty Summary. ViewHolder.onBind never binds it, because its
        // position maps to the loading type.
        txnSummaryList.add(new Summary());
        notifyItemInserted(txnSummaryList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Must follow addLoading, so that the last element is its placeholder; whatever element is
        // last is the one removed.
        int position = txnSummaryList.size() - 1;
        Summary item = getItem(position);
        // The placeholder is never null, so this test only skips a null element that the caller
        // stored.
        if (item != null) {
            txnSummaryList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // isLoaderVisible is left unchanged here.
        txnSummaryList.clear();
        notifyDataSetChanged();
    }

    /**
     * Package-private accessor; an index outside the list throws from List.get.
     */
    Summary getItem(int position) {
        return txnSummaryList.get(position);
    }

    /**
     * Timing in milliseconds and horizontal travel in pixels for fromRightToLeft.
     */
    private static final int DURATION = 200, TRAVEL = 400;

    /**
     * i is a row index, and -1 selects the single slow case. For example, i = -1 gives a 20 ms
     * delay and a 400 ms slide. i = 2 gives startOffset 3, a 60 ms delay (3 * 200 / 10) and a 200
     * ms slide, so later rows start later.
     */
    private void fromRightToLeft(View view, int i) {
        boolean on = (i == -1);
        final int startOffset = i + 1;
        // The view is moved off to the right and made transparent before the animators run, so it
        // does not flash at its final position first.
        view.setTranslationX(view.getX() + TRAVEL);
        view.setAlpha(0f);

        // Slide the view in from the right back to its position while fading it in
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorMovement = ObjectAnimator.ofFloat(view, "translationX", view.getX() + TRAVEL, 0);
        ObjectAnimator animatorFadein = ObjectAnimator.ofFloat(view, "alpha", 1f);
        // This fade-out starts on its own and is not part of the set. The fade-in in the set
        // animates alpha from its current value to 1.
        ObjectAnimator animatorFadeout = ObjectAnimator.ofFloat(view, "alpha", 0f);
        animatorFadeout.start();

        // Only the movement gets a delay, so the fade-in in the same set starts at once.
        animatorMovement.setStartDelay(on ? DURATION / 10 : startOffset * DURATION / 10);
        animatorMovement.setDuration((on ? 2 : 1) * DURATION);
        animatorSet.playTogether(animatorMovement, animatorFadein);
        animatorSet.start();
    }

    /**
     * The flag is compared with View.VISIBLE only. Callers pass View.VISIBLE to show the from/to icon
     * with a 10sp black subheading, and View.GONE for the 8sp grey style with no icon. The int
     * sizes go to setTextSize(float), so they are in sp.
     */
    private void setupFromToData(int fromToVisibility, ViewHolder viewHolder) {
        if (fromToVisibility == View.VISIBLE) {
            viewHolder.txtTransactionSubHeading.setTextSize(10);
            viewHolder.imgToFrom.setVisibility(View.VISIBLE);
            // Only this branch resets the heading typeface; the GONE branch leaves whatever
            // typeface the reused row had.
            viewHolder.txtTransactionHeading.setTypeface(null, Typeface.NORMAL);
            viewHolder.txtTransactionSubHeading.setTextColor(Color.parseColor("#000000"));
        } else {
            viewHolder.txtTransactionSubHeading.setTextSize(8);
            viewHolder.imgToFrom.setVisibility(View.GONE);
            viewHolder.txtTransactionSubHeading.setTextColor(Color.parseColor("#666667"));
        }
    }

    /**
     * Row for the loading placeholder. It binds only the animation view and fills nothing per
     * position.
     */
    public class ProgressHolder extends BaseViewHolder {
        @BindView(R.id.lav_loader)
        LottieAnimationView lavLoader;

        ProgressHolder(View itemView) {
            super(itemView);
            // Fills lavLoader through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Row for one transaction. ButterKnife binds every field in the constructor, and onBind sets
     * them for each position.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_transaction)
        ImageView imgTransaction;
        @BindView(R.id.img_to_from)
        ImageView imgToFrom;
        @BindView(R.id.txt_transaction_heading)
        TextView txtTransactionHeading;
        @BindView(R.id.txt_transaction_sub_heading)
        TextView txtTransactionSubHeading;
        @BindView(R.id.txt_transaction_time)
        TextView txtTransactionTime;
        @BindView(R.id.txt_transaction_bar)
        TextView txtTransactionBar;
        @BindView(R.id.txt_transaction_id)
        TextView txtTransactionId;
        @BindView(R.id.txt_transaction_amount)
        TextView txtTransactionAmount;
        @BindView(R.id.txt_transaction_balance)
        TextView txtTransactionBalance;
        @BindView(R.id.txt_card_fee)
        TextView txtCardFee;
        @BindView(R.id.txt_GST)
        TextView txtGST;
        @BindView(R.id.txt_pass_amount)
        TextView txtPassAmount;
        @BindView(R.id.txt_pass_amount_value)
        TextView txtPassAmountValue;
        @BindView(R.id.txt_card_fee_value)
        TextView txtCardFeeValue;
        @BindView(R.id.txt_GST_value)
        TextView txtGSTValue;
        @BindView(R.id.txt_bonus_amount)
        TextView txtBonusAmount;
        @BindView(R.id.txt_bonus_amount_value)
        TextView txtBonusAmountValue;
        @BindView(R.id.txt_bc_amount)
        TextView txtBcAmount;
        @BindView(R.id.txt_bc_amount_value)
        TextView txtBcAmountValue;
        @BindView(R.id.txt_epurse_amount)
        TextView txtEpurseAmount;
        @BindView(R.id.txt_epurse_amount_value)
        TextView txtEpurseAmountValue;
        @BindView(R.id.txt_loading_amount)
        TextView txtLoadingAmount;
        @BindView(R.id.txt_loading_amount_value)
        TextView txtLoadingAmountValue;
        @BindView(R.id.txt_total_amount)
        TextView txtTotalAmount;
        @BindView(R.id.txt_total_amount_value)
        TextView txtTotalAmountValue;
        @BindView(R.id.txt_effective_amount)
        TextView txtEffectiveAmount;
        @BindView(R.id.txt_total_effective_value)
        TextView txtTotalEffectiveValue;
        @BindView(R.id.txt_show_fare)
        TextView txtShowFare;
        @BindView(R.id.card_list_wallet)
        CardView cardListWallet;
        @BindView(R.id.txt_cashback)
        TextView txtCashback;
        @BindView(R.id.txt_cashback_value)
        TextView txtCashbackValue;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }

        @Override
        public void onBind(int i) {
            super.onBind(i);
            // Reads the item straight from the adapter's list at this position. A null element
            // leaves the row exactly as it was last bound.
            Summary summary = txnSummaryList.get(i);
            if (summary != null) {
                txtTransactionHeading.setText(summary.getTitle());
                txtTransactionSubHeading.setText(summary.getSubtitle());
                // Most transaction types below replace this unsigned amount with a signed one. The
                // default case and unmatched wallet types keep it.
                txtTransactionAmount.setText("₹ " + summary.getTxnAmount());
                txtTransactionId.setText(summary.getTransactionRef());
                txtTransactionBalance.setText("Balance : ₹ " + summary.getAfterTxnBalance());
                txtTransactionTime.setText(summary.getTxndate());
                // A reused holder drops the breakup lines and label that an earlier item expanded.
                setFareVisibilityGone(this);
                // The label text also serves as the toggle's state: the click listener compares it
                // with "Fare Breakup" to decide which text comes next.
                txtShowFare.setText("Fare Breakup");

                // The listener captures this bind's summary and replaces any listener left by an
                // earlier bind of the reused row.
                txtShowFare.setOnClickListener(view -> {
                    ChargeList chargeList = summary.getChargeList();
                    // A row without a ChargeList ignores clicks, so its label never changes.
                    if (chargeList != null) {
                        if (txtShowFare.getText().toString().equals("Fare Breakup")) {
                            txtShowFare.setText("Show less");
                        } else {
                            txtShowFare.setText("Fare Breakup");
                        }
                        // Each line toggles on its own. A line whose value is null, empty or zero
                        // stays hidden in both states, so expanding may show only some of the
                        // lines.
                        setFareBreakup(txtCardFee, chargeList.getCardFee(), txtCardFeeValue, txtShowFare);
                        setFareBreakup(txtGST, chargeList.getGST(), txtGSTValue, txtShowFare);
                        setFareBreakup(txtCashback, chargeList.getCashback(), txtCashbackValue, txtShowFare);
                        setFareBreakup(txtBonusAmount, chargeList.getBonusAmt(), txtBonusAmountValue, txtShowFare);
                        setFareBreakup(txtBcAmount, chargeList.getBCCharges(), txtBcAmountValue, txtShowFare);
                        setFareBreakup(txtEpurseAmount, chargeList.getEPurseFees(), txtEpurseAmountValue, txtShowFare);
                        setFareBreakup(txtLoadingAmount, chargeList.getLoadingFee(), txtLoadingAmountValue, txtShowFare);
                        setFareBreakup(txtTotalAmount, chargeList.getTotalCharge(), txtTotalAmountValue, txtShowFare);
                        // The effective amount comes from the Summary itself, not from the
                        // ChargeList.
                        setFareBreakup(txtEffectiveAmount, summary.getActualPaid(), txtTotalEffectiveValue, txtShowFare);
                        setFareBreakup(txtPassAmount, chargeList.getPassCharges(), txtPassAmountValue, txtShowFare);
                    }
                });

                // A switch on a null String throws NullPointerException. Only pkg_on_ack and
                // pk_sale_off under tw_wallet, plus bp_bc_debit_cash, tw_topup and sw_topup, make
                // the Fare Breakup toggle visible.
                switch (summary.getTxnType()) {
                    case "bus_pass_renewal_data":
                        setFareVisibilityGone(this);
                        setupFromToData(View.GONE, this);
                        // In every case below, green #7FBE00 goes with a "+" sign and red #e3002c
                        // goes with a "-" sign.
                        txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                        txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_pkg_on_ack_tw);
                        break;
                    case "pkg_on_ack":
                        setupFromToData(View.GONE, this);
                        // Any other wallet type matches neither branch. It keeps the unsigned text
                        // set above and the text color from the row's last bind.
                        if (walletType.equals("tw_wallet")) {
                            txtShowFare.setVisibility(View.VISIBLE);
                            txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                            txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                            imgTransaction.setBackgroundResource(R.drawable.ic_icon_pkg_on_ack_tw);
                        } else if (walletType.equals("sw_wallet")) {
                            txtTransactionAmount.setTextColor(Color.parseColor("#e3002c"));
                            txtTransactionAmount.setText("- ₹ " + summary.getTxnAmount());
                            setFareVisibilityGone(this);
                            imgTransaction.setBackgroundResource(R.drawable.ic_icon_pkg_on_ack_sw);
                        }
                        break;
                    case "pk_sale_off":
                        setupFromToData(View.GONE, this);
                        if (walletType.equals("tw_wallet")) {
                            txtShowFare.setVisibility(View.VISIBLE);
                            txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                            txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                            imgTransaction.setBackgroundResource(R.drawable.ic_icon_pkg_sale_off_tw);
                        } else if (walletType.equals("sw_wallet")) {
                            txtTransactionAmount.setTextColor(Color.parseColor("#e3002c"));
                            txtTransactionAmount.setText("- ₹ " + summary.getTxnAmount());
                            setFareVisibilityGone(this);
                            imgTransaction.setBackgroundResource(R.drawable.ic_icon_pkg_sale_off_sw);
                        }
                        break;
                    case "pass_validation":
                        setFareVisibilityGone(this);
                        setupFromToData(View.VISIBLE, this);
                        txtTransactionAmount.setText("- ₹ " + summary.getTxnAmount());
                        txtTransactionAmount.setTextColor(Color.parseColor("#e3002c"));
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_debit_tw);
                        break;
                    case "bp_rnw_sw":
                        setupFromToData(View.GONE, this);
                        setFareVisibilityGone(this);
                        // Here the second branch tests bus_pass rather than tw_wallet.
                        if (walletType.equals("sw_wallet")) {
                            txtTransactionAmount.setTextColor(Color.parseColor("#e3002c"));
                            txtTransactionAmount.setText("- ₹ " + summary.getTxnAmount());
                            imgTransaction.setBackgroundResource(R.drawable.ic_icon_pkg_sale_off_sw);
                        } else if (walletType.equals("bus_pass")) {
                            txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                            txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                            imgTransaction.setBackgroundResource(R.drawable.ic_icon_pkg_on_ack_tw);
                        }
                        break;
                    case "bp_bc_debit_sw":
                        setFareVisibilityGone(this);
                        txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                        txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                        setupFromToData(View.VISIBLE, this);
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_bus_pass_renewal_sw);
                        break;
                    case "bp_bc_debit_cash":
                        txtShowFare.setVisibility(View.VISIBLE);
                        txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                        txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                        setupFromToData(View.GONE, this);
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_bus_pass_renewal_cash);
                        break;
                    case "debit_sw_ticket":
                        setFareVisibilityGone(this);
                        txtTransactionAmount.setText("- ₹ " + summary.getTxnAmount());
                        txtTransactionAmount.setTextColor(Color.parseColor("#e3002c"));
                        setupFromToData(View.VISIBLE, this);
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_debit_sw_ticket);
                        break;
                    case "debit_sw_shop":
                        setFareVisibilityGone(this);
                        setupFromToData(View.GONE, this);
                        txtTransactionAmount.setText("- ₹ " + summary.getTxnAmount());
                        txtTransactionAmount.setTextColor(Color.parseColor("#e3002c"));
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_debit_sw_shop);
                        break;
                    case "debit_sw_online":
                        setFareVisibilityGone(this);
                        setupFromToData(View.VISIBLE, this);
                        txtTransactionAmount.setText("- ₹ " + summary.getTxnAmount());
                        txtTransactionAmount.setTextColor(Color.parseColor("#e3002c"));
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_debit_sw_ticket);
                        break;
                    case "debit_tw":
                        setFareVisibilityGone(this);
                        txtTransactionAmount.setText("- ₹ " + summary.getTxnAmount());
                        txtTransactionAmount.setTextColor(Color.parseColor("#e3002c"));
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_debit_tw);
                        setupFromToData(View.VISIBLE, this);
                        break;
                    case "tw_topup":
                        txtShowFare.setVisibility(View.VISIBLE);
                        setupFromToData(View.GONE, this);
                        txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                        txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_tw_topup);
                        break;
                    case "sw_topup":
                        txtShowFare.setVisibility(View.VISIBLE);
                        setupFromToData(View.GONE, this);
                        txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                        txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_sw_topup);
                        break;
                    case "customer_reward_credit":
                        setFareVisibilityGone(this);
                        setupFromToData(View.GONE, this);
                        txtTransactionAmount.setText("+ ₹ " + summary.getTxnAmount());
                        txtTransactionAmount.setTextColor(Color.parseColor("#7FBE00"));
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_sw_topup);
                        break;
                    // Unknown types get the fallback icon and the no-icon style. They keep the
                    // unsigned amount text and the text color from the row's last bind.
                    default:
                        setFareVisibilityGone(this);
                        setupFromToData(View.GONE, this);
                        imgTransaction.setBackgroundResource(R.drawable.ic_icon_bus_pass_renewal_sw);
                }
            }
        }
    }

    /**
     * Parses a fare value; any string that is not a number yields 0.00 instead of an exception.
     * setFareBreakup checks for null first, so null never reaches this method from there.
     */
    private double getDoubleValue(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return 0.00;
        }
    }
}
