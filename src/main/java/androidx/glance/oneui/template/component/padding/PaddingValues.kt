/*
 * Describes padding as a percentage size by passing size, policy and scope unchanged to
 * PercentValues, defaulting to the Height policy and the WidgetSize scope.
 */
package androidx.glance.oneui.template.component.padding

import androidx.glance.appwidget.percent.PercentScope
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.oneui.template.component.percent.PercentValues

class PaddingValues(
    size: Float,
    policy: PercentSizePolicy = PercentSizePolicy.Height,
    scope: PercentScope = PercentScope.WidgetSize,
) : PercentValues(size, policy, scope) {
    companion object {
        /**
         * Zero size with the All policy, so None is not equal in policy to PaddingValues(0f),
         * which keeps the Height default.
         */
        val None = PaddingValues(
            size = 0.0f,
            policy = PercentSizePolicy.All,
            scope = PercentScope.WidgetSize,
        )
    }
}
