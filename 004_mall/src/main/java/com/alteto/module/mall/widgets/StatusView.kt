/*
 * Customizes a network-status placeholder view from the status library for the mall module. It
 * supplies default icons, titles, subtitles and toast texts for network error, server error and
 * empty data, and it restyles the base class's photo, title, subtitle and action views. Each
 * constructor applies 25dp horizontal padding and then the four reset methods, so the child views
 * get the same size, margins and text style whichever constructor is used. The loading state hides
 * the whole view instead of drawing a loading layout.
 */
package com.alteto.module.mall.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alteto.library.common.extend.string
import com.alteto.library.statusview.AbsNetStatusView
import com.alteto.module.mall.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColorResource

class StatusView : AbsNetStatusView {
    /**
     * 加载中显示的 有图、标题、副标题
     */
    var loading_icon_res: Int? = null
    var loading_title: String? = null
    var loading_subtitle: String? = null

    /**
     * 网络失败显示的 有图、标题、副标题
     */
    var net_error_icon_res: Int? = R.mipmap.status_icon_net_error
    /**
     * Defaults are read from string resources through the view's context when the view is built;
     * callers may overwrite them or set them to null.
     */
    var net_error_title: String? = context.string(R.string.status_net_error_title)
    var net_error_subtitle: String? = context.string(R.string.status_net_error_subtitle)
    protected var net_error_toast: String? = context.string(R.string.status_toast_net_error_text)
    /**
     * 服务器错误显示的 有图、标题、副标题
     */
    var service_error_icon_res: Int? = R.mipmap.status_icon_service_error
    var service_error_title: String? = context.string(R.string.status_service_error_title)
    var service_error_subtitle: String? = context.string(R.string.status_service_error_subtitle)
    protected var service_error_toast: String? = context.string(R.string.status_toast_service_error_text)
    /**
     * 暂无数据显示的 有图、标题
     */
    var data_empty_icon_res: Int? = R.mipmap.status_icon_data_empty
    var data_empty_title: String? = context.string(R.string.status_data_empty_title)
    /**
     * Null by default, unlike the two error states, so the empty state starts with no subtitle
     * text.
     */
    var data_empty_subtitle: String? = null

    /**
     * 操作按钮的文本，为空字符串时有默认文本
     */
    var action_text: String? = context.string(R.string.status_action_button_text)
        set(value) {
            // An empty string is swapped for the default button text: action_text = "" stores the
            // resource text. Null is kept as null, and any other text is stored unchanged.
            field = if (value != null && value.isEmpty()) {
                context.string(R.string.status_action_button_text)
            } else {
                value
            }
        }

    fun setActionClickListener(listener: View.OnClickListener?) {
        // Passing null removes a previously set listener from the action view.
        actionTv.setOnClickListener(listener)
    }

    constructor(ctx: Context) : super(ctx) {
        // Each constructor repeats the same setup after super has built the child views, so a
        // change here must be made in all three.
        verticalLayout.horizontalPadding = dip(25)
        resetPhotoUI()
        resetTitleUI()
        resetSubTitleUI()
        resetActionBtnUI()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        verticalLayout.horizontalPadding = dip(25)
        resetPhotoUI()
        resetTitleUI()
        resetSubTitleUI()
        resetActionBtnUI()
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        verticalLayout.horizontalPadding = dip(25)
        resetPhotoUI()
        resetTitleUI()
        resetSubTitleUI()
        resetActionBtnUI()
    }

    fun resetPhotoUI() {
        photoIv.layoutParams.width = dip(155)
        photoIv.layoutParams.height = dip(150)
    }

    fun resetTitleUI() {
        // The cast needs the parent to give titleTv margin-capable params, or it throws
        // ClassCastException. The params are assigned back so the new top margin is applied.
        val params = titleTv.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = dip(25)
        titleTv.layoutParams = params
        titleTv.textColorResource = R.color.textColorSecond
        titleTv.setTextSize(16f)
        titleTv.singleLine = true
        titleTv.ellipsize = TextUtils.TruncateAt.END
    }

    fun resetSubTitleUI() {
        // Follows the title's pattern, with an 8dp gap and smaller, lighter text.
        val params = subTitleTv.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = dip(8)
        subTitleTv.layoutParams = params
        subTitleTv.textColorResource = R.color.textColorThird
        subTitleTv.setTextSize(14f)
        subTitleTv.singleLine = true
        subTitleTv.ellipsize = TextUtils.TruncateAt.END
    }

    fun resetActionBtnUI() {
        val params = actionTv.layoutParams as ViewGroup.MarginLayoutParams
        // Height is fixed at 25dp while width only has a 90dp minimum, so longer action text
        // widens the button. Dropping font padding helps the 16sp text fit that short height.
        params.height = dip(25)
        params.topMargin = dip(18)
        actionTv.layoutParams = params
        actionTv.setMinWidth(dip(90))
        actionTv.includeFontPadding = false
        actionTv.gravity = Gravity.CENTER
        actionTv.backgroundResource = R.drawable.status_shape_action_button_background
        actionTv.setTextSize(16f)
        actionTv.textColorResource = R.color.status_action_button_text_color
    }

    override fun setStatusNoneUI() {
        super.setStatusNoneUI()
    }

    override fun setStatusLoadingUI() {
        // Does not call super. The loading state just hides the whole view, so this override does
        // not display the loading_* fields above.
        visibility = View.GONE
    }
}
