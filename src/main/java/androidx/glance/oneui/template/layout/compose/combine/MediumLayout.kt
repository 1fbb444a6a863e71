/*
 * Builds the medium-size combine widget layout: a square primary button area plus an optional
 * secondary area holding either text or a pair of progress bars. MediumLayout reads the widget
 * size from composition locals and turns it into one button size. It then hands off to a centered
 * button-only layout or to a column that stacks the button with secondary content. In every slot a
 * caller-supplied composable takes precedence over the matching data object. The secondary
 * alignment decides whether the button sits above or below the secondary area and which edge gets
 * the larger percent padding.
 */
package androidx.glance.oneui.template.layout.compose.combine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment as ComposeAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.layout.Alignment
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.component.compose.ComposeLinearProgressIndicator
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.height
import androidx.glance.oneui.template.utils.padding

/**
 * Secondary content counts as absent only when both secondaryData and secondaryContent are null;
 * in that case the button is drawn alone and centered. secondaryContentAlign affects only the
 * two-part layout.
 */
@Composable
public fun MediumLayout(
    modifier: Modifier = Modifier,
    primaryData: PrimaryContentData?,
    secondaryData: SecondaryContentData?,
    secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    val widgetSize = LocalWidgetSize.current
    // The percent pair from CombineTemplatePercent and the dp cap from CombineTemplateDp are
    // combined into a single DpSize, with maxButtonSize passed for both bounds. The resulting
    // buttonSize is shared by every button slot below, so all branches draw the button at the same
    // size.
    val defaultButtonSize = CombineTemplatePercent.getButtonSize(widgetSize)
    val maxButtonSize = CombineTemplateDp.getMaxButtonSize(context, widgetSize)
    val buttonSize = PercentSizeUtils.getMinDpSizeFromPercentData(
        defaultButtonSize.first.toFloat(),
        defaultButtonSize.second.toFloat(),
        maxButtonSize,
        maxButtonSize,
        1f,
    )

    if (secondaryData == null && secondaryContent == null) {
        OnlyPrimaryContent(
            primaryContent,
            buttonSize,
            modifier,
            primaryData,
        )
    } else {
        PrimaryWithSecondaryContent(
            secondaryContentAlign,
            primaryContent,
            buttonSize,
            primaryData,
            secondaryContent,
            widgetSize,
            modifier,
            secondaryData,
        )
    }
}

/**
 * Centers a buttonSize box inside the caller's modifier. If primaryContent and primaryData are
 * both null, the outer Box is still emitted but stays empty.
 */
@Composable
private fun OnlyPrimaryContent(
    primaryContent: (@Composable () -> Unit)?,
    buttonSize: DpSize,
    modifier: Modifier,
    primaryData: PrimaryContentData?,
) {
    Box(
        modifier = modifier,
        contentAlignment = ComposeAlignment.Center,
    ) {
        if (primaryContent != null) {
            Box(
                modifier = Modifier.size(buttonSize),
            ) {
                primaryContent()
            }
        } else {
            primaryData?.also {
                PrimaryButtonContent(Modifier.size(buttonSize), it)
            }
        }
    }
}

/**
 * Has two modes. When both progress bars exist, a fixed progress layout is used. Otherwise an
 * alignment-driven column places the button and the secondary slot in order.
 */
@Composable
private fun PrimaryWithSecondaryContent(
    alignment: Alignment.Vertical,
    primaryContent: (@Composable () -> Unit)?,
    buttonSize: DpSize,
    primaryData: PrimaryContentData?,
    secondaryContent: (@Composable () -> Unit)?,
    widgetSize: AppWidgetSize,
    modifier: Modifier,
    secondaryData: SecondaryContentData?,
) {
    // This check runs before secondaryContent is considered. When both bars are present, the
    // branch ignores secondaryContent, textList and alignment, so progress data always wins here.
    if (secondaryData?.firstProgressBar != null &&
        secondaryData.secondProgressBar != null
    ) {
        // The 14dp padding covers the sides and the bottom only, so the top edge is left to the
        // first spacer.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 14.dp, end = 14.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = ComposeAlignment.CenterHorizontally,
        ) {
            // This spacer and the one after the button have equal weights. They split the free
            // height evenly, which centers the button vertically in the space above the bars.
            Spacer(Modifier.weight(1f))
            if (primaryContent != null) {
                Box(
                    modifier = Modifier.size(buttonSize),
                ) {
                    primaryContent()
                }
            } else {
                primaryData?.also {
                    PrimaryButtonContent(Modifier.size(buttonSize), primaryData)
                }
            }
            Spacer(Modifier.weight(1f))
            // The bars take their wrapped height at the bottom of the column, and the weighted
            // spacers absorb whatever height is left.
            SecondaryProgressListContent(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                secondaryData.firstProgressBar,
                secondaryData.secondProgressBar,
            )
        }
    } else {
        // The edge next to the button gets the larger inset. With Bottom alignment the padding is
        // top 0.12 and bottom 0.1; with any other alignment it is top 0.1 and bottom 0.12.
        // CenterVertically therefore takes the non-Bottom path.
        Column(
            modifier = modifier
                .padding(
                    percentTop = if (alignment == Alignment.Bottom) {
                        0.12f
                    } else {
                        0.1f
                    },
                    percentBottom = if (alignment != Alignment.Bottom) {
                        0.12f
                    } else {
                        0.1f
                    },
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = ComposeAlignment.CenterHorizontally,
        ) {
            // With Bottom, the button comes first and the secondary slot fills the remaining
            // height below it through weight(1f). With any other alignment the order is reversed,
            // putting the secondary slot above the button.
            if (alignment == Alignment.Bottom) {
                if (primaryContent != null) {
                    Box(
                        modifier = Modifier.size(buttonSize),
                    ) {
                        primaryContent()
                    }
                } else {
                    primaryData?.also {
                        PrimaryButtonContent(Modifier.size(buttonSize), primaryData)
                    }
                }
                SecondContent(
                    secondaryContent,
                    secondaryData,
                    alignment,
                    widgetSize,
                    Modifier.weight(1f),
                )
            } else {
                SecondContent(
                    secondaryContent,
                    secondaryData,
                    alignment,
                    widgetSize,
                    Modifier.weight(1f),
                )
                if (primaryContent != null) {
                    Box(
                        modifier = Modifier.size(buttonSize),
                    ) {
                        primaryContent()
                    }
                } else {
                    primaryData?.also {
                        PrimaryButtonContent(Modifier.size(buttonSize), primaryData)
                    }
                }
            }
        }
    }
}

/**
 * Picks the first available source: the caller composable, then data.textList, then both progress
 * bars. If none applies, nothing is emitted, so the weighted modifier passed in claims no space.
 */
@Composable
private fun SecondContent(
    secondaryContent: (@Composable () -> Unit)?,
    secondaryData: SecondaryContentData?,
    alignment: Alignment.Vertical,
    widgetSize: AppWidgetSize,
    modifier: Modifier,
) {
    // The caller's modifier, including its weight, is applied to this wrapping Box so the custom
    // content is centered within the weighted slot.
    if (secondaryContent != null) {
        Box(
            modifier = modifier,
            contentAlignment = ComposeAlignment.Center,
        ) {
            secondaryContent()
        }
    } else {
        secondaryData?.also { data ->
            if (data.textList != null) {
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = ComposeAlignment.CenterHorizontally,
                ) {
                    // Spacers weighted 1 to 2 place the text list one third of the way down the
                    // free height. For example, 90dp of spare height gives 30dp above the text and
                    // 60dp below.
                    Spacer(Modifier.weight(1f))
                    SecondaryTextListContent(
                        alignment,
                        widgetSize,
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        data.textList,
                    )
                    Spacer(Modifier.weight(2f))
                }
            } else {
                if (data.firstProgressBar != null && data.secondProgressBar != null) {
                    SecondaryProgressListContent(
                        modifier,
                        data.firstProgressBar,
                        data.secondProgressBar,
                    )
                }
            }
        }
    }
}

/**
 * Stacks the two bars top-aligned with a fixed 8dp gap. Each bar fills the width and uses the
 * template height helper with 0.15f.
 */
@Composable
private fun SecondaryProgressListContent(
    modifier: Modifier,
    firstBar: LinearProgressData,
    secondBar: LinearProgressData,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        ComposeLinearProgressIndicator(
            Modifier
                .fillMaxWidth()
                .height(0.15f),
            firstBar,
        )
        Spacer(Modifier.size(8.dp))
        ComposeLinearProgressIndicator(
            Modifier
                .fillMaxWidth()
                .height(0.15f),
            secondBar,
        )
    }
}

/**
 * Shows at most the first two items; any later items in the list are not drawn.
 */
@Composable
private fun SecondaryTextListContent(
    alignment: Alignment.Vertical,
    widgetSize: AppWidgetSize,
    modifier: Modifier,
    textList: TypedTextListData,
) {
    // Returns early on an empty list and emits nothing, which also keeps the index lookups below
    // in bounds.
    if (textList.items.isEmpty()) {
        return
    }
    // The percent top padding applies only in the single-item branch. With Bottom it is 0.05 when
    // the widget is larger than Medium and 0.06 otherwise. With other alignments a lone Title item
    // gets 0.06 and any other lone item gets 0.12.
    val textPadding = if (alignment == Alignment.Bottom) {
        if (widgetSize > AppWidgetSize.Medium) 0.05f else 0.06f
    } else {
        if (textList.items.size != 1 || textList.items[0].textType != TextType.Title) {
            0.12f
        } else {
            0.06f
        }
    }
    // A single item is centered in a Box that carries the computed top padding.
    if (textList.items.size == 1) {
        textList.items[0].also { typedText ->
            Box(
                modifier = modifier.padding(percentTop = textPadding),
                contentAlignment = ComposeAlignment.Center,
            ) {
                ComposeCombineText(
                    modifier = Modifier.wrapContentSize(),
                    widgetSize = widgetSize,
                    textData = typedText,
                    textType = typedText.textType,
                )
            }
        }
    } else {
        // When the list has two or more items, only indexes 0 and 1 are read.
        val firstTypedText = textList.items[0]
        val secondTypedText = textList.items[1]
        // The vertical orientation uses a fixed 0.12 top padding instead of textPadding, whatever
        // the alignment and widget size.
        if (textList.orientation == Orientation.Vertical) {
            Column(
                modifier = modifier.padding(percentTop = 0.12f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = ComposeAlignment.CenterHorizontally,
            ) {
                ComposeCombineText(
                    modifier = Modifier.wrapContentSize(),
                    widgetSize = widgetSize,
                    textData = firstTypedText,
                    textType = firstTypedText.textType,
                )
                // Adds a 1dp gap between the two texts.
                Spacer(Modifier.size(1.dp))
                ComposeCombineText(
                    modifier = Modifier.wrapContentSize(),
                    widgetSize = widgetSize,
                    textData = secondTypedText,
                    textType = secondTypedText.textType,
                )
            }
        } else {
            // The horizontal row adds no top padding and centers both texts on one line with the
            // same 1dp gap between them.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = ComposeAlignment.CenterVertically,
            ) {
                ComposeCombineText(
                    modifier = Modifier.wrapContentSize(),
                    widgetSize = widgetSize,
                    textData = firstTypedText,
                    textType = firstTypedText.textType,
                )
                Spacer(Modifier.size(1.dp))
                ComposeCombineText(
                    modifier = Modifier.wrapContentSize(),
                    widgetSize = widgetSize,
                    textData = secondTypedText,
                    textType = secondTypedText.textType,
                )
            }
        }
    }
}
