// Stand-in for Anko (org.jetbrains.anko), written from this project's callers.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext
import java.io.Serializable

/**
 * The plumbing behind the view builders and the activity starters: which context a new view gets,
 * where it is attached, and how extras travel in an Intent.
 */
object AnkoInternals {

    /** The context a child of [manager] is built with. */
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw IllegalArgumentException("$manager is neither a ViewGroup nor an AnkoContext")
    }

    /** Theme 0 keeps [ctx] as it is; any other theme wraps it. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme == 0) ctx else ContextThemeWrapper(ctx, theme)

    /** Adds [view] as the last child of [manager], keeping layout params set during init. */
    fun <T : View> addView(manager: ViewManager, view: T) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            is AnkoContext<*> -> manager.addView(view, null)
            else -> throw IllegalArgumentException("$manager is neither a ViewGroup nor an AnkoContext")
        }
    }

    /** A view built on an Activity becomes its content view. */
    fun <T : View> addView(activity: Activity, view: T) {
        AnkoContext.create(activity, activity, setContentView = true).addView(view, null)
    }

    /** A plain context has no view tree: the view is held by a one-view AnkoContext and stays parentless. */
    fun <T : View> addView(ctx: Context, view: T) {
        AnkoContext.create(ctx, ctx).addView(view, null)
    }

    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = createIntent(ctx, activity, params)
        // Outside an Activity there is no task to join, so the screen opens a new one.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Anko's own internalStartActivity adds no task flag and starts the Intent exactly as
        // built.
        ctx.startActivity(intent)
    }

    fun internalStartActivityForResult(
        act: Activity,
        activity: Class<out Activity>,
        requestCode: Int,
        params: Array<out Pair<String, Any?>>
    ) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode)
    }

    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        params.forEach { (key, value) -> putExtra(intent, key, value) }
        return intent
    }

    private fun putExtra(intent: Intent, key: String, value: Any?) {
        // Anything Serializable falls through to the last branch, including Char, Short and every
        // array, which Anko sorts into typed extras or rejects; Anko throws its own AnkoException
        // where this throws IllegalArgumentException.
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has unsupported type ${value.javaClass.name}")
        }
    }
}
