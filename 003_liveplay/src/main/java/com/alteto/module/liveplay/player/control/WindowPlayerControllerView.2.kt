package com.alteto.module.liveplay.player.control

import android.view.ViewManager
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Anko DSL builder that creates a [WindowPlayerControllerView], applies [init] and adds it to this [ViewManager].
 */
inline fun ViewManager.windowPlayerControllerView(init: (@AnkoViewDslMarker WindowPlayerControllerView).() -> Unit): WindowPlayerControllerView {
    // Theme 0 leaves the context unwrapped, so the view inherits the parent's theme.
    val it = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
    // Init runs before addView, so the view is configured before it is attached; here `this` is
    // the ViewManager.
    return WindowPlayerControllerView(it).apply(init).also { AnkoInternals.addView(this, it) }
}
