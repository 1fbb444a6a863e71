package androidx.glance.oneui.template.layout.elemental.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.layout.WeightValue
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.layout.internal.HorizontalRatioLayout
import androidx.glance.unit.ColorProvider

/**
 * Creates a horizontal split layout where two items are divided into two equal parts (1:1).
 *
 * @param padding The padding to be applied to the Horizontal1to1 layout.
 * @param backgroundColor The background color of the Horizontal1to1 layout. Defaults to transparent.
 * @param left The content to be displayed on the left side of the Horizontal1to1 layout.
 * @param right The content to be displayed on the right side of the Horizontal1to1 layout.
 */
@Composable
public fun Horizontal1to1(
    padding : Padding = Padding.none,
    backgroundColor : ColorProvider = ColorProvider(Color.Transparent),
    left: @Composable () -> Unit,
    right: @Composable () -> Unit
){
    // Both slots carry the same weight, so the row splits evenly: 300dp of width gives each side
    // 150dp. Slot padding is none, leaving the outer padding as the only spacing.
    HorizontalRatioLayout(
        slots = listOf(
            Triple(
                WeightValue.WEIGHT_1,
                Padding.none,
                left
            ),
            Triple(
                WeightValue.WEIGHT_1,
                Padding.none,
                right
            )
        ),
        padding = padding,
        backgroundColor = backgroundColor
    )
}
