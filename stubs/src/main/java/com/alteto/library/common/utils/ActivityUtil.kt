// Stand-in for the maker's library com.alteto.library.common.utils (ActivityUtil), written from this project's callers.
package com.alteto.library.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtil {

    /** True for a missing activity or one that is finishing or destroyed. */
    fun atyFinished(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * Looks through context wrappers for an activity and tells whether it is finished. A missing
     * context counts as finished; a context with no activity behind it (the application) never is.
     */
    fun ctxFinished(context: Context?): Boolean {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return atyFinished(ctx)
            ctx = ctx.baseContext
        }
        return context == null
    }
}
