/*
 * Lays out the overlay drawn over the live player: the stream header at the top, a chat input bar
 * pinned to the bottom, and a chat message list stacked just above that bar. Every constructor
 * calls initView, which builds the tree once and assigns the three lateinit views. The public
 * methods then forward data to those views. Title and count go to LiveInfoLayout, messages go to
 * ChatMsgListView, and ChatMsgLayout is told to enable or disable sending when everyone is muted
 * or unmuted.
 */
package com.alteto.module.liveplay.widgets

import android.view.ViewManager
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.custom.ankoView
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.createViewId
import com.alteto.library.statusbar.ImmerseStatusBar
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.ptp
import com.alteto.module.liveplay.entity.Live
import com.alteto.module.liveplay.entity.TIMMessageParse
import com.alteto.module.liveplay.widgets.recview.ChatMsgListView
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.topOf
import org.jetbrains.anko.wrapContent

inline fun ViewManager.playUILayout(init: (@AnkoViewDslMarker PlayUILayout).() -> Unit) = ankoView({ PlayUILayout(it) }, theme = 0, init = init)

class PlayUILayout : FrameLayout {

    // Public so outside code can reach the chat input bar directly; like the other views, it is
    // assigned only in initView.
    lateinit var chatMsgLayout: ChatMsgLayout
    /**
     * 头部信息布局
     */
    private lateinit var liveInfoLayout: LiveInfoLayout
    /**
     * 聊天有序列表
     */
    private lateinit var chatMsgListView: ChatMsgListView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        relativeLayout {
            // The same side padding applies to the header, the bar and the list.
            horizontalPadding = adapt(35.ptp, 60.ptp)
            liveInfoLayout = ankoView({ LiveInfoLayout(it) }, theme = 0) {}.lparams(matchParent, wrapContent) {
                // Pushes the header below the status bar by the value from
                // ImmerseStatusBar.getBelowHeight times 1.3, truncated; 60 px gives 78 px.
                topMargin = (ImmerseStatusBar.getBelowHeight(context) * 1.3f).toInt()
                rightMargin = adapt(100.ptp, 180.ptp)
            }
            val bottomLayout = linearLayout {
                // The list below positions itself with topOf(bottomLayout), a RelativeLayout rule
                // that refers to this sibling by id. So the bar needs a generated id and must be
                // created before the list.
                id = createViewId()
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                chatMsgLayout = ankoView({ ChatMsgLayout(it) }, theme = 0) {}
            }.lparams(matchParent, wrapContent) {
                alignParentBottom()
                bottomMargin = adapt(20.ptp, 80.ptp)
            }
            chatMsgListView = ankoView({ ChatMsgListView(it) }, theme = 0) {
                id = createViewId()
            }.lparams(adapt(500.ptp, 750.ptp), adapt(560.ptp, 780.ptp)) {
                alignParentLeft()
                topOf(bottomLayout)
                bottomMargin = adapt(35.ptp, 52.ptp)
            }
        }
    }

    fun setViewsInfo(show: Boolean, live: Live) {
        // Visibility is set first, and the data is filled in even when the overlay is hidden, so
        // it is current once shown.
        this.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setViewsInfo(live)
    }

    fun setViewsInfo(live: Live) {
        liveInfoLayout.setViewsInfo(live)
    }

    fun updateWatchNum(num: Int?) {
        liveInfoLayout.updateWatchNum(num)
    }

    fun addChatMsg(msg: TIMMessageParse) {
        chatMsgListView.addChatMsg(msg)
    }

    /**
     * 全员禁言
     */
    fun allForbid(msg: TIMMessageParse) {
        // The notice goes into the list first, then sending is turned off with the forbid_send_msg
        // text. allUnForbid mirrors this, turning sending back on with chat_msg_tip.
        addChatMsg(msg)
        chatMsgLayout.enableSendMessage(false, R.string.forbid_send_msg)
    }

    fun allUnForbid(msg: TIMMessageParse) {
        addChatMsg(msg)
        chatMsgLayout.enableSendMessage(true, R.string.chat_msg_tip)
    }
}
