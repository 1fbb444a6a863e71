/*
 * Displays Glance content for a settings screen and lets the composed content drive the view's
 * blur corners, scale and size. init applies a 24 dp blur to all four corners and calls
 * updateGlanceView. PrepareContent provides a LocalCompositionDelegator lambda. When the content
 * runs it, the lambda copies the corner radii into setBlur, captures LocalSize and applies
 * LocalContainerScale. Once localSize is set, onMeasure forces an exact pixel size from it.
 */
package androidx.glance.oneui.template.preview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.LocalCompositionDelegator
import androidx.glance.oneui.template.LocalContainerScale
import androidx.glance.oneui.template.LocalCornerRadius
import androidx.glance.oneui.template.layout.compose.setBlur

internal open class GlanceViewForSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractGlanceView(context, attrs, defStyleAttr) {
    /**
     * Null until the delegator captures LocalSize; while null, measuring uses the parent's specs
     * unchanged.
     */
    private var localSize: DpSize? = null

    init {
        // Default blur for every corner, used until the delegator supplies the content's own
        // radii.
        setBlur(24.dp, 24.dp, 24.dp, 24.dp)
        updateGlanceView()
    }

    @Composable
    final override fun PrepareContent() {
        CompositionLocalProvider(
            LocalCompositionDelegator provides {
                // Read where the content runs the delegator, so the values are the locals in scope
                // at that point. At least four entries are needed, one per corner.
                val cornerRadius = LocalCornerRadius.current
                setBlur(
                    cornerRadius[0],
                    cornerRadius[1],
                    cornerRadius[2],
                    cornerRadius[3]
                )
                localSize = LocalSize.current
                scaleX = LocalContainerScale.current
                // Applying the same scale to both axes keeps the aspect ratio.
                scaleY = scaleX
                GlanceLog.i(
                    "GWT:GlanceViewSetting",
                    "LocalCompositionDelegator " +
                        "cornerRadius:$cornerRadius localSize:$localSize scale:$scaleX"
                )
            }
        ) {
            super.PrepareContent()
        }
    }

    /**
     * Example: a localSize of 200x100 dp at density 2.0 measures to exactly 400x200 px, whatever
     * the parent asked. toInt drops any fractional pixels.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        localSize?.let {
            val metrics = resources.displayMetrics
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    (it.width.value * metrics.density).toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    (it.height.value * metrics.density).toInt(),
                    MeasureSpec.EXACTLY
                )
            )
            // Returns here so the fallback call below does not measure a second time.
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
