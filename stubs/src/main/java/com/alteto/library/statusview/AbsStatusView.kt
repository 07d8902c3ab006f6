// Stand-in for the maker's library com.alteto.library.statusview (AbsStatusView), written from this project's callers.
package com.alteto.library.statusview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows the state of a page's data over it: nothing (NONE, the view is gone), loading, a network
 * error, a server error or no data. A centred column holds an icon, a title, a subtitle and an
 * action button (the retry); subclasses restyle these views.
 *
 * Texts and icons are the app's resources of the names below (an app overrides them by defining
 * them), with built-in texts where the app has none.
 */
abstract class AbsStatusView : FrameLayout {

    enum class Status { NONE, LOADING, NET_ERROR, SERVICE_ERROR, DATA_EMPTY }

    val verticalLayout = LinearLayout(context)
    val photoIv = ImageView(context)
    val titleTv = TextView(context)
    val subTitleTv = TextView(context)
    val actionTv = TextView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val density = resources.displayMetrics.density
        verticalLayout.orientation = LinearLayout.VERTICAL
        verticalLayout.gravity = Gravity.CENTER_HORIZONTAL
        addView(verticalLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        verticalLayout.addView(photoIv, LinearLayout.LayoutParams((120 * density).toInt(), (120 * density).toInt()))
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleTv.setTextColor(Color.DKGRAY)
        titleTv.gravity = Gravity.CENTER
        verticalLayout.addView(titleTv, wrapParams((16 * density).toInt()))
        subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        subTitleTv.setTextColor(Color.GRAY)
        subTitleTv.gravity = Gravity.CENTER
        verticalLayout.addView(subTitleTv, wrapParams((8 * density).toInt()))
        actionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        actionTv.gravity = Gravity.CENTER
        val pad = (12 * density).toInt()
        actionTv.setPadding(pad, 0, pad, 0)
        verticalLayout.addView(actionTv, wrapParams((16 * density).toInt()))

        setStatus(Status.NONE)
    }

    private fun wrapParams(topMargin: Int) =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
            it.topMargin = topMargin
        }

    fun setStatus(status: Status) {
        when (status) {
            Status.NONE -> setStatusNoneUI()
            Status.LOADING -> setStatusLoadingUI()
            Status.NET_ERROR -> setStatusNetErrorUI()
            Status.SERVICE_ERROR -> setStatusServiceErrorUI()
            Status.DATA_EMPTY -> setStatusDataEmptyUI()
        }
    }

    open fun setStatusNoneUI() {
        visibility = View.GONE
    }

    open fun setStatusLoadingUI() {
        show(0, "加载中…", null, false)
    }

    open fun setStatusNetErrorUI() {
        show(
            resId("mipmap", "status_icon_net_error"),
            text("status_net_error_title", "网络连接失败"),
            text("status_net_error_subtitle", "请检查网络后重试"),
            true
        )
    }

    open fun setStatusServiceErrorUI() {
        show(
            resId("mipmap", "status_icon_service_error"),
            text("status_service_error_title", "服务器开小差了"),
            text("status_service_error_subtitle", "请稍后重试"),
            true
        )
    }

    open fun setStatusDataEmptyUI() {
        show(resId("mipmap", "status_icon_data_empty"), text("status_data_empty_title", "暂无数据"), null, true)
    }

    /** Shows the column with the icon (0 for none), texts (null or empty hides one) and action. */
    protected fun show(iconRes: Int, title: String?, subtitle: String?, showAction: Boolean) {
        visibility = View.VISIBLE
        if (iconRes != 0) {
            photoIv.setImageResource(iconRes)
            photoIv.visibility = View.VISIBLE
        } else {
            photoIv.visibility = View.GONE
        }
        titleTv.text = title
        titleTv.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        subTitleTv.text = subtitle
        subTitleTv.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (showAction) actionTv.text = text("status_action_button_text", "重新加载")
        actionTv.visibility = if (showAction) View.VISIBLE else View.GONE
    }

    /** The id of the app's resource of this type and name, 0 when there is none. */
    protected fun resId(type: String, name: String): Int =
        resources.getIdentifier(name, type, context.packageName)

    /** The app's string of this name, or [default] when the app has none. */
    protected fun text(name: String, default: String): String {
        val id = resId("string", name)
        return if (id != 0) resources.getString(id) else default
    }
}
