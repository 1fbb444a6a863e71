/*
 * Lays out one or two text blocks of a widget template with Glance, choosing the arrangement from
 * the current LocalWidgetSize. GlanceTextBlockLayout decides whether the main and sub items are
 * drawn alone, stacked, side by side or merged into one row. It hands each item to
 * TextBlockItemLayout, which draws the background, click target, padding and alignment around the
 * supplied content. Text lists reach the screen through GlanceTextBlockTextList, which routes to
 * LayoutHorizontal or LayoutVertical, and LayoutVertical can pass runs of texts to
 * LayoutVerticalTextGroup; every plain text ends in GlanceTextBlockText, which picks its size and
 * color. Several paths write into the passed data objects (mode, textAlign) while composing, so
 * rendering changes those objects.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.margin
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.absolutePadding
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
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
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.layout.CombineLayoutDimensions
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.MultiTextBlockLayoutTextSizes
import androidx.glance.oneui.template.layout.SingleTextBlockLayoutTextSizes
import androidx.glance.oneui.template.layout.TextBlockLayoutDimensions
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.maybeClickable
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import androidx.glance.visibility

/**
 * Tiny shows only the main item. Medium stacks main over sub in a Column with a horizontal
 * divider, and every other size puts them side by side in a Row with a vertical divider. When
 * subItem or subContent is null, only the main item is drawn. Both halves use defaultWeight, so
 * with two blocks each gets half of the height or width. dividerColor is passed through to
 * GlanceDivider, where null falls back to its default color.
 */
@Composable
fun GlanceTextBlockLayout(
    mainItem: TextBlockItem,
    mainContent: @Composable () -> Unit,
    subItem: TextBlockItem?,
    subContent: (@Composable () -> Unit)?,
    dividerColor: ColorProvider?,
) {
    val widgetSize = LocalWidgetSize.current

    if (widgetSize == AppWidgetSize.Tiny) {
        // Writes mode into the caller's item before drawing it; at this size the sub item is
        // ignored entirely, even when one is given.
        mainItem.mode = 0

        TextBlockItemLayout(mainItem, mainContent)
    } else if (widgetSize == AppWidgetSize.Medium) {
        if (subItem != null && subContent != null) {
            Column(
                modifier = GlanceModifier.fillMaxSize()
            ) {
                Debug.debugBox(
                    GlanceModifier
                        .fillMaxWidth()
                        .defaultWeight(),
                    tag = "TextBlock1"
                ) {
                    TextBlockItemLayout(mainItem, mainContent)
                }

                // When exactly one of the two blocks uses the inverse background, the divider is
                // kept only if the theme's background and inverseSurface resolve to the same ARGB
                // value in the current context. When both flags match, the divider is always
                // drawn.
                if (mainItem.applyInverseColor != subItem.applyInverseColor) {
                    val isSystemBarInverse = GlanceTheme.colors.background.getColor(LocalContext.current).toArgb() == GlanceTheme.colors.inverseSurface.getColor(LocalContext.current).toArgb()

                    if (isSystemBarInverse) {
                        GlanceDivider(isVertical = false, dividerColor)
                    }
                } else {
                    GlanceDivider(isVertical = false, dividerColor)
                }

                Debug.debugBox(
                    GlanceModifier
                        .fillMaxWidth()
                        .defaultWeight(),
                    tag = "TextBlock2"
                ) {
                    TextBlockItemLayout(subItem, subContent)
                }
            }
        } else {
            // Medium needs both subItem and subContent for the stacked layout; otherwise the main
            // item is drawn alone.
            TextBlockItemLayout(mainItem, mainContent)
        }
    } else {
        if (subItem != null && subContent != null) {
            // In WideSmall, a main item holding exactly one Display text and a sub item holding
            // exactly one End-aligned Label are merged into a single row; any other combination
            // falls through to the two-column Row below.
            if (widgetSize == AppWidgetSize.WideSmall) {
                val mainTextList = mainItem.textList.items
                val subTextList = subItem.textList.items

                val isSingleDisplayText = mainTextList.size == 1 && mainTextList[0].textType == TextType.Display
                val isSingleEndAlignLabelText = subTextList.size == 1 && subTextList[0].textType == TextType.Label && subTextList[0].textAlign == TextAlign.End
                if (isSingleDisplayText && isSingleEndAlignLabelText) {
                    // Writes mode into the caller's main item before drawing, as the Tiny branch
                    // does.
                    mainItem.mode = 0

                    // size가 wide small이면서 Display, Label text 한 개씩 있는 경우, Display는 Start 정렬, Label은 End 정렬로 1줄로 배치
                    TextBlockItemLayout(mainItem, {
                        // The row is built from the first text of each item and drawn inside the
                        // main item's frame, so the sub item's background, click action, padding
                        // and default text color are not used. For a WideSmall Display followed by
                        // an End-aligned Label, LayoutHorizontal skips its first two cases and
                        // takes the third, which splits the row evenly between the two texts.
                        LayoutHorizontal(
                            textList = listOf(mainItem.textList.items[0], subItem.textList.items[0]),
                            fromSingleBlock = true,
                            defaultTextColor = mainItem.defaultTextColor,
                            defaultTextAlign = TextAlign.Start
                        )
                    })

                    // Returning here skips the Row, so the merged case gets no divider.
                    return
                }
            }

            Row(
                modifier = GlanceModifier.fillMaxSize()
            ) {
                Debug.debugBox(
                    GlanceModifier
                        .defaultWeight()
                        .fillMaxHeight(),
                    tag = "TextBlock3"
                ) {
                    TextBlockItemLayout(mainItem, mainContent)
                }

                // Same divider rule as the Medium branch, here with a vertical divider between the
                // two columns.
                if (mainItem.applyInverseColor != subItem.applyInverseColor) {
                    val isSystemBarInverse = GlanceTheme.colors.background.getColor(LocalContext.current).toArgb() == GlanceTheme.colors.inverseSurface.getColor(LocalContext.current).toArgb()

                    if (isSystemBarInverse) {
                        GlanceDivider(isVertical = true, dividerColor)
                    }
                } else {
                    GlanceDivider(isVertical = true, dividerColor)
                }

                Debug.debugBox(
                    GlanceModifier
                        .defaultWeight()
                        .fillMaxHeight(),
                    tag = "TextBlock4"
                ) {
                    TextBlockItemLayout(subItem, subContent)
                }
            }
        } else {
            // Sizes other than Tiny and Medium without both subItem and subContent also show the
            // main item alone.
            TextBlockItemLayout(mainItem, mainContent)
        }
    }
}

/**
 * Wraps one item's content in two nested debugBox calls. The outer one fills the slot and carries
 * the background, click handling and content description, and the inner one applies padding and
 * positions the content.
 */
@Composable
internal fun TextBlockItemLayout(
    item: TextBlockItem,
    content: @Composable () -> Unit
) {
    val textList = item.textList.items

    // An item with no texts draws nothing at all, not even its background or click area, and
    // content is never invoked; in the two-block layouts its weighted slot stays empty.
    if (textList.isEmpty()) {
        return
    }

    val widgetSize = LocalWidgetSize.current
    val applyInverseColor = item.applyInverseColor

    // Inverse items get the theme's inverseSurface; all others get a transparent provider, so
    // whatever lies behind shows through.
    val backgroundColor = when {
        applyInverseColor -> {
            GlanceTheme.colors.inverseSurface
        }
        else -> {
            ColorProvider(Color.Transparent)
        }
    }

    Debug.debugBox(
        GlanceModifier
            .fillMaxSize()
            .background(backgroundColor)
            .maybeClickable(item.onClick)
            .contentDescription(contentDescription = item.contentDescription),
        tag = "TextBlock5"
    ) {
        // Medium items that belong to a two-block layout take their horizontal margin and top
        // padding from the multi-textblock dimension resources. Every other case asks
        // TextBlockLayoutDimensions.itemPadding for the item's margins.
        val paddingModifier = if (widgetSize == AppWidgetSize.Medium && !item.fromSingleBlock) {
            GlanceModifier
                .margin(horizontal = R.dimen.sesl_glance_multi_textblock_medium_horizontal_padding)
                .absolutePadding(top = R.dimen.sesl_glance_multi_textblock_medium_top_padding)
        } else {
            GlanceModifier.margin(TextBlockLayoutDimensions.itemPadding(item))
        }

        // Below Medium the content is always placed at CenterStart, so contentAlign only matters
        // from Medium upward. There, Top and Bottom map to their Start corners and any other value
        // maps to CenterStart. The < comparison relies on the ordering of AppWidgetSize values.
        val contentAlignment = when {
            widgetSize < AppWidgetSize.Medium -> Alignment.CenterStart
            else -> {
                when (item.contentAlign) {
                    Alignment.Top -> Alignment.TopStart
                    Alignment.Bottom -> Alignment.BottomStart
                    else -> Alignment.CenterStart
                }
            }
        }

        // The inner box combines the padding with fillMaxSize and the alignment chosen above, so
        // the content is positioned within the padded area.
        Debug.debugBox(
            paddingModifier.fillMaxSize(),
            contentAlignment,
            tag = "TextBlock6"
        ) {
            content()
        }
    }
}

/**
 * Draws a divider as a Spacer filled with a color. A vertical divider is one divider-size resource
 * wide and fills the parent's height; a horizontal one fills the width and is one divider-size
 * tall.
 */
@Composable
fun GlanceDivider(
    isVertical: Boolean,
    dividerColor: ColorProvider? = null
) {
    // With no color given, a fallback is built with the two-argument ColorProvider, which takes
    // one color for light mode and one for dark mode.
    val color = dividerColor ?: ColorProvider(Color(0x26000000), Color(0x26FFFFFF))
    val provider = if (isVertical) {
        GlanceModifier
            .width(R.dimen.sesl_glance_list_item_divider_size)
            .fillMaxHeight()
            .background(color)
    } else {
        GlanceModifier
            .fillMaxWidth()
            .height(R.dimen.sesl_glance_list_item_divider_size)
            .background(color)
    }

    Spacer(
        modifier = provider
    )
}

/**
 * Draws a single text. Its size comes from its type and block mode, and its color is
 * defaultTextColor overridden by the text's own color via override. visibleTextCountInSmall only
 * matters for Display text in a single block, where it is passed to
 * SingleTextBlockLayoutTextSizes.displayText together with the text's length.
 */
@Composable
fun GlanceTextBlockText(
    textData: TypedTextData,
    fromSingleBlock: Boolean,
    defaultTextColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
    visibleTextCountInSmall: Int = 1
) {
    // At Tiny every text is centered, and the alignment is written into textData itself, so the
    // same object keeps Center if it is drawn again later.
    if (LocalWidgetSize.current == AppWidgetSize.Tiny) {
        textData.textAlign = TextAlign.Center
    }

    // Title and Description always take single-block sizes whatever fromSingleBlock is, while
    // Display and Body switch between single and multi sizes. Any type not listed, such as Label,
    // falls to the label sizes for its block mode.
    val textSize = when (textData.textType) {
        TextType.Display -> {
            if (fromSingleBlock) {
                SingleTextBlockLayoutTextSizes.displayText(textData.textLength, visibleTextCountInSmall)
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

    GlanceText(
        textData = textData,
        textSize = textSize,
        textColor = defaultTextColor.override(textData.textColor),
        modifier = modifier
    )
}

/**
 * A lone text fills the width and gets the padding for its type. Every other count goes to
 * LayoutHorizontal or LayoutVertical according to the list's orientation, and only the horizontal
 * path also receives the list's textAlign.
 */
@Composable
fun GlanceTextBlockTextList(
    textListData: TypedTextListData,
    fromSingleBlock: Boolean,
    defaultTextColor: ColorProvider
) {
    val textList = textListData.items

    if (textList.size == 1) {
        val textData = textList.first()

        GlanceTextBlockText(
            textData = textData,
            fromSingleBlock = fromSingleBlock,
            defaultTextColor = defaultTextColor,
            modifier = GlanceModifier
                .fillMaxWidth()
                .wrapContentHeight()
                .margin(
                    TextBlockLayoutDimensions.textPadding(
                        fromSingleBlock = fromSingleBlock,
                        textType = textData.textType
                    )
                )
        )
    } else {
        if (textListData.orientation == Orientation.Horizontal) {
            LayoutHorizontal(textList, fromSingleBlock, defaultTextColor, textListData.textAlign)
        } else {
            LayoutVertical(textList, fromSingleBlock, defaultTextColor)
        }
    }
}

/**
 * Lays texts out in one row. The cases are tried in order and the first match wins, so a list that
 * fits more than one shape takes the earlier one. Only the final fallback handles custom entries
 * and applies defaultTextAlign.
 */
@Composable
private fun LayoutHorizontal(
    textList: List<TypedTextData>,
    fromSingleBlock: Boolean,
    defaultTextColor: ColorProvider,
    defaultTextAlign: TextAlign
) {
    val widgetSize = LocalWidgetSize.current

    when {
        widgetSize >= AppWidgetSize.Medium && textList.size == 3
            && textList[0].textType == TextType.Display && textList[1].textType == TextType.Label && textList[2].textType == TextType.Label
        -> {
            // size가 medium 이상이면서 Display, Label, Label text 3개가 있는 경우
            // Row로 구성, Display는 왼쪽, 2개의 Label을 Column으로 묶어 오른쪽에 배치
            // Display와 Label은 하단 정렬
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.Bottom
            ) {
                // The Display margins are looked up as for a Display followed by a Label in a
                // horizontal row.
                GlanceTextBlockText(
                    textData = textList[0],
                    fromSingleBlock = fromSingleBlock,
                    defaultTextColor = defaultTextColor,
                    modifier = GlanceModifier
                        .margin(
                            TextBlockLayoutDimensions.textPadding(
                                fromSingleBlock = fromSingleBlock,
                                textType = TextType.Display,
                                nextTextType = TextType.Label,
                                textOrientation = Orientation.Horizontal
                            )
                        )
                )

                // The 8dp bottom padding raises the two stacked labels above the row's bottom
                // edge, which the Display text is aligned to through verticalAlignment Bottom.
                Column(
                    modifier = GlanceModifier.padding(bottom = 8.dp)
                ) {
                    GlanceTextBlockText(
                        textData = textList[1],
                        fromSingleBlock = fromSingleBlock,
                        defaultTextColor = defaultTextColor
                    )

                    GlanceTextBlockText(
                        textData = textList[2],
                        fromSingleBlock = fromSingleBlock,
                        defaultTextColor = defaultTextColor
                    )
                }
            }
        }

        (widgetSize == AppWidgetSize.Small || widgetSize == AppWidgetSize.WideSmall) && textList.size == 2
            && textList[0].textType == TextType.Display && textList[1].textType == TextType.Description
        -> {
            // size가 small 또는 wide small이면서 Display, Description text만 2개가 있는 경우
            // Display는 왼쪽에 surface 배경의 박스로, Description은 오른쪽에 배치
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Display text gets a fixed square size from CombineLayoutDimensions, a
                // surface background and rounded corners, with its margins applied after the
                // background and corner radius.
                GlanceTextBlockText(
                    textData = textList[0],
                    fromSingleBlock = fromSingleBlock,
                    defaultTextColor = defaultTextColor,
                    modifier = GlanceModifier
                        .size(CombineLayoutDimensions.primaryContentResIds.size)
                        .background(GlanceTheme.colors.surface)
                        .cornerRadius(CommonDimensions.defaultCornerRadius)
                        .margin(
                            TextBlockLayoutDimensions.textPadding(
                                fromSingleBlock = fromSingleBlock,
                                textType = TextType.Display,
                                nextTextType = TextType.Description,
                                textOrientation = Orientation.Horizontal
                            )
                        )
                )

                // defaultWeight gives the Description all of the width left after the fixed-size
                // Display.
                GlanceTextBlockText(
                    textData = textList[1],
                    fromSingleBlock = fromSingleBlock,
                    defaultTextColor = defaultTextColor,
                    modifier = GlanceModifier
                        .defaultWeight()
                        .wrapContentHeight()
                        .margin(
                            TextBlockLayoutDimensions.textPadding(
                                fromSingleBlock = fromSingleBlock,
                                textType = TextType.Description,
                                prevTextType = TextType.Display,
                                textOrientation = Orientation.Horizontal
                            )
                        )
                )
            }
        }

        // Both texts use defaultWeight, so each takes half of the row. The Label's margins are
        // looked up with End alignment and Display as its previous type.
        widgetSize == AppWidgetSize.WideSmall && textList.size == 2
            && textList[0].textType == TextType.Display && textList[1].textType == TextType.Label
            && textList[1].textAlign == TextAlign.End
        -> {
            // size가 wide small이면서 Display, Label text만 2개가 있는 경우
            // Display는 왼쪽에 배치하고 남은 영역을 모두 사용,
            // Label은 오른쪽에 배치하고 남은 영역을 모두 사용하며 End 정렬
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                GlanceTextBlockText(
                    textData = textList[0],
                    fromSingleBlock = fromSingleBlock,
                    defaultTextColor = defaultTextColor,
                    modifier = GlanceModifier
                        .defaultWeight()
                        .wrapContentHeight()
                        .margin(
                            TextBlockLayoutDimensions.textPadding(
                                fromSingleBlock = fromSingleBlock,
                                textType = TextType.Display,
                                nextTextType = TextType.Label,
                                textOrientation = Orientation.Horizontal
                            )
                        )
                )

                GlanceTextBlockText(
                    textData = textList[1],
                    fromSingleBlock = fromSingleBlock,
                    defaultTextColor = defaultTextColor,
                    modifier = GlanceModifier
                        .defaultWeight()
                        .wrapContentHeight()
                        .margin(
                            TextBlockLayoutDimensions.textPadding(
                                fromSingleBlock = fromSingleBlock,
                                textType = TextType.Label,
                                prevTextType = TextType.Display,
                                textAlign = TextAlign.End,
                                textOrientation = Orientation.Horizontal
                            )
                        )
                )
            }
        }

        else -> {
            // 그 외의 경우
            // defaultTextAlign에 따라 Text들을 한 줄로 배치
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = when (defaultTextAlign) {
                    // Left and Start place the row's children at the start and Center centers
                    // them; Right, End or any other alignment places them at the end.
                    TextAlign.Left,
                    TextAlign.Start -> Alignment.Start

                    TextAlign.Center -> Alignment.CenterHorizontally

                    else -> Alignment.End
                }
            ) {
                // lastIndex here is the list's own last index, unlike LayoutVertical, which uses
                // the last visible index.
                val lastIndex = textList.lastIndex

                textList.forEachIndexed { index, textData ->
                    if (textData is CustomTypedTextData) {
                        // Custom entries draw themselves through CustomContent and get no margin
                        // or alignment from this row; entries that are themselves lists are not
                        // drawn in this row.
                        val customTextData = textData
                        customTextData.CustomContent(customTextData)
                    } else if (textData !is TypedTextListData) {
                        // Only the first and last texts have their alignment overwritten with
                        // defaultTextAlign, and the value is written into the data object itself;
                        // texts in between keep their own alignment.
                        if (index == 0 || index == lastIndex) {
                            textData.textAlign = defaultTextAlign
                        }

                        // textPadding receives the whole list, this index and the last index, so
                        // it can see the neighbouring texts when it chooses the margins.
                        GlanceTextBlockText(
                            textData = textData,
                            fromSingleBlock = fromSingleBlock,
                            defaultTextColor = defaultTextColor,
                            modifier = GlanceModifier.margin(
                                TextBlockLayoutDimensions.textPadding(textList, index, lastIndex, fromSingleBlock, Orientation.Horizontal)
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stacks texts in a column but draws only the first visibleTextCount entries, as decided by
 * TextBlockLayoutDimensions; later entries are not shown. Each pass through the loop draws a
 * custom entry, a nested horizontal list, a fixed-height group of two or three texts, or one plain
 * text.
 */
@Composable
private fun LayoutVertical(
    textList: List<TypedTextData>,
    fromSingleBlock: Boolean,
    defaultTextColor: ColorProvider
) {
    val widgetSize = LocalWidgetSize.current
    val visibleTextCount = TextBlockLayoutDimensions.visibleTextCount(
        totalTextCount = textList.size,
        fromSingleBlock = fromSingleBlock
    )

    val defaultTextModifier = GlanceModifier
        .fillMaxWidth()
        .wrapContentHeight()

    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Padding is computed against the last visible index rather than the end of the list, so
        // textPadding treats the last shown text as the final one even when more texts follow.
        val lastIndex = visibleTextCount - 1
        var index = 0
        // Each branch advances index by at least one, because groupSize is only used when
        // positive, so the loop always ends. textList[index] requires visibleTextCount to be no
        // larger than textList.size.
        while (index < visibleTextCount) {
            val currentTextData = textList[index]

            if (currentTextData is CustomTypedTextData) {
                val customTextData = currentTextData
                customTextData.CustomContent(customTextData)
                index++
            } else if (currentTextData is TypedTextListData) {
                // A nested list becomes a row built from its own items and textAlign but with this
                // column's fromSingleBlock and text color; it counts as one visible entry.
                val textListData = currentTextData
                LayoutHorizontal(
                    textList = textListData.items,
                    fromSingleBlock = fromSingleBlock,
                    defaultTextColor = defaultTextColor,
                    defaultTextAlign = textListData.textAlign
                )
                index++
            } else {
                // getNumberToGroup works out from the list and the position how many texts
                // starting here are drawn together; zero means this text is drawn on its own.
                val groupSize = TextBlockLayoutDimensions.getNumberToGroup(
                    list = textList,
                    currentIndex = index,
                    fromSingleBlock = fromSingleBlock,
                    textCount = visibleTextCount
                )
                if (groupSize > 0) {
                    LayoutVerticalTextGroup(
                        visibleTextCount = visibleTextCount,
                        textList = textList,
                        widgetSize = widgetSize,
                        fromSingleBlock = fromSingleBlock,
                        defaultTextColor = defaultTextColor,
                        defaultTextModifier = defaultTextModifier,
                        i = index,
                        groupSize = groupSize
                    )
                    // index skips the whole group even when LayoutVerticalTextGroup drew nothing
                    // because the group ran past the visible count. Example: with visibleTextCount
                    // 3, index 2 and groupSize 2, 2 + 2 > 3 so nothing is drawn, index becomes 4
                    // and the loop ends.
                    index += groupSize
                } else {
                    // At Medium and larger, a Body directly after a Title gets an extra 2dp of
                    // space above it.
                    if (currentTextData.textType == TextType.Body && index > 0
                        && textList[index - 1].textType == TextType.Title
                        && widgetSize >= AppWidgetSize.Medium
                    ) {
                        Spacer(GlanceModifier.height(2.dp))
                    }

                    val textModifier = defaultTextModifier.margin(
                        TextBlockLayoutDimensions.textPadding(textList, index, lastIndex, fromSingleBlock)
                    ).let {
                        if (fromSingleBlock) {
                            it
                        } else {
                            // In a multi-block Small or WideSmall layout, the third text (index 2)
                            // takes its visibility from an integer resource, so whether it shows
                            // can vary by resource configuration. Single blocks never apply this.
                            if ((widgetSize == AppWidgetSize.Small || widgetSize == AppWidgetSize.WideSmall) && index == 2) {
                                it.visibility(R.integer.sesl_glance_multi_textblock_small_3rd_text_visibility)
                            } else {
                                it
                            }
                        }
                    }
                    // visibleTextCount is passed on so that single-block Display sizing can take
                    // the number of shown texts into account.
                    GlanceTextBlockText(
                        textData = currentTextData,
                        fromSingleBlock = fromSingleBlock,
                        defaultTextColor = defaultTextColor,
                        modifier = textModifier,
                        visibleTextCountInSmall = visibleTextCount
                    )
                    index++
                }
            }
        }
    }
}

/**
 * Draws two or three consecutive texts inside boxes of fixed dp height chosen by widget size, so
 * the group's height does not follow the text size. The first text is drawn directly in the box,
 * and each later text is drawn inside a full-size box aligned BottomStart.
 */
@Composable
private fun LayoutVerticalTextGroup(
    visibleTextCount: Int,
    textList: List<TypedTextData>,
    widgetSize: AppWidgetSize,
    fromSingleBlock: Boolean,
    defaultTextColor: ColorProvider,
    defaultTextModifier: GlanceModifier,
    i: Int,
    groupSize: Int
) {
    // A group that would run past the visible count is dropped entirely rather than cut short.
    if (i + groupSize > visibleTextCount) {
        return
    }

    val currText = textList[i]
    // nextText is read for every groupSize, so i + 1 must be a valid index. With groupSize 3, i +
    // 2 is read as well, and any other size is drawn as a pair.
    val nextText = textList[i + 1]
    val nextNextText = if (groupSize == 3) {
        textList[i + 2]
    } else {
        null
    }

    if (nextNextText == null) {
        // Pair height: Tiny uses 38dp when either text is a Display with textLength 3 or less,
        // otherwise 29dp. Small and WideSmall use 42dp, Medium uses 66dp in a single block and
        // 57dp otherwise, and larger sizes use 66dp. Example: at Tiny, a Display of length 2
        // followed by any text gives 38dp; a Display of length 5 gives 29dp.
        val height = when {
            widgetSize == AppWidgetSize.Tiny -> {
                if (
                    (currText.textType == TextType.Display && currText.textLength <= 3)
                    || (nextText.textType == TextType.Display && nextText.textLength <= 3)
                ) 38.dp else 29.dp
            }

            widgetSize == AppWidgetSize.Small || widgetSize == AppWidgetSize.WideSmall -> {
                42.dp
            }

            widgetSize == AppWidgetSize.Medium -> {
                if (fromSingleBlock) 66.dp else 57.dp
            }

            else -> {
                66.dp
            }
        }

        Debug.debugBox(
            GlanceModifier
                .fillMaxWidth()
                .height(height),
            tag = "TextBlock7"
        ) {
            GlanceTextBlockText(
                textData = currText,
                fromSingleBlock = fromSingleBlock,
                defaultTextColor = defaultTextColor,
                modifier = defaultTextModifier.margin(TextBlockLayoutDimensions.textPadding(textList, i, visibleTextCount - 1, fromSingleBlock)),
                visibleTextCountInSmall = visibleTextCount
            )

            // The second text sits in a full-size box aligned BottomStart inside the fixed-height
            // box, which holds it at the bottom of the pair's height.
            Debug.debugBox(
                GlanceModifier.fillMaxSize(),
                Alignment.BottomStart,
                tag = "TextBlock8"
            ) {
                GlanceTextBlockText(
                    textData = nextText,
                    fromSingleBlock = fromSingleBlock,
                    defaultTextColor = defaultTextColor,
                    modifier = defaultTextModifier.margin(TextBlockLayoutDimensions.textPadding(textList, i + 1, visibleTextCount - 1, fromSingleBlock)),
                    visibleTextCountInSmall = visibleTextCount
                )
            }
        }
    } else {
        // For three texts, an outer box of 79dp below Large (96dp at Large or above) holds an
        // inner box of 66dp (or 69dp) with the first two texts. The third text is aligned to the
        // outer box's bottom. Both heights use the same Large threshold, so the two boxes always
        // switch together.
        Debug.debugBox(
            GlanceModifier
                .fillMaxWidth()
                .height(if (widgetSize < AppWidgetSize.Large) 79.dp else 96.dp),
            tag = "TextBlock9"
        ) {
            Debug.debugBox(
                GlanceModifier
                    .fillMaxWidth()
                    .height(if (widgetSize < AppWidgetSize.Large) 66.dp else 69.dp),
                tag = "TextBlock10"
            ) {
                GlanceTextBlockText(
                    textData = currText,
                    fromSingleBlock = fromSingleBlock,
                    defaultTextColor = defaultTextColor,
                    modifier = defaultTextModifier.margin(TextBlockLayoutDimensions.textPadding(textList, i, visibleTextCount - 1, fromSingleBlock)),
                    visibleTextCountInSmall = visibleTextCount
                )

                Debug.debugBox(
                    GlanceModifier.fillMaxSize(),
                    Alignment.BottomStart,
                    tag = "TextBlock11"
                ) {
                    // LayoutVerticalTextGroupNext returns a composable lambda that is invoked at
                    // once here for nextText, with i + 1 as its index for padding.
                    LayoutVerticalTextGroupNext(
                        nextText, fromSingleBlock, defaultTextColor, defaultTextModifier, textList, i + 1, visibleTextCount
                    )()
                }
            }

            // Same for the third text, with i + 2 as its index, placed at the bottom of the outer
            // box.
            Debug.debugBox(
                GlanceModifier.fillMaxSize(),
                Alignment.BottomStart,
                tag = "TextBlock12"
            ) {
                LayoutVerticalTextGroupNextNext(
                    nextNextText, fromSingleBlock, defaultTextColor, defaultTextModifier, textList, i + 2, visibleTextCount
                )()
            }
        }
    }
}
