/*
 * Subclasses supply loadMoreItems, plus the isLoading and isLastPage checks that stop it from
 * asking twice or past the end.
 */
package com.zalnero.onetap.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the last row of a full page comes into view.
 */
public abstract class PaginationListener extends RecyclerView.OnScrollListener {

    /**
     * The minimum total item count before any load is requested.
     */
    private static final int PAGE_SIZE = 10;

    @NonNull
    private final LinearLayoutManager layoutManager;

    public PaginationListener(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Example: 10 rows, first visible position 6 and 4 rows visible gives 10 >= 10, so a load
        // runs. With fewer than 10 rows in total no load runs, and a first position of -1 (nothing
        // laid out) is rejected.
        if (!isLoading() && !isLastPage()
                && visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
                && totalItemCount >= PAGE_SIZE) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
