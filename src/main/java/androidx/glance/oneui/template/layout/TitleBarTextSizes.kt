package androidx.glance.oneui.template.layout

import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

/** Text sizes for the title bar */
public object TitleBarTextSizes {
    /** Title text */
    public val titleText: TextSize
        get() = TextSize(14f, ComplexUnit.DP, FontWeight.SemiBold)

    /** Body text */
    public val bodyText: TextSize
        get() = TextSize(10f, ComplexUnit.DP, FontWeight.Normal)
}
