/*
 * Keeps a key-to-session map of CoroutineSession instances and runs each one through a start hook
 * that the subclass supplies. Starting a session registers it, closes any session it replaces and
 * marks it running. Closing removes it and calls onClosed. A session counts as running only while
 * it is both open and flagged as running.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.Session
import androidx.glance.session.SessionManagerScope
import java.util.concurrent.ConcurrentHashMap

internal abstract class CoroutineSessionManagerScope : SessionManagerScope {
    private val sessions = ConcurrentHashMap<String, CoroutineSession>()

    abstract suspend fun startCoroutineSession(
        context: Context,
        session: CoroutineSession,
    )

    override suspend fun startSession(context: Context, session: Session) {
        if (session !is CoroutineSession) return
        val key = session.key
        val thread = currentThread
        GlanceLog.d(TAG, "startSession " + key + ", " + session + " / thread : " + thread)
        // put returns the session previously stored under this key, and that session is closed so
        // only one stays registered per key.
        sessions.put(session.key, session)?.onClosed()

        session.isRunning = true

        // An IllegalArgumentException is logged and swallowed, which leaves the session registered
        // with isRunning still true, while other exceptions propagate.
        try{
            startCoroutineSession(context, session)
        }catch (e: IllegalArgumentException){
            GlanceLog.d(TAG, "Exception "+e+" occurred at coroutine session")
        }

    }

    override suspend fun isSessionRunning(context: Context, key: String): Boolean =
        sessions[key]?.run { isOpen && isRunning } ?: false

    override suspend fun closeSession(key: String) {
        GlanceLog.d(TAG, "closeSession $key")
        synchronized(sessions) {
            sessions.remove(key)
        }?.onClosed()
    }

    override fun getSession(key: String): Session? =
        synchronized(sessions) {
            sessions[key]
        }

    companion object {
        private const val TAG = "GWT:SessionScope"
    }
}
