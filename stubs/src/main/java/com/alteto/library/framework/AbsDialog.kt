// Stand-in for the maker's library com.alteto.library.framework (AbsDialog), written from this project's callers.
package com.alteto.library.framework

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window

/**
 * A dialog without a title whose content draws its own background. Subclasses set their content
 * in their constructors; on creation (the first show) the window is set up with initWindow, at
 * getWindowGravity, and then initViews runs.
 */
abstract class AbsDialog : Dialog {
    /** The context the dialog was made with (Dialog.context is a themed wrapper of it). */
    protected val mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = context
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) :
            super(context, cancelable, cancelListener) {
        mContext = context
    }

    init {
        // Must come before the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        initViews()
    }

    protected open fun initWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(getWindowGravity())
        }
    }

    protected abstract fun initViews()

    protected open fun getWindowGravity(): Int = Gravity.CENTER
}
