/*
 * Lists the fixed set of action glyphs a button can show, each bound to one drawable resource.
 */
package androidx.glance.oneui.template

import androidx.glance.ImageProvider

/**
 * ActionButtonData takes its image from imageProvider of the chosen entry.
 */
enum class ActionIcon(val imageProvider: ImageProvider) {
    Add(imageProvider = ImageProvider(resId = R.drawable.sesl_glance_ic_add)),
    Refresh(imageProvider = ImageProvider(resId = R.drawable.sesl_glance_ic_refresh)),
    MoreOptions(imageProvider = ImageProvider(resId = R.drawable.sesl_glance_ic_more)),
    Previous(imageProvider = ImageProvider(resId = R.drawable.sesl_glance_ic_previous)),
    Next(imageProvider = ImageProvider(resId = R.drawable.sesl_glance_ic_next))
}
