package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.component.glance.GlanceContent

/**
 * Content composable for displaying the title bar in a large layout.
 *
 * This composable simply delegates to [GlanceContent], passing along the
 * title bar data and subtitle content.
 *
 * @param titleBar The data for the title bar.
 * @param subtitleContent An optional composable for the subtitle content.
 * @param scope The [RowScope] used for rendering the composable content.
 */
internal class LargeLayoutContentTitleBarContent(
    private val titleBar: TitleBarData,
    private val subtitleContent: (@Composable () -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The trailing lambda is empty, so GlanceContent gets no extra content. titleBar is
        // non-null here, so the bar is always drawn.
        titleBar.GlanceContent(subtitleContent) {}
    }
}
