/*
 * Builds the Glance layouts for a linear graph widget: a line of headline text above a horizontal
 * bar that is either a stacked graph or a linear progress indicator. GlanceLinearGraphLayout reads
 * the current widget size and picks one of three arrangements (small, medium or large). Each
 * arrangement shows either the caller's headline composable or an auto-sized text list built from
 * data.textList, then the graph. The arrangement picks a graph height share for its own size
 * class. The stacked graph layers full-size progress indicators so that their overlapping lengths
 * form the segments, and it colors them from each value or from a fixed monotone palette,
 * depending on LocalWidgetStyle.
 */
package androidx.glance.oneui.template.layout.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.StackedProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.percent.height
import androidx.glance.appwidget.percent.padding
import androidx.glance.appwidget.util.FontUtils
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.LinearGraphData
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.StackedGraphData
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.color.MonotoneGraphColorArray
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.component.glance.GlanceContent
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.GraphLayoutTextSizes
import androidx.glance.oneui.template.size.GraphTemplatePercent
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.unit.ColorProvider
import java.math.BigDecimal

/**
 * Passes the caller's modifier to StackedGraph unchanged, so the caller sets the graph's width and
 * height.
 */
@Composable
fun GlanceStackedGraph(
    modifier: GlanceModifier = GlanceModifier,
    data: StackedGraphData,
) {
    StackedGraph(modifier, data)
}

/**
 * Entry point for the whole graph template. The optional composables replace the default pieces;
 * the small layout uses only the headline.
 */
@Composable
fun GlanceLinearGraphLayout(
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)?,
    descriptionContent: @Composable (() -> Unit)?,
    detailGraphContent: @Composable (() -> Unit)?,
    titleBar: TitleBarData?,
    subtitleContent: @Composable (() -> Unit)?
) {
    val widgetSize = LocalWidgetSize.current
    // Only sizes that compare below Medium get the small layout. Medium and every larger size go
    // to WidgetLayoutMediumAndLarge, which then separates Medium from the rest.
    if (widgetSize < AppWidgetSize.Medium) {
        WidgetLayoutSmall(data, headlineContent)
    } else {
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

/**
 * A linearGraphSizeResId of 0 means no dimension resource was given, so the graph falls back to a
 * fixed 26.dp height at full width.
 */
@Composable
fun GlanceStackedGraph(
    data: StackedGraphData,
    linearGraphSizeResId: Int = 0
) {
    val modifier = if (linearGraphSizeResId != 0) {
        GlanceModifier.fillMaxWidth().height(linearGraphSizeResId)
    } else {
        GlanceModifier.fillMaxWidth().height(26.dp)
    }
    StackedGraph(modifier, data)
}

/**
 * Chooses a font size from GraphLayoutTextSizes by text type. Any type not listed, such as a
 * label, falls to labelText. The text's own color is passed through override together with the
 * given default.
 */
@Composable
fun GlanceGraphText(
    textData: TextData,
    textType: TextType,
    defaultTextColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
) {
    val textSize = when (textType) {
        TextType.Display -> GraphLayoutTextSizes.displayText
        TextType.Title -> GraphLayoutTextSizes.titleText
        TextType.Body -> GraphLayoutTextSizes.bodyText
        TextType.Description -> GraphLayoutTextSizes.descriptionText
        else -> GraphLayoutTextSizes.labelText
    }

    GlanceText(
        textData,
        textSize,
        override(
            defaultTextColor,
            textData.textColor
        ),
        modifier
    )
}

/**
 * Lays out the typed text items either stacked (isVertical) or side by side, sizing each item's
 * font to fit its share of the current widget height.
 */
@Composable
fun GlanceGraphTextList(
    modifier: GlanceModifier = GlanceModifier,
    textListData: TypedTextListData,
    isVertical: Boolean
) {
    // With no items the function returns before reading any composition locals, so no empty Column
    // or Row is emitted.
    if (textListData.items.isEmpty()) return

    val context = LocalContext.current
    val localSize = LocalSize.current
    val widgetSize = LocalWidgetSize.current
    // Items are drawn against the theme's onBackground color unless their own textColor changes it
    // through override.
    val defaultTextColor = GlanceTheme.colors.onBackground

    // Fits the text into the share of the widget height reserved for its text type.
    fun getTextSize(
        widgetSize: AppWidgetSize,
        localSize: DpSize,
        context: Context,
        data: TypedTextData
    ): Float {
        // The height budget is LocalSize.height times the fraction for this size, text type and
        // maxLines. For example, a fraction of 0.2 on a 100dp-tall widget gives a 20dp box. The
        // font is then fitted between the min and max sizes for this widget size and type.
        val percentOfTextViewHeight =
            GraphTemplatePercent.LinearGraphText.getTextViewSize(widgetSize, data.textType, data.maxLines)
        val textSizeRange = GraphTemplatePercent.LinearGraphText.getMinMaxTextSize(widgetSize, data.textType)

        // A null text is measured as an empty string. The width is the full LocalSize width for
        // every item.
        return FontUtils.autoTextSizeByDp(
            context,
            data.text ?: "",
            localSize.width,
            (localSize.height * percentOfTextViewHeight),
            textSizeRange.first,
            textSizeRange.second
        ).value
    }

    Debug.debugBox(tag = "Graph4") {
        // Both branches size each item the same way; only the container differs. The small layout
        // asks for the Row form, while the medium and large layouts ask for the Column form.
        if (isVertical) {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                textListData.items.forEach { item ->
                    LinearGraphText(
                        textData = item,
                        defaultTextColor = defaultTextColor,
                        textSize = getTextSize(widgetSize, localSize, context, item).dp
                    )
                }
            }
        } else {
            Row(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                textListData.items.forEach { item ->
                    LinearGraphText(
                        textData = item,
                        defaultTextColor = defaultTextColor,
                        textSize = getTextSize(widgetSize, localSize, context, item).dp
                    )
                }
            }
        }
    }
}

/**
 * Uses the fractional padding from the percent modifiers rather than dp values, so the inset
 * scales with the widget.
 */
@Composable
private fun WidgetLayoutSmall(
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)?
) {
    SmallLayoutContent(
        data = data, modifier = GlanceModifier
            .padding(0.105f, 0f)
            .fillMaxSize(),
        headlineContent = headlineContent
    )
}

@Composable
private fun WidgetLayoutMediumAndLarge(
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)?,
    descriptionContent: @Composable (() -> Unit)?,
    detailGraphContent: @Composable (() -> Unit)?,
    titleBar: TitleBarData?,
    subtitleContent: @Composable (() -> Unit)?
) {
    val widgetSize = LocalWidgetSize.current

    // Medium and larger layouts both use 14dp side and bottom insets. Only the large layout adds a
    // 16dp top inset; Medium keeps the top at 0dp.
    if (widgetSize == AppWidgetSize.Medium) {
        MediumLayoutContent(
            modifier = GlanceModifier
                .padding(
                    start = 14.dp,
                    top = 0.dp,
                    end = 14.dp,
                    bottom = 14.dp
                )
                .fillMaxSize(),
            data = data,
            titleBar = titleBar,
            headlineContent = headlineContent,
            subtitleContent = subtitleContent
        )
    } else {
        LargeLayoutContent(
            modifier = GlanceModifier
                .padding(
                    start = 14.dp,
                    top = 16.dp,
                    end = 14.dp,
                    bottom = 14.dp
                )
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

/**
 * In the Colorful style, the rounded container gets the theme background, which
 * data.backgroundColor can override. Otherwise the container is transparent. Every indicator
 * inside uses a transparent track, so only its filled part shows.
 */
@Composable
private fun StackedGraph(
    modifier: GlanceModifier = GlanceModifier,
    data: StackedGraphData
) {
    Debug.debugBox(
        modifier = modifier
            .cornerRadius(CommonDimensions.defaultCornerRadius)
            .background(
                if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
                override(GlanceTheme.colors.background, data.backgroundColor)
            } else {
                ColorProvider(Color.Transparent)
            }),
        tag = "Graph2"
    ) {
        // Stacked mode draws running totals rather than single values, so each segment shows as
        // the part of its bar that the next, shorter bar leaves uncovered.
        if (data.stacked) {
            val values = data.values
            // In the monotone style, the palette is reversed and indexed by each value's original
            // position. Values past the end of the palette reuse the reversed array's last color.
            val colorArray = MonotoneGraphColorArray.reversed()
            // The running total starts at 1.0 and is kept as a BigDecimal. Subtracting the decimal
            // form of each float then avoids binary rounding drift, such as 0.1 + 0.2 not being
            // exactly 0.3.
            var accumulated = BigDecimal("1.0")
            var indexFrom = values.size - 1

            // Values are split into groups of at most ten, starting from the end. With 25 values,
            // there are 25/10+1 = 3 groups covering indices 24..15, 14..5 and 4..0. With exactly
            // 10 values, the second group gets indexFrom -1, so its loop is empty.
            repeat(values.size / 10 + 1) {
                Debug.debugBox(
                    modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                    tag = "Graph3"
                ) {
                    /**
                     * Each box draws at most 10 of the values, walking from the last one backwards.
                     */
                    val indexTo = maxOf(indexFrom - 9, 0)
                    // With values 0.5, 0.3 and 0.2, index 2 is drawn at 1.0, index 1 at 0.8 and
                    // index 0 at 0.5. If later bars sit on top, the visible segments are 0.5, 0.3
                    // and 0.2.
                    for (index in indexFrom downTo indexTo) {
                        val value = values[index]
                        StackedProgressIndicator(
                            accumulated.toFloat(),
                            GlanceModifier.fillMaxSize().keepColor(data.keepColor),
                            ColorProvider(
                                if (LocalWidgetStyle.current == AppWidgetStyle.Colorful)
                                    value.color
                                else
                                    Color(
                                        if (index < colorArray.size)
                                            colorArray[index]
                                        else
                                            colorArray[colorArray.size - 1]
                                    )
                            ),
                            ColorProvider(Color.Transparent)
                        )
                        // The total is reduced only after the indicator is drawn, so each bar's
                        // progress includes its own value.
                        accumulated -= value.value.toBigDecimal()
                    }

                    // Resumes just before the lowest index this group drew. Once index 0 is done,
                    // this becomes -1, and any remaining group draws nothing.
                    indexFrom = indexTo - 1
                }
            }

            // compareTo ignores scale, so 0.0 and 0 count as equal here. An empty values list
            // leaves the total at 1.0, and that case also logs this warning.
            if (accumulated.compareTo(BigDecimal.ZERO) != 0) {
                GlanceLog.w(
                    "StackedGraph",
                    "GraphTemplate: The rest of the section " +
                            "is $accumulated, the sum is not 1.0!!"
                )
            }
        } else {
            // Unstacked values are drawn largest first, each at its own value. With 0.2 and 0.6,
            // the 0.6 bar is drawn first and the 0.2 bar after it.
            val sortedValues = data.values.sortedByDescending { it.value }
            // In the monotone style, colors follow the sorted rank, not the original order. Ranks
            // beyond the palette all take its last color.
            for ((index, value) in sortedValues.withIndex()) {
                StackedProgressIndicator(
                    value.value,
                    GlanceModifier.fillMaxSize()
                        .keepColor(data.keepColor),
                    ColorProvider(
                            if (LocalWidgetStyle.current == AppWidgetStyle.Colorful)
                                value.color
                            else
                                Color(
                                    if (index < MonotoneGraphColorArray.size)
                                        MonotoneGraphColorArray[index]
                                    else
                                        MonotoneGraphColorArray[MonotoneGraphColorArray.size - 1]
                                )
                            ),
                    ColorProvider(Color.Transparent),
                )
            }
        }
    }
}

/**
 * Builds the large arrangement: an optional title row, then a bottom-aligned block, then the
 * graph. A non-null descriptionContent selects the description variant; otherwise the detail
 * variant is used.
 */
@Composable
private fun LargeLayoutContent(
    modifier: GlanceModifier = GlanceModifier,
    data: LinearGraphData,
    titleBar: TitleBarData?,
    headlineContent: @Composable (() -> Unit)?,
    subtitleContent: @Composable (() -> Unit)?,
    descriptionContent: @Composable (() -> Unit)?,
    detailGraphContent: @Composable (() -> Unit)?
) {
    // The description fills the weighted space, and the headline, or the vertical text list if
    // there is none, sits under it at its wrapped height.
    @Composable
    fun DescriptionGraphContent(
        data: LinearGraphData,
        modifier: GlanceModifier = GlanceModifier,
        description: @Composable (() -> Unit)?,
        headline: @Composable (() -> Unit)?,
    ) {
        Column(modifier = modifier) {
            Row(
                modifier = GlanceModifier.fillMaxWidth().defaultWeight()
            ) {
                description?.invoke()
            }

            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                if (headline != null) {
                    headline()
                } else {
                    GlanceGraphTextList(
                        modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                        textListData = data.textList,
                        isVertical = true,
                    )
                }
            }
        }
    }

    // The headline or text list takes the remaining width beside a fixed detail box. The row is
    // bottom-aligned, so items of different heights line up at their bottoms.
    @Composable
    fun DetailGraphContent(
        data: LinearGraphData,
        modifier: GlanceModifier = GlanceModifier,
        detail: @Composable (() -> Unit)?,
        headline: @Composable (() -> Unit)?
    ) {
        Row(modifier = modifier, verticalAlignment = Alignment.Bottom) {
            if (headline != null) {
                headline()
            } else {
                GlanceGraphTextList(
                    modifier = GlanceModifier.wrapContentHeight().defaultWeight(),
                    textListData = data.textList,
                    isVertical = true,
                )
            }

            Spacer(modifier = GlanceModifier.width(6.dp))

            // The detail slot is always 150 by 62 dp, even when detail is null, so the text beside
            // it keeps the same width.
            Debug.debugBox(
                GlanceModifier.width(150.dp)
                    .height(62.dp),
                tag = "Graph1"
            ) {
                detail?.invoke()
            }
        }
    }

    // The graph height share is always looked up for Large here, whatever the actual size.
    val graphHeightPercent = GraphTemplatePercent.LinearGraph.getGraphSize(AppWidgetSize.Large)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title row is shown only in the description variant. If descriptionContent is null,
        // titleBar and subtitleContent are not drawn at all, even when they are provided.
        if (titleBar != null && descriptionContent != null) {
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                titleBar.GlanceContent(null, null)
                subtitleContent?.invoke()
            }
        }

        Column(
            modifier = GlanceModifier.fillMaxWidth().fillMaxSize(),
            verticalAlignment = Alignment.Bottom
        ) {
            if (descriptionContent != null) {
                DescriptionGraphContent(
                    data = data,
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    description = descriptionContent,
                    headline = headlineContent
                )
            } else {
                DetailGraphContent(
                    data = data,
                    modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                    detail = detailGraphContent,
                    headline = headlineContent
                )
            }

            // Only StackedGraphData and LinearProgressData render a graph; any other graph type
            // leaves this space empty. The same branch appears in each size layout.
            when (data.linearGraph) {
                is StackedGraphData -> GlanceStackedGraph(
                    modifier = GlanceModifier.fillMaxWidth().height(graphHeightPercent),
                    data = (data.linearGraph as StackedGraphData),
                )

                is LinearProgressData -> GlanceLinearProgressIndicator(
                    GlanceModifier.fillMaxWidth().height(graphHeightPercent),
                    (data.linearGraph as LinearProgressData)
                )
            }
        }
    }
}

/**
 * Centers the headline and graph vertically, using weighted spacers to shift them toward the top.
 */
@Composable
private fun SmallLayoutContent(
    modifier: GlanceModifier = GlanceModifier,
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)?
) {
    // Emits count spacers that share one modifier. A count of 0 emits nothing.
    @Composable
    fun MultiSpacer(
        modifier: GlanceModifier, count: Int
    ) {
        for (it in 0 until count) {
            Spacer(modifier = modifier)
        }
    }

    val graphHeightPercent = GraphTemplatePercent.LinearGraph.getGraphSize(AppWidgetSize.Small)

    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This one weighted spacer and the two below split the free height 1:2. With 90dp free,
        // about 30dp falls above the content and 60dp below it.
        MultiSpacer(
            GlanceModifier.fillMaxWidth().defaultWeight(), 1
        )

        if (headlineContent != null) {
            headlineContent()
        } else {
            // Small widgets lay the text items out in a row, because there is little height to
            // stack them.
            GlanceGraphTextList(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                textListData = data.textList,
                isVertical = false,
            )
        }

        // Keeps a fixed 2dp gap between the text and the graph, independent of the weighted
        // spacers.
        Spacer(modifier = GlanceModifier.height(2.dp))

        when (data.linearGraph) {
            is StackedGraphData -> GlanceStackedGraph(
                modifier = GlanceModifier.fillMaxWidth().height(graphHeightPercent),
                data = (data.linearGraph as StackedGraphData),
            )

            is LinearProgressData -> GlanceLinearProgressIndicator(
                GlanceModifier.fillMaxWidth().height(graphHeightPercent),
                (data.linearGraph as LinearProgressData)
            )
        }

        MultiSpacer(
            GlanceModifier.fillMaxWidth().defaultWeight(), 2
        )
    }
}

/**
 * Builds the medium arrangement: the title and subtitle row at the top, then a weighted spacer
 * that pushes the text and graph to the bottom edge.
 */
@Composable
private fun MediumLayoutContent(
    modifier: GlanceModifier = GlanceModifier,
    data: LinearGraphData,
    titleBar: TitleBarData?,
    headlineContent: @Composable (() -> Unit)?,
    subtitleContent: @Composable (() -> Unit)?
) {
    val graphHeightPercent = GraphTemplatePercent.LinearGraph.getGraphSize(AppWidgetSize.Medium)

    Column(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The row is always emitted, even when both the title bar and the subtitle are null.
        Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
            if (titleBar != null) {
                titleBar.GlanceContent(null, null)
            }
            subtitleContent?.invoke()
        }

        Spacer(modifier = GlanceModifier.defaultWeight())

        if (headlineContent != null) {
            headlineContent()
        } else {
            GlanceGraphTextList(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                textListData = data.textList,
                isVertical = true,
            )
        }

        // The medium layout uses a 4dp gap between the text and the graph, twice the small
        // layout's gap.
        Spacer(modifier = GlanceModifier.height(4.dp))

        when (data.linearGraph) {
            is StackedGraphData -> GlanceStackedGraph(
                modifier = GlanceModifier.fillMaxWidth().height(graphHeightPercent),
                data = (data.linearGraph as StackedGraphData),
            )

            is LinearProgressData -> GlanceLinearProgressIndicator(
                GlanceModifier.fillMaxWidth().height(graphHeightPercent),
                (data.linearGraph as LinearProgressData)
            )
        }
    }

}

/**
 * Draws one list item in SemiBold at the already-fitted size. The Dp is unwrapped to its raw value
 * before it is passed to GlanceText.
 */
@Composable
private fun LinearGraphText(
    modifier: GlanceModifier = GlanceModifier,
    textData: TextData,
    defaultTextColor: ColorProvider,
    textSize: Dp,
) {
    GlanceText(
        textData,
        textSize.value,
        FontWeight.SemiBold,
        override(
            defaultTextColor,
            textData.textColor
        ),
        modifier
    )
}
