// Stand-in for the maker's library com.alteto.library.imageloader (LoadTypeCallback), written from this project's callers.
package com.alteto.library.imageloader

/** Told on the main thread whether loading [url] gave a T or failed. */
interface LoadTypeCallback<T> {
    fun onTypeLoaded(t: T, url: String)

    fun onTypeFailed(e: Exception?, url: String)
}
