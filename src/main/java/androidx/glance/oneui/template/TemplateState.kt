package androidx.glance.oneui.template

import android.os.Bundle

/**
 * @param[iconLabelOn] boolean flag to show the icon label.
 * @param[widgetLabelOn] boolean flag to show the widget label.
 * @param[showShadow] boolean flag to show the shadow.
 * @param[hasTitleBar] boolean flag telling whether the template has a title bar.
 */
data class TemplateState constructor(
    val iconLabelOn: Boolean = true,
    val widgetLabelOn: Boolean = false,
    val showShadow: Boolean = false,
    var hasTitleBar: Boolean = false,
) {

    fun getAllLabelOnOrOff(): Boolean {
        // False only when the icon label is on and the widget label is off. Otherwise it is true.
        return !iconLabelOn || (iconLabelOn && widgetLabelOn)
    }

    companion object {
        /**
         * hasTitleBar is not read from the options. It starts false and, being a var, can be set
         * afterwards.
         */
        fun get(options: Bundle): TemplateState =
            TemplateState(
                iconLabelOn = options.getBoolean("hsIconLabelEnabled", true),
                widgetLabelOn = options.getBoolean("hsWidgetLabelEnabled", false),
                showShadow = options.getBoolean("setShadow", false),
            )
    }
}
