package androidx.glance.oneui.common.appwidgetsize

import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize

/** AppWidgetSizeInfo data class. */
data class AppWidgetSizeInfo(
    val dpSize: SizeF = SizeF(0F, 0F),
    val spanSize: SpanSize = SpanSize(0, 0),
    var appWidgetSize: AppWidgetSize = AppWidgetSize.unknown,
)
