package androidx.glance.oneui.template.component.padding

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.LocalSize

/**
 * A padding given as a share of the widget's height, so that it grows with the widget.
 */
data class PaddingVariable private constructor(private val percent: Float) {

    @Composable
    fun toDp(): Dp = LocalSize.current.height * percent

    companion object {
        val None = PaddingVariable(0f)
        val standard1 = PaddingVariable(0.05f)
        val standard2 = PaddingVariable(0.1f)
    }
}
