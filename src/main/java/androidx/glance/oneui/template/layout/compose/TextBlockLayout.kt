/*
 * Lays out one or two text blocks for a Glance widget, choosing the arrangement from the current
 * LocalWidgetSize. ComposeTextBlockLayout splits the space between a main and an optional sub
 * block, with a divider between them, and wraps each block in TextBlockItemLayout, which paints
 * the block's background and padding before running the caller's content. Text lists go through
 * ComposeTextBlockTextList to LayoutHorizontal or LayoutVertical, which test for fixed type
 * patterns before falling back to a generic layout; LayoutVertical can hand runs of texts to
 * LayoutVerticalTextGroup. Every text ends in ComposeTextBlockText, which takes its size from
 * getTextSize and its colour from getTextColor. Several steps write into the passed items (mode,
 * textAlign) during composition, so those objects act as shared mutable state.
 */
package androidx.glance.oneui.template.layout.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProvider
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CustomTypedTextData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextBlockItem
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.compose.ComposeText
import androidx.glance.oneui.template.component.compose.ComposeTextList
import androidx.glance.oneui.template.layout.CombineLayoutDimensions
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.MultiTextBlockLayoutTextSizes
import androidx.glance.oneui.template.layout.SingleTextBlockLayoutTextSizes
import androidx.glance.oneui.template.layout.TextBlockLayoutDimensions
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.utils.convert
import androidx.glance.oneui.template.utils.padding
import androidx.glance.oneui.template.utils.visibility
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider

/**
 * Draws a divider line as an empty Spacer, so the modifier alone sets its size. When isVertical is
 * true it is one divider thickness wide and fills the height, for blocks placed side by side. When
 * false it fills the width and is one thickness tall, for stacked blocks. The thickness comes from
 * a dimension resource in both cases.
 */
@Composable
public fun ComposeDivider(isVertical: Boolean, dividerColor: ColorProvider? = null) {
    // With no dividerColor given, this falls back to a day/night ColorProvider pair, so the line
    // follows the current light or dark theme. Background needs a plain Color, so the provider is
    // resolved first.
    val tintColor =
        convert(
            color =
                dividerColor
                    ?: ColorProvider(
                        day = Color(0x26000000),
                        night = Color(0x26FFFFFF)
                    )
        )

    val dividerModifier =
        if (isVertical) {
            Modifier.width(
                    dimensionResource(
                        id = R.dimen.sesl_glance_list_item_divider_size,
                    )
                )
                .fillMaxHeight()
        } else {
            Modifier.fillMaxWidth()
                .height(
                    dimensionResource(
                        id = R.dimen.sesl_glance_list_item_divider_size,
                    )
                )
        }
    // The background comes after the size modifiers, so the colour fills exactly the divider's
    // area.
    Spacer(modifier = dividerModifier.background(tintColor))
}

/**
 * Both subItem and subContent must be non-null before a sub block is drawn; if either is null,
 * only the main block is shown. Tiny ignores the sub block entirely. Medium stacks the two blocks
 * in a column. Every other size places them in a row, except for one WideSmall pattern that merges
 * both into the main block.
 */
@Composable
internal fun ComposeTextBlockLayout(
    mainItem: TextBlockItem,
    mainContent: @Composable () -> Unit,
    subItem: TextBlockItem?,
    subContent: (@Composable () -> Unit)?,
    dividerColor: ColorProvider?,
) {
    val widgetSize = LocalWidgetSize.current
    if (widgetSize == AppWidgetSize.Tiny) {
        // This assigns mode on the caller's mainItem object itself before layout.
        mainItem.mode = 0
        TextBlockItemLayout(mainItem, mainContent)
    } else if (widgetSize == AppWidgetSize.Medium) {
        if (subItem != null && subContent != null) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                // Both boxes use weight(1f), so main and sub get equal shares of the height
                // whatever their content. The divider keeps its own fixed thickness outside the
                // weights.
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    TextBlockItemLayout(mainItem, mainContent)
                }
                // With differing inverse colors the divider is only drawn when both backgrounds look the same
                val inverse =
                    mainItem.applyInverseColor != subItem.applyInverseColor &&
                        GlanceTheme.colors.background.getColor(LocalContext.current).toArgb() ==
                            GlanceTheme.colors.inverseSurface.getColor(LocalContext.current).toArgb()
                // Example: main and sub both have applyInverseColor false, so the divider is
                // drawn. With main true and sub false, it is drawn only if background and
                // inverseSurface resolve to the same ARGB value.
                if (mainItem.applyInverseColor == subItem.applyInverseColor || inverse) {
                    ComposeDivider(false, dividerColor)
                }
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    TextBlockItemLayout(subItem, subContent)
                }
            }
        } else {
            TextBlockItemLayout(mainItem, mainContent)
        }
    } else {
        if (subItem != null && subContent != null) {
            // On WideSmall, a main block holding one Display text and a sub block holding one
            // end-aligned Label are merged into a single line. The pair is drawn inside the main
            // block, and subContent is not used.
            if (widgetSize == AppWidgetSize.WideSmall) {
                val mainTextList = mainItem.textList.items
                val subTextList = subItem.textList.items
                if (mainTextList.size == 1 &&
                    TextType.Display == mainTextList[0].textType &&
                    subTextList.size == 1 &&
                    TextType.Label == subTextList[0].textType &&
                    subTextList[0].textAlign == TextAlign.End
                ) {
                    mainItem.mode = 0
                    // The lambda given here replaces mainContent. In LayoutHorizontal the two-item
                    // list fails the three-item check and the Display/Description check. It then
                    // matches the WideSmall Display/end-aligned-Label check, so it goes to
                    // ComposeTextList.
                    TextBlockItemLayout(mainItem) {
                        LayoutHorizontal(
                            listOf(
                                mainItem.textList.items[0],
                                subItem.textList.items[0],
                            ),
                            true,
                            mainItem.defaultTextColor,
                            TextAlign.Start
                        )
                    }
                    // Returning here skips the Row below, so no divider and no separate sub block
                    // are drawn.
                    return
                }
            }
            // Side-by-side case: weight(1f) on both boxes splits the width equally, with a
            // vertical divider between them under the same rule as the Medium column.
            Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start) {
                Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                    TextBlockItemLayout(mainItem, mainContent)
                }
                val inverse =
                    mainItem.applyInverseColor != subItem.applyInverseColor &&
                        GlanceTheme.colors.background.getColor(LocalContext.current).toArgb() ==
                            GlanceTheme.colors.inverseSurface.getColor(LocalContext.current).toArgb()
                if (mainItem.applyInverseColor == subItem.applyInverseColor || inverse) {
                    ComposeDivider(true, dividerColor)
                }
                Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                    TextBlockItemLayout(subItem, subContent)
                }
            }
        } else {
            TextBlockItemLayout(mainItem, mainContent)
        }
    }
}

/**
 * On Tiny, this writes Center into textData.textAlign before drawing, and the data keeps that
 * value afterwards. visibleTextCountInSmall only affects getTextSize for Display text in a single
 * block; it defaults to 1.
 */
@Composable
internal fun ComposeTextBlockText(
    textData: TypedTextData,
    fromSingleBlock: Boolean,
    defaultTextColor: ColorProvider,
    modifier: Modifier = Modifier,
    visibleTextCountInSmall: Int = 1
) {
    if (LocalWidgetSize.current == AppWidgetSize.Tiny) {
        textData.textAlign = TextAlign.Center
    }
    ComposeText(
        textData,
        textData.getTextSize(fromSingleBlock, visibleTextCountInSmall),
        textData.getTextColor(defaultTextColor),
        modifier
    )
}

/**
 * A single item gets the full width and padding based on its own type. Longer lists are drawn by
 * orientation: Horizontal goes to LayoutHorizontal with the list's textAlign, and anything else
 * goes to LayoutVertical.
 */
@Composable
internal fun ComposeTextBlockTextList(
    textListData: TypedTextListData,
    fromSingleBlock: Boolean,
    defaultTextColor: ColorProvider
) {
    if (textListData.items.size == 1) {
        val data = textListData.items.first()
        ComposeTextBlockText(
            data,
            fromSingleBlock,
            defaultTextColor,
            Modifier.fillMaxWidth().wrapContentHeight().padding(
                TextBlockLayoutDimensions.textPadding(fromSingleBlock, data.textType)
            )
        )
    } else {
        if (textListData.orientation == Orientation.Horizontal) {
            LayoutHorizontal(
                textListData.items,
                fromSingleBlock,
                defaultTextColor,
                textListData.textAlign
            )
        } else {
            LayoutVertical(textListData.items, fromSingleBlock, defaultTextColor)
        }
    }
}

/**
 * Tries three fixed patterns in turn; each one draws its own layout and returns when it matches. A
 * list matching none of them falls through to the generic row at the end.
 */
@Composable
private fun LayoutHorizontal(
    list: List<TypedTextData>,
    fromSingleBlock: Boolean,
    provider: ColorProvider,
    defaultTextAlign: TextAlign,
) {
    val size = LocalWidgetSize.current
    // Pattern for three items, Display then Label then Label, on Medium or larger. The Display
    // text is drawn on the left and the two Labels are stacked in a column to its right.
    if (size >= AppWidgetSize.Medium && list.size == 3) {
        if (TextType.Display == list[0].textType &&
            TextType.Label == list[1].textType &&
            TextType.Label == list[2].textType
        ) {
            // Bottom alignment makes the label column's bottom, raised by the 8dp padding below,
            // line up with the bottom of the Display text.
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Bottom) {
                ComposeTextBlockText(
                    list[0],
                    fromSingleBlock,
                    provider,
                    Modifier.padding(
                        TextBlockLayoutDimensions.textPadding(
                            fromSingleBlock,
                            TextType.Display,
                            TextType.Label,
                            textOrientation = Orientation.Horizontal
                        )
                    )
                )

                Column(modifier = Modifier.padding(bottom = 8.dp)) {
                    ComposeTextBlockText(
                        list[1],
                        fromSingleBlock,
                        provider,
                        Modifier.padding(
                            TextBlockLayoutDimensions.textPadding(
                                fromSingleBlock,
                                TextType.Label,
                                TextType.Label,
                                TextType.Display,
                                textOrientation = Orientation.Horizontal
                            )
                        )
                    )

                    ComposeTextBlockText(
                        list[2],
                        fromSingleBlock,
                        provider,
                        Modifier.padding(
                            TextBlockLayoutDimensions.textPadding(
                                fromSingleBlock,
                                TextType.Label,
                                prevTextType = null,
                                TextType.Label,
                                TextType.Display,
                                textOrientation = Orientation.Horizontal
                            )
                        ),
                    )
                }
            }
            return
        }
    }
    // Pattern for Small or WideSmall with exactly Display then Description. The Display text sits
    // inside a fixed-size square with a surface-coloured, rounded background, sized like the
    // combine layout's primary content. The Description takes the remaining width through
    // weight(1f) and is centred vertically beside it.
    if ((size == AppWidgetSize.Small || size == AppWidgetSize.WideSmall) && list.size == 2) {
        if (TextType.Display == list[0].textType && TextType.Description == list[1].textType) {
            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically) {
                val primaryIconModifier =
                    Modifier
                        .size(dimensionResource(id = CombineLayoutDimensions.primaryContentResIds.size))
                        .background(
                            convert(color = GlanceTheme.colors.surface),
                            RoundedCornerShape(CommonDimensions.defaultCornerRadius)
                        )
                ComposeTextBlockText(
                    list[0],
                    fromSingleBlock,
                    provider,
                    primaryIconModifier.padding(
                        TextBlockLayoutDimensions.textPadding(
                            fromSingleBlock,
                            TextType.Display,
                            TextType.Description,
                            textOrientation = Orientation.Horizontal
                        )
                    )
                )
                ComposeTextBlockText(
                    list[1],
                    fromSingleBlock,
                    provider,
                    modifier = Modifier.weight(1f).wrapContentHeight()
                        .padding(TextBlockLayoutDimensions.textPadding(
                            fromSingleBlock,
                            TextType.Description,
                            prevTextType = null,
                            TextType.Display,
                            textOrientation = Orientation.Horizontal
                        )
                    )
                )
            }
            return
        }
    }
    // Pattern for WideSmall with Display then an end-aligned Label. It cannot clash with the
    // previous check, because that one needs a Description as the second item.
    if (size == AppWidgetSize.WideSmall && list.size == 2) {
        if (TextType.Display == list[0].textType &&
            TextType.Label == list[1].textType &&
            list[1].textAlign == TextAlign.End
        ) {
            val sizes = ArrayList<TextSize>()
            val colors = ArrayList<Color>()
            // The loop bound of 2 matches the size checked above, and list.take(2) below passes
            // the same two items. That keeps the sizes, colours and paddings lists parallel to the
            // texts.
            for (i in 0 until 2) {
                sizes.add(list[i].getTextSize(fromSingleBlock))
                colors.add(convert(list[i].getTextColor(provider)))
            }
            // The second padding receives TextAlign.End, the same alignment the check above
            // requires of the Label.
            val paddings = arrayOf(TextBlockLayoutDimensions.textPadding(
                fromSingleBlock,
                TextType.Display,
                TextType.Label,
                textOrientation = Orientation.Horizontal
            ),
                TextBlockLayoutDimensions.textPadding(
                fromSingleBlock,
                TextType.Label,
                prevTextType = null,
                TextType.Display,
                null,
                TextAlign.End,
                textOrientation = Orientation.Horizontal
            )
            )

            ComposeTextList(list.take(2), sizes, colors, paddings.asList(), true)
            return
        }
    }
    // Horizontal arrangement follows defaultTextAlign: Start or Left packs items at the start, and
    // Center centres them. Any other value, such as End, packs them at the end.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalArrangement = when (defaultTextAlign) {
            TextAlign.Start, TextAlign.Left -> {
                Arrangement.Start
            }
            TextAlign.Center -> {
                Arrangement.Center
            }
            else -> {
                Arrangement.End
            }
        }
    ) {
        // Sizes, colours and paddings are built as parallel lists in the same order as list, so
        // index i refers to the same text in each.
        val sizes = ArrayList<TextSize>()
        val colors = ArrayList<Color>()
        val paddingValues = ArrayList<DpRect>()
        val lastIndex = list.size - 1
        for ((i, data) in list.withIndex()) {
            // Only the first and last items are given defaultTextAlign, and middle items keep
            // their own. This writes into the data objects. With one item, index 0 is also
            // lastIndex. With an empty list, lastIndex is -1, the loop does not run, and
            // ComposeTextList receives empty lists.
            if (i == 0 || i == lastIndex) {
                data.textAlign = defaultTextAlign
            }
            sizes.add(list[i].getTextSize(fromSingleBlock))
            colors.add(convert(list[i].getTextColor(provider)))
            // Padding is computed from the whole list, the index and lastIndex, so an item's
            // padding can depend on its position in the row.
            paddingValues.add(TextBlockLayoutDimensions.textPadding(list,
                i,
                lastIndex,
                fromSingleBlock,
                Orientation.Horizontal))
        }
        ComposeTextList(list, sizes, colors, paddingValues)
    }

}

/**
 * Draws at most visibleTextCount items, counted from the start of the list. The index is advanced
 * by hand so that a group can consume several items in one step. Custom items draw themselves,
 * nested lists become horizontal rows, grouped runs go to LayoutVerticalTextGroup, and anything
 * else is drawn as a single text.
 */
@Composable
private fun LayoutVertical(
    list: List<TypedTextData>,
    fromSingleBlock: Boolean,
    provider: ColorProvider
) {
    val widgetSize = LocalWidgetSize.current
    val visibleTextCount = TextBlockLayoutDimensions.visibleTextCount(list.size, fromSingleBlock)
    val modifier = Modifier.fillMaxWidth().wrapContentHeight()
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // last is the index of the last visible item, not of the list. Padding therefore treats
        // the last shown text as the end of the column.
        val last = visibleTextCount - 1
        var i = 0
        while (i < visibleTextCount) {
            val data = list[i]
            // Custom content and nested lists bypass grouping and the Title/Body spacer, and each
            // uses up one visible slot.
            if (data is CustomTypedTextData) {
                data.CustomContent(data)
                ++i
                continue
            }

            if (data is TypedTextListData) {
                LayoutHorizontal(data.items, fromSingleBlock, provider, data.textAlign)
                i++
                continue
            }

            // A positive result is the number of consecutive items to draw as one group. Example:
            // at i = 0 with a result of 2, items 0 and 1 are grouped and the loop continues at i =
            // 2. If the group would reach past visibleTextCount, LayoutVerticalTextGroup draws
            // nothing, but i still advances past visibleTextCount and the loop ends.
            val numberToGroup = TextBlockLayoutDimensions.getNumberToGroup(list,
                i,
                fromSingleBlock,
                visibleTextCount)
            if (numberToGroup > 0) {
                LayoutVerticalTextGroup(
                    visibleTextCount,
                    list,
                    widgetSize,
                    fromSingleBlock,
                    provider,
                    modifier,
                    i,
                    numberToGroup
                )
                i += numberToGroup
            } else {
                // On Medium and larger, a Body directly after a Title gets an extra 2dp gap above
                // it.
                if (TextType.Body == data.textType && i > 0) {
                    val previousData = list[i - 1]
                    if (TextType.Title == previousData.textType &&
                        widgetSize >= AppWidgetSize.Medium
                    ) {
                        Spacer(Modifier.height(2.dp))
                    }
                }

                val textModifier = modifier.padding(TextBlockLayoutDimensions
                    .textPadding(list, i, last, fromSingleBlock))

                // In a multi-block layout on Small or WideSmall, the third text (index 2) is
                // wrapped in visibility, driven by an integer resource. That resource can differ
                // by device configuration.
                if (!fromSingleBlock &&
                    (widgetSize == AppWidgetSize.Small || widgetSize == AppWidgetSize.WideSmall) &&
                    i == 2
                ) {
                    visibility(
                        R.integer.sesl_glance_multi_textblock_small_3rd_text_visibility
                    ) {
                        ComposeTextBlockText(data, fromSingleBlock, provider, textModifier,
                            visibleTextCount)
                    }
                } else {
                    ComposeTextBlockText(
                        data,
                        fromSingleBlock,
                        provider,
                        textModifier,
                        visibleTextCount
                    )
                }
                i++
            }
        }
    }
}

// Stacks two or three consecutive texts inside a fixed-height area, later ones aligned to the bottom.
@Composable
private fun LayoutVerticalTextGroup(
    visibleTextCount: Int,
    list: List<TypedTextData>,
    widgetSize: AppWidgetSize,
    fromSingleBlock: Boolean,
    provider: ColorProvider,
    modifier: Modifier,
    startIndex: Int,
    numberToGroup: Int
) {
    // Guard: nothing is drawn when the group would run past the visible items, so the list
    // indexing below stays in range.
    if (startIndex + numberToGroup > visibleTextCount) {
        return
    }
    val first = list[startIndex]
    val second = list[startIndex + 1]
    // A third item is read only when numberToGroup is 3. Any other group size takes the two-text
    // path.
    var third: TypedTextData? = null
    if (numberToGroup == 3) {
        third = list[startIndex + 2]
    }
    if (third == null) {
        // Height for two texts: Tiny uses 38dp if either text is Display with textLength up to 3,
        // otherwise 29dp. Small and WideSmall use 42dp. Medium uses 66dp for a single block and
        // 57dp otherwise. Other sizes use 66dp. Example: Tiny with a Display text of length 2
        // gives 38dp.
        val height = if (widgetSize == AppWidgetSize.Tiny) {
            if (TextType.Display == first.textType && first.textLength <= 3
                || TextType.Display == second.textType && second.textLength <= 3
            ) {
                38.dp
            } else {
                29.dp
            }
        } else if (widgetSize == AppWidgetSize.Small || widgetSize == AppWidgetSize.WideSmall) {
            42.dp
        } else {
            if (widgetSize == AppWidgetSize.Medium) {
                if (fromSingleBlock) {
                    66.dp
                } else {
                    57.dp
                }
            } else {
                66.dp
            }
        }
        // The first text sits at the top of the fixed-height box. The inner full-size box aligns
        // the second text BottomStart, so the two are pinned to the top and bottom of the same
        // area.
        Box(modifier = Modifier.fillMaxWidth().height(height)) {
            ComposeTextBlockText(first,
                fromSingleBlock,
                provider,
                modifier.padding(TextBlockLayoutDimensions.textPadding(
                    list,
                    startIndex,
                    visibleTextCount - 1,
                    fromSingleBlock
                )),
                visibleTextCount)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                ComposeTextBlockText(
                    second,
                    fromSingleBlock,
                    provider,
                    modifier.padding(TextBlockLayoutDimensions.textPadding(
                        list,
                        startIndex,
                        visibleTextCount - 1,
                        fromSingleBlock
                    )),
                    visibleTextCount
                )
            }
        }
    } else {
        // Three texts: an outer box of 79dp (80dp from Large up) holds an inner box of 66dp (69dp)
        // for the first two texts, arranged as in the two-text case. The third text is aligned to
        // the outer box's bottom.
        val tripleTextCombineHeight = if (widgetSize < AppWidgetSize.Large) {
            79.dp
        } else {
            80.dp
        }
        Box(modifier = Modifier.fillMaxWidth().height(tripleTextCombineHeight)) {
            Box(
                modifier = Modifier.fillMaxWidth().height(
                    if (widgetSize < AppWidgetSize.Large) {
                        66.dp
                    } else {
                        69.dp
                    }
                )
            ) {
                ComposeTextBlockText(
                    first,
                    fromSingleBlock,
                    provider,
                    modifier.padding(TextBlockLayoutDimensions.textPadding(
                        list,
                        startIndex,
                        visibleTextCount - 1,
                        fromSingleBlock
                    )),
                    visibleTextCount
                )
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomStart
                ) {
                    ComposeTextBlockText(
                        second,
                        fromSingleBlock,
                        provider,
                        modifier.padding(TextBlockLayoutDimensions.textPadding(
                            list,
                            startIndex,
                            visibleTextCount - 1,
                            fromSingleBlock
                        )),
                        visibleTextCount
                    )
                }
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                ComposeTextBlockText(
                    third,
                    fromSingleBlock,
                    provider,
                    modifier.padding(TextBlockLayoutDimensions.textPadding(
                        list,
                        startIndex,
                        visibleTextCount - 1,
                        fromSingleBlock
                    )),
                    visibleTextCount
                )
            }
        }
    }
}

/**
 * Draws nothing when the item's text list is empty, even if content would draw other things.
 * Otherwise it fills the available space, painting inverseSurface when applyInverseColor is set
 * and staying transparent otherwise. The caller's content is then placed inside a padded, aligned
 * box.
 */
@Composable
private fun TextBlockItemLayout(item: TextBlockItem, content: @Composable () -> Unit) {
    if (item.textList.items.isEmpty()) return
    val widgetSize = LocalWidgetSize.current
    val bgColor = if (item.applyInverseColor) {
                       convert(GlanceTheme.colors.inverseSurface)
                   } else {
                       Color.Transparent
                   }
    Box(modifier = Modifier.fillMaxSize().background(bgColor)) {
        // Multi-block on Medium uses separate resources for horizontal and top padding, added one
        // after the other. All other cases take their padding from itemPadding(item).
        val itemModifier =
            if (widgetSize == AppWidgetSize.Medium && !item.fromSingleBlock) {
                Modifier.padding(
                    horizontal = dimensionResource(
                        R.dimen.sesl_glance_multi_textblock_medium_horizontal_padding)
                        ).absolutePadding(
                            top = dimensionResource(
                                R.dimen.sesl_glance_multi_textblock_medium_top_padding)
                        )
            } else {
                Modifier.padding(TextBlockLayoutDimensions.itemPadding(item))
            }
        // Below Medium, content is always centred vertically. From Medium up, contentAlign picks
        // top, bottom or centre. The horizontal position is always Start.
        val alignment = if (widgetSize < AppWidgetSize.Medium) {
                            Alignment.CenterStart
                        } else {
                            val verticalAlignment = convert(item.contentAlign)
                            when (verticalAlignment) {
                                Alignment.Top -> {
                                    Alignment.TopStart
                                }
                                Alignment.Bottom -> {
                                    Alignment.BottomStart
                                }
                                else -> {
                                    Alignment.CenterStart
                                }
                            }
                        }
        Box(modifier = itemModifier.fillMaxSize(), contentAlignment = alignment) { content() }
    }
}

/**
 * The item's own textColor is passed to override on the default provider, giving the colour used
 * for this text.
 */
@Composable
private fun TypedTextData.getTextColor(defaultTextColor: ColorProvider): ColorProvider =
    defaultTextColor.override(textColor)

/**
 * Display text in a single block scales with textLength and visibleTextCount, while multi-block
 * Display uses one fixed size. Title and Description always use the single-block sizes. Body, and
 * the fallback branch that covers Label and any other type, switch between single- and multi-block
 * sizes.
 */
@Composable
private fun TypedTextData.getTextSize(fromSingleBlock: Boolean, visibleTextCount: Int = 1) :
        TextSize {
    return when (textType) {
        TextType.Display -> {
            if (fromSingleBlock) {
                SingleTextBlockLayoutTextSizes.displayText(textLength, visibleTextCount)
            } else {
                MultiTextBlockLayoutTextSizes.displayText
            }
        }

        TextType.Title -> {
            SingleTextBlockLayoutTextSizes.titleText
        }

        TextType.Body -> {
            if (fromSingleBlock) {
                SingleTextBlockLayoutTextSizes.bodyText
            } else {
                MultiTextBlockLayoutTextSizes.bodyText
            }
        }

        TextType.Description -> {
            SingleTextBlockLayoutTextSizes.descriptionText
        }

        else -> {
            if (fromSingleBlock) {
                SingleTextBlockLayoutTextSizes.labelText
            } else {
                MultiTextBlockLayoutTextSizes.labelText
            }
        }
    }
}

/** The colour a provider resolves to here, in the call form this file uses. */
@Composable
private fun convert(color: ColorProvider): Color = color.convert()
