// Stand-in for Anko (org.jetbrains.anko), written from this project's callers.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** dp to whole pixels for this context's screen density. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

/** A dimension resource in whole pixels. */
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

/*
 * Write-only helpers: a resource id or a value is applied to the view, which keeps no record of
 * it, so there is nothing to read back.
 */

@PublishedApi
internal fun noGetter(name: String): Nothing = throw UnsupportedOperationException("$name can only be set")

/**
 * Reading any of these write-only properties compiles here and throws at run time, while Anko
 * marks such getters deprecated at error level so a read does not compile.
 */
var View.backgroundColorResource: Int
    get() = noGetter("backgroundColorResource")
    set(value) = setBackgroundColor(context.getColor(value))

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(value) = setBackgroundResource(value)

/** Accepts a plain color or a color selector resource. */
var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(value) = setTextColor(context.getColorStateList(value))

var TextView.textResource: Int
    get() = noGetter("textResource")
    set(value) = setText(value)

var TextView.hintResource: Int
    get() = noGetter("hintResource")
    set(value) = setHint(value)

var TextView.hintTextColor: Int
    get() = hintTextColors.defaultColor
    set(value) = setHintTextColor(value)

var TextView.singleLine: Boolean
    get() = noGetter("singleLine")
    set(value) = setSingleLine(value)

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(value) = setImageResource(value)

/** The same padding on all four sides. */
var View.padding: Int
    get() = noGetter("padding")
    set(value) = setPadding(value, value, value, value)

/** The same padding left and right; top and bottom are kept. */
var View.horizontalPadding: Int
    get() = noGetter("horizontalPadding")
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

/** The same padding top and bottom; left and right are kept. */
var View.verticalPadding: Int
    get() = noGetter("verticalPadding")
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

/** The same margin left and right. */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter("horizontalMargin")
    set(value) {
        leftMargin = value
        rightMargin = value
    }
