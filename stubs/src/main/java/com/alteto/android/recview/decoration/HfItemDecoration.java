// Stand-in for the maker's RecView library (com.alteto.android.recview), written from this project's callers.
package com.alteto.android.recview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.recview.adapter.HFRecAdapter;

/**
 * Even spacing of `size` px between the data rows (and columns of a grid) of an HFRecAdapter;
 * header rows get none. With includeEdge the outer edges get the same spacing too.
 */
public class HfItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final boolean includeEdge;
    private final HFRecAdapter<?> adapter;

    public HfItemDecoration(int size, boolean includeEdge, HFRecAdapter<?> adapter) {
        this.size = size;
        this.includeEdge = includeEdge;
        this.adapter = adapter;
    }

    public HfItemDecoration(int size, HFRecAdapter<?> adapter, boolean includeEdge) {
        this(size, includeEdge, adapter);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || adapter.isHeader(position)) return;
        int dataPosition = position - adapter.getHeaderCount();

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        boolean vertical = !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
        int column = dataPosition % spanCount;
        boolean firstLine = dataPosition < spanCount;

        // across: the side between columns; along: the side between rows
        int acrossStart, acrossEnd, alongStart, alongEnd;
        if (includeEdge) {
            acrossStart = size - column * size / spanCount;
            acrossEnd = (column + 1) * size / spanCount;
            alongStart = firstLine ? size : 0;
            alongEnd = size;
        } else {
            acrossStart = column * size / spanCount;
            acrossEnd = size - (column + 1) * size / spanCount;
            alongStart = firstLine ? 0 : size;
            alongEnd = 0;
        }
        if (vertical) {
            outRect.set(acrossStart, alongStart, acrossEnd, alongEnd);
        } else {
            outRect.set(alongStart, acrossStart, alongEnd, acrossEnd);
        }
    }
}
