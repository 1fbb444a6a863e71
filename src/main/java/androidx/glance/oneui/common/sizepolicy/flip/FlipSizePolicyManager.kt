/*
 * Provides a singleton entry point for flip-device size conversion. It passes every argument
 * unchanged to FlipPolicy, which also takes a context and an easy-mode flag along with the dp or
 * size values and the screen size.
 */
package androidx.glance.oneui.common.sizepolicy.flip

import android.content.Context
import android.util.Size
import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize

public object FlipSizePolicyManager {
    public fun convertDpToSize(
        context: Context,
        width: Float,
        height: Float,
        isEasyMode: Boolean,
        screenSize: Size
    ): AppWidgetSize = FlipPolicy.convertDpToSize(context, width, height, isEasyMode, screenSize)

    public fun convertSizeToDp(
        context: Context,
        size: AppWidgetSize,
        isEasyMode: Boolean,
        screenSize: Size
    ): Pair<SizeF, SizeF> = FlipPolicy.convertSizeToDp(context, size, isEasyMode, screenSize)
}
