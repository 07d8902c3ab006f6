/*
 * A frame holding a vertical RecView of chat messages that follows the newest one. addChatMsg
 * appends a message, trims the list once it grows long, and scrolls down unless the user is
 * reading older messages. A scroll listener keeps two flags: isScrolling is set while the user
 * drags or flings, and isScrollEnd records whether the list sits at its bottom. When scrolling
 * stops away from the bottom, a delayed task clears isScrolling and scrolls back down.
 */
package com.alteto.module.liveplay.widgets.recview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alteto.android.recview.RecView
import com.alteto.android.recview.decoration.HfItemDecoration
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.setViewSize
import com.alteto.library.common.utils.TaskUtil
import com.alteto.module.liveplay.autosize.ptp
import com.alteto.module.liveplay.entity.TIMMessageParse

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent

class ChatMsgListView : FrameLayout {

    /**
     * Property initializers run before any constructor body, so this is already set when initViews
     * uses it.
     */
    private val ctx: Context = context;

    private lateinit var recView: RecView

    private lateinit var adapter: ChatMsgAdapter

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    private fun initViews() {
        recView = ankoView({ RecView(it) }, theme = 0) {
            setViewSize(matchParent, matchParent)
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalFadingEdgeEnabled = false
            isVerticalScrollBarEnabled = false

        }

        adapter = ChatMsgAdapter(ctx)
        recView.apply {
            layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            addItemDecoration(HfItemDecoration(10.ptp adapt 15.ptp, this@ChatMsgListView.adapter, false))
            setAdapter(this@ChatMsgListView.adapter)
            enableRefreshLoad(false)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Cancels any pending return to the bottom so that it does not fight the
                    // user's scroll.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
                        TaskUtil.remove(scrollToBottomRunnable)
                        isScrolling = true
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Stopping away from the bottom schedules the return in 4000 ms. Stopping
                        // at the bottom leaves isScrolling true, and addChatMsg still scrolls in
                        // that case because isScrollEnd is then true.
                        if (!isScrollEnd)
                            TaskUtil.post(scrollToBottomRunnable, 4000)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager: RecyclerView.LayoutManager =
                        recyclerView.layoutManager ?: return

                    val totalItemCount: Int = layoutManager.itemCount

                    var lastVisibleItem: Int = 0
                    var firstVisibleItem: Int = 0

                    if (layoutManager is LinearLayoutManager) {
                        lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                        firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // This is true only when the first item is not fully visible and the last
                        // item is. With 50 items, first 40 and last 49 give true. A short list
                        // whose first fully visible item is 0 gives false.
                        isScrollEnd = firstVisibleItem != 0 && lastVisibleItem == totalItemCount - 1
                    }

                }
            })
        }
    }

    /**
     * A single lazily created instance, so TaskUtil.remove cancels the same runnable that
     * TaskUtil.post queued.
     */
    private val scrollToBottomRunnable by lazy {
        object : Runnable {
            override fun run() {
                isScrolling = false;
                scrollToBottom()
            }
        }
    }

    internal fun scrollToBottom() {
        val lastPosition = adapter.list.lastIndex
        // Needs at least two items. An empty list (lastIndex -1) or a single item (lastIndex 0)
        // does not scroll.
        if (lastPosition > 0)
            recView.smoothScrollToPosition(lastPosition)
    }

    internal var isScrolling: Boolean = false
    internal var isScrollEnd: Boolean = false

    fun addChatMsg(msg: TIMMessageParse) {
        adapter.add(msg)
        adapter.notifyInserted(adapter.count - 1)

        // Past 300 messages, keep only the latest 100
        if (adapter.count > 300) {
            // At 301 items this keeps indexes 201 to 300. The whole adapter is then refreshed
            // because every position shifts.
            val datas: MutableList<TIMMessageParse> = mutableListOf()
            datas.addAll(adapter.list)
            adapter.list = datas.subList(datas.size - 100, datas.size)
            adapter.notifyAllChanged();
        }

        // Follows new messages unless the user is mid-scroll away from the bottom.
        if (!isScrolling || isScrollEnd)
            scrollToBottom()

    }
}
