/*
 * Turns fractions of the current widget size from LocalSize into Dp for Compose width, height,
 * size and padding modifiers, optionally capped by maximum Dp values. It also adds a content
 * description that tolerates null and a content switch driven by a resource. The private
 * percentToDpBy helpers read LocalSize.current, so every modifier built on them must be called
 * during composition. PercentSizePolicy picks which widget dimension a single fraction is measured
 * against.
 */
package androidx.glance.oneui.template.utils

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.glance.LocalSize
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.appwidget.percent.PercentSizeUtils

// Shows the content unless the integer resource resolves to View.GONE (8)
@Composable
internal fun visibility(idRes: Int, content: @Composable () -> Unit) {
    // The value is read through resources, so resource qualifiers can change it without any code
    // change.
    val visibility =
        integerResource(idRes)
    val View_GONE = 8
    if (visibility != View_GONE) content()
}

@Composable
private fun percentToDpByHeight(percent: Float): Dp {
    val localSize = LocalSize.current
    // The fraction is multiplied directly, so 0.25 of a 200 dp height gives 50 dp, while 25 would
    // give 5000 dp.
    return localSize.height * percent
}

@Composable
private fun percentToDpByWidth(percent: Float): Dp {
    val localSize = LocalSize.current
    return localSize.width * percent
}

internal fun Modifier.contentDescription(text: String?): Modifier {
    // With null the receiver is returned unchanged and no semantics node is added;
    // mergeDescendants = false leaves children with their own semantics.
    return if (text != null) {
        semantics(mergeDescendants = false) {
            contentDescription = text
        }
    } else {
        this
    }
}

@Composable
internal fun Modifier.width(percentWidth: Float):Modifier {
    return width(percentToDpByWidth(percentWidth))
}

@Composable
internal fun Modifier.height(percentHeight: Float):Modifier {
    return height(percentToDpByHeight(percentHeight))
}

@Composable
internal fun Modifier.size(percentWidth: Float, percentHeight: Float): Modifier {
    // Each axis is measured against its own dimension: 0.5 by 0.5 on a 200 by 100 dp widget gives
    // 100 by 50 dp.
    return width(percentWidth).height(percentHeight)
}

@Composable
internal fun Modifier.size(
    percent: Float,
    policy: PercentSizePolicy = PercentSizePolicy.Height
): Modifier {
    // With a 200 by 100 dp widget and percent 0.5, Width gives 100 by 100 dp, Height gives 50 by
    // 50 dp, and any other policy gives 100 by 50 dp.
    return when (policy) {
        PercentSizePolicy.Width -> width(percent).height(percentToDpByWidth(percent))
        PercentSizePolicy.Height -> width(percentToDpByHeight(percent)).height(percent)
        else -> width(percent).height(percent)
    }
}

@Composable
internal fun Modifier.padding(
    percent: Float,
    policy: PercentSizePolicy = PercentSizePolicy.All
): Modifier {
    return when (policy) {
        PercentSizePolicy.Width -> padding(percentToDpByWidth(percent))
        PercentSizePolicy.Height -> padding(percentToDpByHeight(percent))
        else -> padding(percent, percent, percent, percent)
    }
}

@Composable
internal fun Modifier.padding(
    percentStart: Float = 0f,
    percentTop: Float = 0f,
    percentEnd: Float = 0f,
    percentBottom: Float = 0f,
    maxStart: Dp = Float.MAX_VALUE.dp,
    maxTop: Dp = Float.MAX_VALUE.dp,
    maxEnd: Dp = Float.MAX_VALUE.dp,
    maxBottom: Dp = Float.MAX_VALUE.dp
): Modifier {
    // The Float.MAX_VALUE.dp defaults make min keep the computed value unless a cap is given; for
    // example 0.1 of 300 dp is 30 dp, which a maxStart of 16 dp lowers to 16 dp.
    return padding(
        start = min(percentToDpByWidth(percentStart), maxStart),
        top = min(percentToDpByHeight(percentTop), maxTop),
        end = min(percentToDpByWidth(percentEnd), maxEnd),
        bottom = min(percentToDpByHeight(percentBottom), maxBottom)
    )
}

internal fun Modifier.padding(padding: DpRect): Modifier {
    // Left and right map to start and end, which swap sides in right-to-left layouts.
    return padding(
        start = padding.left,
        top = padding.top,
        end = padding.right,
        bottom = padding.bottom
    )
}

@Composable
internal fun Modifier.padding(
    percentWidth: Float,
    percentHeight: Float,
    maxWidth: Dp = Float.MAX_VALUE.dp,
    maxHeight: Dp = Float.MAX_VALUE.dp
): Modifier {
    return padding(
        horizontal = min(percentToDpByWidth(percentWidth), maxWidth),
        vertical = min(percentToDpByHeight(percentHeight), maxHeight)
    )
}

@Composable
internal fun Modifier.sizeBySmallerPercentWithRatio(
    percentWidth: Float,
    percentHeight: Float,
    maxWidth: Dp = Float.MAX_VALUE.dp,
    maxHeight: Dp = Float.MAX_VALUE.dp,
    ratio: Float = 1f
): Modifier {
    // The DpSize returned by the helper is applied through the standard size modifier.
    return size(
        PercentSizeUtils.getMinDpSizeFromPercentData(
            percentWidth,
            percentHeight,
            maxWidth,
            maxHeight,
            ratio
        )
    )
}
