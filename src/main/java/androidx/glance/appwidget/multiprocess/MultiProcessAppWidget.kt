/*
 * Routes deletion, update, resize and action triggers for widgets served outside the default
 * process to MultiProcessSessionManager. Each entry point does its session work inside
 * runWithLock, so checking for a running session, starting one and calling into it happen as one
 * step. Sessions are looked up by the AppWidgetId's session key, and resize and action calls start
 * a session first when none is running.
 */
package androidx.glance.appwidget.multiprocess

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.toSessionKey
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.session.SessionManager
import androidx.glance.session.SessionManagerScope

private const val TAG = "GWT:MultiProcess"

@VisibleForTesting
internal suspend fun GlanceAppWidget.deletedAtMultiProcess(
    context: Context,
    appWidgetId: AppWidgetId
) {
    // Closing under the same lock means a deletion cannot interleave with another entry point that
    // is starting or updating the session for this key.
    MultiProcessSessionManager.runWithLock {
        closeSession(appWidgetId.toSessionKey())
    }
}

/**
 * Get/Create and [block] to run on [MultiProcessSessionManager].
 *
 * Get [MultiProcessSession] from [MultiProcessSessionManager] or create new one
 * and startSession().
 *
 * @param widget target [GlanceAppWidget]
 * @param block logic will be executed by [MultiProcessSession]
 */
private suspend fun SessionManager.getOrCreateMultiProcessSession(
    widget: GlanceAppWidget,
    context: Context,
    glanceId: AppWidgetId,
    options: Bundle? = null,
    block: suspend SessionManagerScope.(MultiProcessSession) -> Unit,
) {
    runWithLock {
        // The check and startSession share one lock, so two concurrent callers for the same widget
        // cannot both start a session.
        if (!isSessionRunning(context, glanceId.toSessionKey())) {
            startSession(context, MultiProcessSession(glanceId, widget))
        }

        // The cast assumes that any session stored under this key is a MultiProcessSession; any
        // other session type would throw ClassCastException.
        block(getSession(glanceId.toSessionKey()) as MultiProcessSession)
    }
}

@SuppressLint("RestrictedApi")
internal suspend fun GlanceAppWidget.updateMultiProcessWidget(
    context: Context,
    glanceId: AppWidgetId
) {
    MultiProcessSessionManager.runWithLock {
        val isRunning = isSessionRunning(context, glanceId.toSessionKey())
        GlanceLog.i(
            TAG, "Update ${glanceId.appWidgetId} at not default process / $isRunning"
        )

        // Only a running session gets updateGlance; otherwise a new session is started and
        // updateGlance is not called on it.
        if (isRunning) {
            (getSession(
                glanceId.toSessionKey()
            ) as MultiProcessSession).updateGlance()
        } else {
            startSession(context, MultiProcessSession(glanceId, this@updateMultiProcessWidget))
        }
    }
}

@VisibleForTesting
internal suspend fun GlanceAppWidget.resizeMultiProcessWidget(
    context: Context,
    glanceId: AppWidgetId,
    options: Bundle? = null
) {
    GlanceLog.i(TAG, "resize at not default process / ${glanceId.appWidgetId}")

    // A null options value reaches the session as Bundle.EMPTY, so the session is always handed a
    // non-null Bundle.
    MultiProcessSessionManager.getOrCreateMultiProcessSession(
        this@resizeMultiProcessWidget,
        context,
        glanceId,
        options
    ) { session ->
        session.updateAppWidgetOptions(options ?: Bundle.EMPTY)
    }
}

@VisibleForTesting
internal suspend fun GlanceAppWidget.triggerMultiProcessAction(
    context: Context,
    glanceId: AppWidgetId,
    actionKey: String,
    options: Bundle? = null
) {
    GlanceLog.i(TAG, "triggerAction $actionKey / ${glanceId.appWidgetId}")

    // The action is looked up by actionKey inside the session's runLambda, after a session has
    // been started if none was running.
    MultiProcessSessionManager.getOrCreateMultiProcessSession(
        this@triggerMultiProcessAction,
        context,
        glanceId,
        options
    ) { session ->
        session.runLambda(actionKey)
    }
}
