/*
 * A bottom-anchored dialog for typing a chat message. Each time it is shown it clears and focuses
 * the input and opens the soft keyboard. The send button stays disabled and gray until the trimmed
 * text is non-empty. Sending passes the trimmed text to the registered OnChatMsgListener, then
 * dismisses the dialog.
 */
package com.alteto.module.liveplay.dialogs

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.color
import com.alteto.library.common.utils.SoftKeyboardUtil
import com.alteto.library.framework.AbsDialog
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.ptp
import org.jetbrains.anko.matchParent

class EditMsgDialog : AbsDialog {
    private val pageUI = EditMsgDialogUI(mContext)
    private var listener: OnChatMsgListener? = null

    override fun initViews() {
        // Width fills the screen; the height is picked by adapt from two design values scaled by
        // ptp.
        window?.setLayout(matchParent, adapt(110.ptp, 170.ptp))

        pageUI.sureBtn.setOnClickListener {
            sendEditContent()
        }
        pageUI.contentEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty, so typing only spaces keeps the button
                // disabled.
                enableSureBtn(s?.run { this.trim().isNotEmpty() } ?: false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun show() {
        super.show()
        // Clears any text left over from the previous time the dialog was shown.
        pageUI.contentEt.setText("")

        pageUI.contentEt.append("")
        pageUI.contentEt.requestFocus()
        SoftKeyboardUtil.openKeyboard(mContext, pageUI.contentEt)

        // Every showing starts with the send button disabled until text is typed.
        enableSureBtn(false)
    }

    override fun dismiss() {
        // The keyboard is closed before the window is dismissed.
        SoftKeyboardUtil.closeKeyboard(this)
        super.dismiss()
    }

    constructor(context: Context) : super(context) {
        setContentView(pageUI)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setContentView(pageUI)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        setContentView(pageUI)
    }

    /**
     * Returns this so registration can be chained before show().
     */
    fun setOnChatMsgListener(listener: OnChatMsgListener): EditMsgDialog {
        this.listener = listener
        return this
    }

    private fun enableSureBtn(enable: Boolean) {
        pageUI.sureBtn.setEnabled(enable)

        // The background colour follows the enabled state: green when enabled, gray otherwise.
        pageUI.sureBtn.helper.setBackgroundColorNormal(mContext.color(if (enable) R.color.green else R.color.gray))
    }

    private fun sendEditContent() {
        // Surrounding whitespace is stripped, so "  hi " is sent as "hi".
        val content = pageUI.contentEt.text.trim().toString()
        // With no listener set, the text is dropped but the dialog still dismisses.
        listener?.run {
            onSend(content)
        }
        dismiss()
    }
}
