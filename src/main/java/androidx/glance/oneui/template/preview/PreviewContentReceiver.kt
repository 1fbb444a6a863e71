package androidx.glance.oneui.template.preview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceComposable
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * A coroutine context element, looked up through its companion Key as
 * coroutineContext[PreviewContentReceiver].
 */
interface PreviewContentReceiver : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<PreviewContentReceiver>

    override val key: CoroutineContext.Key<*>
        get() = Key

    suspend fun providePreviewContent(content: @Composable () -> Unit)
}

/** Hands [content] to the [PreviewContentReceiver] found in the current coroutine context. */
@GlanceComposable
internal suspend fun GlanceTemplateAppWidget.providePreviewContent(
    content: @GlanceComposable @Composable () -> Unit,
) {
    // Only present inside runGlance's withContext; anywhere else this throws
    // IllegalStateException.
    val receiver =
        coroutineContext[PreviewContentReceiver.Key]
            ?: error(
                "provideContent requires a ContentReceiver and should only be called from " +
                    "GlanceAppWidget.provideGlance",
            )
    // Does not return; suspends until cancelled.
    receiver.providePreviewContent(content)
}

/** Runs the widget's preview and emits every content it provides as a flow. */
internal fun GlanceTemplateAppWidget.runGlance(
    context: Context,
) = channelFlow<@Composable () -> Unit> {
    // Cancel the ongoing composition every time we receive new content
    val contentCoroutine = AtomicReference<CancellableContinuation<Nothing>?>(null)
    val receiver = object : PreviewContentReceiver {
        // Suspends forever and never returns normally. A later call cancels this continuation, so
        // only the newest content's caller stays suspended.
        override suspend fun providePreviewContent(
            content: @Composable () -> Unit
        ) = suspendCancellableCoroutine<Nothing> {
            // If the current composition is cancelled from elsewhere, so should the newly
            // started one
            it.invokeOnCancellation { _ -> if (contentCoroutine.compareAndSet(it, null)) close(null) }
            // Mark the previous coroutine cancelled
            contentCoroutine.getAndSet(it)?.cancel(null)
            // Update the listeners with this new content
            trySend(content)
            // Note that we do not complete the continuation here, we wait until a new content
            // is set, at which point the previous coroutine is cancelled.
            // Thus, we don't leak any continuation until the user calls this again with another
            // content
        }
    }
    // Installs the receiver as a context element so providePreviewContent inside providePreview
    // can find it by Key; the flow stays open while this block runs.
    withContext(receiver) {
        providePreview(context)
    }
}
