package androidx.glance.appwidget.multiprocess

import androidx.glance.oneui.common.GlanceLog
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

private const val TAG = "GWT:TimerScope"

internal suspend fun <T> withTimer(
    key: String,
    timerCallback: suspend TimerScope.() -> Unit = {
    },
    block: suspend TimerScope.() -> T
) = coroutineScope {
    val thisScope = this@coroutineScope
    val timerJob = AtomicReference<Job?>(null)
    // The inner scope runs the block, while the timer is launched in the outer scope so that it
    // can cancel both.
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
    // Cancel any pending timer, or the outer coroutineScope would keep waiting on its delay before
    // returning the result.
    timerJob.get()?.cancel()
    result
}
