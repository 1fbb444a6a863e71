package androidx.glance.oneui.common.sizepolicy.flip

import android.content.Context
import android.util.Size
import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.sizepolicy.phone.PhonePolicy

/** A flip's main display is a phone screen, so its widgets take the phone's size ratios. */
internal object FlipPolicy {
    fun convertDpToSize(context: Context, width: Float, height: Float, isEasyMode: Boolean, screenSize: Size): AppWidgetSize =
        PhonePolicy.convertDpToSize(context, width, height, isEasyMode, screenSize)

    fun convertSizeToDp(context: Context, size: AppWidgetSize, isEasyMode: Boolean, screenSize: Size): Pair<SizeF, SizeF> =
        PhonePolicy.convertSizeToDp(context, size, isEasyMode, screenSize)
}
