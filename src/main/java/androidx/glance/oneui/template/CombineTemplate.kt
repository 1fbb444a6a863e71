package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.LocalRealDataPreviewMode
import androidx.glance.layout.Alignment
import androidx.glance.oneui.template.layout.compose.combine.ComposeCombineLayout
import androidx.glance.oneui.template.layout.glance.combine.GlanceCombineLayout

/**
 * Displays all content using the provided [CombineData].
 *
 * @param data The data to apply for the content.
 * @param primaryContent primary content. (Optional)
 * @param secondaryContent Secondary content. (Optional)
 * @param secondaryContentAlign The alignment of the [secondaryContent] within the [CombineTemplate]. By default,
 * [secondaryContent] is aligned to [Alignment.Vertical.Bottom].
 * @param tertiaryContent tertiary content. (Optional)
 * @param tertiaryContentAlign The alignment of the [tertiaryContent] within the [CombineTemplate]. By default,
 * [tertiaryContent] is aligned to [Alignment.Horizontal.End].
 */
@Composable
public fun CombineTemplate(
  data: CombineData,
  primaryContent: @Composable (() -> Unit)? = null,
  secondaryContent: @Composable (() -> Unit)? = null,
  secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
  tertiaryContent: @Composable (() -> Unit)? = null,
  tertiaryContentAlign: Alignment.Horizontal = Alignment.End
) {
  // Only TemplateCompositor.Glance selects the Glance layout; every other compositor value falls
  // through to the Compose layout.
  val isGlance = LocalCompositor.current == TemplateCompositor.Glance
  // Read but not used to choose the layout.
  val useRealData = LocalRealDataPreviewMode.current
  if (isGlance) {
    // Both layouts take the same argument order, data then the two alignments then the three
    // slots, so a change to one call should be mirrored in the other. Null slots are passed
    // through unchanged.
    GlanceCombineLayout(
      data,
      secondaryContentAlign,
      tertiaryContentAlign,
      primaryContent,
      secondaryContent,
      tertiaryContent
    )
  } else {
    ComposeCombineLayout(
      data,
      secondaryContentAlign,
      tertiaryContentAlign,
      primaryContent,
      secondaryContent,
      tertiaryContent
    )
  }
}

/**
 * Displays the composable [primaryContent], [secondaryContent] and [tertiaryContent].
 *
 * @param primaryContent primary content
 * @param secondaryContent Secondary content
 * @param secondaryContentAlign The alignment of the [secondaryContent] within the [CombineTemplate]. By default,
 * [secondaryContent] is aligned to [Alignment.Vertical.Bottom].
 * @param tertiaryContent tertiary content. (Optional)
 * @param tertiaryContentAlign The alignment of the [tertiaryContent] within the [CombineTemplate]. By default,
 * [tertiaryContent] is aligned to [Alignment.Horizontal.End].
 */
@Composable
public fun CombineTemplate(
  primaryContent: @Composable () -> Unit,
  secondaryContent: @Composable () -> Unit,
  secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
  tertiaryContent: @Composable (() -> Unit)? = null,
  tertiaryContentAlign: Alignment.Horizontal = Alignment.End
) {
  // This overload has no CombineData, and the primary and secondary slots are required, so only
  // the tertiary slot can be null here.
  if (LocalCompositor.current == TemplateCompositor.Glance) {
    GlanceCombineLayout(
      secondaryContentAlign,
      tertiaryContentAlign,
      primaryContent,
      secondaryContent,
      tertiaryContent
    )
  } else {
    // Same argument order as the Glance branch above, minus data.
    ComposeCombineLayout(
      secondaryContentAlign,
      tertiaryContentAlign,
      primaryContent,
      secondaryContent,
      tertiaryContent
    )
  }
}
