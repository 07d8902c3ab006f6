// Stand-in for the maker's RecView library (com.alteto.android.recview), written from this project's callers.
package com.alteto.android.recview.holder;

import android.content.Context;
import android.view.View;

import com.alteto.android.recview.adapter.AbsRecAdapter;

/** Holder of one data row: initView runs once in the constructor, setViewInfo on every bind. */
public abstract class BaseViewHolder<T> extends AbsViewHolder {

    protected Context mContext;
    protected String refer;
    protected AbsRecAdapter<?> adapter;

    public BaseViewHolder(View itemView, Context context, String refer, AbsRecAdapter<?> adapter) {
        super(itemView);
        this.mContext = context;
        this.refer = refer;
        this.adapter = adapter;
        initView(itemView);
    }

    protected abstract void initView(View view);

    public abstract void setViewInfo(T t, int position);
}
