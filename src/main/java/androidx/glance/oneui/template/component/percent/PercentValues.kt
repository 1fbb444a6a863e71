package androidx.glance.oneui.template.component.percent

import androidx.glance.appwidget.percent.PercentScope
import androidx.glance.appwidget.percent.PercentSizePolicy

/**
 * Base class for percentage-based values.
 *
 * Holds a percentage together with the [PercentScope] it refers to and the [policy] that goes
 * with it.
 *
 * @param percent The percentage value this instance represents.
 * @param policy The [PercentSizePolicy] to apply.
 * @param scope The [PercentScope] the percentage refers to.
 */
public abstract class PercentValues(
    public val percent: Float,
    public val policy: PercentSizePolicy,
    public val scope: PercentScope
)
