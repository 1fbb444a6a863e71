package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

/**
 * Content composable for rendering the detail graph content.
 *
 * This composable simply invokes the provided [detail] composable.
 * It's used to display the detailed graph information.
 *
 * @param detail The composable to be rendered as the detailed graph content.
 */
internal class DetailGraphContentContent(
    private val detail: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // detail is non-null, so it is always rendered, with no fallback.
        detail()
    }
}
