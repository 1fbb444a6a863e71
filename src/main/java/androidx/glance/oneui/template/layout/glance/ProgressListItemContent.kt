package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ListItem
import androidx.glance.oneui.template.ProgressListItem
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator

/**
 * Progress bar of a progress list item, sized by the widget size and,
 * for the larger sizes, by the host the widget is shown in.
 */
@Composable
internal fun ProgressListItemContent(
        widgetSize: AppWidgetSize,
        item: ListItem,
        hostType: AppWidgetHostType
) {
    // Every branch casts to ProgressListItem, so any other ListItem fails with a
    // ClassCastException.
    if (widgetSize == AppWidgetSize.Small) {
        GlanceLinearProgressIndicator((item as ProgressListItem).progress)
    } else if (widgetSize == AppWidgetSize.WideSmall) {
        GlanceLinearProgressIndicator((item as ProgressListItem).progress, 26.dp)
    } else {
        // Larger sizes take their height from resources, with a separate dimension for any host
        // other than Home.
        GlanceLinearProgressIndicator(
                (item as ProgressListItem).progress,
                if (hostType == AppWidgetHostType.Home)
                    R.dimen.sesl_glance_list_progress_item_medium_height
                else
                    R.dimen.sesl_glance_list_progress_item_medium_height_at_monotone
        )
    }
}
