/*
 * Shows cards in a RecyclerView, binding each row from a CardDataModel and updating its wallet
 * area in place from Bundle payloads. A full bind sets only the card number text and the card
 * name. The wallet heading, balance or pass, and expiry are written only when a change
 * notification carries a payload. The adapter keeps the RecyclerView it is attached to, so a tap
 * on a row can scroll that list to the tapped card.
 */
package com.zalnero.onetap.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.dashboard.cards.CardDataModel;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;
import java.util.Objects;

public class DashbordCardListAdapter extends RecyclerView.Adapter<DashbordCardListAdapter.ViewHolder> {

    private Context context;
    /**
     * Backs both getItemCount and every bind; the list is stored as passed in, so changes to it
     * need a matching notify call on this adapter.
     */
    private List<CardDataModel> cardList;
    /**
     * Set in onAttachedToRecyclerView and read by ViewHolder.onClick; it stays null until the
     * adapter is attached.
     */
    private RecyclerView parentRecycler;

    public DashbordCardListAdapter(List<CardDataModel> cardList, Context context) {
        this.context = context;
        this.cardList = cardList;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler =  recyclerView;
    }

    @NonNull
    @Override
    public DashbordCardListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_card, parent, false);
        return new DashbordCardListAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DashbordCardListAdapter.ViewHolder holder, int position) {
        final CardDataModel cardDataModel = cardList.get(position);

        if(cardDataModel!=null){
            holder.txtCardNumberText.setText(cardDataModel.getTrimaxId());
            holder.txtCardName.setText(cardDataModel.getCardName());
        }

    }

    // The payload bundle carries partial wallet updates keyed by field name
    @Override
    public void onBindViewHolder(@NonNull DashbordCardListAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the call goes to the base implementation, which forwards to the
        // two-argument onBindViewHolder for a full bind.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder,position,payloads);
        }
        else {
            // Only the first payload is read, and it must be a Bundle or the cast throws
            // ClassCastException; keys other than the three handled below are ignored.
            Bundle mBundle = (Bundle) payloads.get(0);

            for (String key : mBundle.keySet()) {
                switch (key) {
                    case "wallet_heading":
                        // Each new heading fades in as it is set.
                        holder.txtTitleWallet.setText(mBundle.getString("wallet_heading"));
                        holder.txtTitleWallet.startAnimation(AppUtils.fadeIn());

                        break;
                    case "wallet_balance":
                        // Any digit in the value selects the amount display: "1250.75" shows as
                        // the currency sign followed by "1250", since the split keeps only the
                        // text before the first dot. A value such as "A1|B" also contains a digit
                        // and so lands here, not in the pass branch.
                        if(Objects.requireNonNull(mBundle.getString("wallet_balance")).matches(".*\\d.*")) {
                            // Pass views are hidden here because the same row may have shown a
                            // pass on an earlier update.
                            holder.txtAmountWallet.setVisibility(View.VISIBLE);
                            holder.txtPassOne.setVisibility(View.GONE);
                            holder.txtPassTwo.setVisibility(View.GONE);
                            holder.imgPassIcon.setVisibility(View.GONE);
                            holder.txtAmountWallet.setText("\u20b9 "+Objects.requireNonNull(mBundle.getString("wallet_balance")).split("\\.", 2)[0]);
                            holder.txtAmountWallet.startAnimation(AppUtils.fadeIn());

                        }else if(mBundle.getString("wallet_balance")!=null && !mBundle.getString("wallet_balance").equals("")){
                            // Pass details come as two parts separated by '|'
                            String passData = mBundle.getString("wallet_balance");
                            // Expects "first|second", e.g. "A|B" fills both pass fields. Without a
                            // '|', the second field is left empty.
                            String[] seperatePass = passData.split("\\|");
                            // The amount view is hidden so only the two pass parts and the pass
                            // icon show.
                            holder.txtAmountWallet.setVisibility(View.GONE);
                            holder.imgPassIcon.setVisibility(View.VISIBLE);
                            holder.txtPassOne.setVisibility(View.VISIBLE);
                            holder.txtPassTwo.setVisibility(View.VISIBLE);
                            holder.txtPassOne.setText(seperatePass[0]);
                            holder.txtPassTwo.setText(seperatePass.length > 1 ? seperatePass[1] : "");
                            holder.txtPassOne.startAnimation(AppUtils.fadeIn());
                            holder.txtPassTwo.startAnimation(AppUtils.fadeIn());
                            holder.imgPassIcon.startAnimation(AppUtils.fadeIn());
                        } else {
                            // An empty value reaches this branch; INVISIBLE hides all four views
                            // but keeps their space in the layout, unlike the GONE used in the
                            // branches above.
                            holder.txtAmountWallet.setVisibility(View.INVISIBLE);
                            holder.imgPassIcon.setVisibility(View.INVISIBLE);
                            holder.txtPassOne.setVisibility(View.INVISIBLE);
                            holder.txtPassTwo.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case "wallet_expiry":
                        // The expiry value is set without an animation, unlike the heading and the
                        // balance.
                        holder.txtValidTillText.setText(mBundle.getString("wallet_expiry"));
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    /**
     * Declared as an inner class rather than static, so onClick can reach the adapter's
     * parentRecycler. ButterKnife fills the annotated fields, which stay visible within the
     * package so the binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.viewpagertab)
        public SmartTabLayout viewpagertab;
        @BindView(R.id.img_icon_msrtc)
        ImageView imgIconMsrtc;
        @BindView(R.id.img_icon_nfc)
        ImageView imgIconNfc;
        @BindView(R.id.txt_card_number)
        TextView txtCardNumber;
        @BindView(R.id.txt_card_name)
        TextView txtCardName;
        @BindView(R.id.txt_card_number_text)
        TextView txtCardNumberText;
        @BindView(R.id.txt_valid)
        TextView txtValid;
        @BindView(R.id.txt_valid_till_text)
        TextView txtValidTillText;
        @BindView(R.id.txt_simple)
        TextView txtSimple;
        @BindView(R.id.txt_title_wallet)
        TextView txtTitleWallet;
        @BindView(R.id.txt_amount_wallet)
        TextView txtAmountWallet;
        @BindView(R.id.txt_pass_one)
        TextView txtPassOne;
        @BindView(R.id.txt_pass_two)
        TextView txtPassTwo;
        @BindView(R.id.img_pass_icon)
        ImageView imgPassIcon;
        @BindView(R.id.card_list_wallet)
        CardView cardListWallet;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, and the holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Smoothly scrolls the attached list until the tapped card's current adapter position
            // comes into view.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
