// Stand-in for the maker's library com.alteto.library.statusview (AbsNetStatusView), written from this project's callers.
package com.alteto.library.statusview

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast

/**
 * A status view driven by a page's network replies, told how many items the page still shows:
 * with items on screen a failure is only a toast and the status stays NONE; with none the
 * failure, or an empty reply, shows its status.
 */
abstract class AbsNetStatusView : AbsStatusView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The request could not reach the server. */
    fun failure(count: Int) {
        if (count > 0) {
            setStatus(Status.NONE)
            toast(text("status_toast_net_error_text", "网络连接失败，请稍后重试"))
        } else {
            setStatus(Status.NET_ERROR)
        }
    }

    /**
     * The server answered: [success] with [count] items shown gives NONE, or DATA_EMPTY for none.
     * A refusal toasts [msg] (or the server-error text) over shown items, or shows SERVICE_ERROR
     * with [msg] under its title.
     */
    fun response(success: Boolean, count: Int, msg: String?) {
        if (success) {
            setStatus(if (count > 0) Status.NONE else Status.DATA_EMPTY)
        } else if (count > 0) {
            setStatus(Status.NONE)
            toast(if (msg.isNullOrBlank()) text("status_toast_service_error_text", "服务器异常，请稍后重试") else msg)
        } else {
            setStatus(Status.SERVICE_ERROR)
            if (!msg.isNullOrBlank()) {
                subTitleTv.text = msg
                subTitleTv.visibility = VISIBLE
            }
        }
    }

    private fun toast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
