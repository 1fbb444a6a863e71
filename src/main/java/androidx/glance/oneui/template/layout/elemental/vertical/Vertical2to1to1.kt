/*
 * Lays out three caller-supplied composables by handing VerticalRatioLayout three weight, padding
 * and content triples in top, middle, bottom order, with top given WEIGHT_2 and both middle and
 * bottom given WEIGHT_1.
 */
package androidx.glance.oneui.template.layout.elemental.vertical

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.layout.WeightValue
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.layout.internal.VerticalRatioLayout
import androidx.glance.unit.ColorProvider

/**
 * The defaults are no outer padding and a transparent ColorProvider background, as in the two-slot
 * variants.
 */
@Composable
public fun Vertical2to1to1(
    padding: Padding = Padding.none,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    top: @Composable () -> Unit,
    middle: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
) {
    // None of the three slots gets its own padding, since each triple carries Padding.none.
    VerticalRatioLayout(
        padding,
        backgroundColor,
        listOf(
            Triple(WeightValue.WEIGHT_2, Padding.none, top),
            Triple(WeightValue.WEIGHT_1, Padding.none, middle),
            Triple(WeightValue.WEIGHT_1, Padding.none, bottom),
        ),
    )
}
