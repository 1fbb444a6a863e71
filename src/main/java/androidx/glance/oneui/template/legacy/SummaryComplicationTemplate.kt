/*
 * Composable Glance layouts for a summary complication that show one SummaryTemplateItem, or a
 * list of them, at small and tiny sizes. Each layout writes a debug log line naming its size and
 * data type, then builds its root from createTopLevelModifier with the given action and
 * contentDescription. Children are laid out with Glance Row, Column and Box, and each piece of
 * content is drawn only when its optional field is non-null. The two public overloads build a root
 * Box from a modifier made with a null action and the given contentDescription.
 */
package androidx.glance.oneui.template.legacy

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.pointer.a_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.Action
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.layout.wrapContentWidth
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.TextType

/**
 * Single-item entry point; the root modifier gets null for the action, so only contentDescription
 * is applied to the Box.
 */
@Composable
fun SummaryComplicationTemplate(
    item: SummaryTemplateItem,
    action: Action? = null,
    @SuppressLint(value = ["PrivateResource", "UnknownNullness"]) contentDescription: String? = null,
) {
    val modifier = createTopLevelModifier(null, contentDescription)
    Box(modifier) {
    }
}

@Composable
private fun WidgetLayoutSmall(
    item: SummaryTemplateItem,
    action: Action?,
    @SuppressLint(value = ["PrivateResource", "UnknownNullness"]) contentDescription: String? = null,
) {
    // The tag and key=value message identify the template, the size and whether one item or a list
    // was drawn.
    GlanceLog.d("GWT:GlanceTemplateLayout", "templateName=summary " +
            "size=small " +
            "dataType=single " +
            "action=$action")
    Column(modifier = createTopLevelModifier(action, contentDescription).padding(vertical = 2.5.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // The icon row appears only when there is an icon, and text1 goes beside it; otherwise
        // text1 is drawn at the top of the column below, so text1 is shown exactly once either
        // way.
        item.icon?.let {
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight().padding(start = 7.dp, end = 8.dp),
                verticalAlignment = Alignment.Vertical.CenterVertically) {
                TemplateIcon(it, IconSize.Tiny)
                a_2.s(1, GlanceModifier)
                // Lines for text1 depend on what follows it: with no text2 and no text3 it gets 3
                // lines, otherwise 1.
                TemplateText(item.text1, TextType.Body, GlanceTheme.colors.onPrimary, maxLines = if (item.text2 == null && item.text3 == null) 3 else 1)
            }
        }
        Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 8.dp)) {
            if (item.icon == null) {
                TemplateText(item.text1, TextType.Body, GlanceTheme.colors.onPrimary, maxLines = if (item.text2 == null && item.text3 == null) 3 else 1)
            }
            item.text2?.let {
                // With no text3, text2 uses Label style and up to 2 lines; with text3 present it
                // uses Body style on 1 line, and text3 follows as Label.
                TemplateText(it, if (item.text3 == null) TextType.Label else TextType.Body, GlanceTheme.colors.onPrimary, maxLines = if (item.text3 == null) 2 else 1)
            }
            item.text3?.let {
                TemplateText(it, TextType.Label, GlanceTheme.colors.onPrimary)
            }
        }
    }
}

/**
 * List overload; the list defaults to empty and, as in the single-item version, the root modifier
 * gets a null action.
 */
@Composable
fun SummaryComplicationTemplate(
    list: List<SummaryTemplateItem> = kotlin.collections.emptyList(),
    action: Action? = null,
    @SuppressLint(value = ["PrivateResource", "UnknownNullness"]) contentDescription: String? = null,
) {
    val modifier = createTopLevelModifier(null, contentDescription)
    Box(modifier) {
    }
}

@Composable
private fun WidgetLayoutSmall(
    list: List<SummaryTemplateItem> = kotlin.collections.emptyList(),
    action: Action?,
    @SuppressLint(value = ["PrivateResource", "UnknownNullness"]) contentDescription: String? = null,
) {
    GlanceLog.d("GWT:GlanceTemplateLayout", "templateName=summary " +
            "size=small " +
            "dataType=multiple " +
            "action=$action")
    // The icons and the texts sit in two separate columns, so every row in both uses this fixed
    // height to keep row i of each column aligned; three items give two columns 51dp tall.
    val itemHeight: Dp = 17.dp
    Box(modifier = createTopLevelModifier(action, contentDescription), contentAlignment = Alignment.Center) {
        Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
            Column(modifier = GlanceModifier.wrapContentSize().padding(start = 5.dp)) {
                // A row is added for every item even if it has no icon, so the icon column keeps
                // the same row count as the text column.
                list.forEach { item ->
                    Row(modifier = GlanceModifier.wrapContentWidth().height(itemHeight),
                        verticalAlignment = Alignment.CenterVertically) {
                        item.icon?.let {
                            TemplateIcon(it, IconSize.Tiny)
                        }
                    }
                }
            }
            Column(modifier = GlanceModifier.wrapContentSize().padding(start = 2.dp, end = 5.dp)) {
                list.forEach {
                    Row(modifier = GlanceModifier.fillMaxWidth().height(itemHeight),
                        verticalAlignment = Alignment.CenterVertically) {
                        // List rows show only text1, in the onSecondary color, whereas the
                        // single-item layouts use onPrimary.
                        TemplateText(it.text1, TextType.Body, GlanceTheme.colors.onSecondary)
                    }
                }
            }
        }
    }
}

@Composable
private fun WidgetLayoutTiny(
    item: SummaryTemplateItem,
    action: Action?,
    @SuppressLint(value = ["PrivateResource", "UnknownNullness"]) contentDescription: String? = null,
) {
    GlanceLog.d("GWT:GlanceTemplateLayout", "templateName=summary " +
            "size=tiny " +
            "dataType=single " +
            "action=$action")
    Box(modifier = createTopLevelModifier(action, contentDescription), contentAlignment = Alignment.Center) {
        Column(modifier = GlanceModifier.wrapContentSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Box children overlap, so the icon column (Start) and the text2 column (End) share
            // this 40dp strip and sit at opposite edges because both fill its width.
            Box(modifier = GlanceModifier.wrapContentHeight().width(40.dp)) {
                item.icon?.let {
                    Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                        horizontalAlignment = Alignment.Start) {
                        TemplateIcon(it, IconSize.Tiny)
                    }
                }
                if (item.text2 != null) {
                    Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                        horizontalAlignment = Alignment.End) {
                        TemplateText(item.text2, TextType.Label, GlanceTheme.colors.onPrimary)
                    }
                }
            }
            a_2.s(1, GlanceModifier)
            // text1 goes beneath the strip in Display style, centred by the enclosing column.
            TemplateText(item.text1, TextType.Display, GlanceTheme.colors.onPrimary)
        }
    }
}
