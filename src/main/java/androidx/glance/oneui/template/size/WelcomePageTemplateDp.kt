package androidx.glance.oneui.template.size

import androidx.glance.oneui.template.layout.CommonDimensions

/** Fixed dp values of the welcome page template. */
object WelcomePageTemplateDp {
    /** From Medium up, the page keeps the widget's common horizontal layout padding at its sides. */
    val HORIZONTAL_PADDING_OVER_MEDIUM = CommonDimensions.layoutHorizontalPadding
}
