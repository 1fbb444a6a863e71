/*
 * Lays out a medium-size combine widget: a size-capped primary button, shown alone or with
 * secondary text, two progress bars, or caller-supplied secondary content. MediumLayout reads the
 * widget size and context from composition locals once, builds a shared button-size modifier and a
 * circle modifier, and the nested composables use them through closures. The final branch calls
 * OnlyPrimaryContent when there is neither secondaryData nor secondaryContent, and
 * PrimaryWithSecondaryContent otherwise. In each place the button is drawn, a non-null
 * primaryContent lambda wins over primaryData, and only the primaryData path gets the circle
 * shape.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.circle
import androidx.glance.appwidget.percent.height
import androidx.glance.appwidget.percent.padding
import androidx.glance.appwidget.percent.sizeBySmallerPercentWithRatio
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.Debug

/**
 * [Medium] layout for [Combine] UI.
 */
@Composable
fun MediumLayout(
    modifier: GlanceModifier = GlanceModifier,
    primaryData: PrimaryContentData?,
    secondaryData: SecondaryContentData?, // can be optional
    secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
) {
    // Read once here and captured by every nested composable, so button sizing, padding choice and
    // CombineText all see the same size class.
    val widgetSize = LocalWidgetSize.current
    val context = LocalContext.current
    // The pair holds the button's width percent in first and its height percent in second, both
    // converted to Float below.
    val buttonSize = CombineTemplatePercent.getButtonSize(widgetSize)
    val maxButtonSize =
        CombineTemplateDp.getMaxButtonSize(context, widgetSize)
    // The square ratio and the single cap for both sides keep the button box square. It uses the
    // same percents and cap as circleShapeModifier, so the circle lines up with the box it is
    // chained onto.
    val buttonSizeModifier = GlanceModifier.sizeBySmallerPercentWithRatio(
        widthPercent = buttonSize.first.toFloat(),
        heightPercent = buttonSize.second.toFloat(),
        maxWidth = maxButtonSize,
        maxHeight = maxButtonSize,
        ratio = 1f
    )
    // Applied only when PrimaryButtonContent is built from primaryData. A caller's primaryContent
    // is given the sized box without this shape.
    val circleShapeModifier = GlanceModifier.circle(
        widthPercent = buttonSize.first.toFloat(),
        heightPercent = buttonSize.second.toFloat(),
        maxWidth = maxButtonSize,
        maxHeight = maxButtonSize
    )

    /** Only the primary button, centered in the widget. */
    @Composable
    fun OnlyPrimaryContent(modifier: GlanceModifier = GlanceModifier) {
        // If primaryContent and primaryData are both null, this centered box renders empty.
        Debug.debugBox(modifier, Alignment.Center, "Medium1") {
            if (primaryContent != null) {
                Debug.debugBox(buttonSizeModifier, tag = "Medium2") {
                    primaryContent()
                }
            } else if (primaryData != null) {
                PrimaryButtonContent(
                    modifier = buttonSizeModifier.then(circleShapeModifier),
                    primaryData,
                )
            }
        }
    }

    /** Primary button together with the secondary content. */
    @Composable
    fun PrimaryWithSecondaryContent() {

        // Shows one or two texts from the list. Only items[0] and items[1] are read, so any
        // further items are not shown.
        @Composable
        fun SecondaryTextListContent(
            modifier: GlanceModifier,
            textListData: TypedTextListData,
        ) {
            // An empty list renders nothing. The early return also keeps the items[0] read below
            // from failing.
            if (textListData.items.isEmpty()) {
                return
            }

            // This is a fractional horizontal padding. With bottom alignment it is 0.05 on widgets
            // larger than Medium and 0.06 otherwise. With top alignment a lone Title gets 0.06 and
            // anything else gets 0.12. For example, top alignment with one Body-type item gives
            // 0.12. Only the single-text path uses this value.
            val padding = if (secondaryContentAlign == Alignment.Bottom) {
                if (widgetSize > AppWidgetSize.Medium) {
                    0.05f
                } else {
                    0.06f
                }
            } else {
                if (textListData.items.size == 1 && textListData.items[0].textType == TextType.Title) {
                    0.06f
                } else {
                    0.12f
                }
            }
            // A size of 1 takes this branch, and any larger size takes the two-text branch.
            if (textListData.items.size == 1) {
                /** 1 text */
                val textItem = textListData.items[0]
                Debug.debugBox(modifier.padding(padding, 0f), Alignment.Center, "Medium3") {
                    CombineText(modifier = GlanceModifier.wrapContentSize(),
                        widgetSize = widgetSize,
                        textData = textItem,
                        textType = textItem.textType
                    )
                }

            } else {
                /** 2 text */
                val firstText = textListData.items[0]
                val secondText = textListData.items[1]
                // Only Vertical stacks the texts with a fixed 0.12 side padding. Every other
                // orientation goes to the Row below, which adds no padding.
                if (textListData.orientation == Orientation.Vertical) {
                    Column(
                        modifier = modifier.padding(0.12f, 0f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CombineText(
                            modifier = GlanceModifier.wrapContentSize(),
                            widgetSize = widgetSize,
                            textData = firstText,
                            textType = firstText.textType
                        )
                        Spacer(modifier = GlanceModifier.height(1.dp))

                        CombineText(
                            modifier = GlanceModifier.wrapContentSize(),
                            widgetSize = widgetSize,
                            textData = secondText,
                            textType = secondText.textType
                        )
                    }
                } else {
                    Row(
                        modifier = modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CombineText(
                            modifier = GlanceModifier.wrapContentSize(),
                            widgetSize = widgetSize,
                            textData = firstText,
                            textType = firstText.textType
                        )
                        Spacer(modifier = GlanceModifier.height(1.dp))

                        CombineText(
                            modifier = GlanceModifier.wrapContentSize(),
                            widgetSize = widgetSize,
                            textData = secondText,
                            textType = secondText.textType
                        )
                    }
                }
            }
        }

        // Both bars fill the width at a 0.15 height fraction, with a fixed 8dp gap between them.
        @Composable
        fun SecondaryProgressListContent(
            modifier: GlanceModifier,
            firstProgressData: LinearProgressData,
            secondProgressData: LinearProgressData,
        ) {
            Column(modifier = modifier) {
                GlanceLinearProgressIndicator(
                    modifier = GlanceModifier.fillMaxWidth().height(0.15f),
                    data = firstProgressData
                )
                Spacer(modifier = GlanceModifier.height(8.dp))
                GlanceLinearProgressIndicator(
                    modifier = GlanceModifier.fillMaxWidth().height(0.15f),
                    data = secondProgressData
                )
            }
        }

        // Fills the weighted slot beside the button. A caller's secondaryContent takes precedence
        // over textList, and textList takes precedence over the progress pair.
        @Composable
        fun SecondContent(modifier: GlanceModifier) {
            if (secondaryContent != null) {
                Debug.debugBox(modifier, Alignment.Center, "Medium4") {
                    secondaryContent()
                }
            } else if (secondaryData?.textList != null) {
                // Centers the text vertically and horizontally within the weighted slot that
                // SecondContent receives.
                Column(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The text block sits between MultiSpacer calls given 1 above and 2 below.
                    MultiSpacer(GlanceModifier.wrapContentSize(), 1, true)
                    SecondaryTextListContent(
                        GlanceModifier.fillMaxWidth().wrapContentHeight(),
                        secondaryData.textList)
                    MultiSpacer(GlanceModifier.wrapContentSize(), 2, true)
                }
            } else if (secondaryData?.firstProgressBar != null && secondaryData.secondProgressBar != null) {
                SecondaryProgressListContent(modifier,
                    secondaryData.firstProgressBar,
                    secondaryData.secondProgressBar,
                )
            }
        }

        // Both bars must be non-null to use this layout. With only one bar, the code falls to the
        // else branch, where SecondContent's progress case needs both bars and so draws nothing
        // from them. This column ignores the caller's modifier and uses fixed 14dp side and bottom
        // padding.
        if (secondaryData?.firstProgressBar != null && secondaryData.secondProgressBar != null) {
            /** two progress bars below the primary button */
            Column(
                modifier = GlanceModifier.fillMaxSize().padding(start = 14.dp, end = 14.dp, bottom = 14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This weighted spacer and the one after the button share the height left over by
                // the button and the bars equally. That centers the button in the space above the
                // bars, which sit on the bottom padding.
                Spacer(GlanceModifier.defaultWeight())
                if (primaryContent != null) {
                    Debug.debugBox(buttonSizeModifier, tag = "Medium5") {
                        primaryContent()
                    }
                } else if (primaryData != null) {
                    PrimaryButtonContent(
                        modifier = buttonSizeModifier.then(circleShapeModifier),
                        primaryData,
                    )
                }
                Spacer(GlanceModifier.defaultWeight())
                // Wrap-content height with full width keeps the two bars at their own height, so
                // the weighted spacers take the rest.
                SecondaryProgressListContent(
                    GlanceModifier.wrapContentHeight().fillMaxWidth(),
                    secondaryData.firstProgressBar,
                    secondaryData.secondProgressBar
                )
            }
        } else {
            // The vertical padding fractions swap with the alignment: 0.12 top and 0.1 bottom when
            // secondary content is below, and 0.1 top and 0.12 bottom when it is above.
            Column(
                modifier = modifier.padding(
                    top = if (secondaryContentAlign == Alignment.Bottom) 0.12f else 0.1f,
                    bottom = if (secondaryContentAlign == Alignment.Bottom) 0.1f else 0.12f
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only Alignment.Bottom puts the button first. Any other alignment value takes the
                // top-first order.
                if (secondaryContentAlign == Alignment.Bottom) {
                    /** secondaryContentAlign bottom */
                    if (primaryContent != null) {
                        Debug.debugBox(buttonSizeModifier, tag = "Medium6") {
                            primaryContent()
                        }
                    } else if (primaryData != null) {
                        PrimaryButtonContent(
                            modifier = buttonSizeModifier.then(circleShapeModifier),
                            primaryData,
                        )
                    }
                    // The button keeps its capped size, and SecondContent's default weight gives
                    // it all the remaining height of the column.
                    SecondContent(GlanceModifier.defaultWeight())
                } else {
                    /** secondaryContentAlign top */
                    SecondContent(GlanceModifier.defaultWeight())
                    // The same primaryContent-before-primaryData priority as in the bottom case,
                    // placed after the weighted secondary slot.
                    if (primaryContent != null) {
                        Debug.debugBox(buttonSizeModifier, tag = "Medium7") {
                            primaryContent()
                        }
                    } else if (primaryData != null) {
                        PrimaryButtonContent(
                            modifier = buttonSizeModifier.then(circleShapeModifier),
                            primaryData,
                        )
                    }
                }
            }
        }
    }

    // A non-null secondaryContent alone is enough to pick the two-part layout, even when
    // secondaryData is null.
    if (secondaryData == null && secondaryContent == null) {
        OnlyPrimaryContent(modifier)
    } else {
        PrimaryWithSecondaryContent()
    }
}
