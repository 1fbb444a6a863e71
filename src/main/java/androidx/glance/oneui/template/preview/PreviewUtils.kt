/*
 * Links the app's installed widget providers to the Glance template widgets and receivers behind
 * them, for previews. extractStyle reads the provider's metadata XML to get its widget style.
 * findAppWidgetFromReceiver and findReceiversFromAppWidget create receiver classes by reflection
 * to map in either direction. findProviderInfoFromAllReceiver finds the provider info for one
 * receiver class in this package. isPreviewUpdateAvailable calls a hidden platform method by
 * reflection and falls back to true.
 */
package androidx.glance.oneui.template.preview

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.util.Xml
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.StyleableAttributes
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.GlanceTemplateAppWidgetReceiver
import org.xmlpull.v1.XmlPullParser

@SuppressLint("DiscouragedPrivateApi")
internal fun AppWidgetProviderInfo.extractStyle(context: Context): AppWidgetStyle {
    try {
        activityInfo.loadXmlMetaData(context.packageManager, "android.appwidget.provider").use {
            // Stops at the first start tag or at the end of the document, so the attributes read
            // below belong to the root element.
            while (it.next() !in listOf(XmlPullParser.START_TAG, XmlPullParser.END_DOCUMENT)) {
                // skip ahead to the first start tag
            }

            val attrs = Xml.asAttributeSet(it)
            val attrIndex = (0 until attrs.attributeCount).firstOrNull { idx ->
                attrs.getAttributeName(idx) == StyleableAttributes.WidgetStyle.attributeName
            }
            return if (attrIndex != null) {
                // Colorful.toInt() is the fallback passed in case the attribute's value can't be
                // read as an int, and the int is then mapped back through AppWidgetStyle's index
                // operator.
                AppWidgetStyle[
                    attrs.getAttributeIntValue(
                        attrIndex,
                        AppWidgetStyle.Colorful.toInt(),
                    ),
                ]
            } else {
                AppWidgetStyle.Colorful
            }
        }
    } catch (e: NullPointerException) {
        e.printStackTrace()
        // loadXmlMetaData returns null when the provider has no metadata entry, which shows up
        // here as a NullPointerException, so such providers get Colorful.
        return AppWidgetStyle.Colorful
    }
}

internal fun findAppWidgetFromReceiver(receiver: Class<*>): GlanceTemplateAppWidget? {
    return kotlin.runCatching {
        // The receiver is created fresh through its no-arg constructor, and runCatching turns any
        // reflection failure into null.
        val result = Class.forName(receiver.name).newInstance()
        if (result is GlanceTemplateAppWidgetReceiver && result.glanceAppWidget is GlanceTemplateAppWidget) {
            result.glanceAppWidget as GlanceTemplateAppWidget
        } else {
            null
        }
    }.getOrNull()
}

internal fun findProviderInfoFromAllReceiver(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
): AppWidgetProviderInfo? {
    // The match is on the exact class name, and the first provider that matches wins.
    return AppWidgetManager.getInstance(context)
        .getInstalledProvidersForPackage(context.packageName, null)
        .firstOrNull { info ->
            info.provider.packageName == context.packageName &&
                info.provider.className == receiver.name
        }
}

internal fun findReceiversFromAppWidget(
    context: Context,
    appWidget: GlanceTemplateAppWidget,
): List<GlanceTemplateAppWidgetReceiver> {
    val applicable = AppWidgetManager.getInstance(context)
        .installedProviders
        .filter {
            context.packageName == it.provider.packageName
        }
        .filter {
            // Each provider class in this package is created and kept only if its glanceAppWidget
            // has exactly the runtime class of appWidget, so subclasses don't match, and
            // reflection errors here are not caught.
            Class.forName(it.provider.className).newInstance().let { result ->
                result is GlanceTemplateAppWidgetReceiver &&
                    result.glanceAppWidget::class.java == appWidget::class.java
            }
        }

    return applicable
        .map {
            // The classes are created a second time, so the returned receivers are new objects,
            // not the ones checked in the filter.
            Class.forName(it.provider.className).newInstance() as GlanceTemplateAppWidgetReceiver
        }
}

@SuppressLint("DiscouragedPrivateApi", "SoonBlockedPrivateApi")
internal fun AppWidgetManager.isPreviewUpdateAvailable(provider: ComponentName): Boolean {
    return kotlin.runCatching {
        // isAccessible is set on every method checked until the name matches; if none matches or
        // the call fails, the result is true.
        this::class.java.declaredMethods.first {
            it.isAccessible = true
            it.name == "hidden_semIsPreviewUpdateAvailable"
        }.invoke(this, provider) as Boolean
    }.getOrDefault(true)
}
