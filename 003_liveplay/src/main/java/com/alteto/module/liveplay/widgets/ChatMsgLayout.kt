/*
 * Shows a single-line, pill-shaped RTextView prompt that opens EditMsgDialog when tapped. Every
 * constructor runs initViews, which nests a frame holding that text view, sizes it through adapt
 * and ptp, and wires its click to showInputDialog. The listener stored by setOnChatMsgListener is
 * passed on to each new dialog. enableSendMessage changes the prompt text and whether the view is
 * enabled.
 */
package com.alteto.module.liveplay.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.color
import com.alteto.library.common.extend.string
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.ptp
import com.alteto.module.liveplay.dialogs.EditMsgDialog
import com.alteto.module.liveplay.dialogs.OnChatMsgListener
import com.ruffian.library.widget.RTextView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.wrapContent
import android.view.ViewManager
import org.jetbrains.anko.AnkoViewDslMarker

class ChatMsgLayout : FrameLayout {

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
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    /**
     * Assigned in initViews, which every constructor runs, so enableSendMessage can use it as soon
     * as the layout exists.
     */
    private lateinit var chatMsgActionTv: TextView

    private var onChatMsgListener: OnChatMsgListener? = null

    private fun initViews() {

        frameLayout {

            //height setting
            val defaultHeight = adapt(64.ptp, 96.ptp)

            chatMsgActionTv = ankoView({ RTextView(it) }, theme = 0) {
                minWidth = adapt(339.ptp, 508.ptp)
                maxLines = 1
                textResource = R.string.chat_msg_tip
                // The unit is raw pixels, so the value from adapt is applied as is, with no
                // further density scaling.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(32.ptp, 48.ptp).toFloat())
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT

                textColorResource = R.color.white
                horizontalPadding = adapt(31.ptp, 46.ptp)

                helper.setCornerRadius(defaultHeight / 2f)
                helper.setBackgroundColorNormal(context.color(R.color.black_trans_70))
            }.lparams {
                width = wrapContent
                height = defaultHeight
            }
        }

        chatMsgActionTv.setOnClickListener {
            showInputDialog()
        }
    }

    private fun showInputDialog() {
        // Until a listener is set, taps open nothing, and the dialog is never built without one.
        if (onChatMsgListener == null) return

        EditMsgDialog(context)
            .setOnChatMsgListener(onChatMsgListener!!)
            .show()
    }

    fun setOnChatMsgListener(listener: OnChatMsgListener) {
        onChatMsgListener = listener
    }

    fun enableSendMessage(enable: Boolean, @StringRes contentRes: Int) {
        // Resolves the resource with an empty format-argument array, then uses the String
        // overload.
        enableSendMessage(enable, context.string(contentRes, arrayOf<Any>()))
    }

    fun enableSendMessage(enable: Boolean, content: String) {
        // A disabled view does not perform clicks, so the dialog stays closed while the new text
        // is still shown.
        chatMsgActionTv.isEnabled = enable
        chatMsgActionTv.text = content
    }
}

/**
 * Anko DSL builder, so ChatMsgLayout can be declared inside other Anko layouts with an init block.
 */
inline fun ViewManager.chatMsgLayout(init: (@AnkoViewDslMarker ChatMsgLayout).() -> Unit) = ankoView({ ChatMsgLayout(it) }, theme = 0, init = init)
