/*
 * Places an item's texts side by side inside an existing row. The main text is display style; when
 * sub text exists, label-style sub text follows it, pinned to the bottom-left of the remaining
 * space. Custom items draw their own content instead.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.layout.Alignment
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding
import androidx.glance.oneui.template.CustomCheckBoxListItem
import androidx.glance.oneui.template.CustomListItem
import androidx.glance.oneui.template.ListItem
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.utils.Debug

/**
 * invoke is a RowScope extension, so it can only be called inside a Row scope, which defaultWeight
 * needs.
 */
internal class GlanceListItemTextRow(private val item: ListItem, private val mainText: TypedTextData) {
    @Composable
    fun RowScope.invoke() {
        when (item) {
            is CustomCheckBoxListItem -> item.CustomContent(item)
            is CustomListItem -> item.CustomContent(item)
            else -> {
                GlanceListText(
                    text = mainText,
                    textType = TextType.display,
                    color = GlanceTheme.colors.onBackground.override(mainText.textColor),
                )
                // The sub text box takes the width left after the main text, fills the row height
                // and aligns to BottomStart with 2dp bottom padding, so it sits on the row's lower
                // edge rather than centered.
                item.subText?.also { subText ->
                    Debug.debugBox(
                        modifier = GlanceModifier.defaultWeight().fillMaxHeight().padding(bottom = 2.dp),
                        alignment = Alignment.BottomStart,
                        tag = "List9",
                    ) {
                        GlanceListText(
                            text = subText,
                            textType = TextType.label,
                            color = GlanceTheme.colors.onSurfaceVariant.override(subText.textColor),
                        )
                    }
                }
            }
        }
    }
}
