/*
 * Shows a list of image URLs and loads each one into its row's ImageView with Glide.
 * HomeDetailsAdapter creates one of these adapters per detail entry, passing that entry's image
 * URLs, and sets it on a horizontal strip.
 */
package com.zalnero.onetap.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnero.onetap.R;

import java.util.List;

public class HomeImageAdapter extends RecyclerView.Adapter<HomeImageAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Stored as passed in; its size is the item count, and each position's string is the URL that
     * gets loaded.
     */
    private List<String> menuImageData;
    private Context context;

    public HomeImageAdapter(Context context, List<String> menuImageData) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.menuImageData = menuImageData;
    }

    @NonNull
    @Override
    public HomeImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_image, parent, false);
        return new HomeImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeImageAdapter.ViewHolder holder, int position) {
        String menuImage = menuImageData.get(position);

        if(menuImage != null) {
            // Glide is tied to the adapter's context, so each load follows that context's
            // lifecycle; a null entry starts no load.
            Glide.with(context).load(menuImageData.get(position)).into(holder.imgMenu);
        }

    }

    @Override
    public int getItemCount() {
        return menuImageData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_menu)
        ImageView imgMenu;
        @BindView(R.id.card)
        CardView card;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
