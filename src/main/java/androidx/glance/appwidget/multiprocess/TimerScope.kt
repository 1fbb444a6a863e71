/*
 * Runs a block inside a TimerScope, then cancels any timer job left in the shared AtomicReference.
 * That cancel waits until the block and every coroutine it launched in the inner scope have
 * finished.
 */
package androidx.glance.appwidget.multiprocess

import androidx.glance.oneui.common.GlanceLog
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

interface TimerScope : CoroutineScope {
    override val coroutineContext: CoroutineContext

    fun startTimer(initialTimeout: Duration)
}

private const val TAG = "GWT:TimerScope"

internal suspend fun <T> withTimer(
    key: String,
    timerCallback: suspend TimerScope.() -> Unit = {
    },
    block: suspend TimerScope.() -> T
) = coroutineScope {
    // Passed as timerScope: jobs launched on the outer scope are not awaited by the inner
    // coroutineScope.
    val thisScope = this@coroutineScope
    val timerJob = AtomicReference<Job?>(null)
    val result = coroutineScope {
        TimerScopeImpl(
            scope = this,
            timerJob = timerJob,
            timerScope = thisScope,
            key,
            timerCallback,
            block
        ).block()
    }
    GlanceLog.d(TAG, "cancel $result")
    timerJob.get()?.cancel()
    result
}
