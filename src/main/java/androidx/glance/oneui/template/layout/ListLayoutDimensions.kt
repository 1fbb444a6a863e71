package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.layout.Alignment
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.ListItem
import androidx.glance.oneui.template.ProgressListItem

internal object ListLayoutDimensions {
  /** A list item's leading icon: the default icon size from Medium up, the small one below. */
  @Composable
  fun getListItemIconSizeDp() =
    if (LocalWidgetSize.current >= AppWidgetSize.Medium) CommonDimensions.defaultIconSize else CommonDimensions.smallIconSize

  val defaultItemHorizontalPadding = 16.dp
  val smallItemHorizontalPadding = 18.dp

  /**
   * Only a centred list drops the bottom padding; Top and Bottom alignment both keep it.
   */
  fun listBottomPadding(alignment: Alignment.Vertical) =
    if (alignment != Alignment.CenterVertically) CommonDimensions.layoutVerticalPadding else 0.dp

  /**
   * Top padding is added only for a top-aligned list when no title bar already provides spacing
   * above it.
   */
  @Composable
  fun listTopPadding(alignment: Alignment.Vertical) =
    if (alignment == Alignment.Top && !LocalTemplateState.current.hasTitleBar)
      CommonDimensions.layoutVerticalPadding
    else 0.dp

  @Composable
  fun getVisibleItemCount(items: List<ListItem>, alignment: Alignment.Vertical): Int {
    val widgetSize = LocalWidgetSize.current
    val itemCount = items.size
    return if (widgetSize >= AppWidgetSize.Medium) {
      when (alignment) {
        // A top-aligned list on Medium or larger is capped at 100 rows, e.g. 150 items give 100.
        Alignment.Top -> restrictVisibleItemCount(itemCount, itemCount > 100, 100)
        Alignment.CenterVertically -> restrictVisibleItemCount(itemCount, itemCount < 4, 4)
        else -> restrictVisibleItemCount(itemCount, itemCount < 3, 3)
      }
    } else {
      // For ListItem which contains progress.
      val hasProgress =
        widgetSize <= AppWidgetSize.WideSmall && items.firstOrNull() is ProgressListItem
      // Only the first item is checked for progress; an empty list counts as none. Progress lists
      // up to WideSmall show at most 2 rows, others at most 3.
      if (hasProgress) minOf(2, itemCount) else minOf(3, itemCount)
    }
  }

  /**
   * Returns limitCount and logs when condition holds, otherwise returns defaultCount unchanged.
   */
  @Composable
  private fun restrictVisibleItemCount(
    defaultCount: Int,
    condition: Boolean,
    limitCount: Int
  ): Int {
    if (condition) {
      GlanceLog.i(
        "GWT:LayoutDimension",
        "restrictVisibleItemCount $defaultCount doesn't allowed." +
            " return $limitCount instead of $defaultCount."
      )
      return limitCount
    }
    return defaultCount
  }
}
