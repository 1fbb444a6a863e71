/*
 * Reflective helpers for widget code: one calls a one-argument getInstalledProviders found on the
 * AppWidgetManager's runtime class, and the other checks whether the RemoteViews runtime class
 * declares a method with a given name.
 */
package androidx.glance.appwidget.util

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.util.Log
import android.widget.RemoteViews

fun AppWidgetManager.installedAllProviders(): List<AppWidgetProviderInfo> {
    // Only methods declared on the runtime class itself are searched, not inherited ones, and each
    // method examined is made accessible before its name is checked.
    val method = this.javaClass.declaredMethods
        .firstOrNull { it.apply { isAccessible = true }.name == "getInstalledProviders" && it.parameterCount == 1 }
    @Suppress("UNCHECKED_CAST")
    return method?.invoke(this, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN or
            0x2000) as List<AppWidgetProviderInfo>? ?: listOf()
}

@Suppress("RestrictedApi")
internal fun RemoteViews.isValidMethod(methodName: String): Boolean {
    return try {
        val method = this.javaClass.declaredMethods.firstOrNull { it.name == methodName }
        if (method == null) {
            Log.d("GlanceAppWidget", "isValidMethod: method is null, methodName=$methodName")
        }
        method != null
    } catch (e: Exception) {
        Log.d("GlanceAppWidget", "isValidMethod: method is null, methodName=$methodName")
        false
    } catch (t: Throwable) {
        Log.d("GlanceAppWidget", "isValidMethod: method is null, methodName=$methodName")
        throw t
    }
}
