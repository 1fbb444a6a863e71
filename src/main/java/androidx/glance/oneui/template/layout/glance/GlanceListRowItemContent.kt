/*
 * Lays out one row item through GlanceListItem, with the alignment fixed to vertical center and
 * width filling its cell. Unlike the column and lazy paths, no divider colour argument is given.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.template.ListItem

/** One list item of a row, vertically centered and as wide as its cell. */
@Composable
internal fun GlanceListRowItemContent(
        item: ListItem,
        index: Int,
        visibleItemCount: Int,
        hasItemPaddingStart: Boolean,
        hasItemPaddingEnd: Boolean
) {
    // fillMaxWidth fills the weighted box that the row builds around this item.
    GlanceListItem(
            item,
            index,
            visibleItemCount,
            Alignment.CenterVertically,
            GlanceModifier.fillMaxWidth().wrapContentHeight(),
            hasItemPaddingStart,
            hasItemPaddingEnd
    )
}
