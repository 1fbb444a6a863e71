package androidx.glance.appwidget

import androidx.glance.GlanceModifier

/**
 * Modifier to apply a keyed tag on the remote view's translation.
 *
 * @param key The key to use for the tag
 * @param tag The object to tag the remote view with
 */
internal data class KeyedTagModifier(val key: Int, val tag: Any?) : GlanceModifier.Element
