/*
 * Adapts a list of video URL strings to a RecyclerView. Each row inflates item_home_media and
 * binds its VideoView to the URL at that position. Tap and long-press handling is wired once per
 * view holder.
 */
package com.zalnero.onetap.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnero.onetap.R;

import im.ene.toro.widget.PressablePlayerSelector;

import java.util.List;

/**
 * One VideoView per video URL. A tap starts the video; a long press goes to the row's selector.
 */
public class HomeMediaAdapter extends RecyclerView.Adapter<HomeMediaAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<String> videoUrls;
    private PressablePlayerSelector selector;

    public HomeMediaAdapter(Context context, List<String> videoUrls, PressablePlayerSelector selector) {
        this.mInflater = LayoutInflater.from(context);
        this.videoUrls = videoUrls;
        this.selector = selector;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_media, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Runs on every bind, so a recycled holder switches to the URL of its new position.
        // Playback does not start here.
        holder.videoView.setVideoURI(Uri.parse(videoUrls.get(position)));
    }

    @Override
    public int getItemCount() {
        return videoUrls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;

        ViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_media);
            // Listeners are set once per holder, so a tap starts whichever URI the view was last
            // bound to.
            videoView.setOnClickListener(v -> videoView.start());
            // The whole row, not just the video, hands long presses to the shared selector.
            itemView.setOnLongClickListener(selector);
        }
    }
}
