/*
 * Records the position passed to onBind and then calls the subclass's clear, so each subclass
 * resets its views before showing new data.
 */
package com.zalnero.onetap.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }
    public int getCurrentPosition() {
        return mCurrentPosition;
    }
    protected abstract void clear();
}
