package androidx.glance.appwidget.percent

import androidx.glance.GlanceModifier

/**
 * A [GlanceModifier] that sizes a view by percent [width] and [height],
 * limited by [maxWidth] and [maxHeight].
 */
class PercentRatioSizeModifier(
    val width: Float,
    val height: Float,
    val maxWidth: Float = Float.MAX_VALUE,
    val maxHeight: Float = Float.MAX_VALUE,
    /**
     * The aspect ratio of width / height
     */
    val ratio: Float = 1f
) : GlanceModifier.Element
