/*
 * Bundles a title bar's texts and up to two action buttons, and only code in this module can build
 * one.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize

class TitleBarData internal constructor(
    val title: TextData,
    val subtitle: TextData? = null,
    val actionButton1: ActionButtonData? = null,
    val actionButton2: ActionButtonData? = null,
    val isOverlayWithContent: Boolean = false,
) {
    /**
     * True only when the current widget size is at least wideSmall, and can be read only inside
     * composition.
     */
    val showTitleBar: Boolean
        @Composable get() = LocalWidgetSize.current >= AppWidgetSize.wideSmall
}
