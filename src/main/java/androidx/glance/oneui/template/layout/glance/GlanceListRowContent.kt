/*
 * Builds a row's content as a composable lambda. Each of the first visibleItemCount items goes
 * into its own debug box with default weight, so the boxes share the row width equally, and each
 * box holds that item's row content.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.utils.Debug

/** Row content: each visible item in its own equally weighted box. */
internal fun GlanceListRowContent(
        data: ListData,
        visibleItemCount: Int,
        hasItemPaddingStart: Boolean,
        hasItemPaddingEnd: Boolean
): @Composable RowScope.() -> Unit = {
    data.items.take(visibleItemCount).forEachIndexed { index, item ->
        Debug.debugBox(
                GlanceModifier.defaultWeight().wrapContentHeight(),
                tag = "List2"
        ) {
            // visibleItemCount is passed as given, so it can be larger than the number of items
            // actually laid out.
            GlanceListRowItemContent(
                    item,
                    index,
                    visibleItemCount,
                    hasItemPaddingStart,
                    hasItemPaddingEnd
            )
        }
    }
}
