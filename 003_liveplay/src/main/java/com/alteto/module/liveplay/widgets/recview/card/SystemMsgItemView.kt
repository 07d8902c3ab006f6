/*
 * Shows one system or custom chat message as a rounded, dark, semi-transparent text bubble. The
 * text view is built once in init. On each bind, setViewsInfo picks a rendering from the type of
 * the message's content element. Group-system and custom messages show customMessage.data in a
 * highlight colour; any other type shows a fixed unsupported-version notice in white.
 */
package com.alteto.module.liveplay.widgets.recview.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.color
import com.alteto.library.common.extend.string
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.getPtp
import com.alteto.module.liveplay.entity.TIMMessageParse
import com.ruffian.library.widget.RTextView
import com.tencent.imsdk.TIMElemType

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.wrapContent

/**
 * 系统消息显示view
 */
class SystemMsgItemView : AbstractItem<TIMMessageParse> {
    
    private lateinit var contentTv: RTextView

    override fun setViewsInfo() {
        // A null item leaves the previous text in place, because the reused view is not cleared.
        mItemObj?.apply {
            contentElem?.also {
                if (it.type == TIMElemType.GroupSystem) {
                    showGroupMsg()
                } else if (it.type == TIMElemType.Custom) {
                    showCustomMsg()
                } else {
                    showUpdateMsg()
                }
            } ?: showCustomMsg()

        }
    }

    init {
        frameLayout {
            contentTv = ankoView({ RTextView(it) }, 0) {
                padding = adapt(getPtp(20), getPtp(30))
                helper.setCornerRadius(adapt(getPtp(24), getPtp(33)))
                helper.setBackgroundColorNormal(color(R.color.black_trans_70))
                // The size is applied as raw pixels, so no further sp scaling happens.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(28), getPtp(36)).toFloat())
            }.lparams(wrapContent, wrapContent)
        }
    }

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)


    private fun showCustomMsg(){
        val customMessage = mItemObj?.customMessage
        // A missing message or missing data gives an empty bubble, not the notice.
        val data = customMessage?.data ?: ""
        contentTv.text = replaceLineBreak(data)
        contentTv.textColorResource = R.color.color_fff35c
    }

    private fun showGroupMsg() {
        var content = mItemObj?.customMessage?.data
        // Null or empty data falls back to the unsupported-version string. Otherwise the prefix is
        // added, so "hi" becomes "[系统消息]hi".
        if (content.isNullOrEmpty()) {
            content = string(R.string.version_unsupport_msg)
        } else {
            content = "[系统消息]" + content
        }
        contentTv.text = content
        contentTv.textColorResource = R.color.color_fff35c
    }

    private fun showUpdateMsg() {
        contentTv.textResource = R.string.version_unsupport_msg
        contentTv.textColorResource = R.color.white
    }

    private fun replaceLineBreak(content: String): String {
        if (content.contains("\n")){
            // Newlines are removed, not replaced with spaces, so "a\nb" becomes "ab".
            return content.replace("\n".toRegex(), "")
        }
        return content
    }
}
