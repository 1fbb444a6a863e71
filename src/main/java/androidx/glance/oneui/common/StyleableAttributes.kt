package androidx.glance.oneui.common

/** Attributes a widget's provider info may carry for the templates. */
enum class StyleableAttributes(val attributeName: String) {
    /** The styles the widget is drawn in, as an AppWidgetStyle mask. */
    WidgetStyle("widgetStyle"),
}
