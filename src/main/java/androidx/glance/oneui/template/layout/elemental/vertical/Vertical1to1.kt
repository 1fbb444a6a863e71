package androidx.glance.oneui.template.layout.elemental.vertical

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.layout.WeightValue
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.layout.internal.VerticalRatioLayout
import androidx.glance.unit.ColorProvider

/**
 * Elemental template allows you to define vertical regions
 * where each region may have different weight.
 *
 * This vertical layout distributes the vertical slots in the ratio of 1:1.
 *
 * Specifically, the slots are weighted 1:1.
 *
 * | Slot | Size |
 * |------|------|
 * |   1  |  1x  |
 * |   2  |  1x  |
 *
 * This template is intended for use in a vertical orientation.
 *
 * @param padding The padding of the root container of the view.
 * @param backgroundColor The background color of the root container of the view.
 * @param top The top slot of the layout.
 * @param bottom The bottom slot of the layout.
 */
@Composable
public fun Vertical1to1(
    padding: Padding = Padding.None,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
) {
    // Each Triple holds a slot's weight, its own padding and its content, in the slot order of the
    // table above. Slot padding stays Padding.None, so the padding parameter is the only spacing.
    // Equal weights split the available height in half, so 200dp gives 100dp each.
    VerticalRatioLayout(
        padding,
        backgroundColor,
        listOf(
            Triple(WeightValue.WEIGHT_1, Padding.None, top),
            Triple(WeightValue.WEIGHT_1, Padding.None, bottom),
        ),
    )
}
