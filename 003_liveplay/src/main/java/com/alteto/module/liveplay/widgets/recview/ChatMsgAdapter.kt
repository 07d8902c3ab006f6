/*
 * Maps each parsed chat message to one of three card views. getItemType picks a MsgItemType and
 * returns its ordinal plus one. createView turns that number back into an enum entry and builds
 * the card by reflection. onBind hands the message to a SimpleViewHolder.
 */
package com.alteto.module.liveplay.widgets.recview

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.alteto.android.recview.holder.AbsViewHolder
import com.alteto.library.common.extend.cast
import com.alteto.module.liveplay.entity.TIMMessageParse
import com.alteto.module.liveplay.widgets.recview.card.AbstractItem
import com.alteto.module.liveplay.widgets.recview.card.EmptyItemView
import com.alteto.module.liveplay.widgets.recview.card.SystemMsgItemView
import com.alteto.module.liveplay.widgets.recview.card.TextMsgItemView
import com.tencent.imsdk.TIMElemType

class ChatMsgAdapter(ctx: Context) : AbsItemAdapter<TIMMessageParse>(ctx) {

    /**
     * Positions outside the list, or any position when the list is empty, fall back to Empty. For
     * example, a text message gives TextMsg, ordinal 1, so its type is 2.
     */
    override fun getItemType(position: Int): Int {

        return (if (list.isNotEmpty() && position < list.size)
            MsgItemType.find(list.get(position))
        else
            MsgItemType.Empty).ordinal + 1
    }

    override fun createView(viewGroup: ViewGroup?, typeIndex: Int): View {
        // Subtracting one undoes the offset added in getItemType, so type 2 maps to values()[1],
        // which is TextMsg. Each card class needs a constructor that takes only a Context, because
        // the constructor is looked up by reflection.
        val itemView: AbstractItem<*> =
            MsgItemType.values()[typeIndex - 1].CLS.getConstructor(Context::class.java).newInstance(mContext).cast()
        itemView.cast<AbstractItem<TIMMessageParse>>().adapter = this

        return itemView
    }

    override fun onCreateViewHolder(view: View?, position: Int): AbsViewHolder {
        return SimpleViewHolder<TIMMessageParse>(view, mContext, adapter = this)
    }

    override fun onBind(holder: AbsViewHolder?, msg: TIMMessageParse?, position: Int) {
        if (holder is SimpleViewHolder<*>)
            try {
                holder.cast<SimpleViewHolder<TIMMessageParse>>().setViewInfo(msg, position)
            } catch (e: ClassCastException) {
            }
    }

    enum class MsgItemType(
        val DES: String,
        val CLS: Class<out AbstractItem<*>>
    ) {

        Empty("不能识别的卡片类型", EmptyItemView::class.java),
        TextMsg("文本消息", TextMsgItemView::class.java),
        SystemMsg("系统消息", SystemMsgItemView::class.java);

        companion object {

            /**
             * A null message is Empty. A message whose content element is text is TextMsg. Any
             * other element type, or a missing content element, is SystemMsg.
             */
            fun find(msg: TIMMessageParse?): MsgItemType {
                if (msg == null)
                    return Empty;
                return if (msg?.contentElem?.type == TIMElemType.Text) TextMsg else SystemMsg;
            }

        }
    }
}
