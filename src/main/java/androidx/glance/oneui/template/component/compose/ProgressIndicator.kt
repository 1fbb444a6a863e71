/*
 * Draws progress data (linear bars, circular dials and arc gauges) in Jetpack Compose by inflating
 * platform ProgressBar layouts inside AndroidView and layering icons and text over them. The
 * public ComposeLinearProgressIndicator and ComposeCircularProgressIndicator functions settle a
 * size and hand off to private indicators. Those indicators read the widget style, widget size and
 * GlanceTheme colors from composition locals to choose colors and layout, then call
 * ProgressIndicator. ProgressIndicator picks a layout resource from ProgressType and ContentScale
 * and pushes the value and both tints into the bar. The arc layout narrows LocalAreaSize so that
 * nested text is sized against the slot it sits in.
 */
package androidx.glance.oneui.template.component.compose

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.ProgressBar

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.appwidget.ContentScale
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.CustomArcProgressData
import androidx.glance.oneui.template.CustomLinearProgressData
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalAreaSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.ProgressType
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.layout.compose.ComposeGraphText
import androidx.glance.oneui.template.size.GraphTemplatePercent
import androidx.glance.oneui.template.utils.SmoothRoundedCornerShape
import androidx.glance.oneui.template.utils.convert
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.oneui.template.utils.padding
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextPercentData

/**
 * Keeps the caller's modifier unchanged, so the caller alone decides the bar's width and height.
 */
@Composable
fun ComposeLinearProgressIndicator(modifier: Modifier = Modifier, data: LinearProgressData) {
    LinearProgressIndicator(data, modifier)
}

/**
 * A sizeResId of 0 means no dimension resource was given, and the height then follows the widget
 * size class instead.
 */
@Composable
fun ComposeLinearProgressIndicator(data: LinearProgressData, @DimenRes sizeResId: Int = 0) {
    if (sizeResId != 0) {
        LinearProgressIndicator(
            data, Modifier
                .fillMaxWidth()
                .height(dimensionResource(sizeResId))
        )
    } else {
        // Fallback height: 20dp for widgets smaller than Medium, and 26dp for Medium and larger.
        LinearProgressIndicator(
            data, Modifier
                .fillMaxWidth()
                .height(if (LocalWidgetSize.current < AppWidgetSize.Medium) 20.dp else 26.dp)
        )
    }
}

/**
 * Fixed-height variant. Zero or negative sizes fall back to the widget-size default by delegating
 * with a resource id of 0.
 */
@Composable
fun ComposeLinearProgressIndicator(data: LinearProgressData, size: Dp) {
    if (size > 0.dp) {
        LinearProgressIndicator(
            data, Modifier
                .fillMaxWidth()
                .height(size)
        )
    } else {
        // Passing 0 reaches the else branch of the resource overload, so a size of 0.dp gives 20dp
        // or 26dp depending on widget size.
        ComposeLinearProgressIndicator(data, 0)
    }
}

@Composable
fun ComposeCircularProgressIndicator(
    modifier: Modifier = Modifier,
    data: CircularProgressData,
    gridPosition: Int = 0,
    textData: TextData? = null
) {
    CircularProgressIndicator(modifier, data, gridPosition, textData)
}

@Composable
private fun CircularProgressIndicator(
    modifier: Modifier,
    data: CircularProgressData,
    gridPosition: Int = 0,
    textData: TextData? = null
) {
    // The context is captured here because the large arc branch below needs it to read label
    // heights outside any nested composable.
    val context = LocalContext.current
    val size = LocalWidgetSize.current
    var arcColor: Color
    var arcBackgroundColor: Color

    // Chooses the progress and track colors. With the Colorful style, the data's own progressColor
    // and backgroundColor are passed through override against primary and primaryContainer. Every
    // other style draws onPrimary on a primary track.
    @Composable
    fun CircularProgressData.initColor(): Pair<Color, Color> {
        val colors = GlanceTheme.colors
        return if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
            colors.primary.override(progressColor).convert() to
                    colors.primaryContainer.override(backgroundColor).convert()
        } else {
            colors.onPrimary.convert() to colors.primary.convert()
        }
    }

    val initialColors = data.initColor()
    arcColor = initialColors.first
    arcBackgroundColor = initialColors.second
    // Maps the widget size class one-to-one onto a ContentScale, and anything below Medium becomes
    // Small. ProgressIndicator uses this value to pick the layout resource.
    val contentScale = when {
        size == AppWidgetSize.Large -> ContentScale.Large
        size == AppWidgetSize.Medium -> ContentScale.Medium
        else -> ContentScale.Small
    }

    // The same modifier is applied to both the Box and the bar. Given the 0.8f scaled size used by
    // callers, each of them is 80% of the graph area.
    @Composable
    fun ArcProgress(
        contentScale: ContentScale,
        modifier: Modifier,
        data: ArcProgressData
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            ProgressIndicator(
                data.value, modifier, arcColor, arcBackgroundColor,
                ProgressType.Arc, contentScale
            )
        }
    }

    @Composable
    fun ArcIcon(
        modifier: Modifier,
        data: ImageData
    ) {
        Box(modifier = modifier) {
            ComposeImage(
                data, Modifier.fillMaxSize(), hasCornerRadius = false
            )
        }
    }

    // Sizes text as a fraction of the whole widget height. For example, a 20dp area inside a 200dp
    // widget gives a heightPercent of 0.1.
    @Composable
    fun ArcTitleText(
        modifier: Modifier = Modifier,
        data: TextData,
        alignment: Alignment,
    ) {
        val height = LocalSize.current.height
        val height2 = LocalAreaSize.current.height
        Box(
            modifier = modifier,
            contentAlignment = alignment,
        ) {
            ComposeText(
                textData = data,
                percentData = TextPercentData(heightPercent = height2 / height),
                fontWeight = FontWeight.SemiBold,
                textColor = GlanceTheme.colors.onBackground
            )
        }
    }

    // Label under the large arc. It uses the fixed grid-item text size in DP and keeps a 1dp inset
    // on each side.
    @Composable
    fun ArcLabelText(
        modifier: Modifier = Modifier,
        data: TextData,
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopCenter,
        ) {
            ComposeText(
                data,
                TextSize(
                    LocalContext.current, R.dimen.sesl_glance_grid_item_text_size,
                    ComplexUnit.DP, FontWeight.Normal
                ),
                GlanceTheme.colors.onBackground,
                Modifier.padding(horizontal = 1.dp)
            )
        }
    }

    // Fills the bottom third of the arc. A CustomArcProgressData draws its own content there;
    // otherwise the arc's text is drawn top-centred.
    @Composable
    fun BottomTextArea(data: ArcProgressData) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Inside the provider, LocalAreaSize is already scaled, so the Box below applies 0.85
            // a second time. For example, an area 30dp high is provided as 25.5dp, and the Box is
            // about 21.7dp high.
            val textHeightPercent = 0.85f
            CompositionLocalProvider(
                LocalAreaSize provides DpSize(
                    LocalAreaSize.current.width,
                    LocalAreaSize.current.height * textHeightPercent
                )
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(LocalAreaSize.current.height * textHeightPercent),
                    contentAlignment = Alignment.Center
                ) {
                    when (data) {
                        is CustomArcProgressData -> {
                            data.CustomContent(data)
                        }

                        else -> {
                            ArcTitleText(
                                modifier = Modifier.fillMaxSize(),
                                data = data.text, alignment = Alignment.TopCenter,
                            )
                        }
                    }
                }
            }
        }
    }

    // Arc layouts stack a column of three equal rows over the arc: an empty top, the icon in the
    // middle and text at the bottom. The Large branch adds side padding and an optional label
    // below.
    if (data is ArcProgressData) {
        if (size < AppWidgetSize.Large) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                // The graph's percent size for this widget size class becomes a single DpSize.
                // That DpSize bounds the arc and its overlay column, so both share the same box.
                val (width, height) = GraphTemplatePercent.Graph.getGraphSize(size)
                val minPercentData = PercentSizeUtils.getMinDpSizeFromPercentData(width, height)
                Box(
                    modifier = Modifier.size(minPercentData),
                    contentAlignment = Alignment.Center,
                ) {
                    // The arc is drawn first, so the column after it in the same Box is painted on
                    // top.
                    ArcProgress(
                        contentScale,
                        Modifier.size(minPercentData * 0.8f),
                        data
                    )
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        )
                        ArcIcon(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            data.icon
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            // Bottom Text Data : CustomTemplate
                            CompositionLocalProvider(
                                LocalAreaSize provides DpSize(
                                    minPercentData.width,
                                    minPercentData.height / 3
                                )
                            ) {
                                BottomTextArea(data)
                            }
                        }
                    }
                }
            }
        } else {
            // Large widgets use the same graph sizing, but the graph is centred in a column so
            // that an optional label can follow it.
            val (width, height) = GraphTemplatePercent.Graph.getGraphSize(size)
            val minPercentData = PercentSizeUtils.getMinDpSizeFromPercentData(width, height)
            // Padding of 0.5% of the widget width is added on each side. For example, a 400dp wide
            // widget gets 2dp at the start and 2dp at the end.
            Box(
                modifier = modifier.padding(start = LocalSize.current.width * 0.005f, end = LocalSize.current.width * 0.005f)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.size(minPercentData), contentAlignment = Alignment.Center
                    ) {
                        ArcProgress(
                            contentScale,
                            Modifier.size(minPercentData * 0.8f), data
                        )
                        Column(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            )
                            ArcIcon(
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                data.icon
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // Bottom Text Data : CustomTemplate
                                CompositionLocalProvider(
                                    LocalAreaSize provides DpSize(
                                        minPercentData.width,
                                        minPercentData.height / 3
                                    )
                                ) {
                                    BottomTextArea(data)
                                }
                            }
                        }
                    }
                    // The label is shown only when textData is given. Its row height comes from a
                    // one-line dimension when maxLines is 1, and from the taller dimension for any
                    // other maxLines value.
                    if (textData != null) {
                        val height = when (textData.maxLines) {
                            // getFloat reads the dimension as a plain number, and .dp then treats
                            // that number as density-independent pixels.
                            1 -> context.getFloat(R.dimen.sesl_glance_grid_item_text_view_height).dp
                            else -> context.getFloat(R.dimen.sesl_glance_grid_item_text_view_height_over_2_line).dp
                        }
                        ArcLabelText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(height),
                            data = textData,
                        )
                    }
                }
            }
        }
    } else {
        // Circular progress: the bar fills the box, and the icon is drawn centred on top of it.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
        ProgressIndicator(
            data.value,
            Modifier.fillMaxSize(),
            arcColor,
            arcBackgroundColor,
            ProgressType.Circular,
            contentScale
        )
        // The icon size follows the widget size class: small below Medium, medium at Medium, and
        // large above it.
        val dialerSize = dimensionResource(
            if (size < AppWidgetSize.Medium) {
                R.dimen.sesl_glance_circular_progress_small_icon_size
            } else if (size == AppWidgetSize.Medium) {
                R.dimen.sesl_glance_circular_progress_medium_icon_size
            } else {
                R.dimen.sesl_glance_circular_progress_large_icon_size
            }
        )
        // The third argument is false only when the icon is an app icon.
        ComposeImage(
            data.icon, dialerSize, data.icon.imageType != ImageType.AppIcon
        )
        }
    }
}

/* Linear Section */

@Composable
private fun LinearProgressIndicator(data: LinearProgressData, modifier: Modifier) {
    // The bar and its overlay share one Box. The track and bar are drawn first, and the icon and
    // text row is laid over them.
    Box(
        modifier = modifier
    ) {
        // In the Colorful style, a separate rounded track is drawn 1dp inside each side. The bar
        // itself then has a transparent background, so that track shows through.
        if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 1.dp, end = 1.dp),
                contentAlignment = Alignment.Center
            ) {
                // This empty Box exists only to paint the rounded background in primaryContainer,
                // or in the data's own backgroundColor through override.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            GlanceTheme.colors.primaryContainer.override(data.backgroundColor).convert(),
                            SmoothRoundedCornerShape(CommonDimensions.defaultCornerRadius)
                        )
                ) {
                }
            }
            ProgressIndicator(
                data.value,
                Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(CommonDimensions.defaultCornerRadius)),
                GlanceTheme.colors.primary.override(data.progressColor).convert(),
                Color.Transparent,
                ProgressType.Linear
            )
        } else {
            // For a bare bar with no icon, mainText or subText, the colors are onPrimary on
            // primary. Once any of these is present, the colors are primary on primaryContainer,
            // which keeps the overlaid onPrimaryContainer text readable.
            val (progressColor, progressBgColor) = if (data.icon == null
                && data.mainText == null
                && data.subText == null
            ) {
                GlanceTheme.colors.onPrimary.convert() to GlanceTheme.colors.primary.convert()
            } else {
                GlanceTheme.colors.primary.convert() to GlanceTheme.colors.primaryContainer.convert()
            }
            ProgressIndicator(
                data.value,
                Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(CommonDimensions.defaultCornerRadius)),
                progressColor,
                progressBgColor,
                ProgressType.Linear
            )
        }
        // A CustomLinearProgressData replaces the whole overlay row with its own content.
        when (data) {
            is CustomLinearProgressData -> {
                data.CustomContent(data)
            }

            else -> {
                // The start padding is 5dp with an icon and 10dp without one, while the end
                // padding is always 10dp.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = if (data.icon != null) {
                                5.dp
                            } else {
                                10.dp
                            },
                            end = 10.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    data.icon?.let {
                        // In the Colorful style, an icon with no tint is given onPrimary. This
                        // writes into the data object itself, so the tint stays set after this
                        // call.
                        if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
                            it.imageTintColor = it.imageTintColor
                                ?: GlanceTheme.colors.onPrimary
                        }
                        // The icon takes the default icon size on Medium and larger widgets, and
                        // 14dp on smaller ones.
                        ComposeImage(
                            it,
                            if (LocalWidgetSize.current >= AppWidgetSize.Medium) {
                                CommonDimensions.defaultIconSize
                            } else {
                                14.dp
                            },
                            it.imageType != ImageType.AppIcon
                        )
                    }
                    // mainText appears only on Large or larger widgets. The 6dp gap is added only
                    // when an icon comes before it.
                    if (LocalWidgetSize.current >= AppWidgetSize.Large) {
                        data.mainText?.let {
                            if (data.icon != null) {
                                Spacer(Modifier.width(6.dp))
                            }
                            ComposeGraphText(
                                it,
                                TextType.Body,
                                GlanceTheme.colors.onPrimaryContainer
                            )
                        }
                    }
                    // The weighted spacer takes up all the remaining width, which pushes subText
                    // to the end edge of the bar.
                    Spacer(
                        Modifier
                            .weight(1f)
                            .height(1.dp)
                            .padding(end = 8.dp)
                    )
                    data.subText?.let {
                        ComposeGraphText(
                            it,
                            TextType.Label,
                            GlanceTheme.colors.onPrimaryContainer
                        )
                    }
                }
            }
        }
    }
}

/* Common Section */

@Composable
fun ProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color,
    backgroundColor: Color,
    type: ProgressType,
    contentScale: ContentScale = ContentScale.Medium
) {
    // Circular bars have three layouts chosen by ContentScale. Every Arc scale inflates the same
    // small arc layout, and Linear and Stacked each have a single layout that ignores
    // ContentScale.
    val layout = when (type) {
        ProgressType.Circular -> {
            when (contentScale) {
                ContentScale.Small -> androidx.glance.appwidget.R.layout.glance_circular_progress_indicator_small
                ContentScale.Medium -> androidx.glance.appwidget.R.layout.glance_circular_progress_indicator_medium
                else -> androidx.glance.appwidget.R.layout.glance_circular_progress_indicator_large
            }
        }

        ProgressType.Linear -> androidx.glance.appwidget.R.layout.glance_linear_progress_indicator_determinate
        ProgressType.Arc -> {
            when (contentScale) {
                ContentScale.Small -> androidx.glance.appwidget.R.layout.glance_arc_progress_indicator_small
                ContentScale.Medium -> androidx.glance.appwidget.R.layout.glance_arc_progress_indicator_small
                else -> androidx.glance.appwidget.R.layout.glance_arc_progress_indicator_small
            }
        }

        ProgressType.Stacked -> androidx.glance.appwidget.R.layout.glance_stacked_progress_indicator
    }
    // The root of the chosen layout must be a ProgressBar, otherwise the cast in the factory
    // throws. Inflating with a null parent leaves sizing to the modifier passed to AndroidView.
    AndroidView(
        factory = remember(layout, progress, color, backgroundColor) {
            { context: Context ->
                val progressBar = LayoutInflater.from(context).inflate(layout, null) as ProgressBar
                // The factory applies the values right away, so a newly created view draws the
                // current progress without waiting for an update pass.
                progressBar.update(progress, color, backgroundColor)
                progressBar
            }
        },
        update = remember(progress, color, backgroundColor) {
            { progressBar: ProgressBar ->
                progressBar.update(progress, color, backgroundColor)
                // Recomposition with a new progress or new colors updates the existing view in
                // place, and invalidate asks it to redraw.
                progressBar.invalidate()
            }
        },
        modifier = modifier
    )
}

/**
 * A single empty state set matches every view state, so the one ARGB color applies whether the bar
 * is enabled, pressed or in any other state.
 */
private fun Color.toColorStateList(): ColorStateList {
    return ColorStateList(
        arrayOf(
            intArrayOf()
        ), intArrayOf(toArgb())
    )
}

/**
 * Expects value as a fraction and stores it as a whole percentage.
 */
private fun ProgressBar.update(
    value: Float,
    color: Color,
    backgroundColor: Color
) {
    // Multiplying by 100 and calling toInt truncates toward zero. For example, 0.456 becomes 45,
    // and 0.999 becomes 99.
    progress = (value * 100).toInt()
    progressTintList = color.toColorStateList()
    progressBackgroundTintList = backgroundColor.toColorStateList()
}
