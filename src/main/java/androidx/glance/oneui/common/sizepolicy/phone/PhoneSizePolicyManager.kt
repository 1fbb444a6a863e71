/*
 * Forwards phone widget size conversions to PhonePolicy's companion unchanged, giving callers one
 * entry point. Orientation is still taken from the passed context, and easy mode from the flag.
 */
package androidx.glance.oneui.common.sizepolicy.phone

import android.content.Context
import android.util.Size
import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize

internal object PhoneSizePolicyManager {
    fun convertDpToSize(context: Context, width: Float, height: Float, isEasyMode: Boolean, screenSize: Size): AppWidgetSize {
        return PhonePolicy.convertDpToSize(context, width, height, isEasyMode, screenSize)
    }

    fun convertSizeToDp(context: Context, size: AppWidgetSize, isEasyMode: Boolean, screenSize: Size): Pair<SizeF, SizeF> {
        return PhonePolicy.convertSizeToDp(context, size, isEasyMode, screenSize)
    }
}
