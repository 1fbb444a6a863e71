package androidx.glance.oneui.template.layout.elemental.vertical

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.layout.WeightValue
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.layout.internal.VerticalRatioLayout
import androidx.glance.unit.ColorProvider

/**
 * Elemental template allows you to define three vertical regions
 * where each region may have different weight.
 *
 * This vertical layout distributes the vertical slots in the ratio of 1:2:1.
 *
 * Specifically, the slots are weighted (1, 2, 1).
 *
 * | Slot | Size |
 * |------|------|
 * |   1  |  1x  |
 * |   2  |  2x  |
 * |   3  |  1x  |
 *
 * This template is intended for use in a vertical orientation.
 *
 * @param padding The padding of the root container of the view.
 * @param backgroundColor The background color of the root container of the view.
 * @param top The top slot of the layout.
 * @param middle The middle slot of the layout.
 * @param bottom The bottom slot of the layout.
 */
@Composable
public fun Vertical1to2to1(
    padding: Padding = Padding.None,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    top: @Composable () -> Unit,
    middle: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
) {
    // Weights 1, 2 and 1 split the available height into four shares. The middle slot gets half
    // and the top and bottom slots get a quarter each, so 400dp yields 100dp, 200dp and 100dp.
    // Slots use Padding.None, so only the root padding spaces the content.
    VerticalRatioLayout(
        padding,
        backgroundColor,
        listOf(
            Triple(WeightValue.WEIGHT_1, Padding.None, top),
            Triple(WeightValue.WEIGHT_2, Padding.None, middle),
            Triple(WeightValue.WEIGHT_1, Padding.None, bottom),
        ),
    )
}
