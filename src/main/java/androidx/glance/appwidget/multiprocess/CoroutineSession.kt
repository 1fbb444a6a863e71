/*
 * Runs one Glance composition for an app widget inside a single coroutine scope. A recomposer
 * drives the composition on an interactive frame clock. A watcher on the recomposer state hands a
 * copy of the emittable tree to processEmittableTree whenever it goes idle with new changes.
 * Events are received only after the first tree is processed successfully. Both the normal path
 * and the failure path tear down composition, clock, snapshot monitor and recomposer through
 * clearSession.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.glance.Applier
import androidx.glance.EmittableWithChildren
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.InteractiveFrameClock
import androidx.glance.session.Session
import androidx.glance.session.globalSnapshotMonitor
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A base [Session] class that sets up a loop to produce the initial composition, apply
 * compositions in the background if needed, monitor [globalSnapshotMonitor], and then handle
 * incoming events.
 */
abstract class CoroutineSession(key: String) : Session(key) {
    /**
     * Marker event: when processEvent receives it, it cancels the coroutine that is handling the
     * event.
     */
    object CancelCoroutine

    /**
     * Event session that receives the interaction events.
     */
    abstract val eventSession: Session

    private val _isRunning = AtomicReference(false)
    internal var isRunning: Boolean
        get() = _isRunning.get()
        set(value) {
            // compareAndSet(!value, value) changes the flag only when it currently holds the
            // opposite value, so assigning the current value does nothing.
            _isRunning.compareAndSet(!value, value)
        }

    override fun createRootEmittable(): RemoteViewsRoot = RemoteViewsRoot(50)

    /**
     * Called from clearSession and again from onSuccess, so on the normal path it runs twice per
     * runComposition.
     */
    override fun onClosed() {
        super.onClosed()
        isRunning = false
        GlanceLog.d(TAG, "onClosed / $this")
    }

    /**
     * Open so subclasses can replace it; runComposition launches it as its own job and
     * clearSession cancels that job.
     */
    open suspend fun snapshotMonitor() = globalSnapshotMonitor()

    override suspend fun processEvent(context: Context, event: Any) {
        if (event is CancelCoroutine) {
            cancelCoroutine()
        }
    }

    /**
     * Cancels the caller's coroutine context with FINISH_SESSION_MSG, which lets the onFailure
     * branch of runComposition recognise this cancellation as an intended finish.
     */
    private suspend fun cancelCoroutine() {
        try {
            GlanceLog.i(TAG, "Cancel $key session($this) coroutine")
            coroutineContext.cancel(CancellationException(FINISH_SESSION_MSG))
        } catch (e: CancellationException) {
            GlanceLog.d(TAG, "Exception : $e")
        }
    }

    /**
     * Calls onClosed first so isRunning is cleared before composition, clock, snapshot job and
     * recomposer are released.
     */
    private fun clearSession(
      composition: Composition,
      clock: InteractiveFrameClock,
      snapshotJob: Job,
      recomposer: Recomposer
    ) {
        GlanceLog.d(TAG, "$key CoroutineSession clear")
        onClosed()
        composition.dispose()
        clock.stopInteractive()
        snapshotJob.cancel()
        recomposer.cancel()
    }

    /**
     * To launch new coroutine session
     *
     * @param context : context used for the composition and for receiving events
     * @param timer : block that runs before waiting for the first frame
     *   the launching order
     *     1. run [timer] block
     *     2. wait until the first frame is ready
     *     3. [eventSession] receive event
     *   the finishing order
     *     1. cancel by [CancelCoroutine] event, [cancelCoroutine]
     *     2. finish when [eventSession] stops receiving events
     */
    suspend fun runComposition(context: Context, timer: suspend () -> Unit = {}): Result<Unit> =
        coroutineScope {
            GlanceLog.i(TAG, "runComposition $key widget / $this@CoroutineSession")
            val clock = InteractiveFrameClock(this)
            val snapshotJob = launch { snapshotMonitor() }
            val root = createRootEmittable()
            val uiReady = MutableStateFlow(false)
            // Built on the scope's context, so cancelling the scope also cancels recomposition.
            val recomposer = Recomposer(coroutineContext)
            val composition = Composition(Applier(root), recomposer)

            runCatching {
                // The clock is the frame clock for recomposition; runRecomposeAndApplyChanges
                // suspends until the recomposer shuts down. Only IllegalArgumentException is
                // swallowed here.
                launch(clock) {
                    try {
                        composition.setContent(provideGlance(context))
                        recomposer.runRecomposeAndApplyChanges()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        GlanceLog.d(TAG, "Exception $e at Coroutine Session's Frame Clock")
                    }
                }

                launch {
                    // Baseline for detecting new changes; for example, with a baseline of 3, an
                    // Idle state at changeCount 4 is processed, and a second Idle at 4 is skipped
                    // once uiReady is true.
                    var lastRecomposeCount = recomposer.changeCount
                    recomposer.currentState.collectLatest { state ->
                        when (state) {
                            Recomposer.State.Idle -> {
                                // Process the tree only for new changes or until the first
                                // frame is ready.
                                if (recomposer.changeCount > lastRecomposeCount ||
                                  !uiReady.value
                                ) {
                                    // If processEmittableTree returns false, uiReady stays false,
                                    // so the next Idle state retries even without new changes.
                                    var processStatus = true
                                    try {
                                        processStatus = processEmittableTree(
                                          context,
                                          root.copy() as EmittableWithChildren
                                        )
                                    } catch (e: Exception) {
                                        GlanceLog.w(
                                          TAG,
                                          "Exception $e occurred while processEmittableTree"
                                        )
                                        // Cancel the whole session scope on failure
                                        this@coroutineScope.coroutineContext.cancel()
                                    }
                                    if (!uiReady.value && processStatus) {
                                        uiReady.emit(true)
                                    }
                                }
                                lastRecomposeCount = recomposer.changeCount
                            }

                            // A shut-down recomposer ends this watcher coroutine.
                            Recomposer.State.ShutDown -> cancel()
                            else -> {}
                        }
                    }
                }

                // Runs while the first composition may already be in progress, before the wait for
                // the first frame.
                timer()

                // wait until first frame is produced
                // before receiving events
                uiReady.first { it }

                // Suspends until eventSession stops receiving events; each callback launches
                // startInteractive on the frame clock.
                eventSession.receiveEvents(context.applicationContext) {
                    launch { clock.startInteractive() }
                }

                GlanceLog.d(TAG, "Finish CoroutineSession $key")
                clearSession(composition, clock, snapshotJob, recomposer)
            }.onFailure { t ->
                GlanceLog.d(TAG, "Finished runComposition by $t")
                t.printStackTrace()
                clearSession(composition, clock, snapshotJob, recomposer)
                // A failure other than the cancelCoroutine finish message leads to a further
                // cancellation of the current context.
                if (FINISH_SESSION_MSG != t.message) {
                    GlanceLog.d(TAG, "Different message ${t.message}")
                    cancelCoroutine()
                }
            }.onSuccess {
                GlanceLog.d(TAG, "onSuccess")
                onClosed()
            }
        }

    companion object {
        private const val TAG = "GWT:CoroutineSession"
        private const val FINISH_SESSION_MSG = "Finish coroutine session"
    }
}
