// Stand-in for the vendor Glance fork's GlanceAppWidgetManager.getAppWidgetSizeInfo: the size table a host
// hands for a widget. Stock hosts hand none, so the table is empty.
package androidx.glance.appwidget

import android.content.res.Resources
import android.view.Display
import androidx.glance.oneui.common.appwidgetsize.HostSizeInfo

fun GlanceAppWidgetManager.getAppWidgetSizeInfo(appWidgetId: Int): HostSizeInfo =
    HostSizeInfo(emptyMap(), Display.DEFAULT_DISPLAY, Resources.getSystem().displayMetrics.density)
