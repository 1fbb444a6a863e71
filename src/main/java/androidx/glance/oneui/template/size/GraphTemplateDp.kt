/*
 * Supplies dp-based limits for the graph template: a text size range chosen by text type, a
 * constant icon cap, and a graph size cap taken from the grid template's icon sizing.
 */
package androidx.glance.oneui.template.size

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TextType

object GraphTemplateDp {
    @Composable
    fun getTextSizeRange(textType: TextType): Pair<Float, Float> {
        return when (textType) {
            TextType.title -> Pair(10f, 20f)
            else -> Pair(10f, 14f)
        }
    }

    /**
     * widgetSize is ignored; every size gets 25.dp.
     */
    fun getMaxIconSize(widgetSize: AppWidgetSize): Dp {
        return 25.dp
    }

    fun getMaxGraphSize(
        context: Context,
        widgetSize: AppWidgetSize,
        gridCount: Int
    ): Float {
        // Delegates to GridTemplateDp.getMaxIconSize with isGraph = true and gridCount passed as
        // count, so the graph cap follows whatever that method computes for graphs.
        return GridTemplateDp.getMaxIconSize(
            context = context,
            widgetSize = widgetSize,
            isGraph = true,
            count = gridCount
        )
    }
}
