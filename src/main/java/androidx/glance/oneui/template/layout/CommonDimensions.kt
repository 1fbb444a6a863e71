package androidx.glance.oneui.template.layout

import androidx.compose.ui.unit.dp

/** Object that provides UI layout constants. */
internal object CommonDimensions {
    // Widget Padding
    val layoutHorizontalPadding = 14.dp

    val layoutVerticalPadding = 14.dp

    val textAdditionalPadding = 2.dp

    // Icon Size
    val defaultIconSize = 18.dp
    val smallIconSize = 11.dp

    // Icon scale ratio
    val iconScaleRatio = 0.6667f

    // Corner Radius
    val maxAppWidgetCornerRadius = 200.dp
    /**
     * Half of maxAppWidgetCornerRadius: 100dp against the 200dp upper bound.
     */
    val defaultCornerRadius = 100.dp
}
