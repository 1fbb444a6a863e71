/*
 * Holds an icon ratio plus cell width and height ratios for portrait and landscape, compared by
 * value.
 */
package androidx.glance.oneui.template

internal data class CellSizeRatios(
    val iconRatio: Int,
    val cellWidthPort: Float,
    val cellHeightPort: Float,
    val cellWidthLand: Float,
    val cellHeightLand: Float
)
