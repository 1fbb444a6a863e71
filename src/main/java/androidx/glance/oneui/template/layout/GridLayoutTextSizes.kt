package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

/** Text sizes for the grid layout */
public object GridLayoutTextSizes {
    /** Label text */
    public val labelText: TextSize
        get() = TextSize(10f, ComplexUnit.DP, FontWeight.Normal)

    /** Body text */
    @get:Composable
    public val bodyText: TextSize
        get() =
            TextSize(
                size = if (LocalWidgetSize.current == AppWidgetSize.Tiny) 12f else 10f,
                unit = ComplexUnit.DP,
                fontWeight = FontWeight.SemiBold,
            )
}
