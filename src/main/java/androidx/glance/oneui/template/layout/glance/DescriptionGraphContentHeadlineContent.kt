package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.oneui.template.LinearGraphData

/**
 * Content composable for displaying the headline in a description graph layout.
 *
 * This composable renders the headline, which can either be provided as a custom
 * composable or derived from the text list of [data] through `GlanceGraphTextList`
 * without text wrapping.
 *
 * @param headline An optional composable to be displayed as the headline. If null, the
 *   headline is generated from `data.textList`.
 * @param scope The row scope in which this composable is used.
 */
internal class DescriptionGraphContentHeadlineContent(
    private val headline: (@Composable () -> Unit)?,
    private val data: LinearGraphData,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // invoke() returns Unit, never null, so the fallback runs only when headline itself is
        // null. The fallback builds the headline from data.textList with wrapping off.
        headline?.invoke() ?: GlanceGraphTextList(textList = data.textList, isTextWrap = false)
    }
}
