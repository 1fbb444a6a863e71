/*
 * Renders a widget preview in Compose. ComposeTopLevelLayout reads the app widget options,
 * configuration and composition locals to work out a layout size, a scale and a clip shape. It
 * then stacks an optional wallpaper blur view, a background and the content, wrapping the content
 * in a title bar layout when one is given. The blur path runs through ComposeTopLevelLayoutBlur to
 * BlurView, which hosts a plain View that setBlur configures with a light or dark preset.
 * ComposeTitleBarLayout records whether a title bar is shown in the shared template state and
 * orders the title bar relative to the content.
 */
package androidx.glance.oneui.template.layout.compose

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.SemBlurInfo
import com.samsung.android.compat.Sem
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.DeviceType
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.isPortrait
import androidx.glance.oneui.template.AppWidgetBackground
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.Shape
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.localDeviceType
import androidx.glance.oneui.template.localTemplateState
import androidx.glance.oneui.template.localWidgetSize
import androidx.glance.oneui.template.columnSpan
import androidx.glance.oneui.template.getGrid
import androidx.glance.oneui.template.rowSpan
import androidx.glance.oneui.template.getScale
import androidx.glance.oneui.template.is2x2
import androidx.glance.oneui.template.is5x6
import androidx.glance.oneui.template.is6x3
import androidx.glance.oneui.template.isEasyMode
import androidx.glance.oneui.template.component.compose.ComposeContent
import androidx.glance.oneui.template.component.compose.ComposeImage
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.TitleBarLayout
import androidx.glance.oneui.template.utils.SmoothRoundedCornerShape
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.convert
import com.samsung.android.feature.SemFloatingFeature

private const val TAG = "GWT:TopLevelLayout"

// 0 : light, 1 : dark
// Each array : blur radius followed by the color curve parameters
private val BLUR_PRESET = arrayOf(
    floatArrayOf(
        300.0f, 0.3f, 12.0f, 5.0f, 235.0f, 17.8f, 247.3f
    ), floatArrayOf(
        300.0f, 0.35f, -5.0f, 0.0f, 255.0f, 13.3f, 235.1f
    )
)

/**
 * Shrinks both dimensions by two pixels and hosts a transparent View that carries the blur. The
 * AndroidView has no update block, so the factory applies the radii only once; keying on the
 * joined radii makes any change to a corner recreate the View and reapply the blur.
 */
@Composable
private fun BlurView(
    previewWidth: Dp,
    previewHeight: Dp,
    topLeftRadius: Dp,
    topRightRadius: Dp = topLeftRadius,
    bottomLeftRadius: Dp = topLeftRadius,
    bottomRightRadius: Dp = topLeftRadius,
) {
    // For example, at density 2.0, 100.dp becomes 200px minus 2, which is 198px, or 99.dp.
    val contentWidth = previewWidth.adjustDpValueForAntialiasing()
    val contentHeight = previewHeight.adjustDpValueForAntialiasing()

    key(listOf(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius).joinToString(",").hashCode()) {
        AndroidView(
            modifier = Modifier.width(contentWidth).height(contentHeight),
            factory = { context ->
                View(context).apply {
                    // setBlur catches and logs its own failures, so on unsupported devices the
                    // view still appears, just fully transparent.
                    setBlur(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
                    // transparent background so that only the blur effect is shown
                    setBackgroundColor(0)
                }
            }
        )
    }
}

/**
 * In WideSmall size only the title bar is composed and the content is dropped, in both the overlay
 * and the stacked arrangement.
 */
@Composable
fun ComposeTitleBarLayout(
    titleBar: TitleBarData,
    subtitleContent: (@Composable () -> Unit)?,
    actionContent: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    // apply mutates the existing state object rather than copying it, so any holder of the same
    // instance also sees the new hasTitleBar value.
    val templateState = localTemplateState.current.apply { hasTitleBar = titleBar.showTitleBar }

    CompositionLocalProvider(
        localTemplateState provides templateState
    ) {
        // In the Box, the title bar is composed after the content and so is drawn over it; in the
        // Column it sits above the content.
        if (titleBar.isOverlayWithContent) {
            Box(modifier = Modifier.fillMaxSize()) {
                if (localWidgetSize.current != AppWidgetSize.WideSmall) {
                    content()
                }
                titleBar.ComposeContent(subtitleContent, actionContent)
            }
        } else {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                titleBar.ComposeContent(subtitleContent, actionContent)
                if (localWidgetSize.current != AppWidgetSize.WideSmall) {
                    content()
                }
            }
        }
    }
}

/***
 * Common entry of the layout
 */
@Composable
fun ComposeTopLevelLayout(
    previewDescription: String?,
    previewBackground: AppWidgetBackground,
    titleBar: TitleBarData?,
    content: @Composable () -> Unit,
) {
    val options = LocalAppWidgetOptions.current
    val isPortrait = LocalContext.current.resources.configuration.isPortrait
    val grid = options.getGrid(isPortrait)
    val currentDeviceType = localDeviceType.current
    val is5x6 = grid.is5x6(isPortrait)
    val is6x3 = grid.is6x3(isPortrait)
    // On phones at a 5x6 or 6x3 grid, everything is drawn at 0.83 of its laid-out size; every
    // other case uses 1.
    val displayDpiScale = when {
        currentDeviceType == DeviceType.Phone && (is5x6 || is6x3) -> {
            // Need to set up resized gaps to prevent contents displayed too small
            0.83f
        }

        else -> 1f
    }

    // Sizes below Medium use the common maximum corner radius; Medium and larger use a fixed
    // 24.dp.
    val radius = if (localWidgetSize.current < AppWidgetSize.Medium)
        CommonDimensions.maxAppWidgetCornerRadius else 24.dp
    val backgroundColor = GlanceTheme.colors.background.convert()
    // Blur needs both a theme background colour with non-zero alpha and a background that allows
    // blur.
    val showBlur = backgroundColor.alpha > 0f && previewBackground.isBlurAvailable()
    // The per-corner shape from the background is used only on a 2x2 grid with a shape other than
    // None.
    val showRoundedShape = previewBackground.shape != Shape.None && LocalAppWidgetOptions.current.is2x2()
    val contentScale = getContentScale(options)

    // to reverse measure
    val baseWidth = LocalSize.current.width / displayDpiScale
    val baseHeight = LocalSize.current.height / displayDpiScale
    val context = LocalContext.current
    // The final draw scale multiplies the span-based content scale, the DPI factor and the
    // options' own scale.
    val scale = contentScale * displayDpiScale * options.getScale()

    // Radii are divided by displayDpiScale because the clip lies inside the scale, so after the
    // 0.83 factor the visible corners match the resource dimensions.
    val shape = if (showRoundedShape) {
        SmoothRoundedCornerShape(
            dimensionResource(previewBackground.shape.topLeftRadius) / displayDpiScale,
            dimensionResource(previewBackground.shape.topRightRadius) / displayDpiScale,
            dimensionResource(previewBackground.shape.bottomRightRadius) / displayDpiScale,
            dimensionResource(previewBackground.shape.bottomLeftRadius) / displayDpiScale,
        )
    } else SmoothRoundedCornerShape(radius / displayDpiScale)

    // Children draw in order, so the blur sits at the bottom, the background covers it, and the
    // content is drawn last.
    Box(
        modifier = Modifier
            .width(baseWidth)
            .height(baseHeight)
            .scale(scale)
            .clip(shape)
            .contentDescription(previewDescription),
        contentAlignment = Alignment.Center
    ) {
        // Common Options
        // - Corner Radius(maxAppWidgetCornerRadius)
        // - Wallpaper Blur
        ComposeTopLevelLayoutBlur(context, showBlur, showRoundedShape, baseWidth, baseHeight, previewBackground, contentScale, radius)

        ComposeTopLevelLayoutBackground(previewBackground, backgroundColor, showBlur, Modifier.fillMaxSize())

        if (titleBar != null) {
            TitleBarLayout(
                titleBar = titleBar,
                content = content,
            )
        } else {
            content()
        }
    }
}

/**
 * Image, gradient and bitmap backgrounds are drawn as images with fixed or given content scales,
 * and the bitmap also gets its alpha. Any other background becomes a Spacer filled with the theme
 * colour only while blur is shown; otherwise it is transparent.
 */
@Composable
private fun ComposeTopLevelLayoutBackground(
    background: AppWidgetBackground,
    backgroundColor: Color,
    showBlur: Boolean,
    modifier: Modifier,
) {
    when (background) {
        is AppWidgetBackground.Image ->
            ComposeImage(
                ImageData(background.imageProvider),
                modifier,
                convert(background.contentScale),
                false
            )

        is AppWidgetBackground.Gradient ->
            ComposeImage(
                ImageData(ImageProvider(background.resId)), modifier,
                ContentScale.FillBounds,
                false
            )

        is AppWidgetBackground.Bitmap ->
            ComposeImage(
                ImageData(ImageProvider(background.bitmap)),
                modifier.alpha(background.alpha),
                ContentScale.Crop,
                false
            )

        else -> {
            GlanceLog.i(TAG, "AppWidgetBackground color : ${backgroundColor}")
            Spacer(modifier.background(if (showBlur) backgroundColor else Color.Transparent))
        }
    }
}

@Composable
private fun ComposeTopLevelLayoutBlur(
    context: Context,
    showBlur: Boolean,
    showRoundedShape: Boolean,
    baseWidth: Dp,
    baseHeight: Dp,
    background: AppWidgetBackground,
    contentScale: Float,
    radius: Dp,
) {
    // Checked on every recomposition. With no Activity found in the context chain, the result is
    // false and no blur is drawn.
    val wallpaperBlur = isShowWindowWallpaper(context)
    GlanceLog.i(TAG, "showBlur : $wallpaperBlur / $showBlur")
    if (showBlur && wallpaperBlur) {
        // Custom shape radii and the single radius are both multiplied by contentScale before they
        // reach BlurView.
        if (showRoundedShape) {
            BlurView(
                previewWidth = baseWidth,
                previewHeight = baseHeight,
                topLeftRadius = dimensionResource(background.shape.topLeftRadius) * contentScale,
                topRightRadius = dimensionResource(background.shape.topRightRadius) * contentScale,
                bottomLeftRadius = dimensionResource(background.shape.bottomLeftRadius) * contentScale,
                bottomRightRadius = dimensionResource(background.shape.bottomRightRadius) * contentScale,
            )
        } else {
            BlurView(
                previewWidth = baseWidth,
                previewHeight = baseHeight,
                topLeftRadius = radius * contentScale
            )
        }
    }
}

/**
 * Returns true only when the Activity theme resolves windowShowWallpaper and its data is non-zero,
 * meaning the boolean attribute is set.
 */
private fun isShowWindowWallpaper(context: Context): Boolean {
    val value = TypedValue()
    val activity = getActivity(context) ?: return false
    return activity.theme.resolveAttribute(
        android.R.attr.windowShowWallpaper,
        value,
        true,
    ) && value.data != 0
}

@Composable
private fun Dp.adjustDpValueForAntialiasing(): Dp {
    // Subtracting two pixels, not two dp, keeps the inset to a fixed device-pixel amount at every
    // density.
    val density = LocalDensity.current
    // -2px : To remove gaps in widget rounded corners
    return with(density) { (toPx() - 2).toDp() }
}

/**
 * Unwraps baseContext only while the context is an android.view.ContextThemeWrapper, which
 * Activity extends. A context of any other wrapper type ends the walk and returns null, even if an
 * Activity lies further down the chain.
 */
private fun getActivity(context: Context): Activity? {
    var mutableContext = context
    while (mutableContext is ContextThemeWrapper) {
        if (mutableContext is Activity) {
            return mutableContext
        }
        mutableContext = mutableContext.baseContext
    }
    return null
}

/**
 * Calculates the scale of contents from the widget's spans and easy mode.
 */
fun getContentScale(appWidgetOptions: Bundle): Float {
    // Easy mode lowers both thresholds by one. Without easy mode, columnSpan 3 gives 1.0,
    // columnSpan 4 with rowSpan 5 gives 0.6, and columnSpan 4 with rowSpan 2 gives 0.8. In easy
    // mode, columnSpan 3 with rowSpan 4 already gives 0.6.
    return when (appWidgetOptions.isEasyMode()) {
        true -> {
            if (appWidgetOptions.columnSpan < 3) 1.0f
            else if (appWidgetOptions.rowSpan > 3) 0.6f
            else 0.8f
        }
        else -> {
            if (appWidgetOptions.columnSpan < 4) 1.0f
            else if (appWidgetOptions.rowSpan > 4) 0.6f
            else 0.8f
        }
    }
}

fun View.setBlur(topLeftRadius: Dp, topRightRadius: Dp, bottomLeftRadius: Dp, bottomRightRadius: Dp) {
    try {
        // The masked night bits are compared with 32, the value of
        // Configuration.UI_MODE_NIGHT_YES; any other night setting selects the light preset.
        val isDarkMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == 32
        // Blur is applied only when this floating feature flag is true; otherwise the view is left
        // untouched apart from a log line.
        val gfxConfig = SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG")
        // checking the support flag of Blur
        if (gfxConfig) {
            // The four corner radii are converted from dp to pixels with the view's own display
            // metrics.
            val builder = SemBlurInfo.Builder(0).setBackgroundCornerRadius(
                topLeftRadius.toPixel(context),
                topRightRadius.toPixel(context),
                bottomLeftRadius.toPixel(context),
                bottomRightRadius.toPixel(context),
            )
            // Row 0 is the light preset and row 1 the dark one. Element 0 is truncated to an
            // integer blur radius, 300, and elements 1 to 6 are passed in order as the colour
            // curve.
            with(if (isDarkMode) BLUR_PRESET[1] else BLUR_PRESET[0]) {
                val radius = get(0).toInt()
                Sem.semSetBlurInfo(this@setBlur,
                    builder.setRadius(radius).setColorCurve(
                        get(1), get(2), get(3), get(4), get(5), get(6)
                    ).build()
                )
            }
        } else {
            GlanceLog.i(TAG, "Models that don't support Real-Time Blur won't show Blur in the preview of Widget Settings.")
        }
    } catch (e: Exception) {
        GlanceLog.e(TAG, "Fail to apply blur effect", e)
    } catch (e: Throwable) { // in case that Blur might not be supported
        GlanceLog.e(TAG, "Fail to apply blur effect", e)
    }
}

/**
 * Multiplies the dp value by the display density; for example, 24.dp at density 3.0 gives 72f
 * pixels.
 */
private fun Dp.toPixel(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics
    )
}
