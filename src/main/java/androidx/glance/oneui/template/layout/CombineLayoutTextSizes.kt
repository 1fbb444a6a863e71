/*
 * Picks a TextSize for each text role of the combine layout from the current widget size, and for
 * labels the widget style, both read from composition locals. Each getter is marked @Composable,
 * so it can only be read during composition, and it builds a new TextSize on every read instead of
 * caching one. Display text stays in DP at every size. Label, title and body text switch to SP
 * with an extra 1.15f argument once the widget is large enough, so that text then follows the
 * user's font scale.
 */
package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.ResourceIds
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

/** Text sizes for the combine layout */
public object CombineLayoutTextSizes {
    /** Display text */
    @get:Composable
    public val displayText: TextSize
        get() {
            // Matches exact size values: Tiny and the two small variants get their own resources,
            // and every other size, Medium for instance, falls to the medium_over resource.
            return when (LocalWidgetSize.current) {
                AppWidgetSize.Tiny -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_combine_display_text_tiny_size,
                        ComplexUnit.DP,
                        FontWeight.SemiBold,
                    )
                }
                // Small and WideSmall share one resource, so changing it affects both.
                AppWidgetSize.Small,
                AppWidgetSize.WideSmall -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_combine_display_text_small_size,
                        ComplexUnit.DP,
                        FontWeight.SemiBold,
                    )
                }
                else -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_combine_display_text_medium_over_size,
                        ComplexUnit.DP,
                        FontWeight.SemiBold,
                    )
                }
            }
        }

    /** Label text */
    @get:Composable
    public val labelText: TextSize
        get() {
            // Branch order matters. The size test runs first, so a widget ordered before Small
            // gets the tiny label in DP whatever its style, and the style only decides at Small or
            // above.
            return when {
                LocalWidgetSize.current < AppWidgetSize.Small -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_combine_label_text_tiny_size,
                        ComplexUnit.DP,
                        FontWeight.SemiBold,
                    )
                }
                // Colorful has its own resource, and any other style reaches the else branch and
                // the monotone resource.
                LocalWidgetStyle.current == AppWidgetStyle.Colorful -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_combine_label_text_small_over_size,
                        ComplexUnit.SP,
                        FontWeight.SemiBold,
                        1.15f,
                    )
                }
                else -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_combine_label_monotone_text_small_over_size,
                        ComplexUnit.SP,
                        FontWeight.SemiBold,
                        1.15f,
                    )
                }
            }
        }

    /** Title text */
    @get:Composable
    public val titleText: TextSize
        get() {
            // Both branches read the same dimension resource and only the unit changes: DP below
            // Medium, which ignores font scaling, and SP with the extra 1.15f argument from Medium
            // up.
            return if (LocalWidgetSize.current < AppWidgetSize.Medium) {
                TextSize(
                    context,
                    ResourceIds.dimen.sesl_glance_combine_title_text_size,
                    ComplexUnit.DP,
                    FontWeight.SemiBold,
                )
            } else {
                TextSize(
                    context,
                    ResourceIds.dimen.sesl_glance_combine_title_text_size,
                    ComplexUnit.SP,
                    FontWeight.SemiBold,
                    1.15f,
                )
            }
        }

    /** Body text */
    @get:Composable
    public val bodyText: TextSize
        get() {
            // Same split as titleText, with one resource, DP below Medium and SP with 1.15f from
            // Medium up, but in normal rather than semibold weight.
            return if (LocalWidgetSize.current < AppWidgetSize.Medium) {
                TextSize(
                    context,
                    ResourceIds.dimen.sesl_glance_combine_body_text_size,
                    ComplexUnit.DP,
                    FontWeight.Normal,
                )
            } else {
                TextSize(
                    context,
                    ResourceIds.dimen.sesl_glance_combine_body_text_size,
                    ComplexUnit.SP,
                    FontWeight.Normal,
                    1.15f,
                )
            }
        }
}
