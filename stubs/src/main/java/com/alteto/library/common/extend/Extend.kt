// Stand-in for the maker's library com.alteto.library.common.extend, written from this project's callers.
package com.alteto.library.common.extend

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** Unchecked cast: `cast<T>(x)`. A wrong type fails where the result is used as T. */
@Suppress("UNCHECKED_CAST")
fun <T> cast(obj: Any?): T = obj as T

/** Unchecked cast: `x.cast<T>()`. */
@JvmName("castReceiver")
@Suppress("UNCHECKED_CAST")
fun <T> Any?.cast(): T = this as T

fun Context.color(@ColorRes res: Int, theme: Resources.Theme? = null): Int = resources.getColor(res, theme)

fun View.color(@ColorRes res: Int): Int = context.color(res)

fun View.drawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

/** The string of [res], formatted with [args] when there are any. */
fun Context.string(@StringRes res: Int, args: Array<out Any> = emptyArray()): String =
    if (args.isEmpty()) getString(res) else getString(res, *args)

fun string(context: Context, @StringRes res: Int): String = context.string(res)

fun View.string(@StringRes res: Int): String = context.string(res)

/** Sets width and height on the view's layout params, creating plain ones when it has none yet. */
fun View.setViewSize(width: Int, height: Int) {
    val params = layoutParams
    if (params == null) {
        layoutParams = ViewGroup.LayoutParams(width, height)
    } else {
        params.width = width
        params.height = height
        layoutParams = params
    }
}

@JvmName("setViewSizeOf")
fun setViewSize(view: View, width: Int, height: Int) = view.setViewSize(width, height)

/** A view id not used by aapt-generated ids. */
fun createViewId(): Int = View.generateViewId()
