/*
 * Renders the simple complication template for Glance widgets. Both public entry points, one
 * taking a single item and one taking a list, build a top-level modifier from the content
 * description and draw only an empty Box. The private layouts hold the actual arrangements: a
 * small single-item row of stacked texts beside an icon, a small multi-item grid of up to three
 * columns, and a tiny single-item layout whose style depends on which item fields are set. Each
 * private layout logs its size and data type under TAG, then places its content in a centered Box
 * built from the received action and content description.
 */
package androidx.glance.oneui.template.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.Action
import androidx.glance.appwidget.lazy.GridCells
import androidx.glance.appwidget.lazy.LazyVerticalGrid
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.TextType
import androidx.glance.text.FontWeight

@Composable
public fun SimpleComplicationTemplate(
    item: SimpleTemplateItem,
    action: Action? = null,
    contentDescription: String? = null,
) {
    // Only an empty container is drawn; the action is not attached to it.
    val topLevelModifier = createTopLevelModifier(action = null, contentDescription = contentDescription)

    Box(modifier = topLevelModifier) { }
}

/**
 * The list defaults to empty, and the other overload has no default for item. A call with no
 * arguments therefore resolves to this overload.
 */
@Composable
public fun SimpleComplicationTemplate(
    list: List<SimpleTemplateItem> = emptyList(),
    action: Action? = null,
    contentDescription: String? = null,
) {
    // Only an empty container is drawn; the action is not attached to it.
    val topLevelModifier = createTopLevelModifier(action = null, contentDescription = contentDescription)

    Box(modifier = topLevelModifier) { }
}

@Composable
private fun WidgetLayoutSmall(
    item: SimpleTemplateItem,
    action: Action?,
    contentDescription: String? = null,
) {
    GlanceLog.d(TAG, "templateName=simple, size=small dataType=single action=$action")

    // Unlike in the public entry points, the received action is passed through to the container
    // here.
    val containerModifier: GlanceModifier = createTopLevelModifier(action, contentDescription)

    Box(
        modifier = containerModifier,
        contentAlignment = Alignment.Center,
    ) {

        // The Row wraps its content, and the 2dp top and 1dp end padding offset it inside the
        // centered Box.
        Row(
            modifier = GlanceModifier.wrapContentSize()
                .padding(top = 2.dp, end = 1.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The text column has a fixed width of 59dp, so the icon that follows always starts at
            // the same horizontal position.
            Column(
                modifier = GlanceModifier.wrapContentHeight().width(59.dp)
            ) {
                // text2 sits above the display-style text1. The 1dp spacer is added only with
                // text2, so no gap is left when text2 is absent.
                if (null != item.text2) {
                    TemplateText(
                        text = item.text2,
                        type = TextType.body,
                        color = GlanceTheme.colors.onSecondary,
                    )
                    Spacer(modifier = GlanceModifier.height(1.dp))
                }
                if (null != item.text1) {
                    TemplateText(
                        text = item.text1,
                        type = TextType.display,
                        color = GlanceTheme.colors.onPrimary,
                    )
                }
            }

            // The icon comes after the column, so it sits to the right of the texts. When it is
            // null, only the text column is drawn.
            if (null != item.icon) {
                TemplateIcon(
                    resId = item.icon,
                    size = IconSize.ExtraLarge,
                )
            }
        }
    }
}

@Composable
private fun WidgetLayoutSmall(
    list: List<SimpleTemplateItem> = emptyList(),
    action: Action?,
    contentDescription: String? = null,
) {
    GlanceLog.d(TAG, "templateName=simple size=small dataType=multiple action=$action")

    val containerModifier: GlanceModifier = createTopLevelModifier(action, contentDescription)

    // The column count is capped at three. With 5 items, 3 columns are made and only the first
    // three items appear; with 2 items, 2 columns are made.
    val displayCount = if (list.size > 3) 3 else list.size
    // The style of every cell comes from the first item's icon alone. If the first item has no
    // icon, a later item's icon is never drawn.
    val isSingleStyle = list[0].icon != null

    Box(
        modifier = containerModifier,
        contentAlignment = Alignment.Center,
    ) {
        // The grid wraps its content with 5.75dp padding on each side and centers its cells
        // horizontally.
        LazyVerticalGrid(
            modifier = GlanceModifier.wrapContentSize()
                 .padding(horizontal = 5.75.dp),
            gridCells = GridCells.Fixed(displayCount),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The indices run from 0 to displayCount - 1, and displayCount never exceeds
            // list.size. Each cell is 37.5dp wide with 1.25dp padding on each side.
            items(displayCount) { idx: Int ->
                Column(
                    modifier = GlanceModifier.width(37.5.dp)
                        .padding(horizontal = 1.25.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Icon style puts a medium icon over a headline-style text1. text2 is not
                    // shown in this style.
                    if (isSingleStyle) {
                        list[idx].icon?.let {
                            TemplateIcon(
                                resId = it,
                                size = IconSize.Medium,
                            )
                        }
                        list[idx].text1?.let {
                            TemplateText(
                                text = it,
                                type = TextType.headline,
                                color = GlanceTheme.colors.onPrimary,
                            )
                        }
                    } else {
                        // Text style puts a title-style text1 over a headline text2 in the
                        // secondary color. The 4dp spacer appears only when text1 is present.
                        list[idx].text1?.let {
                            TemplateText(
                                text = it,
                                type = TextType.title,
                                color = GlanceTheme.colors.onPrimary
                            )
                            Spacer(modifier = GlanceModifier.height(4.dp))
                        }
                        list[idx].text2?.let {
                            TemplateText(
                                text = it,
                                type = TextType.headline,
                                color = GlanceTheme.colors.onSecondary
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun WidgetLayoutTiny(
    item: SimpleTemplateItem,
    action: Action?,
    contentDescription: String? = null,
) {
    GlanceLog.d(TAG, "templateName=simple size=tiny dataType=single action=$action")

    val containerModifier: GlanceModifier = createTopLevelModifier(action, contentDescription)

    Box(
        modifier = containerModifier,
        contentAlignment = Alignment.Center,
    ) {
        // The column fills the container and centers each child horizontally. The spacers set the
        // vertical layout.
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // text1 decides between a text layout and an icon-only layout.
            if (null != item.text1) {
                // The stacked styles need text2 plus an icon or text3. For example, an item with
                // only text1 and text2 fails this test and falls through to the third style.
                if (null != item.text2 && (null != item.icon || null != item.text3)) {
                    // This check and the text3 check are independent. An item with both an icon
                    // and text3 draws the first style and then the second, stacked in one column.
                    if (null != item.icon) {
                        // first style
                        Spacer(modifier = GlanceModifier.height(2.5.dp))
                        TemplateIcon(
                            resId = item.icon,
                            size = IconSize.Tiny,
                        )
                        TemplateText(
                            text = item.text1,
                            color = GlanceTheme.colors.onPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        TemplateText(
                            text = item.text2,
                            color = GlanceTheme.colors.onPrimary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = GlanceModifier.height(2.5.dp))
                    }
                    // The second style reorders the texts to text2, text1, text3 and draws all of
                    // them in the tertiary color. text1 keeps the larger semibold 13sp size.
                    if (null != item.text3) {
                        // second style
                        Spacer(modifier = GlanceModifier.height(2.dp))
                        TemplateText(
                            text = item.text2,
                            color = GlanceTheme.colors.onTertiary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                        TemplateText(
                            text = item.text1,
                            color = GlanceTheme.colors.onTertiary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        TemplateText(
                            text = item.text3,
                            color = GlanceTheme.colors.onTertiary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = GlanceModifier.height(2.dp))
                    }
                } else {
                    // third style
                    Spacer(modifier = GlanceModifier.height(6.dp))
                    // The small icon and the body-style text2 are each optional, and each brings
                    // its own spacer. text1 in display style is always drawn last. With only text1
                    // set, the result is a 6dp spacer and then text1.
                    item.icon?.let {
                        TemplateIcon(
                            resId = item.icon,
                            size = IconSize.Small,
                        )
                        Spacer(modifier = GlanceModifier.height(1.dp))
                    }
                    item.text2?.let {
                        TemplateText(
                            text = item.text2,
                            type = TextType.body,
                            color = GlanceTheme.colors.onSecondary,
                        )
                        Spacer(modifier = GlanceModifier.height(4.dp))
                    }
                    TemplateText(
                        text = item.text1,
                        type = TextType.display,
                        color = GlanceTheme.colors.onPrimary,
                    )
                }
            } else {
                // With no text1, text2 and text3 are ignored and only a large centered icon can
                // appear. If the icon is null too, the column stays empty.
                if (null != item.icon) {
                    Box(
                        modifier = GlanceModifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        TemplateIcon(
                            resId = item.icon,
                            size = IconSize.Large,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The log tag shared by the debug calls in the three private layouts.
 */
private const val TAG = "GWT:GlanceTemplateLayout"
