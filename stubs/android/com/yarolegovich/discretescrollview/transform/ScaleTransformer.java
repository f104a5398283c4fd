// Stand-in for the discrete-scrollview library's ScaleTransformer (not served).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Shrinks items by their distance from the centre, down to the minimum scale one item away. */
public class ScaleTransformer {

    private float minScale = 0.8f;

    /** position: the item's offset from the centre in item widths, from -1 to 1. */
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - minScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
