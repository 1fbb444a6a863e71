/*
 * A modifier element holding a fading edge length in Dp, with equality based on that length.
 */
package androidx.glance.appwidget

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier

data class FadingEdgeModifier(val edgeLength: Dp) : GlanceModifier.Element
