package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.CustomArcProgressData
import androidx.glance.oneui.template.LocalAreaSize

/**
 * Arc progress 하단 텍스트 영역 내용.
 *
 * CustomArcProgressData 이면 사용자 정의 내용을, 아니면 영역 높이에 맞춘 제목 텍스트를 표시.
 */
@Composable
internal fun ArcProgressDataContent(data: ArcProgressData) {
    // Custom data draws its own content, and the area height is not applied to it.
    if (data is CustomArcProgressData) {
        data.CustomContent(data)
    } else {
        val areaSize = LocalAreaSize.current.height
        // The title box takes the full area height from LocalAreaSize, with the text pinned to the
        // top.
        val textBoxHeight = areaSize
        CircularProgressIndicatorArcTitleText(
            modifier = GlanceModifier.fillMaxWidth().height(textBoxHeight),
            data = data.text,
            alignment = Alignment.TopCenter
        )
    }
}
