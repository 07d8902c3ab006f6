/*
 * View-tree helpers for the screen runs: descendants lists a view and everything below it in
 * pre-order, texts keeps the shown, non-blank TextView texts from that list, and textView finds
 * the first TextView with exactly the given text, shown or not, or null.
 */
package com.alteto.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Every view below this one, itself first. */
fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

/** The texts of the shown TextViews below this view, in layout order. */
fun View.texts(): List<String> =
    descendants().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

fun View.textView(text: String): TextView? =
    descendants().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
