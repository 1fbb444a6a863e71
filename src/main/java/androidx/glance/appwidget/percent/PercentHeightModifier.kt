/*
 * A Glance modifier element holding a height percent, its policy and bounds.
 * applyPercentSizeModifiers reads height, percentPolicy and maxHeight.
 */
package androidx.glance.appwidget.percent

import androidx.glance.GlanceModifier

class PercentHeightModifier(
    val height: Float,
    val percentPolicy: PercentSizePolicy,
    val minHeight: Float = Float.MIN_VALUE,
    val maxHeight: Float = Float.MAX_VALUE
) : GlanceModifier.Element
