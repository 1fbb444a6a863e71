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
 * This vertical layout distributes the vertical slots in the ratio of 1:2.
 *
 * Specifically, the slots are weighted 1:2.
 *
 * | Slot | Size |
 * |------|------|
 * |   1  |  1x  |
 * |   2  |  2x  |
 *
 * This template is intended for use in a vertical orientation.
 *
 * @param padding The padding of the root container of the view.
 * @param backgroundColor The background color of the root container of the view.
 * @param top The top slot of the layout.
 * @param bottom The bottom slot of the layout.
 */
@Composable
public fun Vertical1to2(
    padding: Padding = Padding.None,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
) {
    // Weights 1 and 2 split the available height into three shares: the top slot takes one and the
    // bottom slot takes two, so 300dp gives 100dp and 200dp. Each Triple is weight, slot padding,
    // then content. Slots use Padding.None, so only the root padding applies.
    VerticalRatioLayout(
        padding,
        backgroundColor,
        listOf(
            Triple(WeightValue.WEIGHT_1, Padding.None, top),
            Triple(WeightValue.WEIGHT_2, Padding.None, bottom),
        ),
    )
}
