// Stand-in for the vendor framework's template previews of a widget provider (one preview for each style and
// size): stock AppWidgetManager keeps one generated preview a widget category, so the colorful previews go to
// the home screen, the monotone ones to the lock screen, the largest size standing for the style.
package androidx.glance.oneui.common

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.appwidget.AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN
import android.appwidget.AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Process
import android.widget.RemoteViews
import androidx.compose.ui.unit.Dp

private fun category(style: AppWidgetStyle) =
    if (style == AppWidgetStyle.Monotone) WIDGET_CATEGORY_KEYGUARD else WIDGET_CATEGORY_HOME_SCREEN

fun AppWidgetManager.setTemplatePreview(
    provider: ComponentName,
    previews: List<Triple<AppWidgetStyle, AppWidgetSize, RemoteViews>>,
) {
    previews.groupBy { it.first }.forEach { (style, list) ->
        setWidgetPreview(provider, category(style), list.maxBy { it.second }.third)
    }
}

/** The sizes of [size] that have a preview in [style] (the framework hands no bitmap of it). */
fun AppWidgetManager.getTemplatePreview(
    info: AppWidgetProviderInfo,
    size: AppWidgetSize,
    style: AppWidgetStyle,
): List<Pair<AppWidgetSize, Bitmap?>>? =
    getWidgetPreview(info.provider, Process.myUserHandle(), category(style))?.let {
        size.toArrayList().map { it to null }
    }

fun AppWidgetManager.removeTemplatePreview(provider: ComponentName, size: AppWidgetSize, style: AppWidgetStyle) =
    removeWidgetPreview(provider, category(style))

fun AppWidgetProviderInfo.generatedColorfulPreviewStates(): Int =
    if (generatedPreviewCategories and WIDGET_CATEGORY_HOME_SCREEN != 0) 1 else 0

fun AppWidgetProviderInfo.generatedMonotonePreviewStates(): Int =
    if (generatedPreviewCategories and WIDGET_CATEGORY_KEYGUARD != 0) 1 else 0

/** The size class of the provider's default size, the size its previews are made for. */
fun AppWidgetProviderInfo.extractPreviewSize(context: Context): AppWidgetSize {
    val density = context.resources.displayMetrics.density
    return Bundle().getLayoutMode(context, 0, Dp(minWidth / density), Dp(minHeight / density))
}
