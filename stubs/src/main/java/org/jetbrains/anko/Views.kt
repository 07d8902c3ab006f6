// Stand-in for Anko (org.jetbrains.anko), written from this project's callers.
package org.jetbrains.anko

import android.view.View
import android.view.ViewManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

/*
 * View builders: each makes the view with the parent's context, runs init on it, adds it as the
 * parent's last child and returns it.
 */

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout =
    ankoView({ _FrameLayout(it) }, theme = 0, init = init)

/** A LinearLayout in its default (horizontal) orientation. */
inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView({ _LinearLayout(it) }, theme = 0, init = init)

/** A LinearLayout stacking its children vertically. */
inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, theme = 0, init = init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    ankoView({ _RelativeLayout(it) }, theme = 0, init = init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): _ScrollView =
    ankoView({ _ScrollView(it) }, theme = 0, init = init)

inline fun ViewManager.view(init: View.() -> Unit = {}): View =
    ankoView({ View(it) }, theme = 0, init = init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
    ankoView({ TextView(it) }, theme = 0, init = init)

inline fun ViewManager.editText(init: EditText.() -> Unit = {}): EditText =
    ankoView({ EditText(it) }, theme = 0, init = init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    ankoView({ ImageView(it) }, theme = 0, init = init)

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit = {}): ProgressBar =
    ankoView({ ProgressBar(it) }, theme = 0, init = init)
