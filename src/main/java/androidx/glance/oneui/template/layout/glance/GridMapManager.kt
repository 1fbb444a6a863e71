/*
 * Maps a widget size class, an item count and, for sizes not listed, the first item's text to a
 * (columns, rows) pair for a grid.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.GridItem

internal object GridMapManager {
    // Grid dimensions (columns, rows) for the widget size and the number of items.
    @Composable
    fun getGridMap(
        widgetSize: AppWidgetSize,
        listCount: Int,
        firstItem: GridItem,
    ) = when (widgetSize) {
        AppWidgetSize.Tiny -> Pair(1, 1)
        AppWidgetSize.Small -> Pair(2, 1)
        // Five items give (4, 1); six or more give (6, 1).
        AppWidgetSize.WideSmall ->
            if (listCount < 6) {
                Pair(
                    4,
                    1,
                )
            } else {
                Pair(
                    6,
                    1,
                )
            }

        // Always two columns; from six items on, a third row is added.
        AppWidgetSize.Medium ->
            Pair(
                2,
                if (listCount < 6) {
                    2
                } else {
                    3
                },
            )

        // Up to four items give (4, 1), five or six give (6, 1), seven or more give (4, 2).
        AppWidgetSize.Large ->
            if (listCount <= 4) {
                Pair(4, 1)
            } else if (listCount <= 6) {
                Pair(6, 1)
            } else {
                Pair(4, 2)
            }

        else -> Pair(
            4,
            if (firstItem.text != null) {
                // Only the first item's text is checked: when it is non-null, the grid gets three
                // rows instead of four.
                3
            } else {
                4
            },
        )
    }
}
