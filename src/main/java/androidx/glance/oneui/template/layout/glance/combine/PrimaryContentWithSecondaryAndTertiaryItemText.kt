/*
 * Emits one typed text entry through CombineText at full available width and content-wrapped
 * height, passing the entry's own text type and leaving font weight and view height unspecified.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TypedTextData

public class PrimaryContentWithSecondaryAndTertiaryItemText(private val widgetSize: AppWidgetSize, private val item: TypedTextData) {
    @Composable
    public operator fun invoke() {
        CombineText(
            modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
            widgetSize = widgetSize,
            textData = item,
            textType = item.textType,
        )
    }
}
