/*
 * Maps widget size, grid count, label visibility and text type to fractional sizes for grid icons
 * and text views. Icon sizes come back as a pair of fractions and text sizes as a single fraction,
 * each picked by nested branches with no shared state. The icon lookup is composable because its
 * Large case reads the current template state, so it can only be called during composition.
 */
package androidx.glance.oneui.template.size

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.TextType

/**
 * Provides the percentage based size values for UI elements in the Grid Template.
 */
object GridTemplatePercent {

    /**
     * Every returned pair is non-null, and sizes outside the listed cases get (0.0f, 0.0f).
     */
    @Composable
    fun getIconSizePercent(
        widgetSize: AppWidgetSize,
        gridCount: Int,
        showLabel: Boolean,
    ): Pair<Float?, Float?> =
        when (widgetSize) {
            AppWidgetSize.Tiny -> {
                Pair(0.750f, 0.750f)
            }
            AppWidgetSize.Small -> {
                Pair(0.385f, 0.750f)
            }
            AppWidgetSize.WideSmall -> {
                if (gridCount < 6) {
                    Pair(0.175f, 0.750f)
                } else {
                    Pair(0.115f, 0.530f)
                }
            }
            AppWidgetSize.Medium -> {
                if (showLabel) {
                    Pair(0.34f, 0.280f)
                } else {
                    if (gridCount < 6) {
                        Pair(0.385f, 0.330f)
                    } else {
                        Pair(0.260f, 0.210f)
                    }
                }
            }
            AppWidgetSize.Large -> {
                // Read on every Large call but used only when no label is shown and gridCount is 6
                // or more: a title bar lowers the second value from 0.330f to 0.21f.
                val hasTitleBar = LocalTemplateState.current.hasTitleBar
                if (showLabel) {
                    if (gridCount < 6) {
                        Pair(0.175f, 0.330f)
                    } else if (gridCount < 8) {
                        Pair(0.115f, 0.21f)
                    } else {
                        // Reached with a label and gridCount 8 or more; for example, gridCount 8
                        // gives (0.35f, 0.290f).
                        Pair(0.35f, 0.290f)
                    }
                } else {
                    if (gridCount < 6) {
                        Pair(0.175f, 0.330f)
                    } else if (hasTitleBar) {
                        Pair(0.175f, 0.21f)
                    } else {
                        Pair(0.175f, 0.330f)
                    }
                }
            }
            AppWidgetSize.ExtraLarge, AppWidgetSize.ExtraLargeLong -> {
                Pair(0.175f, 0.150f)
            }
            else -> Pair(0.0f, 0.0f)
        }

    fun getTextViewSizePercent(
        widgetSize: AppWidgetSize,
        maxLine: Int,
        textType: TextType,
        gridCount: Int,
    ): Float {
        // Stays 0.0f for any combination no branch assigns, such as a Label below Medium by
        // AppWidgetSize's ordering.
        var mPercentSize = 0.0f
        when (textType) {
            TextType.Label -> {
                if (widgetSize >= AppWidgetSize.Medium && widgetSize < AppWidgetSize.ExtraLarge) {
                    when {
                        maxLine == 1 -> {
                            mPercentSize = 0.130f
                        }
                        else -> {
                            mPercentSize = 0.280f
                            // Multi-line labels return 0.280f in every Medium-to-Large case, but
                            // only Large with gridCount 4 skips the info log. Medium with two
                            // lines logs and still returns 0.280f.
                            if (widgetSize != AppWidgetSize.Large || gridCount != 4) {
                                // The case is not supported.
                                GlanceLog.i(
                                    "GridLayoutSize",
                                    "This case is not supported",
                                )
                            }
                        }
                    }
                } else if (widgetSize >= AppWidgetSize.ExtraLarge) {
                    mPercentSize = if (maxLine == 1) {
                        0.041f
                    } else {
                        0.081f
                    }
                }
            }
            else -> {
                // Every non-Label type uses this branch, and sizes below Small keep 0.0f. One line
                // versus more roughly doubles the fraction; for example, from Medium up it goes
                // from 0.110f to 0.210f.
                if (widgetSize >= AppWidgetSize.Small && widgetSize < AppWidgetSize.Medium) {
                    mPercentSize = if (maxLine == 1) {
                        0.260f
                    } else {
                        0.520f
                    }
                } else if (widgetSize >= AppWidgetSize.Medium) {
                    mPercentSize = if (maxLine == 1) {
                        0.110f
                    } else {
                        0.210f
                    }
                }
            }
        }
        return mPercentSize
    }
}
