package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.component.glance.GlanceContent

/**
 * Content composable responsible for displaying the title bar section within a
 * [MediumLayoutContent]. It renders the [TitleBarData] provided, optionally with
 * [subtitleContent]. The title bar is hidden if [titleBar] is null.
 *
 * @param titleBar The data for the title bar.
 * @param subtitleContent Optional composable for the subtitle within the title bar.
 * @param scope The row scope for this composable.
 */
internal class MediumLayoutContentTitleBarContent(
    private val titleBar: TitleBarData?,
    private val subtitleContent: (@Composable () -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null titleBar renders nothing, and subtitleContent is then dropped as well.
        titleBar?.let { titleBar ->
            titleBar.GlanceContent(subtitleContent) {}
        }
    }
}
