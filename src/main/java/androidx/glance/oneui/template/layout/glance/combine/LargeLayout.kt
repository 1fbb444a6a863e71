/*
 * Builds the large section of a combined widget template in Glance, choosing one arrangement based
 * on which optional data and composable slots are non-null. LargeLayout computes one button-size
 * modifier and one circle modifier up front and passes them down, so every button built here uses
 * the same size numbers. With tertiary input it hands the primary and secondary parts to
 * MediumLayout and adds a tertiary pane; otherwise SecondaryContent places either two progress
 * bars or custom secondary content beside a button built by SingleButtonContent. For the primary
 * and tertiary slots a custom composable wins over data, while for the secondary slot a complete
 * pair of progress bars wins over custom content.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.circle
import androidx.glance.appwidget.percent.height
import androidx.glance.appwidget.percent.padding as percentPadding
import androidx.glance.appwidget.percent.sizeBySmallerPercentWithRatio
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TertiaryContentData
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator
import androidx.glance.oneui.template.layout.glance.GlanceListLayout
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.Debug

/**
 * Composable function for the large layout alignment of the widget.
 *
 * This function defines the alignment of the large section of the widget with primary button,
 * secondary, and tertiary content based on the nullability of specific data.
 *
 * @param modifier: A modifier to apply to the layout to customize its appearance and behaviour
 *   within the composable hierarchy.
 * @param primaryData: Optional data for the primary button.
 * @param secondaryData: Optional data for the secondary progress bars; when both bars are set they
 *   are shown instead of `secondaryContent`.
 * @param tertiaryData: Optional data for the tertiary list layout.
 * @param tertiaryContentAlign: With `End`, the tertiary content is placed beside the medium layout.
 * @param primaryContent: Optional composable for custom primary content.
 * @param secondaryContent: Optional composable for custom secondary content.
 * @param tertiaryContent: Optional composable for custom tertiary content.
 */
@Composable
internal fun LargeLayout(
    modifier: GlanceModifier = GlanceModifier,
    primaryData: PrimaryContentData?,
    secondaryData: SecondaryContentData?,
    tertiaryData: TertiaryContentData?,
    secondaryContentAlign: Alignment.Vertical,
    tertiaryContentAlign: Alignment.Horizontal,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
    tertiaryContent: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    // size is a pair of percentages for the large widget size, and first and second are passed as
    // the two percent arguments below.
    val size =
        CombineTemplatePercent.getButtonSize(AppWidgetSize.large)
    // The cap depends on the Context, which is why LocalContext is read first, and maxSize is used
    // as both the width and the height limit.
    val maxSize = CombineTemplateDp.getMaxButtonSize(context, AppWidgetSize.large)
    // Ratio 1f is passed with the same maxSize for both limits. Custom primary content gets only
    // this modifier, while data-driven buttons also get circleModifier.
    val buttonSizeModifier =
        GlanceModifier
            .sizeBySmallerPercentWithRatio(
                size.first.toFloat(),
                size.second.toFloat(),
                maxSize,
                maxSize,
                1f,
            )
    // Takes the same percentages and caps as buttonSizeModifier, so the circle is computed from
    // the same numbers as the button size.
    val circleModifier =
        GlanceModifier.circle(size.first.toFloat(), size.second.toFloat(), maxSize, maxSize)
    val fillModifier = GlanceModifier.fillMaxSize()
    // Any tertiary input switches to the tertiary arrangement. Here primary and secondary data and
    // content, with `secondaryContentAlign`, go through `MediumLayout` instead.
    if (tertiaryData != null || tertiaryContent != null) {
        when (tertiaryContentAlign) {
            // Both children take defaultWeight with full height, so the medium part and the
            // tertiary part split the row width equally.
            Alignment.Horizontal.End -> {
                Row(
                    modifier = modifier
                ) {
                    MediumLayout(
                        modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                        primaryData = primaryData,
                        secondaryData = secondaryData,
                        secondaryContentAlign = secondaryContentAlign,
                        primaryContent = primaryContent,
                        secondaryContent = secondaryContent,
                    )
                    Debug.debugBox(
                        modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                        tag = "Large6",
                    ) {
                        // When data is present, TertiaryContent still prefers tertiaryContent if
                        // both are set. The else branch covers content given without data, because
                        // TertiaryContent requires non-null data.
                        if (tertiaryData != null) {
                            TertiaryContent(
                                tertiaryContent = tertiaryContent,
                                tertiaryData = tertiaryData,
                                modifier = GlanceModifier.fillMaxSize(),
                            )
                        } else if (tertiaryContent != null) {
                            tertiaryContent()
                        }
                    }
                }
            }

            else -> {
                Row(
                    modifier = modifier,
                ) {}
            }
        }
    } else {
        // Without tertiary input, primary input alone emits nothing, because the button is only
        // drawn beside secondary content.
        if ((secondaryContent != null) || (secondaryData != null)) {
            SecondaryContent(
                primaryContent = primaryContent,
                buttonSizeModifier = buttonSizeModifier,
                primaryData = primaryData,
                circleModifier = circleModifier,
                fillModifier = fillModifier,
                secondaryData = secondaryData,
                secondaryContent = secondaryContent,
            )
        }
    }
}

@Composable
private fun SecondaryContent(
    primaryContent: (@Composable () -> Unit)?,
    buttonSizeModifier: GlanceModifier,
    primaryData: PrimaryContentData?,
    circleModifier: GlanceModifier,
    fillModifier: GlanceModifier,
    secondaryData: SecondaryContentData?,
    secondaryContent: (@Composable () -> Unit)?,
) {
    // Both bars must be non-null to take this branch. For example, with firstProgressBar set,
    // secondProgressBar null and secondaryContent null, control falls to the else branch, whose
    // null check fails, and nothing is emitted.
    if ((secondaryData?.firstProgressBar != null) && (secondaryData.secondProgressBar != null)) {
        Column(
            modifier =
                fillModifier
                    .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.Vertical.Bottom,

        ) {
            // Bottom alignment lines the bar column up with the button, and the bottom padding
            // uses the same 0.09f as the custom-content branch below.
            Row(
                verticalAlignment = Alignment.Vertical.Bottom,
                modifier =
                    GlanceModifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .percentPadding(
                            bottom = 0.09f,
                        ),
            ) {
                // defaultWeight lets the bars take all the width that the wrap-sized button box
                // leaves.
                Column(
                    modifier =
                        GlanceModifier
                            .defaultWeight()
                            .wrapContentHeight(),
                ) {
                    // The branch condition already established that secondaryData and both bars
                    // are non-null, so these !! assertions do not throw here.
                    GlanceLinearProgressIndicator(
                        modifier =
                            GlanceModifier
                                .height(
                                    percent = 0.1675f,
                                ),
                        secondaryData!!.firstProgressBar!!,
                    )
                    // Two bars at 0.1675f each plus this 0.05f gap add up to 0.385f of the percent
                    // height base.
                    Spacer(modifier = GlanceModifier.fillMaxWidth().height(percent = 0.05f))
                    GlanceLinearProgressIndicator(
                        modifier =
                            GlanceModifier
                                .height(
                                    percent = 0.1675f,
                                ),
                        secondaryData.secondProgressBar!!,
                    )
                }
                // The button box wraps its content and is held 8dp from the bars at start and top.
                Debug.debugBox(
                    modifier =
                        GlanceModifier
                            .wrapContentSize()
                            .padding(start = 8.dp, top = 8.dp),
                    tag = "Large2",
                ) {
                    SingleButtonContent(
                        primaryContent = primaryContent,
                        buttonSizeModifier = buttonSizeModifier,
                        primaryData = primaryData,
                        circleModifier = circleModifier,
                    )
                }
            }
        }
    } else {
        // Reached when the bar pair is incomplete. secondaryContent then shares the row with the
        // button and takes the weighted width.
        if (secondaryContent != null) {
            Row(
                verticalAlignment = Alignment.Vertical.Bottom,
                modifier =
                    fillModifier
                        .percentPadding(
                            bottom = 0.09f,
                        ),
            ) {
                Debug.debugBox(
                    modifier = GlanceModifier.defaultWeight(),
                    tag = "Large3",
                ) {
                    secondaryContent()
                }
                // This branch's container has no 14dp horizontal padding, so the 14dp end padding
                // here keeps the button off the end edge.
                Debug.debugBox(
                    modifier =
                        GlanceModifier
                            .wrapContentSize()
                            .padding(
                                top = 10.dp,
                                start = 10.dp,
                                end = 14.dp,
                            ),
                    tag = "Large4",
                ) {
                    SingleButtonContent(
                        primaryContent = primaryContent,
                        buttonSizeModifier = buttonSizeModifier,
                        primaryData = primaryData,
                        circleModifier = circleModifier,
                    )
                }
            }
        }
    }
}

@Composable
private fun SingleButtonContent(
    primaryContent: (@Composable () -> Unit)?,
    buttonSizeModifier: GlanceModifier,
    primaryData: PrimaryContentData?,
    circleModifier: GlanceModifier,
) {
    // When neither primaryContent nor primaryData is set, nothing is emitted here, but the
    // caller's wrapping box around this call is still emitted.
    if (primaryContent != null) {
        Debug.debugBox(
            modifier = buttonSizeModifier,
            tag = "Large1",
        ) {
            primaryContent()
        }
    } else if (primaryData != null) {
        PrimaryButtonContent(
            modifier = buttonSizeModifier.then(circleModifier),
            primaryData = primaryData,
        )
    }
}

@Composable
private fun TertiaryContent(
    tertiaryContent: (@Composable () -> Unit)?,
    tertiaryData: TertiaryContentData,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Custom content is called without the modifier; only the list path uses it.
    if (tertiaryContent != null) {
        tertiaryContent()
    } else {
        // A null list emits nothing, even though the tertiary pane beside MediumLayout has already
        // taken its weighted share of the row.
        tertiaryData.list?.let { TertiaryListContent(modifier = modifier, listData = it) }
    }
}

@Composable
private fun TertiaryListContent(modifier: GlanceModifier, listData: ListData) {
    // The list is centered within the full-size box that LargeLayout passes down through
    // TertiaryContent.
    Debug.debugBox(modifier = modifier, alignment = Alignment.Center, tag = "Large5") {
        GlanceListLayout(
            data = listData,
        )
    }
}
