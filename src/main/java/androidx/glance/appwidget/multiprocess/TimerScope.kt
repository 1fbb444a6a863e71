package androidx.glance.appwidget.multiprocess

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

/**
 * Coroutine scope that can also start a timeout.
 */
interface TimerScope : CoroutineScope {
    override val coroutineContext: CoroutineContext

    fun startTimer(initialTimeout: Duration)
}
