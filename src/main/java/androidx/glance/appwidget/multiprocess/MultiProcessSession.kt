/*
 * Adapts AppWidgetSession to CoroutineSession so a widget can run under
 * MultiProcessSessionManager. Every override and helper forwards to one private AppWidgetSession
 * built with the same key, widget and options, and adds logging. The session also records whether
 * any non-ignored emittable tree has been processed.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import androidx.glance.EmittableWithChildren
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.AppWidgetSession
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.shouldIgnoreResult
import androidx.glance.appwidget.toSessionKey
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.Session
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [CoroutineSession] for Multi Process
 *
 * Session work is delegated to [AppWidgetSession], which is a private variable.
 */
internal class MultiProcessSession(
    key: AppWidgetId,
    val widget: GlanceAppWidget,
    val options: Bundle? = null
) : CoroutineSession(key.toSessionKey()) {
    /**
     * The delegate does all of the real work, and getEventSession exposes it so that events are
     * sent to it directly.
     */
    private val session = AppWidgetSession(widget, key, options)

    /**
     * Checker, that represents whether this [MultiProcessSession] is processed once at least.
     */
    @VisibleForTesting
    internal val updatedAtLeastOnce = AtomicBoolean(false)

    override suspend fun processEmittableTree(context: Context, root: EmittableWithChildren) {
        GlanceLog.i(TAG, "processEmittableTree-$key")
        // The flag is set before delegating, and only for trees that shouldIgnoreResult does not
        // reject. Nothing here resets it to false.
        if (!shouldIgnoreResult(root)) updatedAtLeastOnce.set(true)

        session.processEmittableTree(context, root)
    }

    override suspend fun processEvent(context: Context, event: Any?) {
        GlanceLog.i(TAG, "processEvent-$key-$event")
        session.processEvent(context, event)
    }

    override fun provideGlance(context: Context): @Composable () -> Unit =
        session.provideGlance(context)

    override fun getEventSession(): Session = session

    suspend fun waitForReady() {
        session.waitForReady()
    }

    suspend fun updateGlance() {
        GlanceLog.i(TAG, "updateGlance-$key")
        session.updateGlance()
    }

    /**
     * The parameter key shadows the class's key property, so this refers to the action key and not
     * to the session key.
     */
    suspend fun runLambda(key: String) {
        GlanceLog.d(TAG, "runLambda")
        session.runLambda(key)
    }

    suspend fun updateAppWidgetOptions(newOptions: Bundle) {
        GlanceLog.i(TAG, "updateAppWidgetOptions-$key")
        session.updateAppWidgetOptions(newOptions)
    }

    companion object {
        private const val TAG = "GWT:MultiProcessSession"
    }
}
