/*
 * Renders the body of a list widget with Compose from a ListData, arranging items by the current
 * widget size and host type. ComposeListLayout trims the items to a visible count and lays them
 * out in a side-by-side row, a plain Column or a LazyColumn. Each item passes through
 * ComposeListItem, which sends it to the progress, category or default renderer. Those renderers
 * end in ComposeListText, which maps a TextType to a size from ListLayoutTextSizes. Widget size
 * and host type come from the LocalWidgetSize and LocalHostType composition locals, and they drive
 * paddings, heights, spacers and dividers.
 */
package androidx.glance.oneui.template.layout.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceTheme
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CheckBoxListItem
import androidx.glance.oneui.template.CustomCheckBoxListItem
import androidx.glance.oneui.template.CustomLeadingContentData
import androidx.glance.oneui.template.CustomListItem
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.ListItem
import androidx.glance.oneui.template.ListItemCategory
import androidx.glance.oneui.template.LocalHostType
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.ProgressListItem
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.compose.ComposeImage
import androidx.glance.oneui.template.component.compose.ComposeLinearProgressIndicator
import androidx.glance.oneui.template.component.compose.ComposeText
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.ListLayoutDimensions
import androidx.glance.oneui.template.layout.ListLayoutTextSizes
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.convert
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider

/**
 * Composable function that renders a list layout with various list item types.
 *
 * This layout supports different widget sizes and automatically adjusts content presentation, spacing,
 * and styling based on the available space and host type.
 *
 * @param data The list data including items and layout configurations
 * @param fillMaxWidth Whether the list should fill the maximum width
 * @param fillMaxHeight Whether the list should fill the maximum height
 * @param listPaddingTop Top padding to apply to the list
 * @param listPaddingBottom Bottom padding to apply to the list
 * @param hasItemPaddingStart Whether to apply start padding to items
 * @param hasItemPaddingEnd Whether to apply end padding to items
 */
@Composable
fun ComposeListLayout(
    data: ListData,
    fillMaxWidth: Boolean = true,
    fillMaxHeight: Boolean = true,
    listPaddingTop: Dp = 0.dp,
    listPaddingBottom: Dp = 0.dp,
    hasItemPaddingStart: Boolean = true,
    hasItemPaddingEnd: Boolean = true,
) {
    // An empty list composes nothing. This return also guards data.items.first() further down,
    // which would throw on an empty list.
    if (data.items.isEmpty()) return

    val widgetSize = LocalWidgetSize.current
    // Sizes ordered below Medium take the compact paths. They lose the list's top and bottom
    // padding and always centre their content vertically.
    val isSmall = widgetSize < AppWidgetSize.Medium

    // The modifier is built in steps. In small widgets listPaddingTop and listPaddingBottom are
    // ignored entirely.
    var modifier = if (isSmall) {
        Modifier
    } else {
        Modifier.padding(
            top = listPaddingTop,
            bottom = listPaddingBottom,
        )
    }
    // Padding is chained before the fill modifiers, so the vertical padding sits outside the
    // filled area instead of being added on top of it.
    if (fillMaxWidth) modifier = modifier.fillMaxWidth()
    if (fillMaxHeight) modifier = modifier.fillMaxHeight()

    // The converted vertical alignment is compared by equality below and is also passed down to
    // each item as listAlignment.
    val alignment = convert(data.contentAlign)

    // Small widgets always use CenterStart. Larger ones that fill the height map Top to TopStart,
    // CenterVertically to CenterStart and any other value to BottomStart. When the box wraps its
    // height, only TopStart makes sense.
    Box(
        modifier = modifier,
        contentAlignment = if (isSmall) {
            Alignment.CenterStart
        } else {
            if (fillMaxHeight) {
                if (alignment == Alignment.Top) {
                    Alignment.TopStart
                } else if (alignment == Alignment.CenterVertically) {
                    Alignment.CenterStart
                } else {
                    Alignment.BottomStart
                }
            } else {
                Alignment.TopStart
            }
        },
    ) {
        // The number of rows to show is computed from the items and the requested alignment. It
        // also drives the divider and spacing rules in every item. For example, a count of 3 gives
        // dividers to indices 0 and 1 but not to 2.
        val visibleItemCount = ListLayoutDimensions.getVisibleItemCount(
            data.items,
            data.contentAlign,
        )
        // take returns at most visibleItemCount items from the front of the list. Items past that
        // count are never composed.
        val itemsList = data.items.take(visibleItemCount)

        // The same modifier is used for the container and for every item. Without fillMaxWidth
        // both simply wrap their content.
        val lazyModifier = if (fillMaxWidth) Modifier.fillMaxWidth().wrapContentHeight() else Modifier

        // Only the first item's type is checked. Any later item in a WideSmall progress list is
        // still placed in the row and rendered by its own type. dividerColor is not passed on this
        // path, so it stays null.
        if (isSmall && LocalWidgetSize.current == AppWidgetSize.WideSmall && data.items.first() is ProgressListItem) {
            // WideSmall progress items are laid out side by side in a row.

            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1F) gives each visible item an equal share of the row width. With two
                // items each gets half. Every item is centred vertically no matter what
                // contentAlign says.
                itemsList.forEachIndexed { i, item ->
                    Box(modifier = Modifier.weight(1F).wrapContentHeight()) {
                        ComposeListItem(
                            item = item,
                            index = i,
                            visibleItemCount = visibleItemCount,
                            listAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            hasPaddingStart = hasItemPaddingStart,
                            hasPaddingEnd = hasItemPaddingEnd,
                        )
                    }
                }
            }
        } else if (isSmall) {
            // Other small layouts place the visible items in a plain column.

            Column(
                modifier = lazyModifier,
            ) {
                // Small, non-WideSmall-progress layouts compose every visible item eagerly in a
                // Column.
                itemsList.forEachIndexed { i, item ->
                    ComposeListItem(
                        item = item,
                        index = i,
                        visibleItemCount = visibleItemCount,
                        listAlignment = alignment,
                        modifier = lazyModifier,
                        hasPaddingStart = hasItemPaddingStart,
                        hasPaddingEnd = hasItemPaddingEnd,
                        dividerColor = data.dividerColor,
                    )
                }
            }
        } else {
            // Medium and larger widgets use a LazyColumn, which composes only the rows that fit on
            // screen.
            LazyColumn(
                modifier = lazyModifier,
            ) {
                // The index is the position inside the trimmed list, so divider decisions are
                // counted from the first visible item.
                itemsIndexed(itemsList) { i, item ->
                    ComposeListItem(
                        item = item,
                        index = i,
                        visibleItemCount = visibleItemCount,
                        listAlignment = alignment,
                        modifier = lazyModifier,
                        hasPaddingStart = hasItemPaddingStart,
                        hasPaddingEnd = hasItemPaddingEnd,
                        dividerColor = data.dividerColor,
                    )
                }
            }
        }
    }
}

/**
 * Composable function that renders a single list item based on the list item type.
 *
 * This function determines the appropriate rendering for each list item type (default, progress, category)
 * and handles item-specific styles and paddings.
 *
 * @param item The list item to render
 * @param index The index of this item in the list
 * @param visibleItemCount The total number of visible items
 * @param listAlignment The alignment of the list
 * @param modifier The base modifier to apply
 * @param hasPaddingStart Whether to apply start padding
 * @param hasPaddingEnd Whether to apply end padding
 * @param dividerColor The color of the divider drawn below the item, if any
 */
@Composable
private fun ComposeListItem(
    item: ListItem,
    index: Int,
    visibleItemCount: Int,
    listAlignment: Alignment.Vertical,
    modifier: Modifier,
    hasPaddingStart: Boolean,
    hasPaddingEnd: Boolean,
    dividerColor: ColorProvider? = null,
) {
    val widgetSize = LocalWidgetSize.current
    // A divider or spacer follows every visible item except the last one. A single visible item
    // therefore gets none, because visibleItemCount of 1 fails the first test.
    val hasDivider = visibleItemCount > 1 && index < visibleItemCount - 1
    // The content description is attached to progress and default items. Category headers get the
    // plain modifier instead.
    val descriptionModifier = modifier.contentDescription(item.contentDescription)
    val context = LocalContext.current
    // On the Home host the start padding is read as a float resource and treated as dp. Other
    // hosts use the shared horizontal layout padding. The value is computed for every item but
    // used only by progress items.
    val progressItemStartPadding: Dp =
        if (LocalHostType.current == AppWidgetHostType.Home) {
            context.getFloat(R.dimen.sesl_glance_list_progress_item_start_padding_over_medium).dp
        } else {
            CommonDimensions.layoutHorizontalPadding
        }
    val hostType = LocalHostType.current

    // Branches are tested in order and the first match wins. Checkbox, custom and any other
    // non-progress, non-category items all fall through to DefaultListItem.
    when (item) {
        is ProgressListItem ->
            ProgressListItemContent(
                item = item,
                widgetSize = widgetSize,
                index = index,
                hasPaddingStart = hasPaddingStart,
                startPadding = progressItemStartPadding,
                hasPaddingEnd = hasPaddingEnd,
                modifier = descriptionModifier,
                hasDivider = hasDivider,
                hostType = hostType,
            )

        is ListItemCategory ->
            CategoryText(
                item = item,
                modifier = modifier,
                hasPaddingStart = hasPaddingStart,
                index = index,
                hasPaddingEnd = hasPaddingEnd,
            )

        else ->
            DefaultListItem(
                item = item,
                widgetSize = widgetSize,
                hasPaddingStart = hasPaddingStart,
                hasPaddingEnd = hasPaddingEnd,
                hasDivider = hasDivider,
                listAlignment = listAlignment,
                visibleItemCount = visibleItemCount,
                modifier = descriptionModifier,
                dividerColor = dividerColor,
            )
    }
}

/**
 * Renders a progress list item with appropriate styling based on widget size and host type.
 */
@Composable
private fun ProgressListItemContent(
    item: ListItem,
    widgetSize: AppWidgetSize,
    index: Int,
    hasPaddingStart: Boolean,
    startPadding: Dp,
    hasPaddingEnd: Boolean,
    modifier: Modifier,
    hasDivider: Boolean,
    hostType: AppWidgetHostType,
) {
    // The parameter is typed as ListItem, so anything that is not a ProgressListItem composes
    // nothing here.
    if (item is ProgressListItem) {
        val isWideSmall = widgetSize == AppWidgetSize.WideSmall
        // In WideSmall the items sit side by side. Index 0 gets the full layout padding on its
        // outer (start) edge and 3dp on the inner edge, and later items get the reverse. With two
        // items that leaves a 3 + 3 = 6dp gap between the bars.
        val effectiveModifier = if (isWideSmall) {
            Modifier.padding(
                start = if (index == 0) CommonDimensions.layoutHorizontalPadding else 3.dp,
                end = if (index == 0) 3.dp else CommonDimensions.layoutHorizontalPadding,
            )
        } else {
            // Outside WideSmall the same startPadding is used on both sides, and each side drops
            // to 0dp when its flag is false.
            Modifier.padding(
                start = if (hasPaddingStart) startPadding else 0.dp,
                end = if (hasPaddingEnd) startPadding else 0.dp,
            )
        }
        // The outer Column carries the padding. The inner Box carries the caller's modifier,
        // including the content description, so the spacer below stays outside the described area.
        Column(modifier = effectiveModifier) {
            Box(modifier = modifier) {
                // The bar height depends on widget size. Small uses the indicator's own default,
                // WideSmall uses a fixed 26dp, and every larger size uses a resource chosen by
                // host type.
                when (widgetSize) {
                    AppWidgetSize.Small -> {
                        ComposeLinearProgressIndicator(item.progress)
                    }

                    AppWidgetSize.WideSmall -> {
                        ComposeLinearProgressIndicator(item.progress, 26.dp)
                    }

                    else -> {
                        ComposeLinearProgressIndicator(
                            item.progress,
                            if (hostType == AppWidgetHostType.Home) {
                                R.dimen.sesl_glance_list_progress_item_medium_height
                            } else {
                                R.dimen.sesl_glance_list_progress_item_medium_height_at_monotone
                            },
                        )
                    }
                }
            }

            // Progress items are separated by empty space instead of a divider line. WideSmall
            // never gets this spacer because its items are laid out horizontally.
            if (hasDivider && !isWideSmall) {
                // The larger resource-based margin is used only at Medium or above on the Home
                // host. Every other case uses a fixed 4dp gap.
                val spacerModifier = if (widgetSize >= AppWidgetSize.Medium &&
                    hostType == AppWidgetHostType.Home
                ) {
                    Modifier.height(dimensionResource(id = R.dimen.sesl_glance_list_progress_item_medium_vertical_margin))
                } else {
                    Modifier.height(4.dp)
                }
                Spacer(modifier = spacerModifier)
            }
        }
    }
}

/**
 * Renders a default list item with proper spacing, divider, and content rendering based on item type.
 */
@Composable
private fun DefaultListItem(
    item: ListItem,
    widgetSize: AppWidgetSize,
    hasPaddingStart: Boolean,
    hasPaddingEnd: Boolean,
    hasDivider: Boolean,
    listAlignment: Alignment.Vertical,
    visibleItemCount: Int,
    modifier: Modifier,
    dividerColor: ColorProvider? = null,
) {
    val context = LocalContext.current
    val itemHeight: Dp
    val startPadding: Dp
    // Top padding is fixed at zero. The vertical spacing comes from the minimum height and from
    // the text column's own padding.
    val topPadding = 0.dp
    val endPadding: Dp
    val bottomPadding: Dp

    // The minimum item height comes from the two-line resource when a sub text exists and from the
    // one-line resource otherwise. This height is applied at every widget size.
    if (item.subText != null) {
        itemHeight =
            context.getFloat(R.dimen.sesl_glance_list_default_item_medium_height_with_2_line).dp
    } else {
        itemHeight =
            context.getFloat(R.dimen.sesl_glance_list_default_item_medium_height_with_1_line).dp
    }

    // The Display style puts large main text with a bottom-aligned label beside it. This branch
    // ignores widgetSize and any leading content, and it never draws a divider line.
    if (item.mainText.textType == TextType.Display) {
        val displayModifier =
            Modifier
                .heightIn(min = itemHeight)
                .wrapContentHeight()
                .padding(
                    start = if (hasPaddingStart) CommonDimensions.layoutHorizontalPadding else 0.dp,
                    end = if (hasPaddingEnd) CommonDimensions.layoutHorizontalPadding else 0.dp,
                    top = topPadding,
                    bottom = if (hasDivider) {
                        // A divider only adds bottom space here: 6dp when the list is centred and
                        // 3dp otherwise. The last visible item gets no extra space.
                        if (listAlignment == Alignment.CenterVertically) 6.dp else 3.dp
                    } else {
                        0.dp
                    },
                )
        Box(modifier = displayModifier) {
            // Bottom alignment makes the smaller label line up with the foot of the display text
            // instead of its centre.
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Custom items draw their own content instead of the built-in texts.
                // CustomCheckBoxListItem is tested before CustomListItem.
                if (item is CustomCheckBoxListItem) {
                    item.CustomContent(item)
                } else if (item is CustomListItem) {
                    item.CustomContent(item)
                } else {
                    ComposeListText(
                        item.mainText,
                        TextType.Display,
                        GlanceTheme.colors.onBackground.override(item.mainText.textColor),
                    )

                    // The label box takes the remaining width and the full row height. It pins the
                    // label to the bottom start, raised by 2dp.
                    item.subText?.let { subText ->
                        Box(
                            modifier =
                                Modifier
                                    .weight(1F)
                                    .fillMaxHeight()
                                    .padding(bottom = 2.dp),
                            contentAlignment = Alignment.BottomStart,
                        ) {
                            ComposeListText(
                                subText,
                                TextType.Label,
                                GlanceTheme.colors.onSurfaceVariant.override(subText.textColor),
                            )
                        }
                    }
                }
            }
        }
    } else {
        // In the padding table for Medium and larger widgets, a leading icon changes the start
        // inset. With the start flag set, the inset is 14dp with an icon and the resource value
        // without one. With the flag cleared, it is 0dp with an icon and textAdditionalPadding
        // without one.
        if (widgetSize >= AppWidgetSize.Medium) {
            startPadding =
                if (hasPaddingStart) {
                    if (item.leadingContentData != null) {
                        14.dp
                    } else {
                        context
                            .getFloat(R.dimen.sesl_glance_list_item_start_padding_over_medium)
                            .dp
                    }
                } else {
                    if (item.leadingContentData != null) {
                        0.dp
                    } else {
                        CommonDimensions.textAdditionalPadding
                    }
                }
            endPadding =
                if (hasPaddingEnd) {
                    ListLayoutDimensions.defaultItemHorizontalPadding
                } else {
                    CommonDimensions.textAdditionalPadding
                }
            // Medium and larger items need no bottom padding, because a real divider line is drawn
            // below them instead.
            bottomPadding = 0.dp
        } else {
            // Smaller widgets use one fixed horizontal padding on each side that has its flag set.
            // Without the flag, the icon rule matches the Medium case.
            startPadding =
                if (hasPaddingStart) {
                    ListLayoutDimensions.smallItemHorizontalPadding
                } else {
                    if (item.leadingContentData != null) 0.dp else CommonDimensions.textAdditionalPadding
                }
            endPadding =
                if (hasPaddingEnd) {
                    ListLayoutDimensions.smallItemHorizontalPadding
                } else {
                    CommonDimensions.textAdditionalPadding
                }
            // The 2dp bottom gap applies only when exactly two items are visible and this one has
            // a divider, so only the first of the pair gets it.
            bottomPadding = if (hasDivider && visibleItemCount == 2) 2.dp else 0.dp
        }

        // The Column stacks the content row and the optional divider. heightIn keeps the row at
        // least itemHeight tall while still letting longer text grow it.
        Column(
            Modifier
                .heightIn(min = itemHeight)
                .wrapContentHeight(),
        ) {
            val itemModifier =
                Modifier.padding(
                    start = startPadding,
                    end = endPadding,
                    top = topPadding,
                    bottom = bottomPadding,
                )
            Box(modifier = itemModifier) {
                Row(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (item.leadingContentData != null) {
                        // Leading content is drawn at the default icon size from Medium up and at
                        // the small icon size below that.
                        val iconSize =
                            if (widgetSize >= AppWidgetSize.Medium) CommonDimensions.defaultIconSize else CommonDimensions.smallIconSize
                        // Custom leading content is drawn by the item itself, inside a box clipped
                        // to the icon size.
                        if (item.leadingContentData is CustomLeadingContentData) {
                            Box(
                                modifier = Modifier.size(iconSize),
                            ) { (item.leadingContentData as CustomLeadingContentData).LeadingContent() }
                        } else {
                            // For checkbox items, the tint is written into the icon object held by
                            // the item, so the change stays on that object after this composition.
                            item.leadingContentData?.icon?.let { icon ->
                                if (item is CheckBoxListItem) {
                                    icon.imageTintColor = GlanceTheme.colors.onBackground
                                    ComposeImage(icon, iconSize, false)
                                } else {
                                    // Other icons are drawn over a rounded, surface-coloured
                                    // background. The icon's own backgroundColor replaces the
                                    // surface colour when it is set, and hasCornerRadius is passed
                                    // as false.
                                    ComposeImage(
                                        icon,
                                        Modifier
                                            .size(iconSize)
                                            .background(
                                                color =
                                                    GlanceTheme.colors.surface
                                                        .override(icon.backgroundColor)
                                                        .convert(),
                                                shape =
                                                    RoundedCornerShape(
                                                        CommonDimensions.defaultCornerRadius,
                                                    ),
                                            ),
                                        hasCornerRadius = false,
                                    )
                                }
                            }
                        }
                        // The gap between icon and text is 8dp from Medium up. In smaller widgets
                        // it is 4dp when fewer than three items are visible and 3dp otherwise.
                        Spacer(
                            modifier =
                                Modifier.width(
                                    if (widgetSize >= AppWidgetSize.Medium) {
                                        8.dp
                                    } else {
                                        if (visibleItemCount < 3) 4.dp else 3.dp
                                    },
                                ),
                        )
                    }

                    // Custom items replace the text column but keep the leading content and
                    // paddings computed above.
                    if (item is CustomCheckBoxListItem) {
                        item.CustomContent(item)
                    } else if (item is CustomListItem) {
                        item.CustomContent(item)
                    } else {
                        // The text column takes all width left after the icon. Vertical padding is
                        // read from resources only from Medium up, and the bottom value depends on
                        // whether a sub text exists.
                        Column(
                            modifier =
                                Modifier
                                    .weight(1F)
                                    .wrapContentHeight()
                                    .padding(
                                        top =
                                            if (widgetSize >= AppWidgetSize.Medium) {
                                                context.getFloat(R.dimen.sesl_glance_list_item_top_padding).dp
                                            } else {
                                                0.dp
                                            },
                                        bottom =
                                            if (widgetSize >= AppWidgetSize.Medium) {
                                                if (item.subText != null) {
                                                    context
                                                        .getFloat(
                                                            R.dimen.sesl_glance_list_item_bottom_padding_with_sub_text,
                                                        ).dp
                                                } else {
                                                    context.getFloat(R.dimen.sesl_glance_list_item_bottom_padding).dp
                                                }
                                            } else {
                                                0.dp
                                            },
                                    ),
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The visible item count is passed along so the body text size can
                            // shrink when a small widget shows more rows.
                            ComposeListText(
                                item.mainText,
                                TextType.Body,
                                GlanceTheme.colors.onBackground.override(item.mainText.textColor),
                                visibleItemCountInSmall = visibleItemCount,
                            )
                            // A sub-dp spacer separates the two text lines: 0.80dp with a leading
                            // icon and 0.71dp without one.
                            item.subText?.let { subText ->
                                Spacer(
                                    modifier =
                                        Modifier.height(
                                            (if (item.leadingContentData != null) 0.80f else 0.71f).dp,
                                        ),
                                )
                                ComposeListText(
                                    subText,
                                    TextType.Description,
                                    GlanceTheme.colors.onSurfaceVariant.override(subText.textColor),
                                )
                            }
                        }
                    }
                }
            }

            // The divider line is drawn only from Medium up. Smaller widgets separate items only
            // through bottomPadding.
            if (widgetSize >= AppWidgetSize.Medium && hasDivider) {
                val startDividerPadding =
                    when {
                        // The first two branches give the same inset, so the start of the divider
                        // depends only on hasPaddingStart and whether a leading icon exists. With
                        // an icon, the line starts at the icon start-padding resource.
                        hasPaddingStart && hasPaddingEnd -> {
                            if (item.leadingContentData != null) {
                                context.getFloat(R.dimen.sesl_glance_list_default_item_icon_start_padding).dp
                            } else {
                                CommonDimensions.layoutHorizontalPadding
                            }
                        }

                        hasPaddingStart -> {
                            if (item.leadingContentData != null) {
                                context.getFloat(R.dimen.sesl_glance_list_default_item_icon_start_padding).dp
                            } else {
                                CommonDimensions.layoutHorizontalPadding
                            }
                        }

                        else -> {
                            0.dp
                        }
                    }
                // The divider ends at the layout padding only when end padding is enabled.
                // Otherwise it runs to the edge.
                val endDividerPadding = if (hasPaddingEnd) CommonDimensions.layoutHorizontalPadding else 0.dp
                val dividerModifier =
                    Modifier
                        .padding(start = startDividerPadding, end = endDividerPadding)
                        .fillMaxWidth()
                        .wrapContentHeight()

                // The divider box fills the width left inside these paddings and wraps the
                // divider's own height.
                Box(modifier = dividerModifier) {
                    ComposeDivider(false, dividerColor)
                }
            }
        }
    }
}

/**
 * Renders a category text item with appropriate styling and padding.
 */
@Composable
private fun CategoryText(
    item: ListItem,
    modifier: Modifier,
    hasPaddingStart: Boolean,
    index: Int,
    hasPaddingEnd: Boolean,
) {
    // The parameter is typed as ListItem, so anything that is not a ListItemCategory composes
    // nothing.
    if (item is ListItemCategory) {
        // Every category except the first gets 10dp above it to separate it from the previous
        // group. All categories get 6dp below the header.
        val categoryModifier =
            modifier.padding(
                start = if (hasPaddingStart) {
                    ListLayoutDimensions.defaultItemHorizontalPadding
                } else {
                    CommonDimensions.textAdditionalPadding
                },
                top = if (index != 0) 10.dp else 0.dp,
                end = if (hasPaddingEnd) {
                    ListLayoutDimensions.defaultItemHorizontalPadding
                } else {
                    CommonDimensions.textAdditionalPadding
                },
                bottom = 6.dp,
            )
        // textAlign is written into the item's own TextData, so any alignment the caller set on it
        // is replaced with Start and the change stays on that object.
        item.mainText.apply { textAlign = TextAlign.Start }
        // Category headers always use the Title size and the theme's onBackground colour. The
        // item's textColor is not applied here.
        ComposeListText(
            item.mainText,
            TextType.Title,
            GlanceTheme.colors.onBackground,
            categoryModifier,
        )
    }
}

/**
 * Composable function to render a text component in a list layout.
 *
 * This function applies appropriate styling based on the text type.
 *
 * @param textData The text data to render
 * @param textType The type of text (Display, Title, Body, Description, Label)
 * @param textColor The color to apply to the text
 * @param modifier Additional modifiers to apply to the text
 * @param visibleItemCountInSmall Number of visible items in small widget for appropriate sizing
 */
@Composable
fun ComposeListText(
    textData: TextData,
    textType: TextType,
    textColor: ColorProvider,
    modifier: Modifier = Modifier,
    visibleItemCountInSmall: Int = 2,
) {
    // Each TextType maps to a size in ListLayoutTextSizes. Label and any other type not listed
    // fall back to the label size.
    val textSize: TextSize =
        when (textType) {
            TextType.Display -> {
                ListLayoutTextSizes.displayText
            }

            TextType.Title -> {
                ListLayoutTextSizes.titleText
            }

            TextType.Body -> {
                // Only the body size depends on the item count. Callers that omit
                // visibleItemCountInSmall get the value 2.
                ListLayoutTextSizes.bodyText(visibleItemCountInSmall)
            }

            TextType.Description -> {
                ListLayoutTextSizes.descriptionText
            }

            else -> {
                ListLayoutTextSizes.labelText
            }
        }

    // The chosen size, the colour and the modifier are all passed to ComposeText, which does the
    // actual drawing.
    ComposeText(textData, textSize, textColor, modifier)
}
