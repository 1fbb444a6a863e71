/*
 * Runs a suspend block for a broadcast on a coroutine, keeping the broadcast pending until the
 * block ends and then finishing it. Each call makes its own scope and cancels it once the block
 * ends. Errors other than cancellation are logged, not rethrown.
 */
package androidx.glance.oneui.template

import android.content.BroadcastReceiver
import androidx.glance.oneui.common.GlanceLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

private const val TAG = "GWT:Receiver"

internal fun BroadcastReceiver.goAsync(
    coroutineContext: CoroutineContext = Dispatchers.Default,
    block: suspend CoroutineScope.() -> Unit,
) {
    val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    // Taken before launching, so the broadcast stays pending while the coroutine runs.
    val pendingResult = goAsync()
    scope.launch {
        try {
            try {
                block()
            } catch (cause: CancellationException) {
                // Rethrown so that cancellation is not logged as a failure.
                throw cause
            } catch (cause: Throwable) {
                GlanceLog.e(TAG, "BroadcastReceiver execution failed", cause)
            } finally {
                scope.cancel()
            }
        } finally {
            // Runs whether the block succeeded, failed or was cancelled, so the pending result is
            // always released. An IllegalStateException from finish is only logged.
            try {
                pendingResult.finish()
            } catch (exception: IllegalStateException) {
                GlanceLog.e(
                    TAG,
                    "Error thrown when trying to finish broadcast",
                    exception
                )
            }
        }
    }
}

/** Receiver of a template widget: the preview code finds the widget's GlanceTemplateAppWidget through it. */
abstract class GlanceTemplateAppWidgetReceiver : androidx.glance.appwidget.GlanceAppWidgetReceiver()
