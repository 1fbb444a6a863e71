package androidx.glance.oneui.template.utils

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.glance.oneui.common.GlanceLog
import kotlin.math.max
import kotlin.math.min

/**
 * CornerBasedShape turns each CornerSize into pixels before calling createOutline, so every radius
 * arriving there is in px.
 */
@Suppress("FoldInitializerAndIfToElvis", "MemberVisibilityCanBePrivate")
internal class SmoothRoundedCornerShape private constructor(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomEnd: CornerSize,
    bottomStart: CornerSize,
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {
    constructor(size: Dp) : this(
        CornerSize(size),
        CornerSize(size),
        CornerSize(size),
        CornerSize(size),
    )

    constructor(
        topStart: Dp,
        topEnd: Dp,
        bottomEnd: Dp,
        bottomStart: Dp,
    ) : this(
        CornerSize(topStart),
        CornerSize(topEnd),
        CornerSize(bottomEnd),
        CornerSize(bottomStart),
    )

    /**
     * CornerBasedShape needs copy so that shapes derived from this one keep the smooth corners
     * instead of turning into a plain rounded rectangle.
     */
    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize,
    ) = SmoothRoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

    /**
     * Creates an outline with smooth rounded corners.
     *
     * When both sides are fully rounded, a plain rounded rectangle is used instead.
     *
     * @param size Size of the outline to convert.
     * @param topStart px value of the top start corner radius.
     * @param topEnd px value of the top end corner radius.
     * @param bottomEnd px value of the bottom end corner radius.
     * @param bottomStart px value of the bottom start corner radius.
     * @param layoutDirection Direction of the outline's layout.
     *
     * @return [Outline] of the same size with rounded corners.
     */
    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline = if (topStart == bottomStart &&
        topStart >= size.height / 2f &&
        topEnd == bottomEnd &&
        topEnd >= size.height / 2f
    ) {
        // When each side's pair of radii is equal and at least half the height, the left and right
        // ends become semicircles, so a plain RoundRect is used. Only the height is compared,
        // never the width.
        Outline.Rounded(
            RoundRect(
                size.toRect(),
                topLeft = CornerRadius(topStart),
                topRight = CornerRadius(topEnd),
                bottomRight = CornerRadius(bottomEnd),
                bottomLeft = CornerRadius(bottomStart),
            ),
        )
    } else {
        Outline.Generic(
            getSmoothCornerRectPath(
                width = size.width,
                height = size.height,
                topLeftRadius = topStart,
                topRightRadius = topEnd,
                bottomRightRadius = bottomEnd,
                bottomLeftRadius = bottomStart,
            ),
        )
    }

    /**
     * The path runs clockwise from the middle of the top edge. Each corner's radius is clamped to
     * half the shorter side before use.
     */
    private fun getSmoothCornerRectPath(
        width: Float,
        height: Float,
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float,
    ): Path {
        // A zero or negative size would make the radius cap zero, and radius / maxRadius would
        // then be 0/0, which is NaN. An empty path is returned instead.
        if (width <= 0 || height <= 0) {
            GlanceLog.w(
                tag = "ComposeRoundedCorner",
                "IllegalArguments: w=$width, h=$height, callers=${Debug.getCallers(15)}",
            )
            return Path()
        }

        val path = Path().apply {
            val halfWidth = width.div(2)
            val halfHeight = height.div(2)
            // This is the cap for every corner. For example, a 200 x 100 shape caps each radius at
            // 50.
            val radius = minOf(halfWidth, halfHeight)

            // Top-right corner
            val actualTopR = getRadius(topRightRadius, radius)
            // Corner offsets are given per 100 px of radius and scaled by this factor. For
            // example, radius 24 gives 0.24, so the straight edge stops 128.19 * 0.24 ≈ 30.8 px
            // before the corner.
            val topRRatio = actualTopR / 100f

            // The vertex ratio shortens the corner's reach along the edges. The control ratio
            // pulls the first and last handles out, but only once the radius is large compared to
            // the cap.
            val inverseTopRVertexRatio = getVertexRatio(actualTopR, radius)
            val inverseTopRControlRatio = getControlRatio(actualTopR, radius)

            // Starting at mid-edge lets each corner's reach be clamped to the half-side. This
            // keeps two neighbouring corners from crossing the centre of the side between them.
            moveTo(0f + halfWidth, 0f)
            // The reach can pass the half-side. With 200 x 100 and radius 50, the reach is 0.5 *
            // 128.19 * 0.8612 ≈ 55.2, so the vertical end gets clamped to 50.
            lineTo(
                0f + max(
                    halfWidth,
                    width - (topRRatio * 128.19f) * inverseTopRVertexRatio,
                ),
                0f,
            )
            // These three cubics form one corner. The middle one is mirrored about the corner's
            // diagonal, since its x and y offsets are swapped.
            cubicTo(
                x1 = 0f + width - topRRatio * 83.62f * inverseTopRControlRatio,
                y1 = 0f,
                x2 = 0f + width - topRRatio * 67.45f,
                y2 = 0f + topRRatio * 4.64f,
                x3 = 0f + width - topRRatio * 51.16f,
                y3 = 0f + topRRatio * 13.36f,
            )
            cubicTo(
                x1 = 0f + width - topRRatio * 34.86f,
                y1 = 0f + topRRatio * 22.07f,
                x2 = 0f + width - topRRatio * 22.07f,
                y2 = 0f + topRRatio * 34.86f,
                x3 = 0f + width - topRRatio * 13.36f,
                y3 = 0f + topRRatio * 51.16f,
            )
            cubicTo(
                x1 = 0f + width - topRRatio * 4.64f,
                y1 = 0f + topRRatio * 67.45f,
                x2 = 0f + width,
                y2 = 0f + topRRatio * 83.62f * inverseTopRControlRatio,
                x3 = 0f + width,
                y3 = 0f + min(
                    halfHeight,
                    (topRRatio * 128.19f) * inverseTopRVertexRatio,
                ),
            )

            // Bottom-right corner
            val actualBottomR = getRadius(bottomRightRadius, radius)
            val bottomRRatio = actualBottomR / 100f

            val inverseBottomRVertexRatio = getVertexRatio(actualBottomR, radius)
            val inverseBottomRControlRatio = getControlRatio(actualBottomR, radius)

            // This straight edge runs along the right side. It can have zero length when both
            // corners reach the middle.
            lineTo(
                0f + width,
                0f + max(
                    halfHeight,
                    height - (bottomRRatio * 128.19f) * inverseBottomRVertexRatio,
                ),
            )
            cubicTo(
                x1 = 0f + width,
                y1 = 0f + height - bottomRRatio * 83.62f * inverseBottomRControlRatio,
                x2 = 0f + width - bottomRRatio * 4.64f,
                y2 = 0f + height - bottomRRatio * 67.45f,
                x3 = 0f + width - bottomRRatio * 13.36f,
                y3 = 0f + height - bottomRRatio * 51.16f,
            )
            cubicTo(
                x1 = 0f + width - bottomRRatio * 22.07f,
                y1 = 0f + height - bottomRRatio * 34.86f,
                x2 = 0f + width - bottomRRatio * 34.86f,
                y2 = 0f + height - bottomRRatio * 22.07f,
                x3 = 0f + width - bottomRRatio * 51.16f,
                y3 = 0f + height - bottomRRatio * 13.36f,
            )
            cubicTo(
                x1 = 0f + width - bottomRRatio * 67.45f,
                y1 = 0f + height - bottomRRatio * 4.64f,
                x2 = 0f + width - bottomRRatio * 83.62f * inverseBottomRControlRatio,
                y2 = 0f + height,
                x3 = 0f + max(
                    halfWidth,
                    width - (bottomRRatio * 128.19f) * inverseBottomRVertexRatio,
                ),
                y3 = 0f + height,
            )

            // Bottom-left corner
            val actualBottomL = getRadius(bottomLeftRadius, radius)
            val bottomLRatio = actualBottomL / 100f

            val inverseBottomLVertexRatio = getVertexRatio(actualBottomL, radius)
            val inverseBottomLControlRatio = getControlRatio(actualBottomL, radius)

            // This follows the same clamp pattern as above, now mirrored to the left edge measured
            // from x = 0.
            lineTo(
                0f + min(
                    halfWidth,
                    (bottomLRatio * 128.19f) * inverseBottomLVertexRatio,
                ),
                0f + height,
            )
            cubicTo(
                x1 = 0f + bottomLRatio * 83.62f * inverseBottomLControlRatio,
                y1 = 0f + height,
                x2 = 0f + bottomLRatio * 67.45f,
                y2 = 0f + height - bottomLRatio * 4.64f,
                x3 = 0f + bottomLRatio * 51.16f,
                y3 = 0f + height - bottomLRatio * 13.36f,
            )
            cubicTo(
                x1 = 0f + bottomLRatio * 34.86f,
                y1 = 0f + height - bottomLRatio * 22.07f,
                x2 = 0f + bottomLRatio * 22.07f,
                y2 = 0f + height - bottomLRatio * 34.86f,
                x3 = 0f + bottomLRatio * 13.36f,
                y3 = 0f + height - bottomLRatio * 51.16f,
            )
            cubicTo(
                x1 = 0f + bottomLRatio * 4.64f,
                y1 = 0f + height - bottomLRatio * 67.45f,
                x2 = 0f + 0,
                y2 = 0f + height - bottomLRatio * 83.62f * inverseBottomLControlRatio,
                x3 = 0f + 0,
                y3 = 0f + max(
                    halfHeight,
                    height - (bottomLRatio * 128.19f) * inverseBottomLVertexRatio,
                ),
            )

            // Top-left corner
            val actualTopLeft = getRadius(topLeftRadius, radius)
            val topLRatio = actualTopLeft / 100f

            val inverseTopLVertexRatio = getVertexRatio(actualTopLeft, radius)
            val inverseTopLControlRatio = getControlRatio(actualTopLeft, radius)

            lineTo(
                0f.toFloat(),
                0f + min(
                    halfHeight,
                    (topLRatio * (128.19f)) * inverseTopLVertexRatio,
                ),
            )
            cubicTo(
                x1 = 0f.toFloat(),
                y1 = 0f + (topLRatio * 83.62f) * inverseTopLControlRatio,
                x2 = 0f + topLRatio * 4.64f,
                y2 = 0f + topLRatio * 67.45f,
                x3 = 0f + topLRatio * 13.36f,
                y3 = 0f + topLRatio * 51.16f,
            )
            cubicTo(
                x1 = 0f + topLRatio * 22.07f,
                y1 = 0f + topLRatio * 34.86f,
                x2 = 0f + topLRatio * 34.86f,
                y2 = 0f + topLRatio * 22.07f,
                x3 = 0f + topLRatio * 51.16f,
                y3 = 0f + topLRatio * 13.36f,
            )
            cubicTo(
                x1 = 0f + topLRatio * 67.45f,
                y1 = 0f + topLRatio * 4.64f,
                x2 = 0f + (topLRatio * 83.62f) * inverseTopLControlRatio,
                y2 = 0f.toFloat(),
                x3 = 0f + min(
                    halfWidth,
                    (topLRatio * 128.19f) * inverseTopLVertexRatio,
                ),
                y3 = 0f.toFloat(),
            )
            // This closes back to the top middle, where the top-left corner's last point already
            // sits on the top edge.
            close()
        }
        return path
    }

    /**
     * Calculates the actual radius for corner rounding within the constraints of the shape.
     * Ensures the provided radius does not exceed the maximum allowable radius.
     *
     * @param radius The desired radius requested by the caller.
     * @param maxRadius The maximum allowable radius based on the dimensions of the shape.
     * @return The valid radius value, clamped between 0 and the max possible radius.
     */
    private fun getRadius(radius: Float, maxRadius: Float): Float {
        val actualRadius = radius
        // A negative radius becomes 0, which makes all offsets 0 and the corner sharp. Values
        // above the cap become the cap.
        return min(max(actualRadius, 0f), maxRadius)
    }

    /**
     * Calculates the vertex ratio to adjust the corner shape for a smooth rounded appearance.
     * The ratio is used to smoothly transition between corners based on the given radius
     * compared to the threshold.
     *
     * @param radius The rounding radius applied to the corner.
     * @return A vertex ratio value, ranging between about 0.861 and 1, used for smooth corner adjustments.
     */
    private fun getVertexRatio(radius: Float, maxRadius: Float): Float {
        // NOTE 임계값 설정 (예: 50% 이상이면 추가 조정 필요)
        val threshold = 0.5f
        // After getRadius this lies in 0..1. The 0/0 case cannot arise because empty sizes return
        // earlier.
        val ratio = radius / maxRadius

        // For example, ratio 0.7 gives weight 0.5 and result ≈ 0.9306. Any ratio from 0.9 up gives
        // the floor of ≈ 0.8612.
        return if (ratio > threshold) {
            // NOTE 추가 조정 가중치 (비율에 따라 동적 조정)
            val adjustWeight = minOf(1f, (ratio - threshold) / 0.4f) // 0.5 ~ 0.9 범위에서 가중치 조정
            val adjustedRatio = 1f - adjustWeight * 0.13877845f

            // NOTE 계산된 조정 비율 반환
            adjustedRatio
        } else {
            // NOTE 기본 비율 유지
            1f
        }
    }

    /**
     * Calculates the control ratio for smooth corner transitions.
     * The control ratio adjusts the curvature of the corner based on the radius and threshold.
     *
     * @param radius The rounding radius applied to the corner.
     * @return A control ratio value, ranging between 1 and 1.042454, used for corner smoothing.
     */
    private fun getControlRatio(radius: Float, maxRadius: Float): Float {
        // 임계값 설정 (예: 60% 이상이면 추가 조정 필요)
        val threshold = 0.6f
        val ratio = radius / maxRadius

        // For example, ratio 0.75 gives weight 0.5 and result ≈ 1.0212. Any ratio from 0.9 up
        // gives the ceiling of 1.042454.
        return if (ratio > threshold) {
            // 추가 조정 가중치 (비율에 따라 동적 조정)
            val adjustWeight = minOf(1f, (ratio - threshold) / 0.3f) // 0.6 ~ 0.9 범위에서 가중치 조정
            val adjustedRatio = 1f + adjustWeight * 0.042454004f

            // 계산된 조정 비율 반환
            adjustedRatio
        } else {
            // 기본 비율 유지
            1f
        }
    }
}
