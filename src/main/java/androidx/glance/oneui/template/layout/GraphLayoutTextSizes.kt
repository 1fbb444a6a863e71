/*
 * Picks a TextSize for each text role of the graph layout from the current widget size or host
 * type, both read from composition locals inside @Composable getters. Sizes come either from
 * dimension resources or from fixed DP values in the code. Every branch uses DP, so none of these
 * sizes follow the user's font scale. Label and body text depend only on whether the host is Home,
 * while display, title and description text depend only on the widget size.
 */
package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalHostType
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.ResourceIds
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

/** Text sizes for the graph layout */
public object GraphLayoutTextSizes {
    /** Display text */
    @get:Composable
    public val displayText: TextSize
        get() {
            // Tiny and Medium use fixed values of 14 and 24 DP, while Small, WideSmall and every
            // unlisted size read resources. Changing the Tiny or Medium size therefore means
            // editing code, not resources.
            return when (LocalWidgetSize.current) {
                AppWidgetSize.Tiny -> {
                    TextSize(14f, ComplexUnit.DP, FontWeight.SemiBold)
                }
                AppWidgetSize.Small,
                AppWidgetSize.WideSmall -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_graph_small_display_text_size,
                        ComplexUnit.DP,
                        FontWeight.SemiBold,
                    )
                }
                AppWidgetSize.Medium -> TextSize(24f, ComplexUnit.DP, FontWeight.SemiBold)
                else -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_graph_large_display_text_size,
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
            // On the Home host the label reads a resource named for list progress items, and every
            // other host type gets a fixed 12 DP.
            return if (LocalHostType.current == AppWidgetHostType.Home) {
                TextSize(
                    context,
                    ResourceIds.dimen.sesl_glance_list_progress_item_label_text,
                    ComplexUnit.DP,
                    FontWeight.SemiBold,
                )
            } else {
                TextSize(12f, ComplexUnit.DP, FontWeight.SemiBold)
            }
        }

    /** Title text */
    @get:Composable
    public val titleText: TextSize
        get() {
            // Tiny shares the small title resource with the small variants, unlike displayText
            // where Tiny has its own size, and any size not listed falls to the large resource.
            return when (LocalWidgetSize.current) {
                AppWidgetSize.Tiny,
                AppWidgetSize.Small,
                AppWidgetSize.WideSmall -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_graph_small_title_text_size,
                        ComplexUnit.DP,
                        FontWeight.SemiBold,
                    )
                }
                AppWidgetSize.Medium -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_graph_medium_title_text_size,
                        ComplexUnit.DP,
                        FontWeight.SemiBold,
                    )
                }
                else -> {
                    TextSize(
                        context,
                        ResourceIds.dimen.sesl_glance_graph_large_title_text_size,
                        ComplexUnit.DP,
                        FontWeight.SemiBold,
                    )
                }
            }
        }

    /** Description text */
    @get:Composable
    public val descriptionText: TextSize
        get() {
            // Uses the size ordering: every size before Medium gets 12 DP, and Medium or later
            // gets 20 DP, both semibold.
            return if (LocalWidgetSize.current < AppWidgetSize.Medium) {
                TextSize(12f, ComplexUnit.DP, FontWeight.SemiBold)
            } else {
                TextSize(20f, ComplexUnit.DP, FontWeight.SemiBold)
            }
        }

    /** Body text */
    @get:Composable
    public val bodyText: TextSize
        get() {
            // Mirrors labelText: Home reads a list progress item resource and other hosts get a
            // fixed 14 DP, in normal weight.
            return if (LocalHostType.current == AppWidgetHostType.Home) {
                TextSize(
                    context,
                    ResourceIds.dimen.sesl_glance_list_progress_item_body_text,
                    ComplexUnit.DP,
                    FontWeight.Normal,
                )
            } else {
                TextSize(14f, ComplexUnit.DP, FontWeight.Normal)
            }
        }
}
