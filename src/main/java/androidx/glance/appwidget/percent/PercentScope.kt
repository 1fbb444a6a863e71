/*
 * A closed set of six singleton size categories. Because the class is sealed, a when over it can
 * cover every case without else.
 */
package androidx.glance.appwidget.percent

sealed class PercentScope {
    object SmallSize : PercentScope()
    object WideSmallSize : PercentScope()
    object MediumSize : PercentScope()
    object LargeSize : PercentScope()
    object WidgetSize : PercentScope()
    object BlockSize : PercentScope()
}
