/*
 * Runs one timeout timer per key in timerScope and hands every other coroutine call to scope. Each
 * startTimer call stores its new job in the shared AtomicReference and cancels the job it
 * replaces, so only the newest timer can fire. When the delay ends, the callback runs, then
 * timerScope is cancelled with a TimeoutCancellationException.
 */
package androidx.glance.appwidget.multiprocess

import androidx.glance.oneui.common.GlanceLog
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TimerScopeImpl(
    private val scope: CoroutineScope,
    private val timerJob: AtomicReference<Job?>,
    private val timerScope: CoroutineScope,
    private val key: String,
    private val timerCallback: suspend TimerScope.() -> Unit,
    private val block: suspend TimerScope.() -> Any?
) : TimerScope, CoroutineScope by scope {

    override fun startTimer(initialTimeout: Duration) {
        timerJob.getAndSet(
            timerScope.launch {
                GlanceLog.d("GWT:TimerScope", "$key Timer started")
                // Zero or negative timeouts wait 0 ms; positive ones round up to at least 1 ms, so
                // 500 microseconds (0 whole ms) waits 1 ms.
                delay(
                    initialTimeout
                        .takeIf { it > Duration.ZERO }
                        ?.run { inWholeMilliseconds.coerceAtLeast(1L) }
                        ?: 0L
                )
                GlanceLog.d("GWT:TimerScope", "$key Timer ended")
                timerCallback()
                // Cancelling timerScope also stops any other coroutines running in it.
                timerScope.cancel(
                    TimeoutCancellationException("Timed out of executing block.", block.hashCode())
                )
            }
        )?.cancel()
    }
}
