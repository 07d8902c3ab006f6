// Stand-in for the maker's RecView library (com.alteto.android.recview), written from this project's callers.
package com.alteto.android.recview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder type of every AbsRecAdapter; header and footer rows use it as is. */
public class AbsViewHolder extends RecyclerView.ViewHolder {

    public AbsViewHolder(View itemView) {
        super(itemView);
    }
}
