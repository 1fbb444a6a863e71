/*
 * Lays out two caller-supplied composables by passing VerticalRatioLayout an ordered list of
 * weight, padding and content triples, giving top the WEIGHT_1 value and bottom the WEIGHT_3
 * value.
 */
package androidx.glance.oneui.template.layout.elemental.vertical

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.layout.WeightValue
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.layout.internal.VerticalRatioLayout
import androidx.glance.unit.ColorProvider

/**
 * By default there is no outer padding and the background is a transparent ColorProvider.
 */
@Composable
public fun Vertical1to3(
    padding: Padding = Padding.none,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
) {
    // Each slot's own padding is fixed at Padding.none, so callers can only change the outer
    // padding; the list holds top first, then bottom.
    VerticalRatioLayout(
        padding,
        backgroundColor,
        listOf(
            Triple(WeightValue.WEIGHT_1, Padding.none, top),
            Triple(WeightValue.WEIGHT_3, Padding.none, bottom),
        ),
    )
}
