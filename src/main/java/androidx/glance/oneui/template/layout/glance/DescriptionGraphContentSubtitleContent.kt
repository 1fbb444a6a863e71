package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope

/**
 * Content composable for displaying the subtitle in a description graph layout.
 *
 * This composable simply invokes the provided `description` composable, which is expected
 * to contain the actual subtitle content. If the `description` is null, nothing is rendered.
 *
 * @param scope A [RowScope] used for rendering the composable content.
 */
internal class DescriptionGraphContentSubtitleContent(
    private val description: (@Composable () -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null description renders nothing, which leaves the row empty.
        description?.invoke()
    }
}
