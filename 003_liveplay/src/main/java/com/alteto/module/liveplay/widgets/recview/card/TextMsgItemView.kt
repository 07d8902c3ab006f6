/*
 * Shows one live-room chat text message as a single rounded, semi-transparent bubble. The init
 * block builds the layout and assigns contentTv, so it runs before setViewsInfo can use that
 * field. setViewsInfo reads the held mItemObj and, for text elements only, joins the nickname and
 * a colon with the message, trims the message, removes line breaks and colours the nickname part.
 */
package com.alteto.module.liveplay.widgets.recview.card

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.widget.TextView

import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.color
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.getPtp
import com.alteto.module.liveplay.entity.CustomMessage
import com.alteto.module.liveplay.entity.TIMMessageParse
import com.ruffian.library.widget.RTextView
import com.tencent.imsdk.TIMElem
import com.tencent.imsdk.TIMTextElem

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * 直播间-聊天文本消息
 */
class TextMsgItemView : AbstractItem<TIMMessageParse> {

    private lateinit var contentTv: TextView

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    init {
        frameLayout {

            contentTv = ankoView({ RTextView(it) }, theme = 0) {

                horizontalPadding =
                    adapt(getPtp(20), getPtp(30))
                verticalPadding =
                    adapt(getPtp(10), getPtp(15))
                helper.cornerRadius = adapt(getPtp(24), getPtp(33))
                helper.backgroundColorNormal = context.color(R.color.black_trans_70)
                // COMPLEX_UNIT_PX makes the already converted value count as raw pixels, so it is
                // not scaled again as sp.
                setTextSize(
                    COMPLEX_UNIT_PX,
                    adapt(getPtp(28), getPtp(36)).toFloat()
                )
                textColorResource = R.color.white

                // This six-line limit applies on top of the 100-character cut in getLimitContent.
                maxLines = 6
                ellipsize = TextUtils.TruncateAt.END
                // Links in the text can only be tapped with this set; getSpanStyle itself adds
                // only a colour span.
                movementMethod = LinkMovementMethod.getInstance() //设置超链接可点击
            }.lparams(width = wrapContent, height = wrapContent)
        }
    }

    override fun setViewsInfo() {

        // When mItemObj is null nothing is changed, so the view keeps the text it showed before.
        mItemObj?.let {

            val customMessage: CustomMessage? = it.customMessage //拿到自定义消息
            val contentElem: TIMElem? = it.contentElem
            if (contentElem is TIMTextElem) {

                var nickName = customMessage?.fromUser?.nickName
                nickName = getNickName(nickName) //用户昵称
                val chatContent = getLimitContent(contentElem.text) //聊天内容

                val allContent = replaceLineBreak(nickName + chatContent)

                contentTv.text = getSpanStyle(allContent, nickName) //加亮昵称的显示效果

            } else {

                contentTv.text = ""

            }

        }

    }

    /**
    用户昵称后加冒号
     */
    private fun getNickName(name: String?): String {
        // For example, "Tom" gives "Tom：" and null gives just "：", which makes the coloured span
        // one character long.
        return "${name ?: ""}："
    }

    /**
    内容超出100个字符时截断并加省略号
     */
    private fun getLimitContent(content: String?): String {
        // A 150-character message becomes its first 100 characters plus "...", 103 in total; one
        // of exactly 100 is kept whole.
        return if (content != null && content.length > 100) {
            "${content.substring(0, 100)}..."
        } else {
            content ?: ""
        }
    }

    /**
     * 替换内容中的换行符号
     */
    private fun replaceLineBreak(content: String): String {
        // The contains check skips building a regex when there is no newline; "\r" characters are
        // kept.
        return if (content.contains("\n")) {
            "\n".toRegex().replace(content, "")
        } else content
    }

    private fun getSpanStyle(allContent: String, nickName: String): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder(allContent)
        // For "Tom：hi" the span covers indices 0 to 4, colouring the nickname and its colon; with
        // EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not take the colour.
        spannableBuilder.setSpan(
            ForegroundColorSpan(
                context.color(
                    R.color.light_blue
                )
            ), 0, 0 + nickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableBuilder
    }
}
