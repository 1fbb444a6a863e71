/*
 * Chooses the list renderer for the active compositor. When LocalCompositor reports Glance, every
 * argument goes unchanged to GlanceListLayout; otherwise it goes to ComposeListLayout.
 */
package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.template.LocalCompositor
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.TemplateCompositor
import androidx.glance.oneui.template.layout.compose.ComposeListLayout
import androidx.glance.oneui.template.layout.glance.GlanceListLayout

/**
 * By default the list fills both axes, adds no top or bottom list padding, and keeps start and end
 * padding on each item.
 */
@Composable
fun ListLayout(
  data: ListData,
  fillMaxWidth: Boolean = true,
  fillMaxHeight: Boolean = true,
  listPaddingTop: Dp = 0.dp,
  listPaddingBottom: Dp = 0.dp,
  hasItemPaddingStart: Boolean = true,
  hasItemPaddingEnd: Boolean = true
) {
  // Any compositor value other than Glance takes the else branch, not only a Compose one.
  if (LocalCompositor.current == TemplateCompositor.Glance) {
    GlanceListLayout(
      data,
      fillMaxWidth,
      fillMaxHeight,
      listPaddingTop,
      listPaddingBottom,
      hasItemPaddingStart,
      hasItemPaddingEnd
    )
  } else {
    ComposeListLayout(
      data,
      fillMaxWidth,
      fillMaxHeight,
      listPaddingTop,
      listPaddingBottom,
      hasItemPaddingStart,
      hasItemPaddingEnd
    )
  }
}
