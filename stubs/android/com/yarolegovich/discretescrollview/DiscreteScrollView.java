// Stand-in for the discrete-scrollview library's DiscreteScrollView (not served).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/** A horizontal list that snaps one item to its centre and reports that item to its listeners. */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private ScaleTransformer transformer;
    private int offscreenItems;
    private boolean slideOnFling;
    private int currentItem;
    private boolean reportPending;

    private final LinearSnapHelper snapHelper = new LinearSnapHelper() {
        @Override
        public int findTargetSnapPosition(LayoutManager lm, int velocityX, int velocityY) {
            int target = super.findTargetSnapPosition(lm, velocityX, velocityY);
            if (slideOnFling || target == NO_POSITION) return target;
            return Math.max(currentItem - 1, Math.min(currentItem + 1, target));
        }
    };

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The list is always horizontal here, while the library's view can also be set to a
        // vertical orientation.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // Side space that lets the first and last items reach the centre.
            private int side;

            @Override
            public void onLayoutChildren(Recycler recycler, State state) {
                if (state.getItemCount() > 0) {
                    boolean fresh = getChildCount() == 0;
                    View item = fresh ? recycler.getViewForPosition(0) : getChildAt(0);
                    if (fresh) measureChildWithMargins(item, 0, 0);
                    LayoutParams lp = (LayoutParams) item.getLayoutParams();
                    int itemWidth = getDecoratedMeasuredWidth(item) + lp.leftMargin + lp.rightMargin;
                    if (fresh) recycler.recycleView(item);
                    side = Math.max(0, (getWidth() - itemWidth) / 2);
                }
                super.onLayoutChildren(recycler, state);
            }

            @Override
            public int getPaddingLeft() {
                return side;
            }

            @Override
            public int getPaddingRight() {
                return side;
            }

            @Override
            protected void calculateExtraLayoutSpace(@NonNull State state, @NonNull int[] extra) {
                super.calculateExtraLayoutSpace(state, extra);
                View child = getChildAt(0);
                int space = child == null ? 0 : offscreenItems * child.getWidth();
                extra[0] += space;
                extra[1] += space;
            }
        });
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        currentItem = 0;
        reportPending = true;
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setOffscreenItems(int items) {
        offscreenItems = items;
        requestLayout();
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    /**
     * Only a ScaleTransformer is accepted here, while the library takes any
     * DiscreteScrollItemTransformer.
     */
    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        requestLayout();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) post(this::updateCurrentItem);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = ((child.getLeft() + child.getRight()) / 2f - centre) / Math.max(1, child.getWidth());
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, offset)));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) updateCurrentItem();
    }

    @SuppressWarnings("unchecked")
    private void updateCurrentItem() {
        if (getScrollState() != SCROLL_STATE_IDLE || getLayoutManager() == null) return;
        View centred = snapHelper.findSnapView(getLayoutManager());
        if (centred == null) return;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), centred);
        if (distance != null && Math.abs(distance[0]) > 1) return; // the snap helper moves it first
        ViewHolder holder = getChildViewHolder(centred);
        int position = holder.getAdapterPosition();
        if (position == NO_POSITION || (!reportPending && position == currentItem)) return;
        reportPending = false;
        currentItem = position;
        for (OnItemChangedListener listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
