package androidx.glance.appwidget.percent

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.min
import androidx.glance.GlanceModifier
import androidx.glance.LocalRealDataPreviewMode
import androidx.glance.layout.padding

/**
 * Adds padding using screen size ratio.
 *
 * @param horizontal A percentage of screen width to add as a horizontal padding.
 * @param vertical A percentage of screen height to add as a vertical padding.
 */
@Composable
public fun GlanceModifier.padding(
    horizontal: Float,
    vertical: Float,
    maxWidth: Dp = Dp(Float.MAX_VALUE),
    maxHeight: Dp = Dp(Float.MAX_VALUE),
): GlanceModifier {
    // Outside real-data preview mode, percentages are converted to Dp here. In that mode they are
    // kept as percentages in a PercentPaddingModifier.
    val isRealDataMode = LocalRealDataPreviewMode.current
    if (!isRealDataMode) {
        // Each result is capped by its max. The Float.MAX_VALUE default leaves it uncapped.
        val horizontalDp = min(percentToDpByWidth(horizontal), maxWidth)
        val verticalDp = min(percentToDpByHeight(vertical), maxHeight)
        return padding(horizontalDp, verticalDp)
    }
    return then(
        PercentPaddingModifier(
            start = horizontal,
            top = vertical,
            end = horizontal,
            bottom = vertical
        )
    )
}

/**
 * Adds padding using screen size ratio.
 *
 * @param value A percentage of screen width to add as a padding.
 */
@Composable
public fun GlanceModifier.padding(
    value: Float,
    sizePolicy: PercentSizePolicy = PercentSizePolicy.all
): GlanceModifier {

    val isRealDataMode = LocalRealDataPreviewMode.current
    if (!isRealDataMode) {
        return when (sizePolicy) {
            // Width policy converts every side by the width ratio, so all four paddings are equal.
            PercentSizePolicy.width -> {
                val valuePx = percentToDpByWidth(value)
                padding(valuePx)
            }

            // Height policy converts every side by the height ratio.
            PercentSizePolicy.height -> {
                val valuePx = percentToDpByHeight(value)
                padding(valuePx)
            }

            else -> {
                // With the all policy, the raw percentage goes to the four-side overload. That
                // overload converts horizontal sides by width and vertical sides by height.
                padding(value, value, value, value)
            }
        }
    }

    // The size policy travels with the percentages, so the same conversion rule can be applied
    // from the stored values.
    return then(
        PercentPaddingModifier(
            start = value,
            top = value,
            end = value,
            bottom = value,
            percentPolicy = sizePolicy
        )
    )
}

/**
 * Adds padding using screen size ratio.
 *
 * @param start A percentage of screen width to add as start space.
 * @param top A percentage of screen height to add as top space.
 * @param end A percentage of screen width to add as end space.
 * @param bottom A percentage of screen height to add as bottom space.
 */
@Composable
public fun GlanceModifier.padding(
    start: Float = 0f,
    top: Float = 0f,
    end: Float = 0f,
    bottom: Float = 0f,
    maxStart: Dp = Dp(Float.MAX_VALUE),
    maxTop: Dp = Dp(Float.MAX_VALUE),
    maxEnd: Dp = Dp(Float.MAX_VALUE),
    maxBottom: Dp = Dp(Float.MAX_VALUE),
): GlanceModifier {
    val isRealDataMode = LocalRealDataPreviewMode.current
    if (!isRealDataMode) {
        // Start and end use screen width and top and bottom use screen height. Each is capped by
        // its own max.
        val startPx = min(percentToDpByWidth(start), maxStart)
        val topPx = min(percentToDpByHeight(top), maxTop)
        val endPx = min(percentToDpByWidth(end), maxEnd)
        val bottomPx = min(percentToDpByHeight(bottom), maxBottom)
        return padding(start = startPx, top = topPx, end = endPx, bottom = bottomPx)
    }
    return then(
        PercentPaddingModifier(
            start = start,
            top = top,
            end = end,
            bottom = bottom
        )
    )
}
