// Stand-in for Anko's doAsync/uiThread (org.jetbrains.anko, not served here): the block runs on
// a background thread, and uiThread posts its block to the main looper.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val receiver: T)

private val executor = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(this)
    return executor.submit<Unit> { context.task() }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    // Posts even on the main thread, where Anko calls f directly.
    Handler(Looper.getMainLooper()).post { f(receiver) }
    return true
}
