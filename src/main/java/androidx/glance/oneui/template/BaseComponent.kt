package androidx.glance.oneui.template

/**
 * Base of the template data: keepColor keeps a component's own colours under the monotone style.
 */
open class BaseComponent(val keepColor: Boolean = false)
