package androidx.glance.oneui.template.layout

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.getBindAppWidgetSize

/**
 * The size comes from the widget's bind options through getBindAppWidgetSize, with
 * defaultPreviewSize passed through unchanged as that lookup's fallback.
 */
internal object PreviewSizeUtils {
    /**
     * Retrieves the size of a widget based on its bind options.
     *
     * @param context The context used to obtain the [AppWidgetManager].
     * @param appWidgetId The ID of the widget.
     * @param defaultPreviewSize Fallback size passed on to the bind size lookup.
     * @return [AppWidgetSize] indicating the widget's size.
     */
    fun getAppWidgetSize(context: Context, appWidgetId: Int, defaultPreviewSize: AppWidgetSize) =
        AppWidgetManager.getInstance(context).getBindAppWidgetSize(appWidgetId, defaultPreviewSize)
}
