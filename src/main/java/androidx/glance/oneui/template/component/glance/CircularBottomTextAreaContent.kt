package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.LocalAreaSize
import androidx.glance.oneui.template.utils.Debug

/**
 * Arc progress 하단 텍스트 박스.
 *
 * @param textHeightPercent 영역 높이 중 텍스트 박스가 차지하는 비율.
 * @param data 표시해줄 text 데이터 타입 인스턴스.
 */
@Composable
internal fun CircularBottomTextAreaContent(textHeightPercent: Float, data: ArcProgressData) {
    val areaSize = LocalAreaSize.current
    // Box height is area height times textHeightPercent; for example, a 100dp area with 0.3 gives
    // a 30dp box.
    Debug.debugBox(
        modifier =
            GlanceModifier.fillMaxWidth()
                .height((areaSize.height * textHeightPercent)),
        alignment = Alignment.Center,
        content = { ArcProgressDataContent(data) }
    )
}
