/*
 * Builds the TextSize for each text role in a list layout from dimension resources read through
 * getContext(). The resource, the unit (DP or SP) and the weight can depend on LocalWidgetSize.
 * Every member is composable, so each read happens during composition and follows the current
 * widget size. Title and description ignore the size. Body, label and display text switch at size
 * thresholds.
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

internal object ListLayoutTextSizes {
  val titleText
    @Composable
    get() =
      TextSize(getContext(), R.dimen.sesl_glance_list_title_text_size, SP, FontWeight.SemiBold)

  /**
   * From Medium up, maxLines is ignored and an SP size with the extra 1.15f argument is returned.
   * Below Medium, a maxLines of 2 or fewer picks the regular DP resource, and 3 or more picks the
   * 3-line resource.
   */
  @Composable
  fun bodyText(maxLines: Int = 2) =
    if (LocalWidgetSize.current >= AppWidgetSize.Medium) {
      TextSize(
        getContext(),
        R.dimen.sesl_glance_list_body_text_size_over_medium_size,
        SP,
        FontWeight.SemiBold,
        1.15f
      )
    } else {
      TextSize(
        getContext(),
        if (maxLines <= 2) {
          R.dimen.sesl_glance_list_body_text_size
        } else {
          R.dimen.sesl_glance_list_body_text_size_with_3_line
        },
        DP,
        FontWeight.SemiBold
      )
    }

  val descriptionText
    @Composable
    get() =
      TextSize(
        getContext(),
        R.dimen.sesl_glance_list_description_text_size,
        SP,
        FontWeight.Normal
      )

  /**
   * Label text is in DP up to and including Medium, so it does not follow the font scale there,
   * and in SP above Medium.
   */
  val labelText
    @Composable
    get() =
      TextSize(
        getContext(),
        R.dimen.sesl_glance_list_label_text_size,
        if (LocalWidgetSize.current <= AppWidgetSize.Medium) DP else SP,
        FontWeight.Normal
      )

  val displayText: TextSize
    @Composable
    get() {
      // Up to WideSmall, display text uses the base resource in DP. Exactly Medium uses the
      // over-medium resource in DP. Larger sizes keep that resource but switch to SP.
      val widgetSize = LocalWidgetSize.current
      return when {
        widgetSize <= AppWidgetSize.WideSmall ->
          TextSize(
            getContext(),
            R.dimen.sesl_glance_list_display_text_size,
            DP,
            FontWeight.SemiBold
          )
        widgetSize == AppWidgetSize.Medium ->
          TextSize(
            getContext(),
            R.dimen.sesl_glance_list_display_text_over_medium_size,
            DP,
            FontWeight.SemiBold
          )
        else ->
          TextSize(
            getContext(),
            R.dimen.sesl_glance_list_display_text_over_medium_size,
            SP,
            FontWeight.SemiBold
          )
      }
    }
}
