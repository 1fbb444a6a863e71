package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.oneui.template.ListData

/** Column content: the visible items one below the other. */
internal fun GlanceListColumnContent(
        data: ListData,
        visibleItemCount: Int,
        listAlignment: Alignment.Vertical,
        contentModifier: GlanceModifier,
        hasItemPaddingStart: Boolean,
        hasItemPaddingEnd: Boolean
): @Composable ColumnScope.() -> Unit = {
    data.items.take(visibleItemCount).forEachIndexed { index, item ->
        GlanceListItem(
                item,
                index,
                visibleItemCount,
                listAlignment,
                contentModifier,
                hasItemPaddingStart,
                hasItemPaddingEnd,
                data.dividerColor
        )
    }
}
