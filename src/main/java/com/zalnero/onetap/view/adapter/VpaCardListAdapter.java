/*
 * Shows a list of CardUpi entries, one row per card inflated from item_vpa_card. Each bind fills
 * in the card's name and number.
 */
package com.zalnero.onetap.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnero.onetap.R;
import com.zalnero.onetap.view.profile.CardUpi;

import java.util.List;

/**
 * The UPI cards of VpaActivity's picker: name and number of each card.
 */
public class VpaCardListAdapter extends RecyclerView.Adapter<VpaCardListAdapter.ViewHolder> {

    /**
     * May be null. getItemCount then reports 0, so onBindViewHolder never reads from it.
     */
    private List<CardUpi> upiList;
    private Context context;

    public VpaCardListAdapter(List<CardUpi> upiList, Context context) {
        this.upiList = upiList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the stored context rather than the parent's, and not attached to the
        // parent, as RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vpa_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind overwrites both texts, so recycled rows show nothing left over from earlier
        // cards.
        CardUpi cardUpi = upiList.get(position);
        holder.txtCardName.setText(cardUpi.getCardName());
        holder.txtCardNumber.setText(cardUpi.getCardNumber());
    }

    @Override
    public int getItemCount() {
        // VpaActivity passes null when the profile had no UPI cards.
        return upiList == null ? 0 : upiList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCardName;
        TextView txtCardNumber;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            txtCardName = itemView.findViewById(R.id.txt_card_name);
            txtCardNumber = itemView.findViewById(R.id.txt_card_number);
        }
    }
}
