package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.utils.Debug

/**
 * Linear progress 배경 박스.
 * - 전체 크기, primaryContainer(또는 data.backgroundColor) 배경, 기본 corner radius 적용.
 */
@Composable
internal fun LinearProgressBackgroundContent(data: LinearProgressData) {
    // When data.backgroundColor is set, it replaces the theme's primaryContainer. The box fills
    // its parent with rounded corners and holds nothing.
    Debug.debugBox(
        modifier =
            GlanceModifier.fillMaxSize()
                .background(
                    override(
                        GlanceTheme.colors.primaryContainer,
                        data.backgroundColor
                    )
                )
                .cornerRadius(CommonDimensions.defaultCornerRadius),
        tag = "Progress3",
        content = {}
    )
}
