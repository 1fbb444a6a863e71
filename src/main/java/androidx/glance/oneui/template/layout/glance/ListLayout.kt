/*
 * Renders a list template's items as Glance app widget content, picking the layout from the
 * ambient widget size, host type and preview mode. GlanceListLayout chooses one of three
 * containers: a lazy column for medium-or-larger widgets outside dummy previews, a side-by-side
 * row for wide-small lists that start with a progress item, or a plain column. Each item goes to
 * GlanceListItem with its index and the visible item count. GlanceListItem dispatches on the
 * item's subtype to a progress, category or default renderer. Those renderers derive margins,
 * heights and dividers from index, visible count and padding flags, and all text goes through
 * GlanceListText for sizing.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.margin
import androidx.glance.appwidget.scrollToPosition
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.PreviewMode
import androidx.glance.oneui.template.LeadingContentData
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.ListItem
import androidx.glance.oneui.template.ListItemCategory
import androidx.glance.oneui.template.ProgressListItem
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.ListLayoutDimensions
import androidx.glance.oneui.template.layout.ListLayoutTextSizes
import androidx.glance.oneui.template.localHostType
import androidx.glance.oneui.template.localPreviewMode
import androidx.glance.oneui.template.localWidgetSize
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.oneui.template.utils.maybeClickable
import androidx.glance.unit.ColorProvider

/**
 * Draws one list row according to its subtype. Progress and plain items get the caller's modifier
 * with click handling, content description and a 2dp corner radius added. Category headers get the
 * caller's modifier unchanged, so a header row has no click handler or content description. The
 * same index and visible count reach every branch, so spacing and dividers stay consistent across
 * rows.
 */
@Composable
@Suppress("LongParameterList")
internal fun GlanceListItem(
    item: ListItem,
    index: Int,
    visibleItemCount: Int,
    listAlignment: Alignment.Vertical,
    modifier: GlanceModifier,
    hasPaddingStart: Boolean,
    hasPaddingEnd: Boolean,
    dividerColor: ColorProvider? = null,
) {
    val widgetSize = localWidgetSize.current
    // True only for rows before the last visible one. With 3 visible items, indexes 0 and 1 give
    // true and index 2 gives false. A single visible item, or any index at or past the visible
    // count, gives false, so no divider or bottom gap follows that row.
    val isNotLastItem = visibleItemCount > 1 && index < visibleItemCount - 1
    val defaultModifier =
        modifier
            .maybeClickable(item.onClick)
            .contentDescription(item.contentDescription)
            .cornerRadius(2.dp)
    // A subtype that is neither progress nor category falls through to the default renderer.
    when (item) {
        is ProgressListItem ->
            ProgressListItem(
                item = item,
                widgetSize = widgetSize,
                index = index,
                hasPaddingStart = hasPaddingStart,
                hasPaddingEnd = hasPaddingEnd,
                clickableModifier = defaultModifier,
                isNotLastItem = isNotLastItem,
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
                isNotLastItem = isNotLastItem,
                listAlignment = listAlignment,
                visibleItemCount = visibleItemCount,
                clickableModifier = defaultModifier,
                dividerColor = dividerColor,
            )
    }
}

/**
 * Draws a section header as title-sized text, using margins around the caller's modifier for its
 * spacing. It returns without drawing when given anything other than a ListItemCategory; within
 * this file it is called only from that branch of GlanceListItem.
 */
@Composable
private fun CategoryText(
    item: ListItem,
    modifier: GlanceModifier,
    hasPaddingStart: Boolean,
    index: Int,
    hasPaddingEnd: Boolean,
) {
    if (item !is ListItemCategory) return
    Debug.debugBox(tag = "List4") {
        // Headers whose side is flagged for padding get the list's default item padding on that
        // side; otherwise only the shared text inset is applied.
        val startPadding =
            if (hasPaddingStart) {
                ListLayoutDimensions.defaultItemHorizontalPadding
            } else {
                CommonDimensions.textAdditionalPadding
            }
        // The first header sits flush with the top of the list, and each later header gets 10dp to
        // separate it from the previous section.
        val topPadding = if (index != 0) 10.dp else 0.dp
        val endPadding =
            if (hasPaddingEnd) {
                ListLayoutDimensions.defaultItemHorizontalPadding
            } else {
                CommonDimensions.textAdditionalPadding
            }
        val bottomPadding = 6.dp
        val textModifier =
            modifier.margin(
                start = startPadding,
                top = topPadding,
                end = endPadding,
                bottom = bottomPadding,
            )
        GlanceListText(
            textData = item.mainText,
            textType = TextType.title,
            textColor = GlanceTheme.colors.onBackground,
            modifier = textModifier,
        )
    }
}

/**
 * Draws a plain row in one of two forms chosen by the main text's type. A display-type main text
 * gets a bottom-aligned row of large text plus description. Any other type gets an optional icon,
 * the main text and an optional subtext, with a divider under non-last rows on medium-or-larger
 * widgets. The row height is read from a dimension resource through getFloat and chosen by whether
 * a subtext is present.
 */
@Composable
@Suppress("LongParameterList")
private fun DefaultListItem(
    item: ListItem,
    widgetSize: AppWidgetSize,
    hasPaddingStart: Boolean,
    hasPaddingEnd: Boolean,
    isNotLastItem: Boolean,
    listAlignment: Alignment.Vertical,
    visibleItemCount: Int,
    clickableModifier: GlanceModifier,
    dividerColor: ColorProvider?,
) {
    val context = LocalContext.current
    // Two-line height when a subtext exists, one-line otherwise; the number read is then used
    // directly as a dp value.
    val heightDimenId =
        if (item.subText != null) {
            R.dimen
                .sesl_glance_list_default_item_medium_height_with_2_line
        } else {
            R.dimen
                .sesl_glance_list_default_item_medium_height_with_1_line
        }
    val heightDp = context.getFloat(heightDimenId).dp
    val mainText = item.mainText
    if (mainText.textType != TextType.display) {
        // compareTo orders widget sizes, so medium and every size above it give zero or more.
        val isMediumOrLarger =
            widgetSize.compareTo(AppWidgetSize.medium) >= 0
        val showIcon = item.leadingContentData != null

        Column(modifier = GlanceModifier.wrapContentHeight()) {
            // With edge padding, medium-or-larger widgets use 14dp beside an icon or the
            // over-medium resource without one, and smaller widgets use the small item padding.
            // Without edge padding, an icon row starts flush and a text-only row keeps the text
            // inset.
            val startPadding =
                if (hasPaddingStart) {
                    if (isMediumOrLarger) {
                        if (showIcon) {
                            14.dp
                        } else {
                            context
                                .getFloat(
                                    R.dimen
                                        .sesl_glance_list_item_start_padding_over_medium,
                                ).dp
                        }
                    } else {
                        ListLayoutDimensions.smallItemHorizontalPadding
                    }
                } else {
                    if (showIcon) 0.dp else CommonDimensions.textAdditionalPadding
                }
            val endPadding =
                if (hasPaddingEnd) {
                    if (isMediumOrLarger) {
                        ListLayoutDimensions.defaultItemHorizontalPadding
                    } else {
                        ListLayoutDimensions.smallItemHorizontalPadding
                    }
                } else {
                    CommonDimensions.textAdditionalPadding
                }
            // Only a small widget showing exactly two rows adds a gap below the first row. For
            // example, with two visible rows index 0 gets a 2dp bottom margin and index 1 gets
            // none; any other count gives 0dp.
            val bottomPadding =
                if (isNotLastItem && !isMediumOrLarger && visibleItemCount == 2) 2.dp else 0.dp

            // The box fixes each row at heightDp, so rows of the same kind take the same height
            // whatever their text length.
            Debug.debugBox(
                modifier =
                    GlanceModifier
                        .height(heightDp)
                        .margin(
                            start = startPadding,
                            end = endPadding,
                            bottom = bottomPadding,
                        ),
                tag = "List5",
            ) {
                // Two visible rows without icons align their content to the top; one row, three or
                // more rows, and two rows with icons centre vertically.
                Row(
                    modifier = clickableModifier,
                    verticalAlignment =
                        when (visibleItemCount) {
                            1 -> Alignment.CenterVertically
                            2 ->
                                if (showIcon) {
                                    Alignment.CenterVertically
                                } else {
                                    Alignment.Top
                                }
                            else -> Alignment.CenterVertically
                        },
                ) {
                    if (showIcon) {
                        Box(
                            modifier = GlanceModifier,
                        ) {
                            item.leadingContentData?.let {
                                SingleIcon(
                                    iconData = it,
                                    imageSize = ListLayoutDimensions.getListItemIconSizeDp(),
                                )
                            }
                        }
                    }
                    // The 10dp gap is added even without an icon, so text in icon rows and
                    // text-only rows starts the same distance after whatever precedes it.
                    Spacer(modifier = GlanceModifier.width(10.dp))
                    Column(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.Start,
                        modifier =
                            if (isMediumOrLarger) {
                                GlanceModifier.fillMaxHeight()
                            } else {
                                GlanceModifier.wrapContentHeight()
                            },
                    ) {
                        // The visible count is passed so that body-type text can choose its size
                        // from how many rows a small widget shows.
                        GlanceListText(
                            textData = mainText,
                            textType = mainText.textType,
                            textColor = GlanceTheme.colors.onBackground,
                            visibleItemCountInSmall = visibleItemCount,
                        )
                        item.subText?.let {
                            // The subtext's top spacing uses one resource for exactly two visible
                            // rows and a second resource for any other count.
                            val marginTop =
                                if (visibleItemCount == 2) {
                                    context
                                        .getFloat(
                                            R.dimen
                                                .sesl_glance_list_default_description_text_margin_top,
                                        ).dp
                                } else {
                                    context
                                        .getFloat(
                                            R.dimen
                                                .sesl_glance_list_default_description_text_margin_top_single,
                                        ).dp
                                }
                            GlanceListText(
                                textData = it,
                                textType = TextType.description,
                                textColor = GlanceTheme.colors.onSurfaceVariant,
                                modifier = GlanceModifier.fillMaxWidth().padding(top = marginTop),
                            )
                        }
                    }
                }
            }

            // Dividers appear only between rows on medium-or-larger widgets; on small widgets the
            // bottom margin above separates rows instead.
            if (isMediumOrLarger &&
                isNotLastItem
            ) {
                val startIconPadding =
                    context
                        .getFloat(
                            R.dimen
                                .sesl_glance_list_default_item_icon_start_padding,
                        ).dp
                // Divider margins follow the row's padding flags. With start padding the line
                // begins at the icon inset when an icon is shown, or at the layout padding
                // otherwise. With end padding it stops at the layout padding. Without either flag
                // it spans the full width.
                val dividerModifier =
                    when {
                        hasPaddingStart && hasPaddingEnd ->
                            GlanceModifier.margin(
                                start = if (showIcon) startIconPadding else CommonDimensions.layoutHorizontalPadding,
                                end = CommonDimensions.layoutHorizontalPadding,
                            )
                        hasPaddingStart ->
                            GlanceModifier.margin(
                                start = if (showIcon) startIconPadding else CommonDimensions.layoutHorizontalPadding,
                            )
                        hasPaddingEnd -> GlanceModifier.margin(end = CommonDimensions.layoutHorizontalPadding)
                        else -> GlanceModifier
                    }
                Box(
                    modifier =
                        dividerModifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                ) {
                    // GlanceListLayout never passes a dividerColor, so in this file the value here
                    // is always null and dividerLine uses its default colour.
                    dividerLine(dividerColor)
                }
            }
        }
    } else {
        // Display rows use only the layout padding as side margins, with each side set by its own
        // flag.
        val hasMargin =
            when {
                hasPaddingStart -> CommonDimensions.layoutHorizontalPadding
                else -> 0.dp
            }
        val startMargin = hasMargin
        val endMargin =
            when {
                hasPaddingEnd -> CommonDimensions.layoutHorizontalPadding
                else -> 0.dp
            }
        // Non-last display rows get a 6dp gap in centre-aligned lists and 3dp otherwise; the last
        // visible row gets none.
        val bottomMargin =
            when {
                isNotLastItem -> if (listAlignment == Alignment.CenterVertically) 6.dp else 3.dp
                else -> 0.dp
            }

        Debug.debugBox(
            modifier =
                GlanceModifier
                    .wrapContentHeight()
                    .margin(
                        start = startMargin,
                        end = endMargin,
                        bottom = bottomMargin,
                    ),
            tag = "List8",
        ) {
            Debug.debugBox(modifier = GlanceModifier.height(heightDp)) {}
            // Bottom alignment lines up the smaller description with the bottom edge of the large
            // display text.
            Row(
                modifier = clickableModifier,
                verticalAlignment = Alignment.Bottom,
            ) {
                GlanceListText(
                    textData = mainText,
                    textType = TextType.display,
                    textColor = GlanceTheme.colors.onBackground,
                )
                Spacer(GlanceModifier.width(12.dp))
                item.subText?.let {
                    GlanceListText(
                        textData = it,
                        textType = TextType.description,
                        textColor = GlanceTheme.colors.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

/**
 * Draws a progress row inside a margin column and adds a gap under non-last rows, except in the
 * wide-small side-by-side layout. On the home host the side margin comes from a resource;
 * elsewhere it is the layout padding. The same value serves both start and end when those flags
 * are set.
 */
@Composable
@Suppress("LongParameterList")
private fun ProgressListItem(
    item: ListItem,
    widgetSize: AppWidgetSize,
    index: Int,
    hasPaddingStart: Boolean,
    hasPaddingEnd: Boolean,
    clickableModifier: GlanceModifier,
    isNotLastItem: Boolean,
) {
    if (item !is ProgressListItem) return
    val context = LocalContext.current
    val hostType = localHostType.current
    val defHorizontalPaddingAdditional = CommonDimensions.layoutHorizontalPadding
    val startPadding =
        when {
            hostType == AppWidgetHostType.home ->
                context
                    .getFloat(
                        R.dimen
                            .sesl_glance_list_progress_item_start_padding_over_medium,
                    ).dp
            else -> defHorizontalPaddingAdditional
        }
    // Wide-small progress rows are laid side by side by GlanceListLayout, so their margins act as
    // gaps between neighbours rather than as edge padding.
    val isWideSmall =
        widgetSize == AppWidgetSize.wideSmall
    Column(
        modifier =
            if (!isWideSmall) {
                GlanceModifier
                    .margin(
                        start = if (hasPaddingStart) startPadding else 0.dp,
                        end = if (hasPaddingEnd) startPadding else 0.dp,
                    )
            } else {
                // The first item gets the full layout padding at its outer start and 3dp toward
                // its neighbour, and every later item gets the reverse. Two side-by-side items
                // therefore end up 6dp apart.
                GlanceModifier
                    .margin(
                        start = if (index == 0) defHorizontalPaddingAdditional else 3.dp,
                        end = if (index == 0) 3.dp else defHorizontalPaddingAdditional,
                    )
            },
    ) {
        Debug.debugBox(
            modifier = clickableModifier,
            tag = "List3",
        ) {
            ProgressListItemContent(
                widgetSize = widgetSize,
                item = item,
                hostType = hostType,
            )
        }
        // The gap under a progress row uses a dimension resource for medium-or-larger widgets on
        // the home host, and 4dp in every other case.
        if (isNotLastItem && !isWideSmall) {
            Spacer(
                modifier =
                    if (widgetSize.compareTo(AppWidgetSize.medium) >= 0 &&
                        hostType == AppWidgetHostType.home
                    ) {
                        GlanceModifier
                            .height(R.dimen.sesl_glance_list_progress_item_medium_vertical_margin)
                    } else {
                        GlanceModifier
                            .height(4.dp)
                    },
            )
        }
    }
}

/**
 * Entry point for the list template, drawing nothing when there are no items. Otherwise it wraps
 * the rows in a debug box whose alignment follows the data's content alignment. The top and bottom
 * list paddings apply only to medium-or-larger widgets. The two fill flags decide whether the list
 * takes the widget's full width and height.
 */
@Composable
@Suppress("LongParameterList")
fun GlanceListLayout(
    data: ListData,
    fillMaxWidth: Boolean = true,
    fillMaxHeight: Boolean = true,
    listPaddingTop: Dp = 0.dp,
    listPaddingBottom: Dp = 0.dp,
    hasItemPaddingStart: Boolean = true,
    hasItemPaddingEnd: Boolean = true,
) {
    if (data.items.isEmpty()) return
    val widgetSize = localWidgetSize.current
    val isMediumOrLarger =
        widgetSize.compareTo(AppWidgetSize.medium) >= 0

    var modifier: GlanceModifier = GlanceModifier
    if (isMediumOrLarger) {
        modifier = modifier.padding(top = listPaddingTop, bottom = listPaddingBottom)
    }
    if (fillMaxWidth) {
        modifier = modifier.fillMaxWidth()
    }
    if (fillMaxHeight) {
        modifier = modifier.fillMaxHeight()
    }

    val listAlignment = data.contentAlign

    // Medium-or-larger widgets that fill the height map Top to top, CenterVertically to centre,
    // and any other value to bottom. If they do not fill the height, the list stays at the top.
    // Small widgets always centre it.
    val contentAlignment =
        if (isMediumOrLarger) {
            if (fillMaxHeight) {
                when {
                    listAlignment == Alignment.Top -> Alignment.TopStart
                    listAlignment == Alignment.CenterVertically -> Alignment.CenterStart
                    else -> Alignment.BottomStart
                }
            } else {
                Alignment.TopStart
            }
        } else {
            Alignment.CenterStart
        }

    Debug.debugBox(
        modifier = modifier,
        alignment = contentAlignment,
        tag = "List1",
    ) {
        // This count drives spacing, dividers and body text size in every row. The lazy list still
        // draws every item, but rows at or past this count are treated as last and get no divider.
        val visibleItemCount =
            ListLayoutDimensions.getVisibleItemCount(
                items = data.items, alignment = listAlignment,
            )
        val contentModifier =
            if (fillMaxWidth) {
                GlanceModifier.fillMaxWidth().wrapContentHeight()
            } else {
                GlanceModifier
            }
        // Dummy previews render the items without a lazy list
        val isLazyList = isMediumOrLarger && localPreviewMode.current != PreviewMode.Dummy

        // When the data reports it is scrollable, the lazy column keeps its default position;
        // otherwise the column is set to data.scrollToPosition.
        if (isLazyList) {
            val lazyListModifier =
                if (data.isScrollable()) {
                    contentModifier
                } else {
                    contentModifier.scrollToPosition(data.scrollToPosition)
                }
            // Each item gets its own lazy item slot. The shared contentModifier is applied both to
            // the column and to every row.
            LazyColumn(
                modifier = lazyListModifier,
                content = {
                    data.items.forEachIndexed { index, listItem ->
                        item {
                            GlanceListItem(
                                item = listItem,
                                index = index,
                                visibleItemCount = visibleItemCount,
                                modifier = contentModifier,
                                listAlignment = listAlignment,
                                hasPaddingStart = hasItemPaddingStart,
                                hasPaddingEnd = hasItemPaddingEnd,
                            )
                        }
                    }
                },
            )
        } else {
            // A wide-small widget whose first item is a progress item shows its items side by
            // side across a full-size row, each taking an equal share of the width.
            val isWideSmallProgressList =
                localWidgetSize.current == AppWidgetSize.wideSmall &&
                    data.items.firstOrNull() is ProgressListItem
            if (isWideSmallProgressList) {
                // Only the first visibleItemCount items are drawn in this row layout; any
                // remaining items are not shown.
                Row(
                    modifier = GlanceModifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each visible item is drawn with its own index, so the first item takes the first
                    // wide-small margins and the others take the mirrored ones.
                    data.items.take(visibleItemCount).forEachIndexed { index, item ->
                        GlanceListItem(
                            item = item,
                            listAlignment = data.contentAlign,
                            index = index,
                            visibleItemCount = visibleItemCount,
                            modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                            hasPaddingStart = hasItemPaddingStart,
                            hasPaddingEnd = hasItemPaddingEnd,
                        )
                    }
                }
            } else {
                // Small widgets and dummy previews draw every item in a plain, non-scrolling
                // column.
                Column(modifier = contentModifier) {
                    data.items.forEachIndexed { index, item ->
                        GlanceListItem(
                            item = item,
                            index = index,
                            visibleItemCount = visibleItemCount,
                            modifier = contentModifier,
                            listAlignment = listAlignment,
                            hasPaddingStart = hasItemPaddingStart,
                            hasPaddingEnd = hasItemPaddingEnd,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps a text type to a list text size and draws the text with GlanceText. Any type other than the
 * four listed gets the label size. visibleItemCountInSmall affects only body text and defaults to
 * 2 for callers that do not pass it.
 */
@Composable
fun GlanceListText(
    textData: TextData,
    textType: TextType,
    textColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
    visibleItemCountInSmall: Int = 2,
) {
    val textSize =
        when (textType) {
            TextType.display -> ListLayoutTextSizes.displayText
            TextType.title -> ListLayoutTextSizes.titleText
            TextType.body -> ListLayoutTextSizes.bodyText(visibleItemCountInSmall)
            TextType.description -> ListLayoutTextSizes.descriptionText
            else -> ListLayoutTextSizes.labelText
        }
    GlanceText(
        textData = textData,
        textSize = textSize,
        textColor = textColor,
        modifier = modifier,
    )
}

/** The item's leading icon at [imageSize]. */
@Composable
private fun SingleIcon(iconData: LeadingContentData, imageSize: Dp) =
    androidx.glance.oneui.template.component.glance.GlanceImage(iconData.icon, imageSize)

/** A 1dp line across the item; black by day and white by night at about 15% when no colour is given. */
@Composable
private fun dividerLine(color: ColorProvider?) =
    Box(
        GlanceModifier.fillMaxWidth().height(1.dp).background(
            color ?: androidx.glance.color.ColorProvider(
                day = androidx.compose.ui.graphics.Color(0x26000000),
                night = androidx.compose.ui.graphics.Color(0x26FFFFFF)
            )
        )
    ) {}
