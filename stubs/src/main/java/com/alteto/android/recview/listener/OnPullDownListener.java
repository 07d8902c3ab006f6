// Stand-in for the maker's RecView library (com.alteto.android.recview), written from this project's callers.
package com.alteto.android.recview.listener;

/** Pull-down refresh and load-more callbacks of a RecView. */
public interface OnPullDownListener {

    void onRefresh();

    void onLoadMore();
}
