/*
 * Base class for home-screen widgets that renders a subclass's TemplateContent inside a set of
 * template composition locals. On each composition, provideGlance does the following in order: it
 * reads the widget options and the Glance id, looks up the size table, provides device, host,
 * layout size, style, compositor, template state and size-table locals, and logs them. It then
 * overrides LocalSize and calls TemplateContent. providePreview renders PreviewContent under a
 * placeholder widget id. updatePreview starts a PreviewSession from cached size and style.
 * updateStateAndWidget writes preferences state and then requests a redraw.
 */
package androidx.glance.oneui.template

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalRealDataPreviewMode
import androidx.glance.LocalSize
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.appwidget.getAppWidgetSizeInfo
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.oneui.common.DeviceTypeUtil
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.extractWidgetHost
import androidx.glance.oneui.common.extractWidgetStyle
import androidx.glance.oneui.common.getLayoutMode
import androidx.glance.oneui.template.layout.toDebugString
import androidx.glance.oneui.template.preview.CachedPreviewAttributes
import androidx.glance.oneui.template.preview.PreviewSession
import androidx.glance.oneui.template.preview.PreviewSessionManager
import androidx.glance.oneui.template.preview.providePreviewContent
import androidx.glance.oneui.template.utils.checkSizeIsNotSet

/**
 * A [GlanceAppWidget] that supports load the Glance One UI composables.
 */
public abstract class GlanceTemplateAppWidget : GlanceAppWidget() {

    /**
     * Use [SizeMode.Exact]
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    /**
     * Content function should be defined in the child class.
     */
    @Composable
    abstract fun TemplateContent()

    /**
     * Defines the preview shown when selecting the widget. Empty by default.
     */
    @Composable
    public open fun PreviewContent() {
    }

    /**
     * Define the content of the widget.
     */
    final override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // ======== Load locals ========
            val widgetOptions = LocalAppWidgetOptions.current
            // Only an AppWidgetId carries a numeric widget id; any other GlanceId kind falls back
            // to -1, which the size-table lookup below treats as having no widget.
            val glanceId = LocalGlanceId.current
            val appWidgetId =
                if (glanceId is AppWidgetId) {
                    glanceId.appWidgetId
                } else {
                    -1
                }

            val manager = GlanceAppWidgetManager(LocalContext.current)
            // Only a positive id is looked up, so the fallback -1 (or 0) gives an empty size table
            // instead of querying the manager with an invalid id.
            val widgetSizeInfos = if (appWidgetId > 0) {
                manager.getAppWidgetSizeInfo(appWidgetId).sizeTable
            } else {
                emptyMap()
            }

            // Locals set here are visible to everything composed in the trailing block.
            // getLayoutMode receives the widget id derived with the same AppWidgetId check as
            // appWidgetId above, so it is -1 for other id kinds, together with the current width
            // and height from LocalSize. LocalRealDataPreviewMode is forced to false because this
            // path renders the live widget, not a preview.
            CompositionLocalProvider(
                LocalDeviceType provides DeviceTypeUtil.get(context),
                LocalHostType provides extractWidgetHost(widgetOptions),
                LocalWidgetSize provides widgetOptions.getLayoutMode(
                    LocalContext.current,
                    if (LocalGlanceId.current is AppWidgetId) {
                        (LocalGlanceId.current as AppWidgetId).appWidgetId
                    } else {
                        -1
                    },
                    LocalSize.current.width,
                    LocalSize.current.height
                ),
                LocalWidgetStyle provides extractWidgetStyle(widgetOptions),
                LocalCompositor provides TemplateCompositor.glance,
                LocalTemplateState provides TemplateState.get(widgetOptions),
                LocalRealDataPreviewMode provides false,
                LocalWidgetSizeInfos provides widgetSizeInfos,
            ) {
                // The timestamp is taken before TemplateContent is called, so the elapsed log
                // below covers that call; for example, start 1000 and end 1042 logs 42 ms.
                val startTime = System.currentTimeMillis()
                val state = LocalTemplateState.current
                // This log reads LocalSize before the nested override below, so it reports the
                // size Glance supplied, not the value from checkSizeIsNotSet.
                GlanceLog.i(
                    TAG,
                    "[common-2.0.3] provideContent: widgetId=${LocalGlanceId.current}, "
                        + "dpsize=${LocalSize.current}, "
                        + "size=${LocalWidgetSize.current}, "
                        + "style=${LocalWidgetStyle.current}, "
                        + "host=${LocalHostType.current}, "
                        + "iconLabelOn=${state.iconLabelOn}, "
                        + "widgetLabelOn=${state.widgetLabelOn}, "
                        + "deviceType=${LocalDeviceType.current}"
                )
                // TemplateContent sees LocalSize replaced by whatever checkSizeIsNotSet(context)
                // returns, while the outer locals provided above stay in effect.
                CompositionLocalProvider(
                    LocalSize provides checkSizeIsNotSet(context)
                ) {
                    TemplateContent()
                }
                GlanceLog.i(
                    TAG,
                    "provideGlance ${LocalGlanceId.current} elapsed : ${System.currentTimeMillis() - startTime} ms"
                )
            }
        }
    }

    /**
     * Provide the preview content of the widget.
     * Override the [PreviewContent] if you have the nested composable to display.
     */
    internal suspend fun providePreview(context: Context) {
        providePreviewContent {
            // No real widget exists during preview rendering, so a placeholder AppWidgetId(-1) is
            // supplied along with the given context and the same glance compositor used by
            // provideGlance.
            CompositionLocalProvider(
                LocalContext provides context,
                LocalGlanceId provides AppWidgetId(-1),
                LocalCompositor provides TemplateCompositor.glance,
            ) {
                GlanceLog.i(TAG, "[common-2.0.3] providePreview: widgetId=${LocalGlanceId.current}")
                PreviewContent()
            }
        }
    }

    /**
     * Update the preview rendering.
     * @param receiver the widget receiver class
     * @param widgetAttributes the cached attributes from the previous preview rendering
     */
    internal suspend fun updatePreview(
        context: Context,
        receiver: Class<out GlanceTemplateAppWidgetReceiver>,
        widgetAttributes: CachedPreviewAttributes,
    ) {
        GlanceLog.d(TAG, "updatePreview: $receiver / $widgetAttributes")
        // The session is started inside PreviewSessionManager.runWithLock, so concurrent
        // updatePreview calls go through that lock one at a time.
        PreviewSessionManager.runWithLock {
            // The session is built from this widget, the receiver class, and the size and style
            // cached from the previous preview, so the new rendering reuses those attributes.
            startSession(
                context = context,
                session = PreviewSession(
                    widget = this@GlanceTemplateAppWidget,
                    receiver = receiver,
                    widgetSize = widgetAttributes.widgetSize,
                    widgetStyle = widgetAttributes.widgetStyle
                )
            )
        }
    }

    /**
     * A convenience function to update the Glance app widget state and trigger update.
     *
     * @param context [Context] used to update the widget and retrieve the [GlanceAppWidgetManager]
     * @param glanceId [GlanceId] that corresponds to the Glance app widget.
     * @param updateState updates to perform on the [MutablePreferences]. See: [updateAppWidgetState]
     */
    public suspend fun updateStateAndWidget(
        context: Context,
        glanceId: GlanceId,
        updateState: suspend MutablePreferences.() -> Unit = {}
    ) {
        // The state is written before update is called so that the recomposition it triggers reads
        // the new preferences; with the default empty lambda, this call only triggers the update.
        updateAppWidgetState(context, glanceId, updateState)
        update(context, glanceId)
    }

    /**
     * Holds a template state, a context and a widget, and composes the same LocalSize override and
     * TemplateContent call as provideGlance. Before that, it logs the state's shadow flag and the
     * theme colors.
     */
    private class ProvideGlanceLocals(
        private val state: TemplateState,
        private val context: Context,
        private val widget: GlanceTemplateAppWidget
    ) {
        @Composable
        fun Content() {
            GlanceLog.i(TAG, "[common-2.0.3] provideContent: widgetId=${LocalGlanceId.current}, showShadow=${state.showShadow}, colors=${GlanceTheme.colors.toDebugString()}")
            CompositionLocalProvider(
                LocalSize provides checkSizeIsNotSet(context)
            ) {
                widget.TemplateContent()
            }
        }
    }

    companion object {
        /**
         * Log tag shared by every GlanceLog call in this class, including the nested
         * ProvideGlanceLocals.
         */
        private const val TAG = "GWT:TemplateAppWidget"
    }
}
