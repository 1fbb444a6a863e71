/*
 * Keeps two shared ColorProvider constants: one fully transparent and one holding the
 * ColorNotDefined placeholder color.
 */
package androidx.glance.oneui.template.color

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

internal class ColorProviderUtils {
    companion object {
        val Transparent = ColorProvider(Color.Transparent)
        val Undefined = ColorProvider(ColorNotDefined)
    }
}
