package androidx.glance.oneui.template.layout.glance.combine

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.circle
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.appwidget.percent.cornerRadius
import androidx.glance.appwidget.percent.size
import androidx.glance.appwidget.percent.sizeBySmallerPercentWithRatio
import androidx.glance.layout.Alignment
import androidx.glance.layout.Alignment.Companion.CenterVertically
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
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TertiaryContentData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.oneui.common.AppWidgetSize as WidgetSize
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.getFloat

private const val TAG = "GWT:WideSmallLayout"

/**
 * Wide/Small size layout for [CombineTemplate].
 *
 * @param modifier The modifier to be applied to the layout.
 * @param primaryData Primary content data.
 * @param secondaryData Secondary content data.
 * @param tertiaryData Tertiary content data.
 * @param primaryContent Custom primary content.
 * @param secondaryContent Custom secondary content.
 * @param tertiaryContent Custom tertiary content.
 */
@Composable
internal fun WideSmallLayout(
    modifier: GlanceModifier = GlanceModifier,
    primaryData: PrimaryContentData?,
    secondaryData: SecondaryContentData?,
    tertiaryData: TertiaryContentData?,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
    tertiaryContent: (@Composable () -> Unit)? = null,
) {
    /* Variables */
    val widgetSize = LocalWidgetSize.current
    // The context is needed both for the padding dimens and for the maximum button size in dp.
    val context = LocalContext.current
    // Get start padding from resources
    val startPadding =
        getFloat(context, R.dimen.sesl_glance_combine_layout_start_padding).dp
    // Get end padding from resources
    val endPadding =
        getFloat(context, R.dimen.sesl_glance_combine_layout_end_padding).dp

    // Tertiary is drawn only together with secondary; if tertiary is given without secondary,
    // nothing at all is drawn, not even the primary button.
    if ((tertiaryData != null) || (tertiaryContent != null)) {
        if ((secondaryData != null) || (secondaryContent != null)) {
            primaryContentWithSecondaryAndTertiary(
                widgetSize = widgetSize,
                context = context,
                primaryContent = primaryContent,
                primaryData = primaryData,
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(start = startPadding, end = endPadding),
                secondaryData = secondaryData,
                tertiaryData = tertiaryData,
                secondaryContent = secondaryContent,
                tertiaryContent = tertiaryContent
            )
        }
    } else {
        // With neither secondary nor tertiary, this layout draws nothing, so primary alone is
        // never shown here.
        if ((secondaryData != null) || (secondaryContent != null)) {
            primaryContentWithSecondary(
                widgetSize = widgetSize,
                context = context,
                primaryContent = primaryContent,
                primaryData = primaryData,
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(start = startPadding, end = endPadding),
                secondaryData = secondaryData,
                secondaryContent = secondaryContent
            )
        }
    }
}

/**
 * Primary content with secondary content layout for [CombineTemplate].
 */
@Composable
private fun primaryContentWithSecondary(
    widgetSize: WidgetSize,
    context: Context,
    primaryContent: (@Composable () -> Unit)?,
    primaryData: PrimaryContentData?,
    modifier: GlanceModifier = GlanceModifier,
    secondaryData: SecondaryContentData?,
    secondaryContent: (@Composable () -> Unit)? = null,
) {
    // Get the button size for the widget size
    val (buttonWidthPercent, buttonHeightPercent) =
        CombineTemplatePercent.getButtonSize(widgetSize)
    // Get the maximum button size for the widget size
    val maxSize = CombineTemplateDp.getMaxButtonSize(context, widgetSize)

    // Define a modifier to ensure the size is taken from the smaller side of the viewport
    val modifierSizeSmallerPercent: GlanceModifier = GlanceModifier.sizeBySmallerPercentWithRatio(
        widthPercent = buttonWidthPercent.toFloat(),
        heightPercent = buttonHeightPercent.toFloat(),
        maxWidth = maxSize,
        maxHeight = maxSize,
        ratio = 1f
    )
    // Define a modifier to make the square small viewport button into circle shape
    val modifierCircle: GlanceModifier = GlanceModifier.circle(
        widthPercent = buttonWidthPercent.toFloat(),
        heightPercent = buttonHeightPercent.toFloat(),
        maxWidth = maxSize,
        maxHeight = maxSize
    )

    // The trailing lambda becomes the row's secondary slot, so it is placed after the primary
    // button.
    primaryContentWithSecondaryRow(
        primaryContent = primaryContent,
        modifierSizeSmallerPercent = modifierSizeSmallerPercent,
        primaryData = primaryData,
        modifierCircle = modifierCircle,
        modifier = modifier
    ) {
        // Display secondary content or secondary data
        if (secondaryContent != null) {
            secondaryContent()
        } else if (secondaryData?.textList != null) {
            // Reached only when no custom secondary content was given; an empty item list draws
            // nothing because of the early return inside.
            secondaryTextListContent(
                primaryContent = null,
                primaryData = null,
                widgetSize = widgetSize,
                modifier = GlanceModifier,
                secondaryDataTextList = secondaryData.textList
            )
        }
    }
}

/**
 * Row of the primary content followed by the secondary content for [CombineTemplate].
 */
@Composable
private fun primaryContentWithSecondaryRow(
    primaryContent: (@Composable () -> Unit)?,
    modifierSizeSmallerPercent: GlanceModifier,
    primaryData: PrimaryContentData?,
    modifierCircle: GlanceModifier,
    modifier: GlanceModifier,
    secondaryContent: @Composable () -> Unit
) {
    // create a row to arrange items side by side
    Row(
        modifier = modifier,
        verticalAlignment = CenterVertically
    ) {
        // Display primary content or primary data
        if (primaryContent != null) {
            // Custom primary content gets only the square size, not the circle clip, so any
            // rounding is up to the caller.
            Debug.debugBox(modifierSizeSmallerPercent, tag = "WideSmall5") {
                primaryContent()
            }
        } else if (primaryData != null) {
            // Draw the primary button content
            PrimaryButtonContent(
                modifier = modifierSizeSmallerPercent
                    .then(modifierCircle),
                primaryData = primaryData
            )
        }

        // Display secondary content or secondary data
        secondaryContent()
    }
}

/**
 * Primary content with secondary text list layout for [CombineTemplate].
 */
@Composable
private fun secondaryTextListContent(
    primaryContent: (@Composable () -> Unit)?,
    primaryData: PrimaryContentData?,
    widgetSize: WidgetSize,
    modifier: GlanceModifier = GlanceModifier,
    secondaryDataTextList: TypedTextListData
) {
    // If there are no items in the secondary data, return early
    if (secondaryDataTextList.items.isEmpty()) return

    // Create a row to display primary and secondary content
    Row(
        modifier = modifier,
        verticalAlignment = CenterVertically
    ) {
        // Display primary content or primary data
        if (primaryContent != null) {
            // The primary here is sized to 75% of the row height; for drawn data the corner radius
            // 0.375 is half of that 0.75 size, giving a round button.
            Debug.debugBox(
                modifier = GlanceModifier.size(0.75f, PercentSizePolicy.Height),
                tag = "WideSmall6"
            ) {
                primaryContent()
            }
        } else if (primaryData != null) {
            // Draw the primary button content
            PrimaryButtonContent(
                modifier = GlanceModifier
                    .size(0.75f, PercentSizePolicy.Height)
                    .cornerRadius(0.375f),
                primaryData = primaryData
            )
        }

        // Extract the primary item from the secondary data
        val primaryItem = secondaryDataTextList.items[0]

        // Reading items[0] above cannot fail because an empty list returned early; only items[0]
        // (Display) and items[1] (Label) are ever shown, and later items are ignored.
        Spacer(modifier = GlanceModifier.width(5.dp))

        // Display the primary item as combine text
        CombineText(
            textData = primaryItem,
            textType = TextType.Display,
            widgetSize = widgetSize
        )

        // Display the second item as combine text if available
        if (secondaryDataTextList.items.size > 1) {
            // Extract the second item from the secondary data
            val secondaryItem = secondaryDataTextList.items[1]

            // A slightly wider 6dp gap separates the display value from its label than the 5dp
            // after the primary.
            Spacer(modifier = GlanceModifier.width(6.dp))

            // Display the secondary item as combine text
            CombineText(
                textData = secondaryItem,
                textType = TextType.Label,
                widgetSize = widgetSize
            )
        }
    }
}

/**
 * Primary content with secondary and tertiary content layout for [CombineTemplate].
 */
@Composable
private fun primaryContentWithSecondaryAndTertiary(
    widgetSize: WidgetSize,
    context: Context,
    primaryContent: (@Composable () -> Unit)?,
    primaryData: PrimaryContentData?,
    modifier: GlanceModifier = GlanceModifier,
    secondaryData: SecondaryContentData?,
    tertiaryData: TertiaryContentData?,
    secondaryContent: (@Composable () -> Unit)? = null,
    tertiaryContent: (@Composable () -> Unit)? = null
) {
    // Get the button size for the widget size
    val (buttonWidthPercent, buttonHeightPercent) =
        CombineTemplatePercent.getButtonSize(widgetSize)
    // Get the maximum button size for the widget size
    val maxSize = CombineTemplateDp.getMaxButtonSize(context, widgetSize)

    // Define a modifier to ensure the size is taken from the smaller side of the viewport
    val modifierSizeSmallerPercent = GlanceModifier.sizeBySmallerPercentWithRatio(
        widthPercent = buttonWidthPercent.toFloat(),
        heightPercent = buttonHeightPercent.toFloat(),
        maxWidth = maxSize,
        maxHeight = maxSize,
        ratio = 1f
    )
    // Define a modifier to make the square small viewport shape into circle shape
    val modifierCircle: GlanceModifier = GlanceModifier.circle(
        widthPercent = buttonWidthPercent.toFloat(),
        heightPercent = buttonHeightPercent.toFloat(),
        maxWidth = maxSize,
        maxHeight = maxSize
    )

    // The progress layout is used only when the secondary text list and both progress bars are
    // non-null; with just one bar set, the text-based layout below is used instead.
    val secondaryTextListData = secondaryData?.textList
    if (secondaryTextListData != null &&
        tertiaryData?.firstProgressBar != null &&
        tertiaryData.secondProgressBar != null
    ) {
        // In this branch tertiaryContent and any tertiary text list are ignored; the two progress
        // bars take the tertiary slot, and a secondary text list is required even when
        // secondaryContent is given.
        primaryContentWithSecondaryAndTertiaryProgress(
            primaryContent = primaryContent,
            modifier = modifierSizeSmallerPercent,
            primaryData = primaryData,
            modifierCircle = modifierCircle,
            secondaryContent = secondaryContent,
            widgetSize = widgetSize,
            secondContainerModifier = modifier,
            secondaryText = secondaryTextListData,
            firstProgressData = tertiaryData.firstProgressBar,
            secondaryProgressData = tertiaryData.secondProgressBar
        )
    } else {
        // Without usable secondary content nothing is drawn, including the primary button.
        if ((secondaryContent == null) &&
            ((secondaryData == null) ||
                (secondaryData.textList == null) ||
                secondaryData.textList.items.isEmpty())
        ) return

        // The same rule holds for tertiary; this guard also makes items[0] in the tertiary slot
        // safe when tertiaryContent is null.
        if ((tertiaryContent == null) &&
            ((tertiaryData == null) ||
                (tertiaryData.textList == null) ||
                tertiaryData.textList.items.isEmpty())
        ) return

        primaryContentWithSecondaryAndTertiaryRow(
            primaryContent = primaryContent,
            modifierSizeSmallerPercent = modifierSizeSmallerPercent,
            primaryData = primaryData,
            modifierCircle = modifierCircle,
            modifier = modifier,
            secondaryContent = {
                if (secondaryContent != null) {
                    secondaryContent()
                } else {
                    // Render horizontal or vertical text list based on orientation, if data is available
                    if (!secondaryData?.textList?.items.isNullOrEmpty()) {
                        // The isNullOrEmpty check lets secondaryData and its textList be used here
                        // without further null checks.
                        val secondTextListData = secondaryData.textList
                        // Only Orientation.Vertical gets a centred column; every other orientation
                        // falls through to the bottom-aligned horizontal row.
                        if (secondTextListData.orientation == Orientation.Vertical) {
                            Column(
                                modifier = GlanceModifier.fillMaxSize(),
                                verticalAlignment = CenterVertically
                            ) {
                                verticalTextList(
                                    textList = secondTextListData,
                                    widgetSize = widgetSize
                                )
                            }
                        } else {
                            Row(
                                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                                verticalAlignment = Alignment.Bottom
                            ) {
                                horizontalTextList(
                                    textList = secondTextListData,
                                    widgetSize = widgetSize
                                )
                            }
                        }
                    }
                }
            },
            tertiaryContent = {
                if (tertiaryContent != null) {
                    tertiaryContent()
                } else {
                    // Render the first item of the tertiary text list, if data is available
                    val item = tertiaryData?.textList?.items?.get(0)
                    // Only the first tertiary item is shown, aligned to the end edge of its slot.
                    if (item != null) {
                        Debug.debugBox(
                            modifier = GlanceModifier.fillMaxSize(),
                            alignment = Alignment.CenterEnd
                        ) {
                            CombineText(
                                textData = item,
                                textType = TextType.Display,
                                widgetSize = widgetSize
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Row of the primary, secondary and tertiary content for [CombineTemplate].
 */
@Composable
private fun primaryContentWithSecondaryAndTertiaryRow(
    primaryContent: (@Composable () -> Unit)?,
    modifierSizeSmallerPercent: GlanceModifier,
    primaryData: PrimaryContentData?,
    modifierCircle: GlanceModifier,
    modifier: GlanceModifier,
    secondaryContent: @Composable () -> Unit,
    tertiaryContent: @Composable () -> Unit
) {
    // create a row to arrange items side by side
    Row(
        modifier = modifier,
        verticalAlignment = CenterVertically
    ) {
        // Display primary content or primary data
        if (primaryContent != null) {
            // Render custom primary content if provided
            Debug.debugBox(modifierSizeSmallerPercent, tag = "WideSmall1") {
                primaryContent()
            }
        } else if (primaryData != null) {
            // Draw the primary button content
            PrimaryButtonContent(
                modifier = modifierSizeSmallerPercent
                    .then(modifierCircle),
                primaryData = primaryData
            )
        }

        // Layout across the row: primary button, 5dp gap, secondary, 6dp gap, tertiary.
        Spacer(modifier = GlanceModifier.width(5.dp))

        // Display secondary content or secondary data
        Debug.debugBox(
            modifier = GlanceModifier.defaultWeight(),
            alignment = Alignment.Center,
            tag = "WideSmall2"
        ) {
            // Secondary and tertiary both use defaultWeight, so they split the width left after
            // the button and gaps equally.
            secondaryContent()
        }

        Spacer(modifier = GlanceModifier.width(6.dp))

        // Display tertiary content or tertiary data
        Debug.debugBox(
            modifier = GlanceModifier.defaultWeight(),
            alignment = Alignment.Center,
            tag = "WideSmall3"
        ) {
            tertiaryContent()
        }
    }
}

/**
 * Handles the primary content with secondary and tertiary progress.
 */
@Composable
private fun primaryContentWithSecondaryAndTertiaryProgress(
    primaryContent: (@Composable () -> Unit)?,
    modifier: GlanceModifier,
    primaryData: PrimaryContentData?,
    modifierCircle: GlanceModifier,
    secondaryContent: (@Composable () -> Unit)?,
    widgetSize: WidgetSize,
    secondContainerModifier: GlanceModifier,
    secondaryText: TypedTextListData,
    firstProgressData: LinearProgressData,
    secondaryProgressData: LinearProgressData
) {
    // Return early if the secondary text items are empty
    if (secondaryText.items.isEmpty()) return

    // Row to layout the primary content, secondary text, and tertiary progress
    Row(
        modifier = secondContainerModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = CenterVertically
    ) {
        // Row to layout the primary content and secondary text
        Row(
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxHeight(),
            verticalAlignment = CenterVertically
        ) {
            // Display primary content or primary data
            if (primaryContent != null) {
                // Render custom primary content if provided
                Debug.debugBox(modifier, tag = "WideSmall4") {
                    // As in the other rows, custom primary content is sized but not clipped to a
                    // circle.
                    primaryContent()
                }
            } else if (primaryData != null) {
                // Draw the primary button content
                PrimaryButtonContent(
                    modifier = modifier
                        .then(modifierCircle),
                    primaryData = primaryData
                )
            }

            // Display secondary content or secondary data
            if (secondaryContent != null) {
                // Render custom secondary content if provided
                secondaryContent()
            } else {
                // Render the secondary text list
                secondaryTextListContent(
                    primaryContent = null,
                    primaryData = null,
                    widgetSize = widgetSize,
                    modifier = GlanceModifier,
                    secondaryDataTextList = secondaryText
                )
            }
        }

        // The two weighted halves split the width evenly after this 6dp gap: the left holds the
        // primary button and text, the right holds the progress bars.
        Spacer(modifier = GlanceModifier.width(6.dp))

        // Render LinearProgress with the first and second progress data
        Row(
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxHeight()
        ) {
            // Both progress bars are passed together and fill the height of the right half.
            ProgressRowContent(firstProgressData, secondaryProgressData)(this)
        }
    }
}

/** The texts one under another, 2dp apart; a display text is semi-bold, the others normal. */
@Composable
private fun verticalTextList(textList: TypedTextListData, widgetSize: WidgetSize) =
    textList.items.forEachIndexed { index, textData ->
        CombineText(
            widgetSize = widgetSize,
            textData = textData,
            textType = textData.textType,
            fontWeight = if (textData.textType == TextType.Display) FontWeight.SemiBold else FontWeight.Normal,
            viewHeight = CombineTemplatePercent.getTextViewHeightPercent(widgetSize, textData.textType, textData.maxLines)
        )
        if (index != textList.items.size - 1) Spacer(modifier = GlanceModifier.height(2.dp))
    }

/** The texts side by side, 2dp apart, each auto-sized. */
@Composable
private fun horizontalTextList(textList: TypedTextListData, widgetSize: WidgetSize) =
    textList.items.forEachIndexed { index, textData ->
        CombineAutoText(widgetSize = widgetSize, textData = textData, type = textData.textType)
        if (index != textList.items.size - 1) Spacer(modifier = GlanceModifier.width(2.dp))
    }
