// Stand-in for Anko (org.jetbrains.anko), written from this project's callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** Marks the receivers of view-builder blocks, so a block cannot reach an outer builder by accident. */
@DslMarker
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class AnkoViewDslMarker

/** A UI described in code: [createView] builds the views inside [AnkoContext]. */
interface AnkoComponent<T> {
    fun createView(ui: AnkoContext<T>): View
}

/**
 * The root of a UI built in code. It holds one root view; with setContentView the root also
 * becomes the owner activity's content.
 */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    companion object {
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)
    }
}

internal class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {

    private var root: View? = null

    override val view: View
        get() = root ?: throw IllegalStateException("No view has been added to this AnkoContext")

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (root != null) throw IllegalStateException("An AnkoContext holds only one root view")
        if (params != null) view.layoutParams = params
        root = view
        if (setContentView) {
            // Looks only at owner and ctx themselves; the library unwraps a ContextWrapper to
            // reach the activity.
            val activity = (owner as? Activity) ?: (ctx as? Activity)
                ?: throw IllegalStateException("setContentView needs an Activity, got $ctx")
            activity.setContentView(view)
        }
    }

    /**
     * The library throws UnsupportedOperationException here and in removeView; this stub updates
     * or forgets the root instead.
     */
    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        if (view === root) view.layoutParams = params
    }

    override fun removeView(view: View) {
        if (view === root) root = null
    }
}

/** Builds [this] UI and makes its root view the content of [activity]. */
fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
    createView(AnkoContext.create(activity, activity, setContentView = true))
