/*
 * Renders Glance content for a preview layout, taking its composition size from the view's own
 * measured size. Each time PrepareContent composes, it reads host type, style and size from the
 * tag map of the nearest AppWidgetHostView ancestor. It then provides LocalSize and a Dummy
 * preview mode to the parent's content. onMeasure converts the measure specs from pixels to dp and
 * stores them in localSize before calling updateGlanceView.
 */
package androidx.glance.oneui.template.preview

import android.appwidget.AppWidgetHostView
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.PreviewMode
import androidx.glance.oneui.template.LocalPreviewMode

internal open class GlanceViewForPreviewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractGlanceView(context, attrs, defStyleAttr) {
    /**
     * Value handed to LocalSize; it is 200x200 dp until the first measure pass replaces it.
     */
    private var localSize = DpSize(200.dp, 200.dp)

    /**
     * Walks up the parent chain and returns the first AppWidgetHostView ancestor, or null when
     * none encloses this view.
     */
    private fun findAppWidgetHostView(): AppWidgetHostView? {
        var parent = parent
        while (parent != null) {
            if (parent is AppWidgetHostView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * The tag is expected to be a Map with Int values under "hostType", "widgetStyle" and
     * "widgetSize". With no host ancestor or no tag, the current properties stay unchanged.
     */
    private fun overrideAppWidgetPropertiesByHost() {
        findAppWidgetHostView()?.let { widget ->
            widget.tag?.let {
                it as Map<*, *>
                appWidgetHostType = AppWidgetHostType(it["hostType"] as Int)
                appWidgetStyle = AppWidgetStyle(it["widgetStyle"] as Int)
                appWidgetSize = AppWidgetSize(it["widgetSize"] as Int)
                GlanceLog.i(
                    "GWT:GlanceViewPreview",
                    "overrideAppWidgetPropertiesByHost : " +
                        "$appWidgetHostType $appWidgetStyle $appWidgetSize"
                )
            }
        }
    }

    @Composable
    final override fun PrepareContent() {
        // Runs on every composition of this function, so the properties follow the host tag before
        // the content below is composed.
        overrideAppWidgetPropertiesByHost()
        CompositionLocalProvider(
            LocalSize provides localSize,
            LocalPreviewMode provides PreviewMode.Dummy
        ) {
            super.PrepareContent()
        }
    }

    /**
     * Example: a 600 px width spec at density 3.0 gives 200 dp. The spec mode is ignored, so only
     * the size part is used.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val metrics = resources.displayMetrics
        localSize = DpSize(
            width = (MeasureSpec.getSize(widthMeasureSpec) / metrics.density).dp,
            height = (MeasureSpec.getSize(heightMeasureSpec) / metrics.density).dp
        )
        // Runs after localSize is replaced, so the update works with the new size.
        updateGlanceView()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
