/*
 * Runs each MultiProcessSession on its own thread under a watchdog timer, and forces a one-time
 * widget update if the session never updated itself. runWithLock gives callers the shared scope
 * under a mutex. The scope's startCoroutineSession launches the session through
 * withMultiProcessContext without waiting for it, and wraps runSession in withTimer with
 * updateSession as the timer callback. Errors in the session or in the forced update are logged
 * and swallowed.
 */
package androidx.glance.appwidget.multiprocess

import android.annotation.SuppressLint
import android.content.Context
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.util.updateForOneTime
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.SessionManager
import androidx.glance.session.SessionManagerScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration.Companion.seconds

/**
 * Runs a composable (single CoroutineSession) in its own coroutine thread.
 */
@SuppressLint("RestrictedApi")
public object MultiProcessSessionManager : SessionManager {

    /**
     * Serializes runWithLock blocks; Mutex is not reentrant, so a block must not call runWithLock
     * again.
     */
    private val mutex = Mutex()
    private val scope = object : CoroutineSessionManagerScope() {
        override suspend fun startCoroutineSession(
            context: Context,
            session: CoroutineSession
        ) {
            // Sessions of any other type are skipped without starting anything.
            val mpSession = session as? MultiProcessSession ?: return
            withMultiProcessContext(mpSession.key) {
                // The timer callback forces a one-time update, but only if the session has not been
                // updated yet.
                withTimer(
                    it,
                    timerCallback = { updateSession(mpSession, it, context) }
                ) { runSession(this, mpSession, context) }
            }
        }
    }

    /**
     * Timer length, started by the composition callback in runSession.
     */
    internal val TIME_DURATION = 5.seconds

    override suspend fun <T> runWithLock(block: suspend SessionManagerScope.() -> T): T =
        mutex.withLock { scope.block() }

    private suspend fun updateSession(
        session: MultiProcessSession,
        key: String,
        context: Context
    ) {
        val updatedAtLeastOnce = session.updatedAtLeastOnce.get()
        GlanceLog.w("GWT:MultiProcessContext", "Whether the widget needs to be forced to be updated is $updatedAtLeastOnce")

        // 이미 한번이라도 업데이트 되었다면 별도의 업데이트를 하지 않는다.
        //  - 즉, GWT가 실행중인 상태임을 의미한다.
        if (updatedAtLeastOnce) return

        try {
            // Key "42-home" gives AppWidgetId(42); a non-numeric prefix throws and is only logged
            // below.
            val index = key.split("-").first().toInt()
            session.widget.updateForOneTime(
                context,
                AppWidgetId(index),
                session.options
            )
        } catch (e: Exception) {
            GlanceLog.i("GWT:MultiProcessContext", "Finished $key session by $e")
        }
    }

    private suspend fun runSession(
        timer: TimerScope,
        session: MultiProcessSession,
        context: Context
    ) = try {
        // Catching Exception also catches cancellation, so a timed-out or cancelled composition
        // ends here and withTimer still returns.
        session.runComposition(context) { timer.startTimer(TIME_DURATION) }
    } catch (e: Exception) {
        GlanceLog.w("GWT:MultiProcessContext", "MultiProcessSession ${session.key} is finished by $e,")
    }
}
