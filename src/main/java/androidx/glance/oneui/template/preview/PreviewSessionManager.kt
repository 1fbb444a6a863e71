/*
 * Runs preview compositions one at a time behind a single mutex, and recomposes a session only
 * when its current preview state differs from the state recorded for its key. runWithLock hands
 * callers the scope while the lock is held. startCoroutineSession compares states against
 * latestSessionStates, then composes under a timeout, logging failures instead of throwing them.
 * The shared map is only read here.
 */
package androidx.glance.oneui.template.preview

import android.content.Context
import androidx.glance.appwidget.multiprocess.CoroutineSession
import androidx.glance.appwidget.multiprocess.CoroutineSessionManagerScope
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.SessionManager
import androidx.glance.session.SessionManagerScope
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/** The preview state each widget's last preview session was drawn with, by session key. */
internal val latestSessionStates: MutableMap<String, PreviewGlanceState?> = Collections.synchronizedMap(HashMap())

internal object PreviewSessionManager : SessionManager {
    // Held for the whole block passed to runWithLock, so preview sessions never compose
    // concurrently.
    private val mutex = Mutex()

    private val scope =
        object : CoroutineSessionManagerScope() {
            override suspend fun startCoroutineSession(context: Context, coroutineSession: CoroutineSession) {
                // Sessions of any other type are ignored.
                if (coroutineSession !is PreviewSession) return
                val isStateChanged = isStateChangedSinceLastCall(coroutineSession, context)
                GlanceLog.d(TAG, "State of ${coroutineSession.key} changed : $isStateChanged")
                if (!isStateChanged) return

                try {
                    // When the 4000 ms limit passes, withTimeout throws a CancellationException
                    // subclass, which the next catch logs and ends there.
                    withTimeout(4000L) { coroutineSession.runComposition(context) }
                } catch (e: CancellationException) {
                    GlanceLog.w(TAG, "PreviewSession is finished by $e")
                } catch (e: ConcurrentModificationException) {
                    GlanceLog.w(TAG, "ConcurrentModificationException $e occurred while ${coroutineSession.key}-preview composition")
                } catch (e: Exception) {
                    GlanceLog.w(TAG, "Exception $e occurred while ${coroutineSession.key}-preview composition")
                }
            }

            // True when there is no recorded state yet, or when any current entry differs from the recorded one.
            private suspend fun isStateChangedSinceLastCall(
                session: CoroutineSession,
                context: Context
            ): Boolean {
                // A missing key or a null recorded entry counts as changed, so a first run always
                // composes.
                val prev = latestSessionStates[session.key]?.state ?: return true
                val curr = (session as PreviewSession).getPreviewGlanceState(context).state

                // With prev {a=1, b=2}, curr {a=1} is unchanged and curr {a=3} is changed. An
                // empty current state counts as unchanged.
                return curr.isNotEmpty() && !curr.all {
                    it.key in prev.keys && it.value == prev[it.key]
                }
            }
        }

    // Callers suspend until the mutex is free.
    override suspend fun <T> runWithLock(block: suspend SessionManagerScope.() -> T): T =
        mutex.withLock { scope.block() }

    private const val TAG = "GWT:PreviewSessionManager"
}
