/*
 * Lists detail entries, each with a title, an HTML description with tappable links, and two
 * optional horizontal strips. Videos are shown through HomeMediaAdapter in a player Container, and
 * images through HomeImageAdapter. Each bind builds fresh layout managers and child adapters from
 * the entry's URL lists. When a list is empty, its strip is cleared so a reused row shows nothing
 * stale.
 */
package com.zalnero.onetap.view.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.view.home.homedetails.FeedDetailsData;

import im.ene.toro.widget.Container;
import im.ene.toro.widget.PressablePlayerSelector;

import java.util.List;

public class HomeDetailsAdapter extends RecyclerView.Adapter<HomeDetailsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<FeedDetailsData> menuDetailsData;
    private Context context;
    /**
     * Overwritten on every bind that has videos, so it refers only to the selector of the video
     * row bound most recently.
     */
    private PressablePlayerSelector selector;

    public HomeDetailsAdapter(Context context, List<FeedDetailsData> menuDetailsData) {
        this.mInflater = LayoutInflater.from(context);
        this.menuDetailsData = menuDetailsData;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_details, parent, false);
        return new HomeDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDetailsAdapter.ViewHolder holder, int position) {
        FeedDetailsData menuDetail = menuDetailsData.get(position);

        if(menuDetail !=null) {
            // Lets links in the converted HTML respond to taps; without it they would show but do
            // nothing when tapped.
            holder.txtMenuDesc.setMovementMethod(LinkMovementMethod.getInstance());
            holder.txtMenuTitle.setText(menuDetail.getHeader());
            // Html.fromHtml turns the description's markup into styled text.
            holder.txtMenuDesc.setText(Html.fromHtml(menuDetail.getDesc()));

            // getVideoUrl and getImageUrl must return non-null lists; an empty list takes the
            // clearing branch.
            if(menuDetail.getVideoUrl().size()>0){
                holder.rvMedia.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // The same selector is given to the Container and to HomeMediaAdapter, so both
                // work from one selector object.
                selector = new PressablePlayerSelector(holder.rvMedia);
                holder.rvMedia.setPlayerSelector(selector);
                HomeMediaAdapter mediaAdapter = new HomeMediaAdapter(context, menuDetail.getVideoUrl(),selector);
                holder.rvMedia.setAdapter(mediaAdapter);
            } else {
                // A reused row drops the videos of the entry it showed before.
                holder.rvMedia.setAdapter(null);
            }

            if(menuDetail.getImageUrl().size()>0) {
                // Images get their own horizontal layout manager and a new HomeImageAdapter on
                // each bind.
                holder.rvImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                HomeImageAdapter imageAdapter = new HomeImageAdapter(context, menuDetail.getImageUrl());
                holder.rvImages.setAdapter(imageAdapter);
            } else {
                holder.rvImages.setAdapter(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return menuDetailsData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_media)
        Container rvMedia;
        @BindView(R.id.rv_images)
        RecyclerView rvImages;
        @BindView(R.id.txt_menu_title)
        TextView txtMenuTitle;
        @BindView(R.id.txt_menu_desc)
        TextView txtMenuDesc;
        @BindView(R.id.card_menu_details)
        CardView cardMenuDetails;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
