package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Alignment
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.ListItem

/** Content of one lazy list entry: the list item at the given index. */
internal fun ItemsIndexedContentLambda(
        items: List<ListItem>,
        visibleItemCount: Int,
        listAlignment: Alignment.Vertical,
        contentModifier: GlanceModifier,
        hasItemPaddingStart: Boolean,
        hasItemPaddingEnd: Boolean,
        data: ListData
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    GlanceListItem(
            items[index],
            index,
            visibleItemCount,
            listAlignment,
            contentModifier,
            hasItemPaddingStart,
            hasItemPaddingEnd,
            data.dividerColor
    )
}
