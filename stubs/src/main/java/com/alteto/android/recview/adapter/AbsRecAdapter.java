// Stand-in for the maker's RecView library (com.alteto.android.recview), written from this project's callers.
package com.alteto.android.recview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alteto.android.recview.holder.AbsViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of T. Subclasses give the item type of a data position, build the row view
 * for a type, wrap it in a holder and bind a data item. Positions passed to and from the notify
 * calls are data positions; getDataStartPosition says where the data starts among the rows.
 */
public abstract class AbsRecAdapter<T> extends RecyclerView.Adapter<AbsViewHolder> {

    protected Context mContext;

    private List<T> list = new ArrayList<>();

    public AbsRecAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getItemType(int position);

    public abstract View createView(ViewGroup viewGroup, int itemType);

    public abstract AbsViewHolder onCreateViewHolder(View view, int itemType);

    public abstract void onBind(AbsViewHolder holder, T t, int position);

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    /** Number of data items (headers and footers not counted). */
    public int getCount() {
        return list.size();
    }

    public void add(T t) {
        list.add(t);
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) list.addAll(items);
    }

    public void clean() {
        list.clear();
    }

    /** Row index of data position 0. */
    protected int getDataStartPosition() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @NonNull
    @Override
    public AbsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = createView(parent, viewType);
        return onCreateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsViewHolder holder, int position) {
        onBind(holder, list.get(position), position);
    }

    public void notifyAllChanged() {
        notifyDataSetChanged();
    }

    public void notifyChanged(int position) {
        notifyItemChanged(getDataStartPosition() + position);
    }

    public void notifyInserted(int position) {
        notifyItemInserted(getDataStartPosition() + position);
    }

    public void notifyRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(getDataStartPosition() + positionStart, itemCount);
    }
}
