/*
 * Lays out the small size of a combine-template widget as one horizontal row, with a circular
 * primary button on the left and a secondary area filling the remaining width. The widget size
 * comes from LocalWidgetSize and is passed down, so the button size and the text heights are
 * looked up in CombineTemplatePercent for that size. Each slot uses a caller-supplied composable
 * when one is given, and otherwise builds its view from PrimaryContentData or
 * SecondaryContentData. Secondary data becomes either a text list of up to two lines or a pair of
 * linear progress bars.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.circle
import androidx.glance.appwidget.percent.height
import androidx.glance.appwidget.percent.sizeBySmallerPercentWithRatio
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

/**
 * Combine Small Layout
 *
 * @param modifier Modifier of CombineSmallWidget Layout
 * @param primaryData the PrimaryContentData with an item is needed.
 * @param secondaryData the SecondaryContentData used when no secondary view is given.
 * @param secondaryContent the Secondary view.
 * @param primaryContent the Primary view for button.
 */
@Composable
internal fun SmallLayout(
    modifier: GlanceModifier = GlanceModifier,
    primaryData: PrimaryContentData?,
    secondaryData: SecondaryContentData?,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null
) {
    val context = LocalContext.current
    val widgetSize = LocalWidgetSize.current

    // Children are centered vertically so the round button and the text or progress column share
    // one midline.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Button
        val buttonSize = CombineTemplatePercent.getButtonSize(widgetSize)
        // getButtonSize returns a pair read as width percent, then height percent. Both values
        // size the box by its smaller side with that ratio and also clip it to a circle, so the
        // button stays round whatever the widget's aspect.
        SmallLayoutPrimaryContent(
            primaryContent = primaryContent,
            data = primaryData,
            modifier = GlanceModifier
                .sizeBySmallerPercentWithRatio(
                    widthPercent = buttonSize.first.toFloat(),
                    heightPercent = buttonSize.second.toFloat()
                )
                .circle(buttonSize.first.toFloat(), buttonSize.second.toFloat())
        )

        // Secondary Text
        if (secondaryContent != null) {
            // custom Secondary Text Content
            Debug.debugBox(modifier = GlanceModifier.defaultWeight(), tag = "Small2") {
                secondaryContent()
            }
        } else if (secondaryData != null) {
            // text and progress
            SmallLayoutSecondaryContent(
                widgetSize = widgetSize,
                modifier = GlanceModifier.defaultWeight(),
                data = secondaryData
            )
        }
    }
}

// =================================================================================================
//                  Small
// =================================================================================================

@Composable
private fun SmallLayoutPrimaryContent(
    primaryContent: (@Composable () -> Unit)?,
    data: PrimaryContentData?,
    modifier: GlanceModifier = GlanceModifier
) {
    // A custom composable takes precedence over the data. When both are null nothing is emitted,
    // so the button slot takes no space in the row.
    if (primaryContent != null) {
        // custom primary Content
        Debug.debugBox(modifier = modifier, tag = "Small1") {
            primaryContent()
        }
    } else if (data != null) {
        // button only
        PrimaryButtonContent(
            modifier = modifier,
            primaryData = data
        )
    }
}

/**
 * Chooses the secondary view. A non-null textList is shown as text and any progress bars are then
 * ignored. Without a text list, both progress bars must be set; a single bar alone draws nothing.
 */
@Composable
private fun SmallLayoutSecondaryContent(
    widgetSize: AppWidgetSize,
    modifier: GlanceModifier,
    data: SecondaryContentData
) {
    // The cast below assumes textList is a TypedTextListData. The 5 dp start padding keeps the
    // text away from the button.
    if (data.textList != null) {
        // text list
        val textItemData = data.textList as TypedTextListData
        SmallLayoutSecondaryTextListContent(
            data = data,
            widgetSize = widgetSize,
            modifier = GlanceModifier.fillMaxSize().padding(start = 5.dp),
            textListData = textItemData
        )
    } else {
        if (data.firstProgressBar != null && data.secondProgressBar != null) {
            SmallLayoutSecondaryProgressListContent(
                modifier = GlanceModifier.fillMaxSize().padding(start = 3.dp),
                progressBar1 = data.firstProgressBar as LinearProgressData,
                progressBar2 = data.secondProgressBar as LinearProgressData
            )
        }
    }
}

/**
 * Stacks exactly two full-width bars, each given the percent height 0.32f, with a fixed 4 dp gap,
 * and centers the stack in its space.
 */
@Composable
private fun SmallLayoutSecondaryProgressListContent(
    modifier: GlanceModifier,
    progressBar1: LinearProgressData,
    progressBar2: LinearProgressData
) {
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progress Bar1
        GlanceLinearProgressIndicator(
            modifier = GlanceModifier.fillMaxWidth().height(0.32f),
            progressBar1
        )

        // spacer
        Spacer(GlanceModifier.height(4.dp))

        // Progress Bar2
        GlanceLinearProgressIndicator(
            modifier = GlanceModifier.fillMaxWidth().height(0.32f),
            data = progressBar2
        )
    }
}

/**
 * Renders at most two entries of the text list; entries after the second are never read.
 */
@Composable
private fun SmallLayoutSecondaryTextListContent(
    data: SecondaryContentData,
    widgetSize: AppWidgetSize,
    modifier: GlanceModifier,
    textListData: TypedTextListData
) {
    // Returns without drawing when there are no items, so the index reads below never run on an
    // empty list.
    if (textListData.items.isEmpty()) {
        return
    }
    // Also guards the direct reads of data.textList below, which the non-null assertion on the
    // next statement relies on.
    if (data.textList == null || data.textList?.items.isNullOrEmpty()) {
        return
    }

    val items = data.textList!!.items
    // short first text fits on a single line
    items[0].let {
        // The first item's maxLines is changed in place. A text of at most 8 characters, or a null
        // text counted as 0, is forced to one line: "Sunny" (5) and "Tomorrow" (8) become
        // single-line, while "Yesterday" (9) keeps its own maxLines. This runs before the height
        // lookup, so the height is computed for one line, and the change stays on the shared data
        // item.
        if ((it.text?.length ?: 0) <= 8) {
            it.maxLines = 1
        }
    }
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.Start
    ) {
        val textItemData = items.first()
        // A Title first item is drawn alone in SemiBold, and in that case the second item is not
        // shown.
        if (textItemData.textType == TextType.Title) {
            CombineText(
                textData = textItemData,
                textType = TextType.Title,
                widgetSize = widgetSize,
                fontWeight = FontWeight.SemiBold,
                viewHeight = CombineTemplatePercent.getTextViewHeightPercent(
                    textType = TextType.Title,
                    maxLine = textItemData.maxLines,
                    widgetSize = widgetSize
                )
            )
        } else {
            // For a non-title first item, Display text gets no start padding and SemiBold weight,
            // while any other type gets 1 dp padding and Normal weight. Its height is looked up
            // for AppWidgetSize.Small even though CombineText receives the actual widgetSize.
            CombineText(
                modifier = GlanceModifier.wrapContentSize().padding(
                    start = if (textItemData.textType != TextType.Display) 1.dp else 0.dp
                ),
                textData = textItemData,
                textType = textItemData.textType,
                widgetSize = widgetSize,
                fontWeight = if (textItemData.textType == TextType.Display) {
                    FontWeight.SemiBold
                } else {
                    FontWeight.Normal
                },
                viewHeight = CombineTemplatePercent.getTextViewHeightPercent(
                    textType = textItemData.textType,
                    maxLine = textItemData.maxLines,
                    widgetSize = AppWidgetSize.Small
                )
            )

            // support 2 item at the most.
            if (items.size > 1) {
                // The second item follows the same padding rule, but a Display second line uses
                // Bold instead of SemiBold. Its height is also looked up for AppWidgetSize.Small.
                val textItemData2 = items[1]

                CombineText(
                    modifier = GlanceModifier.wrapContentSize().padding(
                        start = if (textItemData2.textType != TextType.Display) 1.dp else 0.dp
                    ),
                    textData = textItemData2,
                    textType = textItemData2.textType,
                    widgetSize = widgetSize,
                    fontWeight = if (textItemData2.textType == TextType.Display) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    },
                    viewHeight = CombineTemplatePercent.getTextViewHeightPercent(
                        textType = textItemData2.textType,
                        maxLine = textItemData2.maxLines,
                        widgetSize = AppWidgetSize.Small
                    )
                )
            }
        }
    }
}
