/*
 * Renders a list through ListLayout, taking its top and bottom padding from the list's vertical
 * content alignment.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.layout.ListLayout
import androidx.glance.oneui.template.layout.ListLayoutDimensions

@Composable
public fun ListTemplate(data: ListData) {
    // An empty item list draws nothing at all.
    if (data.items.isEmpty()) return
    ListLayout(
        data,
        listPaddingTop = ListLayoutDimensions.listTopPadding(data.contentAlign),
        listPaddingBottom = ListLayoutDimensions.listBottomPadding(data.contentAlign)
    )
}
