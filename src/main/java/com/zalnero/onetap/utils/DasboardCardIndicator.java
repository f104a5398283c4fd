/*
 * Draws a row of dot indicators beneath a DiscreteScrollView's cards. The Builder collects the
 * colours, dot diameter and gap, and appendToBottom builds the decoration. getItemOffsets reserves
 * space below each item, and onDrawOver centres the dots horizontally in the parent's bottom
 * strip, asking the scroll view which card is current on every draw.
 */
package com.zalnero.onetap.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Draws one dot per card under a DiscreteScrollView, the centred card's dot in the active colour.
 */
public class DasboardCardIndicator extends RecyclerView.ItemDecoration {

    private final DiscreteScrollView scrollView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int colorActive;
    private final int colorInactive;
    private final float strokeWidth;
    private final float itemPadding;
    private final int indicatorHeight;

    private DasboardCardIndicator(Builder builder) {
        scrollView = builder.scrollView;
        colorActive = builder.colorActive;
        colorInactive = builder.colorInactive;
        strokeWidth = builder.strokeWidth;
        itemPadding = builder.itemPadding;
        // Dot diameter plus one gap above and one below, truncated to an int. A stroke of 10 and
        // padding of 8 give 26 pixels.
        indicatorHeight = (int) (strokeWidth + 2 * itemPadding);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any value not set on the Builder stays 0, so leaving the stroke width unset draws dots of
     * radius 0.
     */
    public static Builder Builder(DiscreteScrollView scrollView) {
        return new Builder(scrollView);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every item gets indicatorHeight of empty space below it, leaving room for the dots.
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // With no adapter or no items, nothing is drawn.
        if (count == 0) {
            return;
        }
        float step = strokeWidth + itemPadding;
        float totalWidth = count * strokeWidth + (count - 1) * itemPadding;
        // The dots are centred as a group. With 3 items, stroke 10, padding 8 and width 300,
        // totalWidth is 46, the first centre is 127 + 5 = 132, and the next centres are 150 and
        // 168.
        float x = (parent.getWidth() - totalWidth) / 2f + strokeWidth / 2f;
        // y is the middle of the strip at the bottom of the parent, indicatorHeight tall.
        float y = parent.getHeight() - indicatorHeight / 2f;
        // Read on every draw, so the active dot follows the current card whenever the list
        // redraws.
        int current = scrollView.getCurrentItem();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? colorActive : colorInactive);
            c.drawCircle(x + i * step, y, strokeWidth / 2f, paint);
        }
    }

    public static class Builder {
        private final DiscreteScrollView scrollView;
        private int colorActive;
        private int colorInactive;
        private float strokeWidth;
        private float itemPadding;

        Builder(DiscreteScrollView scrollView) {
            this.scrollView = scrollView;
        }

        public Builder setColorActive(int color) {
            colorActive = color;
            return this;
        }

        public Builder setColorInactive(int color) {
            colorInactive = color;
            return this;
        }

        public Builder setIndicatorStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setIndicatorItemPadding(float padding) {
            itemPadding = padding;
            return this;
        }

        public DasboardCardIndicator appendToBottom() {
            return new DasboardCardIndicator(this);
        }
    }
}
