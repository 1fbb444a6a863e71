// Stand-in for the vendor Glance fork's clickable(onClick, enabled, removeRipple): stock Glance has no disabled
// click nor a way to drop the ripple, so a disabled view takes no click and an enabled one keeps the ripple.
package androidx.glance.action

import androidx.glance.GlanceModifier

fun GlanceModifier.clickable(onClick: Action, enabled: Boolean, removeRipple: Boolean): GlanceModifier =
    if (enabled) clickable(onClick) else this
