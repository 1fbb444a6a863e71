// Stand-in for the vendor Glance fork's AppWidgetManager.getBindAppWidgetSize: the size class the host bound the
// widget at, which it names in the widget's options like its host type and style; the given default when it names none.
package androidx.glance.oneui.common

import android.appwidget.AppWidgetManager

fun AppWidgetManager.getBindAppWidgetSize(appWidgetId: Int, default: AppWidgetSize): AppWidgetSize =
    AppWidgetSize(getAppWidgetOptions(appWidgetId).getInt("semAppWidgetSize", default.toInt()))
