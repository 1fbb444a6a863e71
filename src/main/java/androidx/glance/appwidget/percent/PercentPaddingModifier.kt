/*
 * Four padding percents plus a policy, defaulting to zero and All. applyPercentPaddingModifiers
 * forwards them to setViewPaddingPercent.
 */
package androidx.glance.appwidget.percent

import androidx.glance.GlanceModifier

class PercentPaddingModifier(
    val start: Float = 0f,
    val top: Float = 0f,
    val end: Float = 0f,
    val bottom: Float = 0f,
    val percentPolicy: PercentSizePolicy = PercentSizePolicy.All
) : GlanceModifier.Element
