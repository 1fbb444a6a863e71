/*
 * Draws circular, arc and linear progress indicators for widget templates. Their size, content
 * scale and colors come from the widget size and style held in composition locals. The internal
 * entry points settle only the sizing and then pass control to the private
 * CircularProgressIndicator or LinearProgressIndicator, which pick the colors and draw the Glance
 * indicator inside debug boxes. Arc data takes its own path: below Large only the arc area is
 * drawn, while at Large and above a column with text content is laid out. The arc's icon, label,
 * title, progress and bottom text area are each separate composables.
 */
package androidx.glance.oneui.template.component.glance

import androidx.annotation.IdRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.ArcProgressIndicator
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.ContentScale
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.margin
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.appwidget.percent.padding
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.CustomLinearProgressData
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalAreaSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.ResourceIds
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.color.mixedByAlpha
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.GridLayoutDimensions
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.size.GraphTemplatePercent
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.maybeAnimation
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextPercentData
import androidx.glance.unit.ColorProvider

/**
 * Passes every argument unchanged to the private implementation; gridPosition defaults to 0 and
 * textData to null.
 */
@Composable
internal fun GlanceCircularProgressIndicator(
    modifier: GlanceModifier = GlanceModifier,
    data: CircularProgressData,
    @IdRes gridPosition: Int = 0,
    textData: TextData? = null
) {
    CircularProgressIndicator(
        modifier = modifier,
        data = data,
        gridPosition = gridPosition,
        textData = textData
    )
}

/**
 * Uses the caller's modifier as given, so the caller sets the bar's width and height.
 */
@Composable
internal fun GlanceLinearProgressIndicator(
    modifier: GlanceModifier = GlanceModifier,
    data: LinearProgressData
) {
    LinearProgressIndicator(data = data, modifier = modifier)
}

/**
 * A nonzero sizeResId sets the bar's height from that dimension resource. With 0 the height comes
 * from the widget size instead: a widget below Medium gets 20.dp, and Medium or larger gets 26.dp.
 */
@Composable
internal fun GlanceLinearProgressIndicator(
    data: LinearProgressData,
    @IdRes sizeResId: Int = 0
) {
    if (sizeResId != 0) {
        LinearProgressIndicator(
            data = data,
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(sizeResId)
        )
    } else {
        // Relies on the ordering of AppWidgetSize; only sizes ordered before Medium take the
        // thinner bar.
        val height = with(LocalWidgetSize.current) {
            if (this < AppWidgetSize.Medium) {
                20
            } else {
                26
            }
        }.dp
        LinearProgressIndicator(
            data = data,
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(height)
        )
    }
}

/**
 * Sizes the indicator with the size value from GridLayoutDimensions.itemResIds(); gridPosition and
 * textData keep their defaults, so no text is passed.
 */
@Composable
internal fun GlanceCircularProgressIndicator(
    data: CircularProgressData
) {
    CircularProgressIndicator(
        modifier = GlanceModifier.size(
            GridLayoutDimensions.itemResIds().size
        ),
        data = data
    )
}


/**
 * Resolves the color pair and content scale once, then branches on the data type. ArcProgressData
 * goes to the arc layouts, and any other CircularProgressData draws a full circle with its icon in
 * the same centered box.
 */
@Composable
private fun CircularProgressIndicator(
    modifier: GlanceModifier,
    data: CircularProgressData,
    @IdRes gridPosition: Int = 0,
    textData: TextData? = null
) {
    val context = LocalContext.current
    val widgetSize = LocalWidgetSize.current
    val (progressColor: ColorProvider, backgroundColor: ColorProvider) = circularProgressIndicatorInitColor(
        data
    )
    // Only exactly Large and exactly Medium get their own scale; every other widget size gets
    // Small.
    val contentScale: ContentScale =
        when (widgetSize) {
            AppWidgetSize.Large -> {
                ContentScale.Large
            }

            AppWidgetSize.Medium -> {
                ContentScale.Medium
            }

            else -> {
                ContentScale.Small
            }
        }

    if (data is ArcProgressData) {
        // Below Large the arc is drawn alone in a square box. At Large and above it goes into a
        // column together with textData.
        if (widgetSize < AppWidgetSize.Large) {
            Debug.debugBox(
                modifier = modifier, alignment = Alignment.Center, tag = "Progress6"
            ) {
                // The height of the DpSize returned for the graph's percent pair at ratio 1f
                // becomes the side of the square arc box.
                val arcSize = GraphTemplatePercent.Graph.getGraphSize(widgetSize)
                // Passed to the arc content as the arc's share of the area; the Large branch uses
                // the same 0.80f as arcSizeScale.
                val arcHeight = 0.8f

                val arcAreaHeight = PercentSizeUtils.getMinDpSizeFromPercentData(
                    arcSize.first,
                    arcSize.second,
                    ratio = 1f
                ).height

                val size = GlanceModifier.size(arcAreaHeight)

                Debug.debugBox(
                    modifier = size, alignment = Alignment.Center, tag = "Progress7"
                ) {
                    CircularProgressIndicatorArcContent(
                        progressColor,
                        backgroundColor,
                        contentScale,
                        arcAreaHeight,
                        arcHeight,
                        data
                    )
                }

            }

        } else {
            val arcSize = GraphTemplatePercent.Graph.getGraphSize(widgetSize)

            val arcAreaHeight = PercentSizeUtils.getMinDpSizeFromPercentData(
                arcSize.first,
                arcSize.second,
                ratio = 1f
            ).height

            // The float overload of padding comes from the percent package, so 0.005f is a percent
            // value, not a Dp inset.
            val boxModifier = modifier.padding(start = 0.005f, end = 0.005f)
            Debug.debugBox(modifier = boxModifier, tag = "Progress9") {
                Column(
                    modifier = GlanceModifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicatorColumnContent(
                        graphDpSize = arcAreaHeight,
                        textData = textData,
                        arcSizeScale = 0.80f,
                        data = data,
                        progressColor = progressColor,
                        backgroundColor = backgroundColor,
                        contentScale = contentScale,
                        context = context
                    )
                }
            }
        }
    } else {
        // The outer modifier sizes the box that holds the plain circular indicator and its icon.
        Debug.debugBox(modifier = modifier, alignment = Alignment.Center, tag = "Progress3") {
        // fillMaxSize makes the circle take the whole box sized by the outer modifier; the
        // animation and keepColor flags are read from the data.
        val progressModifier = GlanceModifier.fillMaxSize()
            .maybeAnimation(data.animation)
            .keepColor(data.keepColor)
        CircularProgressIndicator(
            progress = data.value,
            modifier = progressModifier,
            color = progressColor,
            backgroundColor = backgroundColor,
            contentScale = contentScale
        )
        // Composed after the indicator in the same centered box. The icon dimension follows the
        // widget size: below Medium is small, exactly Medium is medium, and anything else is
        // large.
        GlanceImage(
            data = data.icon,
            size = when {
                widgetSize < AppWidgetSize.Medium -> {
                    ResourceIds.dimen.sesl_glance_circular_progress_small_icon_size
                }

                widgetSize == AppWidgetSize.Medium -> {
                    ResourceIds.dimen.sesl_glance_circular_progress_medium_icon_size
                }

                else -> {
                    ResourceIds.dimen.sesl_glance_circular_progress_large_icon_size
                }
            }
        )
        }
    }
}

/**
 * Applies only the caller's modifier, so the icon's size and position are left to the caller.
 */
@Composable
internal fun CircularProgressIndicatorArcIcon(
    modifier: GlanceModifier,
    data: ImageData
) {
    GlanceImage(data = data, modifier = modifier)
}

@Composable
internal fun CircularProgressIndicatorArcLabelText(
    modifier: GlanceModifier = GlanceModifier, data: TextData
) {
    // Shares the tag "Progress6" with the small arc box in CircularProgressIndicator.
    Debug.debugBox(modifier = modifier, alignment = Alignment.TopCenter, tag = "Progress6") {
        // Shadows the parameter: the outer modifier sizes the debug box, while this one only adds
        // 1.dp of horizontal padding around the text.
        val modifier = GlanceModifier.padding(horizontal = 1.dp)
        val color = GlanceTheme.colors.onBackground
        GlanceText(
            textData = data, textSize = TextSize(
                context = LocalContext.current,
                sizeResId = ResourceIds.dimen.sesl_glance_grid_item_text_size,
                unit = ComplexUnit.DP,
                fontWeight = FontWeight.Normal
            ), textColor = color, modifier = modifier
        )
    }
}

/**
 * Colors and content scale arrive as parameters rather than being resolved here, so the caller
 * must pass the pair it resolved. The arc fills the box given by the modifier.
 */
@Composable
internal fun CircularProgressIndicatorArcProgress(
    progressColor: ColorProvider,
    backgroundColor: ColorProvider,
    contentScale: ContentScale,
    modifier: GlanceModifier,
    data: ArcProgressData
) {
    Debug.debugBox(modifier = modifier, alignment = Alignment.Center, tag = "Progress4") {
        val arcModifier = GlanceModifier.fillMaxSize()
            .maybeAnimation(data.animation)
            .keepColor(data.keepColor)
        ArcProgressIndicator(
            progress = data.value,
            modifier = arcModifier,
            color = progressColor,
            backgroundColor = backgroundColor,
            contentScale = contentScale
        )
    }
}

@Composable
internal fun CircularProgressIndicatorArcTitleText(
    modifier: GlanceModifier = GlanceModifier,
    data: TextData,
    alignment: Alignment
) {
    // Text height is expressed as a share of the whole widget. For example, an area 40.dp high in
    // a 160.dp window gives heightPercent 0.25.
    val windowHeight = LocalSize.current.height
    val areaHeight = LocalAreaSize.current.height

    val textPercentData = TextPercentData(heightPercent = areaHeight / windowHeight)


    Debug.debugBox(
        modifier = modifier, alignment = alignment, tag = "Progress5"
    ) {
        GlanceText(
            textData = data,
            percentData = textPercentData,
            fontWeight = FontWeight.SemiBold,
            textColor = GlanceTheme.colors.onBackground
        )
    }
}

@Composable
internal fun CircularProgressIndicatorBottomTextArea(
    data: ArcProgressData
) {

    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.Top
    ) {
        // Narrows LocalAreaSize to 85% of its height for the nested content, so any composable
        // below that reads it, such as CircularProgressIndicatorArcTitleText, sizes against the
        // reduced area. For example, a 50.dp area becomes 42.5.dp. The same fraction is also
        // passed on as an argument.
        val textHeightPercent = 0.85f
        CompositionLocalProvider(
            LocalAreaSize provides DpSize(
                LocalAreaSize.current.width,
                LocalAreaSize.current.height * textHeightPercent
            )
        ) {
            CircularBottomTextAreaContent(textHeightPercent, data)
        }
    }
}

/**
 * Returns progress color first and background second. The cases are checked in order. The Colorful
 * style takes primary and primaryContainer, overridden by the data's colors. Otherwise keepColor
 * mixes the data's colors with those two theme colors, and a null data color falls back to the
 * plain theme color. In every other case the pair is onPrimary on primary. Colorful wins even when
 * keepColor is set.
 */
@Composable
private fun circularProgressIndicatorInitColor(data: CircularProgressData): Pair<ColorProvider, ColorProvider> {
    val colorScheme = GlanceTheme.colors
    val style = LocalWidgetStyle.current
    return if (style == AppWidgetStyle.Colorful) {
        colorScheme.primary.override(data.progressColor) to colorScheme.primaryContainer.override(
            data.backgroundColor
        )
    } else if (data.keepColor) {
        (data.progressColor?.mixedByAlpha(colorScheme.primary)
            ?: colorScheme.primary) to (data.backgroundColor?.mixedByAlpha(colorScheme.primaryContainer)
            ?: colorScheme.primaryContainer)
    } else {
        colorScheme.onPrimary to colorScheme.primary
    }
}

/**
 * A positive size sets the height directly. Zero or a negative size falls back to the overload
 * with sizeResId 0, which picks 20.dp or 26.dp from the widget size.
 */
@Composable
internal fun GlanceLinearProgressIndicator(
    data: LinearProgressData,
    size: Dp
) {
    // Dp comparison: 0.dp itself takes the fallback branch.
    if (size > 0.dp) {
        LinearProgressIndicator(
            data = data,
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(size)
        )
    } else {
        GlanceLinearProgressIndicator(data = data, sizeResId = 0)
    }
}

/**
 * Stacks layers in one debug box: first the bar, then either the custom content or a row of icon
 * and texts composed after it.
 */
@Composable
private fun LinearProgressIndicator(
    data: LinearProgressData,
    modifier: GlanceModifier
) {
    Debug.debugBox(modifier = modifier, tag = "Progress1") {
        // In Colorful style the track is drawn separately, inset 1.dp on each side. The bar
        // composed after it has a transparent background, so that track shows behind the progress.
        if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
            Debug.debugBox(
                modifier = GlanceModifier.fillMaxSize().padding(start = 1.dp, end = 1.dp),
                alignment = Alignment.Center,
                tag = "Progress2"
            ) {
                LinearProgressBackgroundContent(data)
            }
            LinearProgressIndicator(
                progress = data.value,
                modifier = GlanceModifier
                    .maybeAnimation(data.animation)
                    .fillMaxSize()
                    .cornerRadius(CommonDimensions.defaultCornerRadius),
                color = GlanceTheme.colors.primary.override(data.progressColor),
                backgroundColor = ColorProvider(Color.Transparent)
            )
        } else {
            // Both values are assigned in every branch below, which Kotlin requires before they
            // are read.
            val progressColor: ColorProvider
            val backgroundColor: ColorProvider
            // Without icon and texts the bar uses the inverted color pair.
            if (data.icon == null && data.mainText == null && data.subText == null) {
                if (data.keepColor) {
                    progressColor = data.progressColor?.mixedByAlpha(GlanceTheme.colors.onPrimary)
                        ?: GlanceTheme.colors.onPrimary
                    backgroundColor = data.backgroundColor?.mixedByAlpha(GlanceTheme.colors.primary)
                        ?: GlanceTheme.colors.primary
                } else {
                    progressColor = GlanceTheme.colors.onPrimary
                    backgroundColor = GlanceTheme.colors.primary
                }
            } else {
                // With an icon or text present, the bar uses primary on primaryContainer.
                // keepColor mixes the data's colors with that pair, and a null data color keeps
                // the theme color.
                if (data.keepColor) {
                    progressColor = data.progressColor?.mixedByAlpha(GlanceTheme.colors.primary)
                        ?: GlanceTheme.colors.primary
                    backgroundColor = data.backgroundColor?.mixedByAlpha(GlanceTheme.colors.primaryContainer)
                        ?: GlanceTheme.colors.primaryContainer
                } else {
                    progressColor = GlanceTheme.colors.primary
                    backgroundColor = GlanceTheme.colors.primaryContainer
                }
            }
            LinearProgressIndicator(
                progress = data.value,
                modifier = GlanceModifier
                    .maybeAnimation(data.animation)
                    .fillMaxSize()
                    .cornerRadius(CommonDimensions.defaultCornerRadius)
                    .keepColor(data.keepColor),
                color = progressColor,
                backgroundColor = backgroundColor
            )
        }
        // CustomLinearProgressData draws its own overlay through CustomContent; all other data get
        // the standard row.
        if (data is CustomLinearProgressData) {
            data.CustomContent(data)
        } else {
            // The start margin is 5.dp when an icon is present and 10.dp without one; the end
            // margin is always 10.dp.
            Row(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .margin(start = if (data.icon != null) 5.dp else 10.dp, end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LinearProgressContentRow(data)
            }
        }
    }
}
