/*
 * Supplies MultiTextBlockLayout with its display, label and body TextSize values, picked per
 * LocalWidgetSize during composition. Display text reads dimension resources in DP. Label text
 * uses fixed DP numbers, and body text is one fixed 12f SP size for every widget size.
 */
package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.R
import androidx.glance.text.ComplexUnit.DP
import androidx.glance.text.ComplexUnit.SP
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

/**
 * Text sizes for MultiTextBlockLayout.
 */
object MultiTextBlockLayoutTextSizes {
  /**
   * Sizes are matched exactly rather than by ordering. Tiny and every size above Medium fall to
   * the fixed 40f DP case.
   */
  val displayText
    @Composable
    get() =
      when (LocalWidgetSize.current) {
        AppWidgetSize.Small ->
          TextSize(
            getContext(),
            R.dimen.sesl_glance_multi_textblock_small_display_text_size,
            DP,
            FontWeight.SemiBold
          )
        AppWidgetSize.WideSmall ->
          TextSize(
            getContext(),
            R.dimen.sesl_glance_multi_textblock_widesmall_display_text_size,
            DP,
            FontWeight.SemiBold
          )
        AppWidgetSize.Medium ->
          TextSize(
            getContext(),
            R.dimen.sesl_glance_multi_textblock_medium_display_text_size,
            DP,
            FontWeight.SemiBold
          )
        else -> TextSize(40f, DP, FontWeight.SemiBold)
      }

  val labelText
    @Composable
    get() = TextSize(
      when (LocalWidgetSize.current) {
        AppWidgetSize.Tiny,
        AppWidgetSize.Small,
        AppWidgetSize.WideSmall -> 10f
        AppWidgetSize.Medium -> 12f
        else -> 16f
      },
      DP,
      FontWeight.SemiBold
    )

  val bodyText
    @Composable
    get() =
      TextSize(12f, SP, FontWeight.SemiBold)
}
