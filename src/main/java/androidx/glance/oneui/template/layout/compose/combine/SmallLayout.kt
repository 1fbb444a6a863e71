/*
 * Lays out a compact widget row with a primary slot and a secondary area that takes the remaining
 * width. The primary slot gets a fixed size worked out from percentages of the widget size. Each
 * slot uses a caller-supplied composable if one is given, otherwise builds content from its data
 * object, and draws nothing if both are null. Secondary data is shown as a text list if it has
 * one, otherwise as two progress bars, but only when both bars are present. The widget size is
 * read once from LocalWidgetSize and passed down, where it sets text view heights.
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.component.compose.ComposeLinearProgressIndicator
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.height
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

@Composable
fun SmallLayout(
    modifier: Modifier = Modifier,
    primaryData: PrimaryContentData?,
    secondaryData: SecondaryContentData?,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
) {
    // Read once here and handed to SecondaryContent, so the nested functions never read the
    // composition local themselves.
    val widgetSize = LocalWidgetSize.current

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The pair's first and second values are passed together to getMinDpSizeFromPercentData,
        // which turns them into one fixed size for the primary slot.
        val buttonPercentSize = CombineTemplatePercent.getButtonSize(widgetSize)

        PrimaryContent(
            primaryContent = primaryContent,
            primaryContentData = primaryData,
            modifier = Modifier.size(
                PercentSizeUtils.getMinDpSizeFromPercentData(buttonPercentSize.first, buttonPercentSize.second)
            )
        )

        // A caller-supplied secondaryContent takes precedence, and its let yields Unit (not null),
        // so the elvis fallback to secondaryData runs only when secondaryContent is null.
        secondaryContent?.let {
            // weight(1f) makes the secondary area fill whatever width the fixed-size primary slot
            // leaves in the row.
            Box(modifier = Modifier.weight(1f)) {
                it.invoke()
            }
        } ?: secondaryData?.let {
            SecondaryContent(
                widgetSize = widgetSize,
                modifier = Modifier.weight(1f),
                secondaryContentData = it,
            )
        }
    }
}

@Composable
private fun PrimaryContent(
    primaryContent: (@Composable () -> Unit)?,
    primaryContentData: PrimaryContentData?,
    modifier: Modifier = Modifier,
) {
    // The same precedence applies here: a custom composable is wrapped in a Box carrying the
    // computed size, so it occupies exactly the space the built-in button would.
    primaryContent?.let {
        Box(modifier = modifier) {
            it.invoke()
        }
    } ?: primaryContentData?.let {
        PrimaryButtonContent(modifier, it)
    }
}

@Composable
private fun SecondaryContent(
    widgetSize: AppWidgetSize,
    modifier: Modifier,
    secondaryContentData: SecondaryContentData,
) {
    // A non-null textList always wins, because the let returns Unit rather than null, so the
    // progress branch runs only when textList is null.
    secondaryContentData.textList?.let {
        SecondaryTextListContent(
            secondaryContentData = secondaryContentData,
            widgetSize = widgetSize,
            modifier = Modifier.fillMaxSize().padding(start = 5.dp),
            textListData = it,
        )
    } ?: secondaryContentData.firstProgressBar?.let {
        // Both bars are required; if only firstProgressBar is set, this let yields null and the
        // secondary area stays empty.
        secondaryContentData.secondProgressBar?.let { second ->
            SecondaryProgressListContent(
                modifier = Modifier.fillMaxSize().padding(start = 3.dp),
                firstProgressBar = it,
                secondProgressBar = second,
            )
        }
    }
}

@Composable
private fun SecondaryProgressListContent(
    modifier: Modifier,
    firstProgressBar: LinearProgressData,
    secondProgressBar: LinearProgressData,
) {
    // The two bars are centred vertically and horizontally as a block within the weighted area.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both bars get the same width and height modifiers, so they always render at matching
        // sizes.
        ComposeLinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.32f),
            data = firstProgressBar,
        )
        Spacer(modifier = Modifier.size(4.dp))
        ComposeLinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.32f),
            data = secondProgressBar,
        )
    }
}

@Composable
private fun SecondaryTextListContent(
    secondaryContentData: SecondaryContentData,
    widgetSize: AppWidgetSize,
    modifier: Modifier,
    textListData: TypedTextListData,
) {
    // An empty list leaves the secondary area blank without building a Column.
    if (textListData.items.isEmpty()) return

    // In SecondaryContent this textList is the same object passed as textListData, so the repeated
    // null and empty checks always pass there.
    secondaryContentData.textList?.let {
        val textData = it.items

        // return@let leaves only the let block, so no Column is emitted either.
        if (textData.isEmpty()) return@let

        val typedText = textData[0]
        // Short leading text is kept on a single line
        if ((typedText.text?.length ?: 0) <= 8) {
            // For example, text of length 8 becomes one line while length 9 keeps its own limit,
            // and null text counts as length 0. The change is written into the data item itself,
            // so it persists into later compositions.
            typedText.maxLines = 1
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the first item is drawn for a Title, and any further items are ignored.
            if (typedText.textType == TextType.Title) {
                // Unlike the other branch, this height is computed from the actual widget size.
                val textHeightPercent = CombineTemplatePercent.getTextViewHeightPercent(
                    widgetSize = widgetSize,
                    textType = TextType.Title,
                    maxLine = typedText.maxLines,
                )

                ComposeCombineText(
                    widgetSize = widgetSize,
                    textData = typedText,
                    textType = TextType.Title,
                    fontWeight = FontWeight.SemiBold,
                    viewHeight = textHeightPercent,
                )
            } else {
                // Non-title text gets a 1dp start inset unless it is Display, and Display text is
                // SemiBold. Its height always uses AppWidgetSize.Small, even though widgetSize
                // itself is passed for rendering.
                ComposeCombineText(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = if (typedText.textType != TextType.Display) 1.dp else 0.dp),
                    widgetSize = widgetSize,
                    textData = typedText,
                    textType = typedText.textType,
                    fontWeight = if (typedText.textType == TextType.Display)
                        FontWeight.SemiBold
                    else FontWeight.Normal,
                    viewHeight = CombineTemplatePercent.getTextViewHeightPercent(
                        widgetSize = AppWidgetSize.Small,
                        textType = typedText.textType,
                        maxLine = typedText.maxLines
                    )
                )

                // Only index 1 is drawn as a second line, so items from index 2 on never appear.
                if (textData.size > 1) {
                    val typedChildText = textData[1]
                    // The weight is passed by position: Normal unless the item is Display, which
                    // gets Bold rather than the SemiBold used for the first line.
                    ComposeCombineText(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = if (typedChildText.textType != TextType.Display) 1.dp else 0.dp),
                        widgetSize = widgetSize,
                        textData = typedChildText,
                        textType = typedChildText.textType,
                        androidx.glance.text.FontWeight.Normal.takeIf { typedChildText.textType != TextType.Display }
                            ?: FontWeight.Bold,
                        viewHeight = CombineTemplatePercent.getTextViewHeightPercent(
                            widgetSize = AppWidgetSize.Small,
                            textType = typedChildText.textType,
                            maxLine = typedChildText.maxLines
                        ),
                    )
                }
            }
        }
    }
}
