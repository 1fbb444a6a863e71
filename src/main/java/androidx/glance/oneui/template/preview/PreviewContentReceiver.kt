package androidx.glance.oneui.template.preview

import androidx.compose.runtime.Composable
import kotlin.coroutines.CoroutineContext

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
