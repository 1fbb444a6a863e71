package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.R

/**
 * Retrieves resource IDs for grid item icon buttons based on current widget size and
 * grid configuration. Returns appropriate size and padding resource IDs for different
 * widget sizes and layout configurations.
 */
internal object GridLayoutDimensions {
    /**
     * Provides the appropriate resource IDs for grid item image buttons based on current
     * widget size and layout configuration.
     *
     * Tiny, small and wide-small widgets use the small circle values.
     * Medium widgets use the medium circle values, or the labelled variant when [withLabel] is set.
     * Large widgets use the large circle values for 4 columns and the medium ones otherwise.
     * Any other size uses the large circle values.
     *
     * @param withLabel Whether the grid item includes a label below the icon.
     * @param columns Number of columns in the grid layout (affects sizing for large widgets).
     * @return Resource IDs for image button size and padding.
     */
    @Composable
    fun itemResIds(withLabel: Boolean = false, columns: Int = 4): ImageButtonResIds {
        // Read during composition, so the result follows whatever size the surrounding
        // LocalWidgetSize provides.
        val widgetSize = LocalWidgetSize.current

        // Branches are tried in order. Any size not matched here, including sizes larger than
        // large, ends in the final branch with the large circle values.
        return when {
            // Tiny, small and wideSmall share one set of values, and withLabel and columns have no
            // effect for them.
            widgetSize == AppWidgetSize.tiny || widgetSize == AppWidgetSize.small ||
                widgetSize == AppWidgetSize.wideSmall -> ImageButtonResIds(
                size = R.dimen.sesl_glance_grid_item_small_circle_size,
                padding = R.dimen.sesl_glance_grid_item_small_circle_padding
            )

            widgetSize == AppWidgetSize.medium -> {
                // withLabel only matters for medium; every other size ignores it.
                if (withLabel) {
                    ImageButtonResIds(
                        size = R.dimen.sesl_glance_grid_item_with_label_medium_circle_size,
                        padding = R.dimen.sesl_glance_grid_item_with_label_medium_circle_padding
                    )
                } else {
                    ImageButtonResIds(
                        size = R.dimen.sesl_glance_grid_item_medium_circle_size,
                        padding = R.dimen.sesl_glance_grid_item_medium_circle_padding
                    )
                }
            }

            widgetSize == AppWidgetSize.large -> {
                // Only exactly 4 columns get the large circle. 3, 5 or any other count falls back
                // to the unlabelled medium values.
                if (columns == 4) {
                    ImageButtonResIds(
                        size = R.dimen.sesl_glance_grid_item_large_circle_size,
                        padding = R.dimen.sesl_glance_grid_item_large_circle_padding
                    )
                } else {
                    ImageButtonResIds(
                        size = R.dimen.sesl_glance_grid_item_medium_circle_size,
                        padding = R.dimen.sesl_glance_grid_item_medium_circle_padding
                    )
                }
            }

            else ->
                ImageButtonResIds(
                    size = R.dimen.sesl_glance_grid_item_large_circle_size,
                    padding = R.dimen.sesl_glance_grid_item_large_circle_padding
                )
        }
    }
}
