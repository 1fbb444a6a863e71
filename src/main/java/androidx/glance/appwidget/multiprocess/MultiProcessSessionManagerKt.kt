/*
 * Supplies process and thread helpers for multi-process sessions. withMultiProcessContext runs a
 * block on a new thread named after the session key and closes that thread when the block ends.
 */
@file:JvmName("MultiProcessSessionManagerKt")

package androidx.glance.appwidget.multiprocess

import android.app.Application
import android.content.Context
import androidx.glance.oneui.common.GlanceLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

private const val TAG: String = "GWT:MultiProcessContext"

/**
 * Read once, when this file's class is initialized, so it holds the name of whichever thread first
 * touched it.
 */
internal val currentThread: String = Thread.currentThread().name

internal fun Context.isMainProcess() =
    packageName == Application.getProcessName()

@OptIn(DelicateCoroutinesApi::class)
private fun sessionThread(key: String) =
    "sessionT-$key".let {
        newSingleThreadContext(it)
    }

internal suspend fun withMultiProcessContext(
    key: String,
    block: suspend (String) -> Unit
) {
    val dispatcher = sessionThread(key)
    GlanceLog.i(TAG, "Start $key coroutine at multi-process context / $dispatcher")
    // Launched in a new scope that is not joined, so the caller returns before block finishes.
    CoroutineScope(dispatcher).launch {
        try {
            block(key)
        } catch (e: Exception) {
            GlanceLog.i(TAG, "End $key multi-process coroutine block / $dispatcher")
        } finally {
            GlanceLog.i(TAG, "$key thread is closed")
            // Closing in finally frees the thread on success, exception or cancellation.
            dispatcher.close()
        }
    }
}
