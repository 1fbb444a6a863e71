/*
 * Renders a Glance template widget once for every requested style and size and publishes the
 * results to AppWidgetManager as template previews. provideGlance first loads per-size preview
 * state, then composes the widget's content inside a PreviewSizeBox for each style/size pair,
 * tagging each box with an int that packs style and size. processEmittableTree translates the
 * finished tree, unpacks those ints back into style and size, publishes the previews, stores
 * previewState under the session key, and cancels the session's coroutine. snapshotMonitor keeps
 * recomposition going by turning global snapshot writes into apply notifications.
 */
package androidx.glance.oneui.template.preview

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.datastore.preferences.core.Preferences
import androidx.glance.EmittableWithChildren
import androidx.glance.LocalContext
import androidx.glance.LocalRealDataPreviewMode
import androidx.glance.appwidget.IgnoreResult
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.appwidget.multiprocess.CoroutineSession
import androidx.glance.appwidget.preview.PreviewSizeBox
import androidx.glance.appwidget.preview.translatePreview
import androidx.glance.appwidget.shouldIgnoreResult
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.setTemplatePreview
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.GlanceTemplateAppWidgetReceiver
import androidx.glance.oneui.template.LocalPreviewState
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.TemplateState
import androidx.glance.oneui.template.utils.checkSizeIsNotSet
import androidx.glance.session.Session
import androidx.glance.state.GlanceState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * One-shot session that produces preview images for the given receiver's provider.
 */
class PreviewSession internal constructor(
    private val widget: GlanceTemplateAppWidget,
    private val receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    private val widgetSize: AppWidgetSize,
    private val widgetStyle: AppWidgetStyle,
    private val stateDefinition: GlanceStateDefinition<Preferences> = PreferencesGlanceStateDefinition,
) : CoroutineSession(key = widget.javaClass.getName()) {

    /**
     * Stays null until produceState loads it, and stays null for good when the widget has no
     * stateDefinition; it is handed to content through LocalPreviewState.
     */
    internal var previewState: PreviewGlanceState? = null

    override fun provideGlance(context: Context): @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalContext provides context,
            LocalTemplateState provides TemplateState(),
            LocalRealDataPreviewMode provides true,
        ) {
            // Starts false, so the first compositions emit IgnoreResult, which
            // processEmittableTree rejects; nothing is published before the state is loaded.
            val configIsReady by produceState(false) {
                if (widget.stateDefinition != null) {
                    previewState = getPreviewGlanceState(context)
                }
                value = true
            }
            if (!configIsReady) {
                IgnoreResult()
            } else {
                // remember keeps one flow across recompositions, and collectAsState(null) yields
                // null until runGlance emits its content.
                val out = remember { widget.runGlance(context) }.collectAsState(null).value
                if (out != null) {
                    // Colorful pairs come before monotone ones. Monotone only gets sizes up to
                    // medium, so a size larger than medium is rendered in colorful only.
                    val requests = mutableListOf<Pair<AppWidgetStyle, AppWidgetSize>>()
                    val styles = arrayOf(AppWidgetStyle.colorful, AppWidgetStyle.monotone)
                    styles.asList().forEach { style ->
                        if (widgetStyle.contains(style)) {
                            widgetSize.toArrayList().forEach { size ->
                                if (style != AppWidgetStyle.monotone || size <= AppWidgetSize.medium) {
                                    requests.add(Pair(style, size))
                                }
                            }
                        }
                    }
                    CompositionLocalProvider(
                        LocalPreviewState provides previewState,
                    ) {
                        ForEachSizeAndStyle(context, requests, out)
                    }
                } else {
                    IgnoreResult()
                }
            }
        }
    }

    @Composable
    private fun ForEachSizeAndStyle(
        context: Context,
        requestStates: List<Pair<AppWidgetStyle, AppWidgetSize>>,
        content: @Composable () -> Unit,
    ) {
        requestStates.forEach {
            val (style, size) = it
            CompositionLocalProvider(
                LocalWidgetStyle provides style,
                LocalWidgetSize provides size,
            ) {
                // The packed int identifies this box so that the translated result can be mapped
                // back to its style and size.
                PreviewSizeBox(convertStateToInt(style, size), checkSizeIsNotSet(context), content)
            }
        }
    }

    // Inverse of convertStateToInt: the low bits hold the size, the bits above them the style.
    private fun convertIntToState(value: Int): Pair<AppWidgetStyle, AppWidgetSize> {
        // With, say, four sizes whose flags fill the low four bits (all = 15), the value 18 gives
        // style 18 shr 4 = 1 and size 18 and 15 = 2.
        val size = AppWidgetSize.all.toInt()
        val countOfSizes = AppWidgetSize.all.toArrayList().size
        val style = value shr countOfSizes
        val mask = value and size
        return Pair(AppWidgetStyle[style], AppWidgetSize(mask))
    }

    // Packs style and size into one int, the style shifted above all size bits.
    private fun convertStateToInt(style: AppWidgetStyle, size: AppWidgetSize): Int {
        // The shift width comes from the number of sizes, which must match the width
        // convertIntToState uses to split the value.
        return (style.toInt() shl AppWidgetSize.all.toArrayList().size) or size.toInt()
    }

    /**
     * Events sent by this session, such as CancelCoroutine, are delivered to the session itself.
     */
    override val eventSession: Session get() = this

    /**
     * Each size reads its own state file, named from the widget class and that size, so the sizes
     * never share stored preferences.
     */
    internal suspend fun getPreviewGlanceState(context: Context): PreviewGlanceState {
        val sizes = widgetSize.toArrayList()
        val values = sizes.associateWith { size ->
            val fileName = createUniquePreviewName(widget.javaClass, size)
            GlanceState.getValue(context, stateDefinition, fileName)
        }
        return PreviewGlanceState(values.toMutableMap())
    }

    /**
     * Only delegates to the base class.
     */
    override fun onClosed() {
        super.onClosed()
    }

    override suspend fun processEmittableTree(
        context: Context,
        root: EmittableWithChildren,
    ): Boolean {
        val rootView = when {
            // This covers trees marked IgnoreResult, which are produced while state is loading or
            // before runGlance has emitted.
            root.shouldIgnoreResult() -> return false
            receiver == null -> {
                return false
            }

            else -> root as RemoteViewsRoot
        }

        // Each result pairs a packed style/size int with the views rendered for that box.
        val result = translatePreview(
            context,
            rootView,
            receiver,
        )

        val previews = result.map { r ->
            val (style, size) = convertIntToState(r.first)
            Triple(style, size, r.second)
        }
        GlanceLog.i(TAG, "Generated previews : $previews")

        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetInfo = findProviderInfoFromAllReceiver(context, receiver)
        // If no provider info matches the receiver, nothing is published and false is returned.
        val providerComponentName = widgetInfo?.provider ?: return false
        widgetManager.setTemplatePreview(providerComponentName, previews)
        // Stored only after publishing succeeds, so it reflects the state the published previews
        // were built from.
        latestSessionStates[key] = previewState
        // Publishing happens once, after which the session stops its own coroutine.
        sendEvent(CoroutineSession.CancelCoroutine)
        return true
    }

    override suspend fun snapshotMonitor() {
        // The flag merges a burst of writes into a single pending notification, which matches the
        // channel's capacity of one.
        val running = AtomicBoolean(false)
        val channel = Channel<Unit>(1)
        val handle = Snapshot.registerGlobalWriteObserver {
            if (it is MutableState<*>) {
                GlanceLog.d(TAG, "State changed ${it.value}")
            }
            if (running.compareAndSet(false, true)) {
                // At most one notification is pending until the flag is reset, so the result is ignored
                channel.trySend(Unit)
            }
        }
        try {
            channel.consumeEach {
                // Reset before applying, so any write made during the apply can schedule another
                // round.
                running.set(false)
                Snapshot.sendApplyNotifications()
            }
        } finally {
            GlanceLog.d(TAG, "PreviewGlobalSnapshotMonitor disposed")
            // Runs when consumption ends or the coroutine is cancelled, so the global write
            // observer does not outlive the session.
            handle.dispose()
        }
    }

    companion object {
        const val TAG = "GWT:PreviewSession"
    }
}
