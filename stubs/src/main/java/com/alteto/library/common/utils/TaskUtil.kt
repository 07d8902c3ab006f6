// Stand-in for the maker's library com.alteto.library.common.utils (TaskUtil), written from this project's callers.
package com.alteto.library.common.utils

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread, after an optional delay; a posted task can be taken back. */
object TaskUtil {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable, delayMillis: Long = 0) {
        handler.postDelayed(task, delayMillis)
    }

    fun remove(task: Runnable) {
        handler.removeCallbacks(task)
    }
}
