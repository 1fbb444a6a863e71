/*
 * Lays out a linear graph widget in three size tiers and draws its bar. ComposeLinearGraphLayout
 * reads LocalWidgetSize and passes the data to the small, medium or large content builder. Each
 * builder stacks an optional title bar, then a headline, then the bar. The headline is the
 * caller's composable or up to two auto-sized texts from data.textList. The bar is chosen by the
 * runtime type of data.linearGraph: StackedGraph overlays full-size indicators in one rounded box,
 * and ComposeLinearProgressIndicator handles progress data. Theme colours combine with per-item
 * overrides, and the widget style chooses between item colours and a monotone palette.
 */
package androidx.glance.oneui.template.layout.compose

import androidx.annotation.DimenRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.appwidget.util.FontUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.LinearGraphData
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.ProgressType
import androidx.glance.oneui.template.StackedGraphData
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.color.MonotoneGraphColorArray
import androidx.glance.oneui.template.component.compose.ComposeLinearProgressIndicator
import androidx.glance.oneui.template.component.compose.ComposeText
import androidx.glance.oneui.template.component.compose.ProgressIndicator
import androidx.glance.oneui.template.component.compose.ComposeContent
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.GraphLayoutTextSizes
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.size.GraphTemplatePercent
import androidx.glance.oneui.template.utils.SmoothRoundedCornerShape
import androidx.glance.oneui.template.utils.convert
import androidx.glance.oneui.template.utils.height
import androidx.glance.oneui.template.utils.padding
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.unit.ColorProvider
import java.math.BigDecimal

/**
 * Thin entry point: the caller's modifier alone decides the bar's size and placement.
 */
@Composable
fun ComposeStackedGraph(modifier: Modifier = Modifier, data: StackedGraphData) {
    StackedGraph(modifier, data)
}

/**
 * Always full width. A resource id of 0 means no resource was given, so the height falls back to a
 * fixed 26dp instead of calling dimensionResource with an invalid id.
 */
@Composable
fun ComposeStackedGraph(data: StackedGraphData, @DimenRes linearGraphSizeResId: Int = 0) {
    StackedGraph(
        modifier = if (linearGraphSizeResId != 0) {
            Modifier.fillMaxWidth().height(dimensionResource(linearGraphSizeResId))
        } else {
            Modifier.fillMaxWidth().height(26.dp)
        },
        data = data,
    )
}

/**
 * The size comes from the shared GraphLayoutTextSizes table by text type. The colour is the item's
 * own textColor layered over defaultTextColor, so items without a colour use the default.
 */
@Composable
fun ComposeGraphText(
    textData: TextData,
    textType: TextType,
    defaultTextColor: ColorProvider,
    modifier: Modifier = Modifier,
) {
    ComposeText(
        textData = textData,
        textSize = getTextSize(textData, textType),
        textColor = getTextColor(textData, defaultTextColor),
        modifier,
    )
}

/**
 * Shows at most the first two items of the list, each sized to fit its share of the current layout
 * size, stacked in a column or placed side by side in a row.
 */
@Composable
fun ComposeGraphTextList(
    modifier: Modifier = Modifier,
    textListData: TypedTextListData,
    isVertical: Boolean,
) {
    with(textListData) {
        // An empty list composes nothing at all, not even the Column or Row, so the caller's
        // modifier takes no space.
        if (items.isEmpty()) return

        val backgroundColor = GlanceTheme.colors.onBackground
        val context = LocalContext.current
        val widgetSize = LocalWidgetSize.current
        val layoutSize = LocalSize.current

        // The text gets the full layout width and a fraction of the layout height, both from
        // GraphTemplatePercent for this widget size, type and line count. For example, a 100dp
        // tall layout with a ratio of 0.3 gives a 30dp box. FontUtils then picks a size that fits
        // inside the min/max range for that type.
        fun getTextSize(item: TypedTextData): Float {
            val textRatio = GraphTemplatePercent.LinearGraphText.getTextViewSize(
                widgetSize,
                item.textType,
                item.maxLines,
            )
            val textSizeRange =
                GraphTemplatePercent.LinearGraphText.getMinMaxTextSize(widgetSize, item.textType)
            return FontUtils.autoTextSizeByDp(
                context,
                item.text ?: "",
                layoutSize.width,
                layoutSize.height * textRatio,
                textSizeRange.first,
                textSizeRange.second,
            ).value
        }

        // Items beyond index 1 are never shown in either orientation.
        if (isVertical) {
            Column(modifier, verticalArrangement = Arrangement.Top) {
                items[0].let {
                    val textSize = getTextSize(it)
                    LinearGraphText(
                        textData = it,
                        defaultTextColor = backgroundColor,
                        textSize = textSize
                    )
                    if (items.size > 1) {
                        items[1].let {
                            val textSize2 = getTextSize(it)
                            LinearGraphText(
                                textData = it,
                                defaultTextColor = backgroundColor,
                                textSize = textSize2
                            )
                        }
                    }
                }
            }
        } else {
            Row(modifier, horizontalArrangement = Arrangement.Start) {
                items[0].let {
                    val textSize = getTextSize(it)
                    LinearGraphText(
                        textData = it,
                        defaultTextColor = backgroundColor,
                        textSize = textSize
                    )
                    if (items.size > 1) {
                        items[1].let {
                            val textSize2 = getTextSize(it)
                            // The 2dp gap between the two texts is added only for Large or bigger
                            // widgets; smaller sizes place them edge to edge.
                            if (widgetSize >= AppWidgetSize.Large) {
                                Spacer(Modifier.size(2.dp))
                            }
                            LinearGraphText(
                                modifier = if (items[0].textType == TextType.Label) {
                                    Modifier.padding(percentBottom = 0.05f)
                                } else {
                                    Modifier
                                },
                                textData = it,
                                defaultTextColor = backgroundColor,
                                textSize = textSize2
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Anything smaller than Medium gets the small layout, which shows only the headline and the bar.
 * Title bar, subtitle, description and detail graph are passed on only for Medium and above.
 */
@Composable
internal fun ComposeLinearGraphLayout(
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)?,
    descriptionContent: @Composable (() -> Unit)?,
    detailGraphContent: @Composable (() -> Unit)?,
    titleBar: TitleBarData?,
    subtitleContent: @Composable (() -> Unit)?,
) {
    when {
        (LocalWidgetSize.current < AppWidgetSize.Medium) -> {
            WidgetLayoutSmall(
                data = data,
                headlineContent = headlineContent
            )
        }
        else -> {
            WidgetLayoutMediumAndLarge(
                data,
                headlineContent,
                descriptionContent,
                detailGraphContent,
                titleBar,
                subtitleContent
            )
        }
    }
}

/**
 * Large-tier layout: an optional title bar on top, then a bottom-aligned block with either the
 * detail graph row or the description block, a 4dp gap, and the bar at the bottom.
 */
@Composable
private fun LargeLayoutContent(
    modifier: Modifier = Modifier,
    data: LinearGraphData,
    titleBar: TitleBarData?,
    headlineContent: @Composable (() -> Unit)?,
    subtitleContent: @Composable (() -> Unit)?,
    descriptionContent: @Composable (() -> Unit)?,
    detailGraphContent: @Composable (() -> Unit)?,
) {
    // Bottom-aligns the headline with a detail graph box. When no headline composable is given,
    // the vertical text list takes all width left over by the box.
    @Composable
    fun DetailGraphContent(
        data: LinearGraphData,
        modifier: Modifier = Modifier,
        detailGraphContent: @Composable () -> Unit,
        headlineContent: @Composable (() -> Unit)?,
    ) {
        Row(modifier, verticalAlignment = Alignment.Bottom) {
            if (headlineContent != null) {
                headlineContent()
            } else {
                ComposeGraphTextList(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    textListData = data.textList,
                    isVertical = true
                )
            }
            Spacer(Modifier.size(6.dp))
            // The detail graph always gets a fixed 150 by 62dp box, whatever the widget's actual
            // size.
            Box(modifier = Modifier.width(150.dp).height(62.dp)) {
                detailGraphContent()
            }
        }
    }

    // The description row has weight 1, so it takes all spare height even when descriptionContent
    // is null. This keeps the headline row pushed to the bottom of this block.
    @Composable
    fun DescriptionGraphContent(
        data: LinearGraphData,
        modifier: Modifier = Modifier,
        descriptionContent: @Composable (() -> Unit)?,
        headlineContent: @Composable (() -> Unit)?,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
            ) {
                descriptionContent?.invoke()
            }
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start
            ) {
                if (headlineContent != null) {
                    headlineContent()
                } else {
                    ComposeGraphTextList(
                        textListData = data.textList,
                        isVertical = false
                    )
                }
            }
        }
    }

    // The bar height is looked up for the Large tier only, and both bar types below use it.
    val graphSizeRelation =
        GraphTemplatePercent.LinearGraph.getGraphSize(AppWidgetSize.Large)
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Line 1
        if (titleBar != null && descriptionContent != null) {
            // The title bar row is added only when a description is also present. A large widget
            // with a detail graph but no description shows no title bar, even if titleBar is set.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start
            ) {
                titleBar.ComposeContent(
                    subtitleContent = subtitleContent
                ) {}
            }
        }

        // Bottom arrangement inside a full-size column keeps the bar pinned to the bottom edge,
        // with the weighted line-2 content filling the space above it.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxSize(),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Line 2
            if (detailGraphContent != null) {
                // 2-A. Detail Graph
                DetailGraphContent(
                    data = data,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    detailGraphContent = detailGraphContent,
                    headlineContent = headlineContent
                )
            } else {
                // 2-B. Textual description
                DescriptionGraphContent(
                    data = data,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    descriptionContent = descriptionContent,
                    headlineContent = headlineContent
                )
            }
            Spacer(Modifier.size(4.dp))

            // Line3
            data.linearGraph.let {
                // Only StackedGraphData and LinearProgressData draw a bar; any other graph type
                // leaves this area empty.
                if (it is StackedGraphData) {
                    ComposeStackedGraph(
                        modifier = Modifier.fillMaxWidth()
                            .height(graphSizeRelation),
                        data = it
                    )
                } else if (it is LinearProgressData) {
                    ComposeLinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth()
                            .height(graphSizeRelation),
                        data = it,
                    )
                }
            }
        }
    }
}

/**
 * Every graph text is SemiBold, with the item's own colour taking precedence over the default
 * colour through override.
 */
@Composable
private fun LinearGraphText(
    modifier: Modifier = Modifier,
    textData: TextData,
    defaultTextColor: ColorProvider,
    textSize: Float,
) {
    ComposeText(
        modifier = modifier,
        textData = textData,
        fontWeight = FontWeight.SemiBold,
        textSize = textSize,
        textColor = override(
            colorProviderParent = defaultTextColor,
            colorProviderChild = textData.textColor,
        )
    )
}

/**
 * Medium-tier layout: a title bar row at the top and, pushed to the bottom, the headline over the
 * bar. Description and detail graph content are not shown at this size.
 */
@Composable
private fun MediumLayoutContent(
    modifier: Modifier = Modifier,
    data: LinearGraphData,
    titleBar: TitleBarData?,
    headlineContent: @Composable (() -> Unit)?,
    subtitleContent: @Composable (() -> Unit)?,
) {
    val graphSizeRelation =
        GraphTemplatePercent.LinearGraph.getGraphSize(AppWidgetSize.Medium)
    Column(
        modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The row is composed even when titleBar is null; it is then empty and the weighted spacer
        // below takes the freed height.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Start
        ) {
            if (titleBar != null) {
                titleBar.ComposeContent(
                    subtitleContent = subtitleContent
                ) {}
            }
        }
        // The weighted spacer takes all spare height, so the headline and bar always sit at the
        // bottom of the column.
        Spacer(Modifier.weight(1f))
        // A caller-supplied headline replaces the text list completely; data.textList is then
        // ignored.
        if (headlineContent != null) {
            headlineContent()
        } else {
            ComposeGraphTextList(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                textListData = data.textList,
                isVertical = true
            )
        }

        Spacer(Modifier.size(4.dp))

        // Line3
        data.linearGraph.let {
            if (it is StackedGraphData) {
                ComposeStackedGraph(
                    modifier = Modifier.fillMaxWidth()
                        .height(graphSizeRelation),
                    data = it
                )
            } else if (it is LinearProgressData) {
                ComposeLinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth()
                        .height(graphSizeRelation),
                    data = it,
                )
            }
        }
    }
}

/**
 * Small-tier layout with only the headline and the bar, placed in the upper part of the free
 * space.
 */
@Composable
private fun SmallLayoutContent(
    modifier: Modifier = Modifier,
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)?
) {
    val graphSizeRelation =
        GraphTemplatePercent.LinearGraph.getGraphSize(AppWidgetSize.Small)
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the weight-2 spacer at the end split the spare height 1:2. For example,
        // 30dp of spare height puts 10dp above the content and 20dp below it.
        Spacer(Modifier.width(1.dp).weight(1f))
        if (headlineContent != null) {
            headlineContent()
        } else {
            ComposeGraphTextList(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                textListData = data.textList,
                isVertical = false
            )
        }
        // The gap between text and bar is only 2dp here, against 4dp in the medium and large
        // layouts.
        Spacer(Modifier.size(2.dp))

        // Line3
        data.linearGraph.let {
            if (it is StackedGraphData) {
                ComposeStackedGraph(
                    modifier = Modifier.fillMaxWidth()
                        .height(graphSizeRelation),
                    data = it
                )
            } else if (it is LinearProgressData) {
                ComposeLinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth()
                        .height(graphSizeRelation),
                    data = it,
                )
            }
        }
        Spacer(Modifier.width(1.dp).weight(2f))
    }
}

/**
 * Draws several values in one bar by overlaying full-size ProgressIndicators in a rounded, clipped
 * box. Later indicators are drawn over earlier ones.
 */
@Composable
private fun StackedGraph(modifier: Modifier = Modifier, data: StackedGraphData) {
    val widgetStyleColorful = LocalWidgetStyle.current == AppWidgetStyle.Colorful
    // Only the Colorful style paints a background: data.backgroundColor over the theme background.
    // Other styles leave the track transparent.
    val bgColor = if (widgetStyleColorful) {
        override(
            colorProviderParent = GlanceTheme.colors.background,
            colorProviderChild = data.backgroundColor
        ).convert()
    } else {
        Color.Transparent
    }
    Box(
        modifier
            .clip(SmoothRoundedCornerShape(CommonDimensions.defaultCornerRadius))
            .background(bgColor)
    ) {
        // In stacked mode, indicators are drawn from the last value to the first, each with the
        // share that remains. Each later, shorter indicator covers the start of the earlier ones,
        // so value i shows as the segment between the sum before it and the sum up to it.
        if (data.stacked) {
            val values = data.values
            // Outside Colorful style, the palette is indexed by the value's position. Positions
            // beyond the palette reuse its last colour.
            val colorNotRanked = MonotoneGraphColorArray.toList()

            // BigDecimal built from each value's string form keeps the subtractions exact. For
            // example, 1.0 − 0.5 − 0.3 − 0.2 reaches exactly zero, so the check below only fires
            // when the inputs really do not sum to 1.
            var restProgression = BigDecimal("1.0")
            // Values are drawn from the last one back to the first, at most ten per layer
            var index = values.size - 1

            // Indicators are grouped into layered Boxes of at most ten, cut at multiples of ten.
            // With 25 values the layers hold indices 24..20, 19..10 and 9..0. When the size is a
            // multiple of ten, the last repeat finds index below zero and adds an empty Box.
            repeat((values.size / 10) + 1) {
                Box(Modifier.fillMaxWidth().wrapContentHeight()) {
                    while (index >= 0) {
                        // Worked example with values [0.2, 0.3, 0.5]: index 2 is drawn at 1.0,
                        // index 1 at 0.5, and index 0 at 0.2. The visible segments are 0–0.2,
                        // 0.2–0.5 and 0.5–1.0.
                        ProgressIndicator(
                            progress = restProgression.toFloat(),
                            modifier = Modifier.fillMaxSize(),
                            color = if (widgetStyleColorful) values[index].color else
                                Color(colorNotRanked.run { if (index < size) get(index) else get(size - 1) }),
                            backgroundColor = Color.Transparent,
                            type = ProgressType.Stacked,
                        )
                        // This runs after drawing, so each indicator uses the remainder before its
                        // own value is removed.
                        restProgression -= BigDecimal(values[index].value.toString())
                        // After the decrement, an index ending in 9 closes the current layer. At
                        // −1 the remainder in Kotlin is −1, so the loop ends through its condition
                        // instead.
                        index--
                        if (index % 10 == 9) break
                    }
                }
            }
            // compareTo is used because equals would also compare scale, and the remainder's scale
            // does not match BigDecimal.ZERO. An empty list leaves 1.0 and so also logs the
            // warning.
            if (restProgression.compareTo(BigDecimal.ZERO) != 0) {
                GlanceLog.w(
                    "StackedGraph",
                    "GraphTemplate: The rest of the section is $restProgression, the sum is not 1.0!!"
                )
            }
        } else {
            // Without stacking, each value is drawn as its own length from the track start. They
            // are sorted largest first so smaller bars paint over larger ones, and in monotone
            // style the palette index follows this rank, not the original order.
            data.values.sortedByDescending { it.value }.forEachIndexed { i, it ->
                ProgressIndicator(
                    progress = it.value,
                    modifier = Modifier.fillMaxSize(),
                    color = if (widgetStyleColorful) it.color else
                        Color(MonotoneGraphColorArray.run { if (i < size) get(i) else get(size - 1) }),
                    backgroundColor = Color.Transparent,
                    type = ProgressType.Stacked,
                )
            }
        }
    }
}

/**
 * Only exactly Medium gets the medium layout; every larger size falls through to the large layout.
 */
@Composable
private fun WidgetLayoutMediumAndLarge(
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)?,
    descriptionContent: @Composable (() -> Unit)?,
    detailGraphContent: @Composable (() -> Unit)?,
    titleBar: TitleBarData?,
    subtitleContent: @Composable (() -> Unit)?,
) {
    if (LocalWidgetSize.current == AppWidgetSize.Medium) {
        // Medium uses no top padding, while the large layout below has a 16dp top inset. Both use
        // 14dp at the sides and bottom.
        MediumLayoutContent(
            Modifier.padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 14.dp).fillMaxSize(),
            data,
            titleBar,
            headlineContent,
            subtitleContent
        )
    } else {
        LargeLayoutContent(
            modifier = Modifier.padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 14.dp)
                .fillMaxSize(),
            data = data,
            titleBar = titleBar,
            headlineContent = headlineContent,
            subtitleContent = subtitleContent,
            descriptionContent = descriptionContent,
            detailGraphContent = detailGraphContent
        )
    }
}

@Composable
private fun WidgetLayoutSmall(
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)?
) {
    // The small layout's padding is given as fractions: 0.105 for width and 0 for height.
    SmallLayoutContent(
        modifier = Modifier.padding(percentWidth = 0.105f, percentHeight = 0f).fillMaxSize(),
        data = data,
        headlineContent = headlineContent
    )
}

/**
 * Layers the text's own colour over the given provider through the shared override helper.
 */
@Composable
private fun getTextColor(data: TextData, provider: ColorProvider): ColorProvider =
    override(
        colorProviderParent = provider,
        colorProviderChild = data.textColor
    )

/**
 * Maps a text type to its entry in GraphLayoutTextSizes. Label and any type without its own branch
 * fall back to labelText.
 */
@Composable
private fun getTextSize(data: TextData, type: TextType): TextSize =
    with(GraphLayoutTextSizes) {
        when (type) {
            TextType.Display -> displayText
            TextType.Title -> titleText
            TextType.Body -> bodyText
            TextType.Description -> descriptionText
            else -> labelText
        }
    }
