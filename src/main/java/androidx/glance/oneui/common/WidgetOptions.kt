package androidx.glance.oneui.common

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.unit.Dp
import androidx.glance.oneui.common.sizepolicy.flip.FlipSizePolicyManager
import androidx.glance.oneui.common.sizepolicy.phone.PhoneSizePolicyManager

/** The host the widget is shown on, from its options; the home screen when the host names none. */
fun extractWidgetHost(options: Bundle): AppWidgetHostType =
    AppWidgetHostType.get(options.getInt("semAppWidgetHostType", AppWidgetHostType.Home.toInt()))

/** The style the host asks for in the widget's options; colorful when it names none. */
fun extractWidgetStyle(options: Bundle): AppWidgetStyle =
    AppWidgetStyle[options.getInt("semAppWidgetStyle", AppWidgetStyle.Colorful.toInt())]

/** The size class of a widget of the given dp size, by the size policy of the device. */
fun Bundle.getLayoutMode(context: Context, appWidgetId: Int, width: Dp, height: Dp): AppWidgetSize =
    if (DeviceTypeUtil.get(context) == DeviceType.Flip) {
        FlipSizePolicyManager.convertDpToSize(context, width.value, height.value, false, context.getScreenSize())
    } else {
        PhoneSizePolicyManager.convertDpToSize(context, width.value, height.value, false, context.getScreenSize())
    }
