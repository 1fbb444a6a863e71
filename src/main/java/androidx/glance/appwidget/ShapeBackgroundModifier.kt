package androidx.glance.appwidget

import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider

/**
 * Modifier to apply a background shape resource, optionally tinted, on the translation.
 */
internal data class ShapeBackgroundModifier(
    val resId: Int,
    val colorProvider: ColorProvider?
) : GlanceModifier.Element
