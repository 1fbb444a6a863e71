package androidx.glance.appwidget.percent

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin

/**
 * Adds margin using screen size ratio.
 *
 * @param start A percentage of screen width to add as start space.
 * @param top A percentage of screen height to add as top space.
 * @param end A percentage of screen width to add as end space.
 * @param bottom A percentage of screen height to add as bottom space.
 */
@Composable
public fun GlanceModifier.margin(
    start: Float = 0f,
    top: Float = 0f,
    end: Float = 0f,
    bottom: Float = 0f
): GlanceModifier {

    // Horizontal sides scale with screen width and vertical sides with screen height.
    val startPx = percentToDpByWidth(start)
    val topPx = percentToDpByHeight(top)
    val endPx = percentToDpByWidth(end)
    val bottomPx = percentToDpByHeight(bottom)

    return margin(start = startPx, top = topPx, end = endPx, bottom = bottomPx)
}

/**
 * Adds margin using screen size ratio.
 * @param padding percentages of screen size  that are converted to pixels to apply.
 */
@Composable
public fun GlanceModifier.margin(padding: PercentRect): GlanceModifier {
    // PercentRect left and right map to start and end.
    return margin(
        padding.left,
        padding.top,
        padding.right,
        padding.bottom,
    )
}

/**
 * Adds margin using screen size ratio.
 *
 * @param horizontal A percentage of screen width to add as a horizontal margin.
 * @param vertical A percentage of screen height to add as a vertical margin.
 */
@Composable
public fun GlanceModifier.margin(
    horizontal: Float,
    vertical: Float
): GlanceModifier {
    return margin(horizontal, vertical, horizontal, vertical)
}

/**
 * Adds margin using screen size ratio.
 *
 * @param value A percentage of screen width to add as a margin all of sides.
 */
@Composable
public fun GlanceModifier.margin(
    value: Float,
    sizePolicy: PercentSizePolicy = PercentSizePolicy.all
): GlanceModifier {
    return when (sizePolicy) {
        // Width policy converts every side by the width ratio, so all four margins are equal.
        PercentSizePolicy.width -> {
            val valuePx = percentToDpByWidth(value)
            margin(valuePx)
        }

        // Height policy converts every side by the height ratio.
        PercentSizePolicy.height -> {
            val valuePx = percentToDpByHeight(value)
            margin(valuePx)
        }

        else -> {
            // With the all policy, the raw percentage goes to the four-side overload. Each axis
            // then converts by its own screen dimension.
            margin(value, value, value, value)
        }
    }
}
