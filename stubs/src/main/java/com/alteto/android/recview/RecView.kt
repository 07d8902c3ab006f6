// Stand-in for the maker's RecView library (com.alteto.android.recview), written from this project's callers.
package com.alteto.android.recview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.alteto.android.recview.listener.OnPullDownListener

/**
 * RecyclerView with pull-down refresh and load-more. Pulling down past a threshold while at the
 * top asks the listener to refresh; scrolling to the end asks it to load more (while enabled and
 * nothing is loading). handlerComplete ends the running refresh or load.
 */
open class RecView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var pullDownListener: OnPullDownListener? = null

    /** Pull-down refresh and load-more together; enableRefreshLoad switches both. */
    private var refreshLoadEnabled = true

    private var loadMoreEnabled = true

    private var isRefreshing = false

    private var isLoadingMore = false

    private var downY = -1f

    private val pullThreshold: Float
        get() = 60 * resources.displayMetrics.density

    fun setOnPullDownListener(listener: OnPullDownListener?) {
        pullDownListener = listener
    }

    fun enableRefreshLoad(isOpen: Boolean) {
        refreshLoadEnabled = isOpen
    }

    fun setEnableLoadMore(enable: Boolean) {
        loadMoreEnabled = enable
    }

    /** Refreshes now, as if the user had pulled down: back to the top, then onRefresh. */
    fun startAutoRefresh() {
        isRefreshing = true
        isLoadingMore = false
        if (adapter != null && (adapter?.itemCount ?: 0) > 0) scrollToPosition(0)
        pullDownListener?.onRefresh()
    }

    /** Ends the running refresh or load-more. */
    fun handlerComplete() {
        isRefreshing = false
        isLoadingMore = false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = if (canScrollVertically(-1)) -1f else e.y
            MotionEvent.ACTION_MOVE -> if (downY < 0 && !canScrollVertically(-1)) downY = e.y
            MotionEvent.ACTION_UP -> {
                val pulled = downY >= 0 && e.y - downY > pullThreshold && !canScrollVertically(-1)
                downY = -1f
                if (pulled && refreshLoadEnabled && !isRefreshing) startAutoRefresh()
            }
            MotionEvent.ACTION_CANCEL -> downY = -1f
        }
        return super.onTouchEvent(e)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if ((dy > 0 || dx > 0) && !canScrollVertically(1) && !canScrollHorizontally(1)) loadMore()
    }

    private fun loadMore() {
        if (!refreshLoadEnabled || !loadMoreEnabled || isRefreshing || isLoadingMore) return
        isLoadingMore = true
        pullDownListener?.onLoadMore()
    }
}
