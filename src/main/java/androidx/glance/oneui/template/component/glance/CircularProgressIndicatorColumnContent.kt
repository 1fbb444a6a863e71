/*
 * Builds the vertical contents of a circular progress item. It first draws a square box of
 * graphDpSize that holds the arc graph. Then, only when textData is non-null, it adds a full-width
 * label whose height comes from a dimension resource chosen by textData.maxLines. The arc size,
 * colours and content scale pass straight through to CircularProgressIndicatorArcContent, and
 * context is used only to read the label height.
 */
package androidx.glance.oneui.template.component.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.ContentScale
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.height
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.unit.ColorProvider

/**
 * Circular progress Column 내용.
 * - graphDpSize 크기의 "Progress10" 박스 안에 원형 그래프를 표시.
 * - textData 가 있으면 그래프 아래에 라벨 텍스트를 표시.
 */
@Composable
internal fun ColumnScope.CircularProgressIndicatorColumnContent(
    graphDpSize: Dp,
    textData: TextData?,
    arcSizeScale: Float,
    data: CircularProgressData,
    progressColor: ColorProvider,
    backgroundColor: ColorProvider,
    contentScale: ContentScale,
    context: Context,
) {
    // The box is sized to graphDpSize on both axes and centres its child, so the arc sits in a
    // square above any label.
    Debug.debugBox(
        modifier = GlanceModifier.size(graphDpSize),
        alignment = Alignment.Center,
        tag = "Progress10",
        content = {
            CircularProgressIndicatorArcContent(
                graphDpSize = graphDpSize,
                arcSizeScale = arcSizeScale,
                data = data,
                progressColor = progressColor,
                backgroundColor = backgroundColor,
                contentScale = contentScale
            )
        }
    )
    // When textData is null the column ends after the graph, and no space is reserved for a label.
    if (textData != null) {
        // 최대 1줄이면 기본 높이, 그 외에는 2줄 이상용 높이 사용.
        val normalTextBoxHeight =
            if (textData.maxLines == 1) {
                // The float read from the resource is wrapped as a dp count with no further unit
                // conversion.
                Dp(
                    getFloat(
                        context,
                        R.dimen.sesl_glance_grid_item_text_view_height
                    )
                )
            } else {
                // Any maxLines other than exactly 1 takes this taller height, including values of
                // 2 or more.
                Dp(
                    getFloat(
                        context,
                        R.dimen.sesl_glance_grid_item_text_view_height_over_2_line
                    )
                )
            }
        CircularProgressIndicatorArcLabelText(
            modifier = GlanceModifier.fillMaxWidth().height(normalTextBoxHeight),
            data = textData
        )
    }
}
