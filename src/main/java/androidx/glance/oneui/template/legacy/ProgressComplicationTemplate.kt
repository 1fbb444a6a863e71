/*
 * Composes progress layouts for Glance widgets from ProgressTemplateItem data.
 * CircularProgressContent draws one circular item: the indicator with an optional icon, plus
 * optional text underneath. WidgetLayoutSmall chooses between stacked linear bars and two circular
 * items placed side by side, and WidgetLayoutTiny centres a single circular item. The two public
 * ProgressComplicationTemplate overloads each emit an empty box that carries only the content
 * description.
 */
package androidx.glance.oneui.template.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.Action
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.layout.wrapContentWidth
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.ProgressType
import androidx.glance.oneui.template.TextType

/**
 * Emits an empty box; its top-level modifier is given the content description and a null action,
 * so the action argument has no effect here.
 */
@Composable
public fun ProgressComplicationTemplate(item: ProgressTemplateItem, action: Action? = null, contentDescription: String? = null) {
    Box(
        modifier = createTopLevelModifier(action = null, contentDescription = contentDescription),
    ) {}
}

/**
 * Same empty box as the single-item overload; the list is not read.
 */
@Composable
public fun ProgressComplicationTemplate(list: List<ProgressTemplateItem> = emptyList(), action: Action? = null, contentDescription: String? = null) {
    Box(
        modifier = createTopLevelModifier(action = null, contentDescription = contentDescription),
    ) {}
}


/**
 * Chooses between two layouts based on whether the item has text: a stacked indicator-over-text
 * layout, or a lone centred indicator.
 */
@Composable
private fun CircularProgressContent(item: ProgressTemplateItem) {

    item.text?.let {
        Box(
            modifier = GlanceModifier.wrapContentWidth().fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            //1. progress bar (icon)
            Box(
                modifier = GlanceModifier.wrapContentWidth().fillMaxHeight().padding(top = 2.5.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Box(
                    modifier = GlanceModifier.wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // In the text branch the indicator follows item.type, whereas the text-less
                    // branch below always draws a circular one.
                    TemplateProgressIndicator(item.value, item.type)

                    item.icon?.let {
                        TemplateIcon(it, IconSize.ExtraSmall)
                    }
                }
            }
            //2. text under progress bar
            Box(
                modifier = GlanceModifier.wrapContentWidth().fillMaxHeight().padding(bottom = 2.5.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                Box(
                    modifier = GlanceModifier.wrapContentWidth().height(19.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Short labels use a fixed 13 sp size. For example, "75%" (3 characters) is
                    // drawn at 13 sp, while "Walking" (7 characters) falls back to the Body text
                    // type.
                    if (item.text.length <= 6)
                        TemplateText(item.text, GlanceTheme.colors.onPrimary, 13.sp)
                    else
                        TemplateText(item.text, TextType.Body, GlanceTheme.colors.onPrimary)
                }
            }
        }
    } ?: run {
        // Without text, the indicator and icon are centred alone, so the icon can use the larger
        // Small size instead of ExtraSmall.
        Box(modifier = GlanceModifier.wrapContentSize(), contentAlignment = Alignment.Center) {
            TemplateProgressIndicator(item.value, ProgressType.Circular)
        
            item.icon?.let {
                TemplateIcon(it, IconSize.Small)
            }
        }
    }
}


/**
 * Reads list[0] unconditionally, so an empty list, including the default, throws. The first item's
 * type, icon and text decide the layout and padding for every row.
 */
@Composable
private fun WidgetLayoutSmall(list: List<ProgressTemplateItem> = emptyList(), action: Action?, contentDescription: String? = null) {
    GlanceLog.d(
        "GWT:GlanceTemplateLayout", "templateName=progress size=small dataType=multiple action=${action}"
    )

    // All three columns use this same row height, so the icon, title and bar for item i line up
    // across columns.
    val itemHeight = 17.dp
    val showIcon = list[0].icon != null

    if (list[0].type == ProgressType.Linear) {
        Box(
            modifier = createTopLevelModifier(action, contentDescription),
            contentAlignment = Alignment.Center
        ) {
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                //1. set icon column
                Column(modifier = GlanceModifier.wrapContentSize().padding(start = 5.dp)) {
                    // Each item gets a row even when it has no icon, which keeps the row indices
                    // aligned with the other columns.
                    list.forEach {
                        Row(
                            modifier = GlanceModifier.wrapContentWidth().height(itemHeight),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            it.icon?.let {
                                TemplateIcon(it, IconSize.Tiny)
                            }
                        }
                    }
                }
                //2. set title column
                Column(modifier = GlanceModifier.wrapContentSize().padding(start = if (showIcon) 3.dp else 7.dp)) {
                    // This column's start padding is 3 dp when the first item has an icon and 7 dp
                    // otherwise, which offsets the empty icon column.
                    list.forEach {
                        Row(
                            modifier = GlanceModifier.wrapContentWidth().height(itemHeight),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            it.text?.let {
                                TemplateText(it, TextType.Body, GlanceTheme.colors.onSecondary)
                            }
                        }
                    }
                }
                //3. set progress column
                Column(
                    modifier = GlanceModifier.wrapContentSize().padding(
                        start = if (list[0].text != null) 4.dp else 5.dp,
                        end = 9.dp
                    )
                ) {
                    // Starts 4 dp after the titles when the first item has text and 5 dp
                    // otherwise, keeping a 9 dp end margin. Rows fill the remaining width, so the
                    // bars stretch across it.
                    list.forEach {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth().height(itemHeight),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TemplateProgressIndicator(it.value, ProgressType.Linear)
                        }
                    }
                }
            }
        }
    } else { //show circular progress. item should be 2.
        // Reads list[0] and list[1], so this branch needs at least two items, and any further
        // items are not drawn.
        Box(
            modifier = createTopLevelModifier(action, contentDescription),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = GlanceModifier.wrapContentWidth().fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressContent(list[0])
                // Fixed 8 dp gap between the two circular items.
                Spacer(modifier = GlanceModifier.width(8.dp))
                CircularProgressContent(list[1])
            }
        }
    }
}

/**
 * Centres one circular item, which gets the text or text-less layout from CircularProgressContent.
 */
@Composable
private fun WidgetLayoutTiny(item: ProgressTemplateItem, action: Action?, contentDescription: String? = null) {
    GlanceLog.d(
        "GWT:GlanceTemplateLayout", "templateName=progress size=tiny dataType=single action=${action}"
    )

    Box(
        modifier = createTopLevelModifier(action, contentDescription),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressContent(item)
    }
}
