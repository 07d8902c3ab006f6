// Stand-in for Anko (org.jetbrains.anko), written from this project's callers.
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

@PublishedApi
internal object BackgroundExecutor {
    // Daemon threads, so pending work never keeps the process alive.
    val executor: ExecutorService = Executors.newCachedThreadPool { task ->
        Thread(task, "anko-async").apply { isDaemon = true }
    }
}

/**
 * Runs [task] on a background thread with this object as its receiver. UI work inside it must go
 * back to the main thread (runOnUiThread). A failure is printed, and also kept in the Future.
 */
fun <T> T.doAsync(task: T.() -> Unit): Future<Unit> {
    // Held strongly; Anko instead gives the task an AnkoAsyncContext with a weak reference.
    val receiver = this
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            receiver.task()
        } catch (t: Throwable) {
            t.printStackTrace()
            throw t
        }
    }
}
