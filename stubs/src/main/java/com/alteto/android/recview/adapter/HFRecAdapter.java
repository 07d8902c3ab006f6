// Stand-in for the maker's RecView library (com.alteto.android.recview), written from this project's callers.
package com.alteto.android.recview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.recview.holder.AbsViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AbsRecAdapter with header views above the data rows. Each header view gets its own negative
 * view type, so a holder never carries another view; in a grid headers span the full width.
 */
public abstract class HFRecAdapter<T> extends AbsRecAdapter<T> {

    private static int nextViewType = -1000;

    private final List<View> headers = new ArrayList<>();
    private final Map<View, Integer> viewTypes = new HashMap<>();

    public HFRecAdapter(Context context) {
        super(context);
    }

    private int typeOf(View view) {
        Integer type = viewTypes.get(view);
        if (type == null) {
            type = nextViewType--;
            viewTypes.put(view, type);
        }
        return type;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** Adds the view above all headers added so far. */
    public void addHeaderViewToTop(View view) {
        if (headers.contains(view)) return;
        headers.add(0, view);
        notifyItemInserted(0);
    }

    public void removeHeaderView(View view) {
        int index = headers.indexOf(view);
        if (index < 0) return;
        headers.remove(index);
        viewTypes.remove(view);
        notifyItemRemoved(index);
    }

    /** True when the row at this adapter position is a header. */
    public boolean isHeader(int position) {
        return position < headers.size();
    }

    @Override
    protected int getDataStartPosition() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + getCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return typeOf(headers.get(position));
        return getItemType(position - headers.size());
    }

    private View viewOfType(int viewType) {
        for (Map.Entry<View, Integer> entry : viewTypes.entrySet()) {
            if (entry.getValue() == viewType) return entry.getKey();
        }
        return null;
    }

    @NonNull
    @Override
    public final AbsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fixed = viewOfType(viewType);
        if (fixed != null) {
            if (fixed.getParent() instanceof ViewGroup) ((ViewGroup) fixed.getParent()).removeView(fixed);
            return new AbsViewHolder(fixed);
        }
        return onCreateViewHolder(createView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsViewHolder holder, int position) {
        if (isHeader(position)) return;
        int dataPosition = position - headers.size();
        onBind(holder, getList().get(dataPosition), dataPosition);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position)) return grid.getSpanCount();
                    return old.getSpanSize(position);
                }
            });
        }
    }
}
