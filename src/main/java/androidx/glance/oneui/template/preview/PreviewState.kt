/*
 * Reads, writes and refreshes the preview data of template app widgets. Each public function first
 * resolves a receiver class to its provider info and widget instance through
 * findProviderInfoFromAllReceiver and findAppWidgetFromReceiver, and returns quietly when either
 * lookup fails. Preview session state is stored through GlanceState, under one key per widget
 * class and size built by createUniquePreviewName, so readers and writers meet only when they pass
 * the same class and size. updateAppWidgetPreview asks AppWidgetManager whether a refresh is due,
 * drops the widget's latestSessionStates entry when the cached preview is judged lost, and then
 * has the widget rebuild its preview.
 */
package androidx.glance.oneui.template.preview

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.RestrictTo
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.generatedColorfulPreviewStates
import androidx.glance.oneui.common.generatedMonotonePreviewStates
import androidx.glance.oneui.common.extractPreviewSize
import androidx.glance.oneui.common.getTemplatePreview
import androidx.glance.oneui.common.removeTemplatePreview
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.GlanceTemplateAppWidgetReceiver
import androidx.glance.state.GlanceState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition

private const val TAG = "GWT:PreviewState"

/**
 * Builds the state key from the simple class name and the size's string form, so a widget class
 * Foo gives "preview-Foo-" followed by the size.
 */
fun createUniquePreviewName(
    widget: Class<out GlanceTemplateAppWidget>,
    size: AppWidgetSize,
) = "preview-${widget.simpleName}-$size"

/**
 * Get current preview bitmap. For internal usage.
 *
 * @suppress
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
suspend fun getAppWidgetPreview(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>
): List<Pair<AppWidgetSize, Bitmap?>>? {
    // If no provider info matches the receiver, the caller gets null instead of an empty list.
    val providerInfo = findProviderInfoFromAllReceiver(context, receiver)
    if (providerInfo != null) {
        // Asks for every size but only the colorful style, and any pair in the result may hold a
        // null bitmap.
        return AppWidgetManager.getInstance(context).getTemplatePreview(
            providerInfo,
            AppWidgetSize.all,
            AppWidgetStyle.colorful
        )
    }
    return null
}

/**
 * Get current preview session state(=GW app data). For internal usage.
 *
 * @suppress
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
suspend fun getPreviewState(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    templateSize: AppWidgetSize
): Preferences? = getPreviewState(context, PreferencesGlanceStateDefinition, receiver, templateSize)

/**
 * Get current preview session state(=GW app data). For internal usage.
 *
 * @suppress
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
suspend fun <T> getPreviewState(
    context: Context,
    definition: GlanceStateDefinition<T>,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    size: AppWidgetSize
): T? {
    // The key uses the runtime class of the resolved widget instance, which is the same class that
    // updateAppWidgetPreviewStateInternal writes under.
    val widget = findAppWidgetFromReceiver(receiver)

    if (widget != null) {
        return GlanceState.getValue<T>(
            context,
            definition,
            createUniquePreviewName(widget::class.java, size)
        )
    }
    return null
}

/**
 * Check whether if the cached preview data has been lost due to PACKAGE_CHANGED or LOCALE_CHANGED.
 *
 * @param manager The AppWidgetManager
 * @param state The latest CachedPreviewAttributes from last session state
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal fun isCachedPreviewStateLost(
    manager: AppWidgetManager,
    providerInfo: AppWidgetProviderInfo,
    state: CachedPreviewAttributes
): Boolean {

    // These are the counts of previews generated for each style, as recorded on the provider info.
    val count = providerInfo.generatedColorfulPreviewStates()

    val monotoneCount = providerInfo.generatedMonotonePreviewStates()

    // Stored previews are checked only when neither style has generated previews. For example,
    // counts 0 and 0 with a stored list of one pair gives true, while a colorful count of 2 gives
    // false without querying the manager.
    if (count == 0 && monotoneCount == 0) {
        // A null result from getTemplatePreview is treated the same as an empty list.
        val hasRealSessionPreviews = manager.getTemplatePreview(
            providerInfo,
            state.widgetSize,
            state.widgetStyle
        )?.isNotEmpty() ?: false
        if (hasRealSessionPreviews) {
            return true
        }
    }

    return false
}

/**
 * Remove app widget preview in real state by GW.
 *
 * @param receiver The Android receiver who hold preview information.
 *
 * @suppress
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
suspend fun removeAppWidgetPreview(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
) {
    // Without provider info there is nothing to remove, so the function returns without logging.
    val providerInfo = findProviderInfoFromAllReceiver(
        context,
        receiver
    ) ?: return

    AppWidgetManager.getInstance(context).run {
        // Both styles are cleared for all sizes, while getAppWidgetPreview reads only the colorful
        // style.
        removeTemplatePreview(providerInfo.provider, AppWidgetSize.all, AppWidgetStyle.colorful)
        removeTemplatePreview(providerInfo.provider, AppWidgetSize.all, AppWidgetStyle.monotone)
    }
}

/**
 * Update app widget preview state.
 *
 * @param receiver The Android receiver who hold preview information.
 *
 * @suppress
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
suspend fun updateAppWidgetPreview(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
) {
    // The widget is resolved first and the provider info second, and a failure in either returns
    // before the timer starts and without logging.
    val widget = findAppWidgetFromReceiver(receiver) ?: run {
        return
    }

    val providerInfo = findProviderInfoFromAllReceiver(context, receiver) ?: run {
        return
    }

    val executionTime = System.currentTimeMillis()

    val appWidgetManager = AppWidgetManager.getInstance(context)
    // When no update is available, the function skips straight to the elapsed-time log.
    val isUpdateAvailable = appWidgetManager.isPreviewUpdateAvailable(
        providerInfo.provider,
    )
    GlanceLog.i(TAG, "isUpdateAvailable : $isUpdateAvailable")
    if (isUpdateAvailable) {

        val widgetSize = providerInfo.extractPreviewSize(
            context
        )
        val previewStyle = providerInfo.extractStyle(
            context
        )
        GlanceLog.i(TAG, "request update preview size / $widgetSize")

        // An unknown size returns early, so the elapsed-time log is not written on this path.
        if (widgetSize == AppWidgetSize.unknown) {
            GlanceLog.d(TAG, "Preview update is requested by unknown preview size")
            return
        }

        // These attributes are used only for the lost-cache check below. The widget receives its
        // own instance built from the same size and style.
        val latestSessionState = CachedPreviewAttributes(
            widgetSize,
            previewStyle,
            null
        )

        // Checking whether this lost cache data need to remove from latest session states of GW
        val isCachedPreviewStateLost = isCachedPreviewStateLost(appWidgetManager, providerInfo, latestSessionState)
        if (isCachedPreviewStateLost) {
            GlanceLog.i(TAG, "Preview cache data has been lost due to PACKAGE_CHANGED or LOCALE_CHANGED")
            // latestSessionStates is keyed by the fully qualified class name, unlike
            // createUniquePreviewName, which uses the simple name.
            if (latestSessionStates.containsKey(widget::class.java.name)) {
                latestSessionStates.remove(widget::class.java.name)
            }
        }

        GlanceLog.i(TAG, "updateAppWidgetPreview / $widget, $receiver, $providerInfo")
        // This rebuild runs on every path through this branch, including when the cache was not
        // found lost.
        widget.updatePreview(
            context,
            receiver,
            CachedPreviewAttributes(
                widgetSize,
                previewStyle,
                null
            )
        )
    }

    GlanceLog.i(
        TAG,
        "updateAppWidgetPreview elapsed : ${System.currentTimeMillis() - executionTime}"
    )
}

/**
 * Update app widget preview state.
 *
 * @param receiver The Android receiver who hold preview information.
 * @param size Not used; the preview sizes are read from the provider info.
 * @param updateState Updating actions
 *
 * @suppress
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
suspend fun updateAppWidgetPreviewState(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    size: AppWidgetSize = AppWidgetSize.unknown,
    updateState: suspend (MutablePreferences) -> Unit
) {
    // Unlike updateAppWidgetPreview, this lookup failure is logged before returning.
    val providerInfo = findProviderInfoFromAllReceiver(context, receiver) ?: run {
        GlanceLog.i(TAG, "Can't found providerInfo about $receiver")
        return
    }

    // The sizes come from the provider info, and the size parameter is never read.
    val widgetSize = providerInfo.extractPreviewSize(
        context
    )
    GlanceLog.d(TAG, "Supported preview size : ${widgetSize.toArrayList()}")

    updateAppWidgetPreviewStateInternal(
        context,
        PreferencesGlanceStateDefinition,
        receiver,
        widgetSize
    ) {
        // Each stored Preferences is copied into a mutable instance, the caller's action is
        // applied to that copy, and the copy is returned as the new state.
        it.toMutablePreferences().apply { updateState(this) }
    }
}

/**
 * Applies updateState to the stored state of every size in widgetSize, and does nothing if the
 * receiver has no widget.
 */
private suspend fun <T> updateAppWidgetPreviewStateInternal(
    context: Context,
    definition: GlanceStateDefinition<T>,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    widgetSize: AppWidgetSize,
    updateState: suspend (T) -> T
) {
    GlanceLog.d(TAG, "updateAppWidgetPreviewState / $receiver, $widgetSize")

    val widget = findAppWidgetFromReceiver(receiver) ?: run {
        return
    }

    // Each size is a separate GlanceState.updateValue call with its own key, so updateState runs
    // once per size and the sizes are not updated as a unit.
    widgetSize.toArrayList().forEach { size ->
        GlanceState.updateValue(
            context,
            definition,
            createUniquePreviewName(widget::class.java, size),
            updateState
        )
    }
}
